/*
 * The city list reply: the BaseData envelope plus the cities for the popup.
 */
package com.core.lib_common.data

import com.core.net.BaseData

data class CityResp(
        val list: List<CityData>?
) : BaseData()
