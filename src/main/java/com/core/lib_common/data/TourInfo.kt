package com.core.lib_common.data

/**
 * A visitor of a booking; id is the identity card number.
 */
data class TourInfo(
        val name: String,
        val phone: String,
        val id: String
)
