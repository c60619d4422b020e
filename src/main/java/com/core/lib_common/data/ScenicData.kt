package com.core.lib_common.data

/**
 * A scenic spot as the home list shows it.
 */
data class ScenicData(
        val id: String?,
        val name: String?,
        val address: String?,
        val thumb: String?
)
