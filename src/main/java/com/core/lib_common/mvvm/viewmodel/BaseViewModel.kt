package com.core.lib_common.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.core.net.BaseData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class BaseViewModel : ViewModel() {

    /**
     * A failed request: the server's reply with its error, or a local error -1 when none came.
     */
    val stateViewLD = MutableLiveData<BaseData>()

    /**
     * Runs the call in the background; a reply with error 0 is posted to liveData, any other
     * outcome to stateViewLD.
     */
    protected fun <T : BaseData> request(call: Call<T>, liveData: MutableLiveData<T>) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                if (body != null && body.error == 0) {
                    liveData.postValue(body)
                } else {
                    stateViewLD.postValue(body ?: BaseData(-1, response.message()))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                stateViewLD.postValue(BaseData(-1, t.message))
            }
        })
    }
}
