/*
 * A city name, as listed in the city popup and saved.
 */
package com.core.lib_common.data

data class CityData(
        val city: String?
)
