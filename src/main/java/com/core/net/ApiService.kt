package com.core.net

import com.core.lib_common.data.CityResp
import com.core.lib_common.data.LevelListResponse
import com.core.lib_common.data.ScenicListResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The backend's calls, relative to the base_url resource.
 */
interface ApiService {

    @GET("level/list")
    fun getLevelList(): Call<LevelListResponse>

    /** page counts from 1; an empty city or keyword matches every scenic */
    @GET("scenic/list")
    fun getScenicList(@Query("city") city: String, @Query("page") page: Int, @Query("keyword") keyword: String): Call<ScenicListResponse>

    @GET("city/list")
    fun getCityList(): Call<CityResp>
}
