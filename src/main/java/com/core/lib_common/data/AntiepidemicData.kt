package com.core.lib_common.data

/**
 * A question of the entry questionnaire, answered yes or no.
 */
data class AntiepidemicData(
        val id: String?,
        val title: String?
)
