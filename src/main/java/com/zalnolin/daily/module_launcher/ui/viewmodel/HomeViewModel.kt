package com.zalnolin.daily.module_launcher.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.core.lib_common.data.LevelListResponse
import com.core.lib_common.mvvm.viewmodel.BaseViewModel
import com.core.net.RetrofitClient

class HomeViewModel : BaseViewModel() {

    val levelListLiveData = MutableLiveData<LevelListResponse>()

    fun getLevelList() {
        request(RetrofitClient.api.getLevelList(), levelListLiveData)
    }
}
