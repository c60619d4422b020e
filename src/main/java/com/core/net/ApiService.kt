package com.core.net

import com.core.lib_common.data.AntiepidemicResponse
import com.core.lib_common.data.AppointNumResp
import com.core.lib_common.data.AppointResp
import com.core.lib_common.data.CityResp
import com.core.lib_common.data.LevelListResponse
import com.core.lib_common.data.ScenicListResponse
import com.core.lib_common.data.UserBiz
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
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

    @GET("appoint/questions")
    fun getAntiepidemic(): Call<AntiepidemicResponse>

    /** date: yyyy-MM-dd */
    @GET("appoint/num")
    fun getAppointNum(@Query("scenic_id") scenicId: String, @Query("date") date: String): Call<AppointNumResp>

    /** tourists: a JSON list of TourInfo; answers: a JSON object of question position to answer */
    @FormUrlEncoded
    @POST("appoint/submit")
    fun doAppoint(@Field("scenic_id") scenicId: String, @Field("date") date: String, @Field("count") count: Int,
                  @Field("tourists") tourists: String, @Field("answers") answers: String): Call<AppointResp>

    @GET("user/info")
    fun getUserBiz(): Call<UserBiz>

    /** cash: the amount, as the user typed it */
    @FormUrlEncoded
    @POST("asset/exchange_ticket")
    fun exchangeTicket(@Field("cash") cash: String): Call<BaseData>

    @FormUrlEncoded
    @POST("asset/sell_hld")
    fun sellHLD(@Field("cash") cash: String): Call<BaseData>

    @FormUrlEncoded
    @POST("asset/exchange_hld")
    fun exchangeHLD(@Field("cash") cash: String): Call<BaseData>

    @FormUrlEncoded
    @POST("asset/sell_ticket")
    fun sellTicket(@Field("cash") cash: String): Call<BaseData>
}
