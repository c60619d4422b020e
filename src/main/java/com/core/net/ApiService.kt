package com.core.net

import com.core.lib_common.data.LevelListResponse
import retrofit2.Call
import retrofit2.http.GET

/**
 * The backend's calls, relative to the base_url resource.
 */
interface ApiService {

    @GET("level/list")
    fun getLevelList(): Call<LevelListResponse>
}
