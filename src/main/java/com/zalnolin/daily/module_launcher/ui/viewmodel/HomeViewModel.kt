/*
 * Serves the home and booking screens' server calls. Each method builds one RetrofitClient.api
 * call and hands it to BaseViewModel.request together with a MutableLiveData, so results reach
 * observers through these fields rather than through return values. Only the scenic list keeps
 * state, the last city and keyword, so paging and refresh can repeat a search by passing a new
 * page alone.
 */
package com.zalnolin.daily.module_launcher.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.core.lib_common.Constants
import com.core.lib_common.data.AntiepidemicResponse
import com.core.lib_common.data.AppointNumResp
import com.core.lib_common.data.AppointResp
import com.core.lib_common.data.CityResp
import com.core.lib_common.data.LevelListResponse
import com.core.lib_common.data.ScenicListResponse
import com.core.lib_common.mvvm.viewmodel.BaseViewModel
import com.core.net.RetrofitClient

class HomeViewModel : BaseViewModel() {

    val levelListLiveData = MutableLiveData<LevelListResponse>()
    val liveData = MutableLiveData<ScenicListResponse>()
    val cityLiveData = MutableLiveData<CityResp>()
    val antiepidemicLiveData = MutableLiveData<AntiepidemicResponse>()
    val appointNumLiveDta = MutableLiveData<AppointNumResp>()
    val appointLiveDta = MutableLiveData<AppointResp>()

    /** The last list request's city and keyword, which a request that leaves them out keeps. */
    private var city = ""
    private var keyword = ""

    fun getLevelList() {
        request(RetrofitClient.api.getLevelList(), levelListLiveData)
    }

    /**
     * Defaults are evaluated at each call, so getScenicList(page = 2) reuses the stored city and
     * keyword. Explicit arguments overwrite them before the request goes out. Page is never stored
     * and falls back to Constants.INIT_PAGE.
     */
    fun getScenicList(city: String = this.city, page: Int = Constants.INIT_PAGE, keyword: String = this.keyword) {
        this.city = city
        this.keyword = keyword
        request(RetrofitClient.api.getScenicList(city, page, keyword), liveData)
    }

    fun getCityList() {
        request(RetrofitClient.api.getCityList(), cityLiveData)
    }

    fun getAntiepidemic() {
        request(RetrofitClient.api.getAntiepidemic(), antiepidemicLiveData)
    }

    fun getAppointNum(scenicId: String, date: String) {
        request(RetrofitClient.api.getAppointNum(scenicId, date), appointNumLiveDta)
    }

    fun doAppoint(scenicId: String, date: String, count: Int, touristsJson: String, answersJson: String) {
        request(RetrofitClient.api.doAppoint(scenicId, date, count, touristsJson, answersJson), appointLiveDta)
    }
}
