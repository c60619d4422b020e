/*
 * Backs the "me" screen: getUserBiz posts the profile to userBizLiveData, and each of the four
 * money operations sends its amount string unchanged to its own endpoint. All four post their
 * reply to the single fundLivedata, so an observer of that field cannot tell from it which
 * operation answered.
 */
package com.zalnolin.daily.module_launcher.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.core.lib_common.data.UserBiz
import com.core.lib_common.mvvm.viewmodel.BaseViewModel
import com.core.net.BaseData
import com.core.net.RetrofitClient

class MeViewModel : BaseViewModel() {

    val userBizLiveData = MutableLiveData<UserBiz>()

    /** the outcome of a sell or convert */
    val fundLivedata = MutableLiveData<BaseData>()

    fun getUserBiz() {
        request(RetrofitClient.api.getUserBiz(), userBizLiveData)
    }

    /** 赫兰币 to 趣赠券 */
    fun exchangeTicket(cash: String) {
        request(RetrofitClient.api.exchangeTicket(cash), fundLivedata)
    }

    fun sellHLD(cash: String) {
        request(RetrofitClient.api.sellHLD(cash), fundLivedata)
    }

    /** 趣赠券 to 赫兰币 */
    fun exchangeHLD(cash: String) {
        request(RetrofitClient.api.exchangeHLD(cash), fundLivedata)
    }

    fun sellTicket(cash: String) {
        request(RetrofitClient.api.sellTicket(cash), fundLivedata)
    }
}
