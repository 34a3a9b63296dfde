/*
 * Implements MetroServiceInterface by forwarding each call to the matching MetroInterface
 * endpoint. Every method asks MovieRetrofitUtil.createApi for a MetroInterface implementation and
 * calls the endpoint with the caller's request to get an Observable. It then passes that
 * Observable to HttpUtils.request, together with the caller's CompositeDisposable and observer. No
 * method returns a value, so results reach the caller only through the observer. The class holds
 * no fields, so all state a call needs comes in through its arguments.
 */
package com.syvovan.metro.service.metro

import com.syvovan.commonmodel.model.CityInfo
import com.syvovan.commonmodel.network.movie.MovieBeanObserver
import com.syvovan.commonmodel.network.movie.MovieRetrofitUtil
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
import com.syvovan.network.HttpUtils
import io.reactivex.disposables.CompositeDisposable

/**
 * Stateless, so any instance can serve any caller. Three methods (getCityMetroList, getNearbystat,
 * getStatInfo) take a MovieSimpleBeanObserver and the other twelve take a MovieBeanObserver.
 * Override signatures must match, so changing an observer type here requires the same change in
 * MetroServiceInterface.
 */
class MetroServiceImpl : MetroServiceInterface {

    /**
     * 根据定位接口，获取城市信息
     */
    override fun getCityInfo(
        disposable: CompositeDisposable,
        request: GetCityInfoRequest,
        baseObserver: MovieBeanObserver<CityInfo>
    ) {
        // Sends GetCityInfoRequest to api/metro/cityinfo. The CityInfo inside the
        // MovieBaseResponse is the type baseObserver is parameterised with, which is how the
        // generic types of HttpUtils.request line up.
        HttpUtils.request(
            MovieRetrofitUtil.createApi(MetroInterface::class.java).getCityInfo(request),
            disposable,
            baseObserver
        )
    }

    /**
     * 获取城市地铁线数据
     */
    override fun getCityMetroList(
        disposable: CompositeDisposable,
        request: GetCityMetroListRequest,
        baseObserver: MovieSimpleBeanObserver<List<CityGroupBean>>
    ) {

        // Posts to api/metro/citymetrolist. The payload is a List<CityGroupBean>, so the observer
        // is typed with the list rather than the element, and here it is the simple observer
        // variant.
        HttpUtils.request(
            MovieRetrofitUtil.createApi(MetroInterface::class.java).getCityMetroList(request),
            disposable,
            baseObserver
        )
    }

    /**
     * 获取Splash数据
     */
    override fun getSplashInfo(
        disposable: CompositeDisposable,
        request: GetSplashInfoRequest,
        baseObserver: MovieBeanObserver<List<SplashInfo>>
    ) {
        // The splash list goes to api/spshow/splist rather than api/metro, although it is reached
        // through the same MetroInterface and the same createApi call.
        HttpUtils.request(
            MovieRetrofitUtil.createApi(MetroInterface::class.java).getSplashInfo(request),
            disposable,
            baseObserver
        )
    }

    /**
     * 获取城市个性化
     */
    override fun getCitySkin(
        disposable: CompositeDisposable,
        request: GetCitySkinRequest,
        baseObserver: MovieBeanObserver<List<CitySkin>>
    ) {
        // Posts to api/metro/citymaplist; the List<CitySkin> payload matches baseObserver's type
        // argument.
        HttpUtils.request(
            MovieRetrofitUtil.createApi(MetroInterface::class.java).getCitySkin(request),
            disposable,
            baseObserver
        )
    }

    /**
     * 根据地铁code 获取城市和地铁信息
     */

    override fun getCityinfoBycode(
        disposable: CompositeDisposable,
        request: GetCityinfoBycodeRequest,
        baseObserver: MovieBeanObserver<CityinfoBycodeBean>
    ) {
        // Posts to api/metro/cityinfobycode and delivers a CityinfoBycodeBean, which is a
        // different type from the CityInfo that getCityInfo and getCityinfoByPeanut deliver.
        HttpUtils.request(
            MovieRetrofitUtil.createApi(MetroInterface::class.java).getCityinfoBycode(request),
            disposable,
            baseObserver
        )
    }

    /**
     * 根据花生日记code 获取城市和地铁信息
     */

    override fun getCityinfoByPeanut(
        disposable: CompositeDisposable,
        request: GetCityInfoByPeanutRequet,
        baseObserver: MovieBeanObserver<CityInfo>
    ) {
        // Calls MetroInterface.getCityInfoByPeanut, whose capitalisation differs from this
        // method's name; renaming either side means updating the call here too.
        HttpUtils.request(
            MovieRetrofitUtil.createApi(MetroInterface::class.java).getCityInfoByPeanut(request),
            disposable,
            baseObserver
        )
    }

    /**
     * 获取拥挤度信息
     */
    override fun getCrowd(
        disposable: CompositeDisposable,
        request: GetCrowdRequest,
        baseObserver: MovieBeanObserver<CrowdInfo>
    ) {
        // Posts to api/metro/getcrowd. This method returns Unit, so the CrowdInfo payload reaches
        // the caller only through baseObserver.
        HttpUtils.request(
            MovieRetrofitUtil.createApi(MetroInterface::class.java).getCrowd(request),
            disposable,
            baseObserver
        )
    }

    /**
     *获取出口数据
     */
    override fun getNearMetroStationExit(
        disposable: CompositeDisposable,
        request: GetNearMetroStationExitRequest,
        baseObserver: MovieBeanObserver<MetroExit>
    ) {
        // Posts to api/metro/exitsnearby; baseObserver is typed with a single MetroExit payload,
        // not a list.
        HttpUtils.request(
            MovieRetrofitUtil.createApi(MetroInterface::class.java).getNearMetroStationExit(
                request
            ), disposable, baseObserver
        )
    }

    /**
     * 首页附近地铁列表数据
     */
    override fun getNearbystat(
        disposable: CompositeDisposable,
        request: GetNearbystatRequest,
        baseObserver: MovieSimpleBeanObserver<List<MetroNearbyStatInfo>>
    ) {
        // Posts to api/metro/nearbystat with a MovieSimpleBeanObserver over
        // List<MetroNearbyStatInfo>, making it one of the three calls that use the simple
        // observer.
        HttpUtils.request(
            MovieRetrofitUtil.createApi(MetroInterface::class.java).getNearbystat(request),
            disposable,
            baseObserver
        )
    }

    /**
     * 路线规划
     */
    override fun getRoutePlanning(
        disposable: CompositeDisposable,
        request: GetRoutePlanningRequest,
        baseObserver: MovieBeanObserver<RoutePlanning>
    ) {
        // Posts GetRoutePlanningRequest to api/metro/statpath, and the RoutePlanning reply is
        // delivered to baseObserver.
        HttpUtils.request(
            MovieRetrofitUtil.createApi(MetroInterface::class.java).getRoutePlanning(request),
            disposable,
            baseObserver
        )
    }

    /**
     * 获取地铁站相关信息
     */
    override fun getStatInfo(
        disposable: CompositeDisposable,
        request: GetStatinfoRequest,
        baseObserver: MovieSimpleBeanObserver<MetroStatInfo>
    ) {
        // Posts to api/metro/statinfo. Unlike the other single-object calls here, it uses
        // MovieSimpleBeanObserver, as MetroServiceInterface declares.
        HttpUtils.request(
            MovieRetrofitUtil.createApi(MetroInterface::class.java).getStatInfo(request),
            disposable,
            baseObserver
        )
    }

    /**
     * 获取地铁相关信息
     */
    override fun getMetroInfo(
        disposable: CompositeDisposable,
        request: GeMetroInfoRequest,
        baseObserver: MovieBeanObserver<MetroInfoBean>
    ) {
        // Posts to api/metro/metroinfo; the request type is GeMetroInfoRequest and the payload is
        // a MetroInfoBean.
        HttpUtils.request(
            MovieRetrofitUtil.createApi(MetroInterface::class.java).getMetroInfo(request),
            disposable,
            baseObserver
        )
    }

    /**
     * 额 发送验证码
     */
    override fun sendcode(
        disposable: CompositeDisposable,
        request: SmsLoginRequest,
        baseObserver: MovieBeanObserver<SmsLoginInfo>
    ) {
        // Posts to api/account/sendcode using the same SmsLoginRequest type that smslogin uses,
        // and the reply is an SmsLoginInfo.
        HttpUtils.request(
            MovieRetrofitUtil.createApi(MetroInterface::class.java).sendcode(request),
            disposable,
            baseObserver
        )
    }

    /**
     * 验证码登录
     */
    override fun smslogin(
        disposable: CompositeDisposable,
        request: SmsLoginRequest,
        baseObserver: MovieBeanObserver<SmsLoginInfo>
    ) {
        // Posts to api/account/smslogin; it shares request and response types with sendcode and
        // differs from it only by endpoint.
        HttpUtils.request(
            MovieRetrofitUtil.createApi(MetroInterface::class.java).smslogin(request),
            disposable,
            baseObserver
        )
    }

    /**
     * 获取下载链接
     */
    override fun getDownloadUrl(
        disposable: CompositeDisposable,
        request: GetDownLoadUrlRequest,
        baseObserver: MovieBeanObserver<DownLoadUrl>
    ) {
        // Posts to api/sys/getappurl, the only call under api/sys, and the DownLoadUrl payload
        // goes to baseObserver.
        HttpUtils.request(
            MovieRetrofitUtil.createApi(MetroInterface::class.java).getDownloadUrl(request),
            disposable,
            baseObserver
        )
    }

}
