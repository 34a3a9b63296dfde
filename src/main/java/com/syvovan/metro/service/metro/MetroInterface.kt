/*
 * Declares the HTTP contract for the metro backend as a Retrofit service. Each method maps one
 * POST path to a request object sent as the body, and returns an RxJava Observable that yields a
 * MovieBaseResponse wrapping a typed payload. MetroServiceImpl obtains an implementation through
 * MovieRetrofitUtil.createApi and passes the resulting Observables to HttpUtils.request. Most
 * paths sit under api/metro, while the splash list uses api/spshow, the code and login calls use
 * api/account, and the download address uses api/sys. The paths have no leading slash, so Retrofit
 * resolves them relative to the base URL of the Retrofit instance that creates the implementation.
 */
package com.syvovan.metro.service.metro

import com.syvovan.commonmodel.model.CityInfo
import com.syvovan.commonmodel.network.movie.MovieBaseResponse
import com.syvovan.metro.service.metro.request.GeMetroInfoRequest
import com.syvovan.metro.service.metro.request.GetCityInfoByPeanutRequet
import com.syvovan.metro.service.metro.request.GetCityInfoRequest
import com.syvovan.metro.service.metro.request.GetCityMetroListRequest
import com.syvovan.metro.service.metro.request.GetCitySkinRequest
import com.syvovan.metro.service.metro.request.GetCityinfoBycodeRequest
import com.syvovan.metro.service.metro.request.GetCrowdRequest
import com.syvovan.metro.service.metro.request.GetDownLoadUrlRequest
import com.syvovan.metro.service.metro.request.GetNearMetroStationExitRequest
import com.syvovan.metro.service.metro.request.GetNearbystatRequest
import com.syvovan.metro.service.metro.request.GetRoutePlanningRequest
import com.syvovan.metro.service.metro.request.GetStatinfoRequest
import com.syvovan.metro.service.metro.request.SmsLoginRequest
import com.syvovan.metro.service.metro.response.CityGroupBean
import com.syvovan.metro.service.metro.response.CitySkin
import com.syvovan.metro.service.metro.response.CityinfoBycodeBean
import com.syvovan.metro.service.metro.response.CrowdInfo
import com.syvovan.metro.service.metro.response.DownLoadUrl
import com.syvovan.metro.service.metro.response.MetroExit
import com.syvovan.metro.service.metro.response.MetroInfoBean
import com.syvovan.metro.service.metro.response.MetroNearbyStatInfo
import com.syvovan.metro.service.metro.response.MetroStatInfo
import com.syvovan.metro.service.metro.response.RoutePlanning
import com.syvovan.metro.service.metro.response.SmsLoginInfo
import com.syvovan.metro.service.metro.response.SplashInfo
import com.syvovan.metro.service.user.request.GetSplashInfoRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface MetroInterface {

    /**
     * 根据定位接口，获取城市信息
     */
    @POST("api/metro/cityinfo")
    fun getCityInfo(
        @Body request: GetCityInfoRequest
    ): Observable<MovieBaseResponse<CityInfo>>

    /**
     * 获取城市地铁线数据
     */
    @POST("api/metro/citymetrolist")
    fun getCityMetroList(
        @Body request: GetCityMetroListRequest
    ): Observable<MovieBaseResponse<List<CityGroupBean>>>


    /**
     * 获取Splash数据
     */
    @POST("api/spshow/splist")
    fun getSplashInfo(
        @Body request: GetSplashInfoRequest
    ): Observable<MovieBaseResponse<List<SplashInfo>>>

    /**
     * 获取城市个性化
     */
    @POST("api/metro/citymaplist")
    fun getCitySkin(
        @Body request: GetCitySkinRequest
    ): Observable<MovieBaseResponse<List<CitySkin>>>

    /**
     * 根据地铁code 获取城市和地铁信息
     */
    @POST("api/metro/cityinfobycode")
    fun getCityinfoBycode(
        @Body request: GetCityinfoBycodeRequest
    ): Observable<MovieBaseResponse<CityinfoBycodeBean>>

    /**
     * 根据花生日记code 获取城市和地铁信息
     */
    @POST("api/metro/cityinfobypeanut")
    fun getCityInfoByPeanut(
        @Body request: GetCityInfoByPeanutRequet
    ): Observable<MovieBaseResponse<CityInfo>>

    /**
     * 获取拥挤度信息
     */
    @POST("api/metro/getcrowd")
    fun getCrowd(
        @Body request: GetCrowdRequest
    ): Observable<MovieBaseResponse<CrowdInfo>>

    /**
     * 获取出口数据
     */
    @POST("api/metro/exitsnearby")
    fun getNearMetroStationExit(
        @Body request: GetNearMetroStationExitRequest
    ): Observable<MovieBaseResponse<MetroExit>>

    /**
     * 首页附近地铁列表数据
     */
    @POST("api/metro/nearbystat")
    fun getNearbystat(
        @Body request: GetNearbystatRequest
    ): Observable<MovieBaseResponse<List<MetroNearbyStatInfo>>>

    /**
     * 路线规划
     */
    @POST("api/metro/statpath")
    fun getRoutePlanning(
        @Body request: GetRoutePlanningRequest
    ): Observable<MovieBaseResponse<RoutePlanning>>

    /**
     * 获取地铁站相关信息
     */
    @POST("api/metro/statinfo")
    fun getStatInfo(
        @Body request: GetStatinfoRequest
    ): Observable<MovieBaseResponse<MetroStatInfo>>

    /**
     * 获取地铁相关信息
     */
    @POST("api/metro/metroinfo")
    fun getMetroInfo(
        @Body request: GeMetroInfoRequest
    ): Observable<MovieBaseResponse<MetroInfoBean>>

    /**
     * 额 发送验证码
     */
    @POST("api/account/sendcode")
    fun sendcode(
        @Body request: SmsLoginRequest
    ): Observable<MovieBaseResponse<SmsLoginInfo>>

    /**
     * 验证码登录
     */
    @POST("api/account/smslogin")
    fun smslogin(
        @Body request: SmsLoginRequest
    ): Observable<MovieBaseResponse<SmsLoginInfo>>


    /**
     * 获取app下载地址
     */
    @POST("api/sys/getappurl")
    fun getDownloadUrl(
        @Body request: GetDownLoadUrlRequest
    ): Observable<MovieBaseResponse<DownLoadUrl>>

}
