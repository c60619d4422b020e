/*
 * Holds a list of LevelListData entries as a BaseData subclass.
 */
package com.core.lib_common.data

import com.core.net.BaseData

data class LevelListResponse(
        val list: List<LevelListData>
) : BaseData()
