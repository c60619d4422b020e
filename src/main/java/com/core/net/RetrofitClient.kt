/*
 * Builds one ApiService lazily, with Gson conversion and the base URL read from resources.
 */
package com.core.net

import com.core.lib_common.R
import com.core.utils.UIUtils
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /**
     * The lazy build needs UIUtils.init to have run before the first use of api.
     */
    val api: ApiService by lazy {
        Retrofit.Builder()
                .baseUrl(UIUtils.getContext().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
    }
}
