/*
 * An order, known only by its nullable id string.
 */
package com.core.lib_common.data

data class OrderData(
        val id: String?
)
