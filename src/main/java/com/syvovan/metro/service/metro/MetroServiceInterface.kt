/*
 * Declares the callback-style service layer for the metro backend. Each method takes a
 * CompositeDisposable, a request object and an observer, and returns nothing, so results are left
 * to the observer. MetroServiceImpl implements it by turning each call into the MetroInterface
 * Observable for the same endpoint and handing that Observable to HttpUtils.request. Each
 * observer's type argument equals the payload type inside the matching MetroInterface response. A
 * change to one endpoint's payload type therefore has to be made in MetroInterface, here, and in
 * MetroServiceImpl together.
 */
package com.syvovan.metro.service.metro

import com.syvovan.commonmodel.model.CityInfo
import com.syvovan.commonmodel.network.movie.MovieBeanObserver
import com.syvovan.commonmodel.network.movie.MovieSimpleBeanObserver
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
import io.reactivex.disposables.CompositeDisposable

/**
 * The CompositeDisposable comes from the caller and, in MetroServiceImpl, is passed unchanged to
 * HttpUtils.request; this layer keeps none of its own. Two observer families are used:
 * MovieSimpleBeanObserver for getCityMetroList, getNearbystat and getStatInfo, and
 * MovieBeanObserver for the other twelve methods. sendcode and smslogin both take SmsLoginRequest,
 * so one request type serves both api/account endpoints. getCityinfoByPeanut corresponds to
 * MetroInterface.getCityInfoByPeanut despite the different capitalisation.
 */
interface MetroServiceInterface {
    /**
     * 根据定位接口，获取城市信息
     */
    fun getCityInfo(
        disposable: CompositeDisposable,
        request: GetCityInfoRequest,
        baseObserver: MovieBeanObserver<CityInfo>
    )

    /**
     * 获取城市地铁线数据
     */
    fun getCityMetroList(
        disposable: CompositeDisposable,
        request: GetCityMetroListRequest,
        baseObserver: MovieSimpleBeanObserver<List<CityGroupBean>>
    )

    /**
     * 获取Splash数据
     */
    fun getSplashInfo(
        disposable: CompositeDisposable,
        request: GetSplashInfoRequest,
        baseObserver: MovieBeanObserver<List<SplashInfo>>
    )

    /**
     * 获取城市个性化
     */
    fun getCitySkin(
        disposable: CompositeDisposable,
        request: GetCitySkinRequest,
        baseObserver: MovieBeanObserver<List<CitySkin>>
    )

    /**
     * 根据地铁code 获取城市和地铁信息
     */
    fun getCityinfoBycode(
        disposable: CompositeDisposable,
        request: GetCityinfoBycodeRequest,
        baseObserver: MovieBeanObserver<CityinfoBycodeBean>
    )

    /**
     * 根据花生日记code 获取城市和地铁信息
     */
    fun getCityinfoByPeanut(
        disposable: CompositeDisposable,
        request: GetCityInfoByPeanutRequet,
        baseObserver: MovieBeanObserver<CityInfo>
    )

    /**
     * 获取拥挤度信息
     */
    fun getCrowd(
        disposable: CompositeDisposable,
        request: GetCrowdRequest,
        baseObserver: MovieBeanObserver<CrowdInfo>
    )

    /**
     *获取出口数据
     */
    fun getNearMetroStationExit(
        disposable: CompositeDisposable,
        request: GetNearMetroStationExitRequest,
        baseObserver: MovieBeanObserver<MetroExit>
    )

    /**
     * 首页附近地铁列表数据
     */
    fun getNearbystat(
        disposable: CompositeDisposable,
        request: GetNearbystatRequest,
        baseObserver: MovieSimpleBeanObserver<List<MetroNearbyStatInfo>>
    )

    /**
     * 路线规划
     */
    fun getRoutePlanning(
        disposable: CompositeDisposable,
        request: GetRoutePlanningRequest,
        baseObserver: MovieBeanObserver<RoutePlanning>
    )

    /**
     * 获取地铁站相关信息
     */
    fun getStatInfo(
        disposable: CompositeDisposable,
        request: GetStatinfoRequest,
        baseObserver: MovieSimpleBeanObserver<MetroStatInfo>
    )

    /**
     * 获取地铁相关信息
     */
    fun getMetroInfo(
        disposable: CompositeDisposable,
        request: GeMetroInfoRequest,
        baseObserver: MovieBeanObserver<MetroInfoBean>
    )

    /**
     * 额 发送验证码
     */
    fun sendcode(
        disposable: CompositeDisposable,
        request: SmsLoginRequest,
        baseObserver: MovieBeanObserver<SmsLoginInfo>
    )

    /**
     * 验证码登录
     */
    fun smslogin(
        disposable: CompositeDisposable,
        request: SmsLoginRequest,
        baseObserver: MovieBeanObserver<SmsLoginInfo>
    )

    /**
     * 获取app下载地址
     */
    fun getDownloadUrl(
        disposable: CompositeDisposable,
        request: GetDownLoadUrlRequest,
        baseObserver: MovieBeanObserver<DownLoadUrl>
    )

}
