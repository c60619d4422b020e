/*
 * A level entry, Serializable so it can go into an Intent or Bundle.
 */
package com.core.lib_common.data

import java.io.Serializable

data class LevelListData(
        val id: String?,
        val level: String?,
        val name: String?,
        val goodsid: String?
) : Serializable
