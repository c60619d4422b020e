/*
 * The questionnaire reply: the BaseData envelope plus the list of questions.
 */
package com.core.lib_common.data

import com.core.net.BaseData

data class AntiepidemicResponse(
        val list: List<AntiepidemicData>?
) : BaseData()
