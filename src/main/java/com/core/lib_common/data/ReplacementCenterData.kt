/*
 * An item with id, title, minprice and thumb, all nullable strings.
 */
package com.core.lib_common.data

data class ReplacementCenterData(
        val id: String?,
        val title: String?,
        val minprice: String?,
        val thumb: String?
)
