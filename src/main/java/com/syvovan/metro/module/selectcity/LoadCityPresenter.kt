/*
 * Switches the app to another city by chaining asynchronous steps, each started from the success
 * callback of the one before. The city is resolved by code or directly, metro data is fetched
 * against the locally stored timestamp, the map picture is downloaded, and then everything is
 * saved. Progress is shown by adding 25 to the view's current bar value at each later stage.
 * Network errors and stream failures end in switchCityError. Every request and observer is
 * registered in the inherited mCompositeDisposable, so disposing it cancels whichever step is
 * still running.
 */
package com.syvovan.metro.module.selectcity

import android.util.Log

import com.syvovan.commonmodel.dao.metro.CityInfoDao
import com.syvovan.commonmodel.model.CityInfo
import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.commonmodel.network.movie.MovieBaseResponse
import com.syvovan.commonmodel.network.movie.MovieBeanObserver
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.service.metro.MetroServiceImpl
import com.syvovan.metro.service.metro.request.GeMetroInfoRequest
import com.syvovan.metro.service.metro.request.GetCityInfoByPeanutRequet
import com.syvovan.metro.service.metro.request.GetCityInfoRequest
import com.syvovan.metro.service.metro.request.GetCityinfoBycodeRequest
import com.syvovan.metro.service.metro.response.CityinfoBycodeBean
import com.syvovan.metro.service.metro.response.MetroInfoBean
import com.syvovan.metro.util.MetroInfoSave
import com.syvovan.metro.util.MetroPicDownload
import com.syvovan.metro.util.SharedPreferencesUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Every callback below reports to the view passed in here, through the inherited view property.
 */
class LoadCityPresenter(view : LoadCityView): AbstractPresenter<LoadCityView>(view) {

    /**
     * This is the entry point. It shows the start state, then resolves the city with mapId 0,
     * which is forwarded as the map or station id for the later requests.
     */
    fun switchCity(mapocde: String, isCityCode: Boolean) {
        view.startSwitchCity()
        getCityInfoByPeanut(mapocde, 0, isCityCode)
    }

    // mapId == -1 means the stored map id of the resolved city is used
    private fun getCityInfoByPeanut(code: String, mapId: Int, isCityCode: Boolean) {
        // A city code needs two requests: first the code is mapped to a numeric city id, then
        // getCityInfo fetches the full CityInfo. Otherwise a single request returns the CityInfo
        // directly.
        if(isCityCode){
            MetroServiceImpl().getCityinfoBycode(mCompositeDisposable,GetCityinfoBycodeRequest(code),
                    object : MovieBeanObserver<CityinfoBycodeBean>() {
                        // The start time is captured when the observer is built, just before the
                        // request is issued, so the logged duration covers the whole round trip.
                        private val start = System.currentTimeMillis()
                        override fun onBusinessSuccess(response: MovieBaseResponse<CityinfoBycodeBean>, bean: CityinfoBycodeBean) {
                            super.onBusinessSuccess(response, bean)
                            Log.d("SelectCityPresenter", "getCityInfo:" + (System.currentTimeMillis() - start) + "ms")
                            if (mapId == -1) {
                                getCityInfo(bean.cityid, SharedPreferencesUtil.getMapId(currentActivity,bean.cityid))
                            } else {
                                getCityInfo(bean.cityid, mapId)
                            }
                        }

                        // Business errors and network errors both end the switch with the same
                        // view callback, and no retry is made.
                        override fun onBizError(response: MovieBaseResponse<CityinfoBycodeBean>) {
                            super.onBizError(response)
                            view.switchCityError()
                        }

                        override fun onNetError(e: Throwable) {
                            super.onNetError(e)
                            view.switchCityError()
                        }
                    })
        }
        else{
            MetroServiceImpl().getCityinfoByPeanut(mCompositeDisposable, GetCityInfoByPeanutRequet(code),
                    object : MovieBeanObserver<CityInfo>() {
                        private val start = System.currentTimeMillis()
                        override fun onBusinessSuccess(response: MovieBaseResponse<CityInfo>, bean: CityInfo) {
                            super.onBusinessSuccess(response, bean)
                            Log.d("SelectCityPresenter", "getCityInfo:" + (System.currentTimeMillis() - start) + "ms")
                            // The caller's mapId is passed through unchanged as the station id for
                            // the metro request.
                            getMetroinfo(bean, mapId)
                        }

                        override fun onBizError(response: MovieBaseResponse<CityInfo>) {
                            super.onBizError(response)
                            view.switchCityError()
                        }

                        override fun onNetError(e: Throwable) {
                            super.onNetError(e)
                            view.switchCityError()
                        }
                    })
        }

    }

    //获取地铁城市
    fun getCityInfo(cityid: Int, stationid: Int) {
        // The stationid is reused as the map id for both this request and the metro-info request
        // that follows.
        MetroServiceImpl().getCityInfo(mCompositeDisposable,GetCityInfoRequest(cityid, stationid),
                object : MovieBeanObserver<CityInfo>() {
                    private val start = System.currentTimeMillis()
                    override fun onBusinessSuccess(response: MovieBaseResponse<CityInfo>, bean: CityInfo) {
                        super.onBusinessSuccess(response, bean)
                        Log.d("SelectCityPresenter", "getCityInfo:" + (System.currentTimeMillis() - start) + "ms")
                        getMetroinfo(bean, stationid)
                    }

                    override fun onBizError(response: MovieBaseResponse<CityInfo>) {
                        super.onBizError(response)
                        view.switchCityError()
                    }

                    override fun onNetError(e: Throwable) {
                        super.onNetError(e)
                        view.switchCityError()
                    }
                })
    }

    private fun getMetroinfo(cityInfo: CityInfo, stationId: Int) {
        // This is the first of four +25 steps; the others come at download, before saving and
        // after saving. If the bar starts at 0, it reads 25, 50, 75 and then 100.
        view.updateProcessBar(view.getProcess()+25)
        view.updateLoadText("获取地铁信息中")
        // The timestamp of the data already stored locally for this city and station is sent with
        // the request.
        val time = CityInfoDao().findLastDatatimeByCityId(cityInfo.cityid, stationId)
        MetroServiceImpl().getMetroInfo(mCompositeDisposable,GeMetroInfoRequest(cityInfo.cityid, time, stationId),
                object : MovieBeanObserver<MetroInfoBean>() {
                    private val start = System.currentTimeMillis()

                    // On a business error the switch still ends normally. The city and map ids are
                    // persisted, CityManager is refreshed and the view is told the switch ended,
                    // but no metro data is downloaded or saved.
                    override fun onBizError(response: MovieBaseResponse<MetroInfoBean>) {
                        super.onBizError(response)
                    SharedPreferencesUtil.saveCityIdAndMapId(currentActivity,cityInfo.cityid, stationId)
                    CityManager.updateCityInfo()
                    view.endSwitchCity()
                }

                    override fun onBusinessSuccess(response: MovieBaseResponse<MetroInfoBean>, bean: MetroInfoBean) {
                        super.onBusinessSuccess(response, bean)
                        Log.d("SelectCityPresenter", "getMetroInfo:" + (System.currentTimeMillis() - start) + "ms")
                        downloadMetropic(cityInfo, bean)
                    }

                    // This override has an empty body and does not call super, so the base
                    // observer's handling of this hook is skipped for the metro request.
                    override fun toastBizError(response: MovieBaseResponse<MetroInfoBean>) {

                    }

                    override fun onNetError(e: Throwable) {
                        super.onNetError(e)
                        view.switchCityError()
                    }

                    // An empty result ends the switch without persisting the city and map ids,
                    // unlike the business-error path.
                    override fun onBusinessSuccessEmptyResult(response: MovieBaseResponse<MetroInfoBean>) {
                        super.onBusinessSuccessEmptyResult(response)
                        view.endSwitchCity()
                    }
                })
    }

    private fun downloadMetropic(cityInfo: CityInfo, metroInfo: MetroInfoBean) {
        view.updateProcessBar(view.getProcess()+25)
        view.updateLoadText("下载地铁资源中")
        val observer = object : DisposableObserver<String>() {
            private val start = System.currentTimeMillis()
            override fun onNext(t: String) {
                // The emitted string replaces the picture field on the bean before saving, so the
                // stored record holds the download result.
                metroInfo.metropic = t
                Log.d("SelectCityPresenter", "downloadMetropic:" + (System.currentTimeMillis() - start) + "ms")
                saveMetroInfoDB(cityInfo, metroInfo)
            }

            override fun onError(e: Throwable) {
                // A failed download stops the chain, and nothing is saved.
                view.switchCityError()
            }

            override fun onComplete() {
            }

        }
        // The download runs on the IO scheduler and delivers on the main thread, where the view is
        // updated. The picture's md5 is passed along with it.
        MetroPicDownload.download(currentActivity, metroInfo.metropic, metroInfo.mappicmd5).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).safeSubscribe(observer)
        // Adding the observer to the composite lets disposing the composite cancel an unfinished
        // download.
        mCompositeDisposable.add(observer)
    }

    private fun saveMetroInfoDB(cityInfo: CityInfo, bean: MetroInfoBean) {
        view.updateProcessBar(view.getProcess()+25)
        view.updateLoadText("保存数据中")
        val observer = object : DisposableObserver<Boolean>() {

            // The emitted Boolean is not inspected. Any emission adds the final 25 and ends the
            // switch.
            override fun onNext(t: Boolean) {
                view.updateProcessBar(view.getProcess()+25)
                view.endSwitchCity()
            }

            override fun onError(e: Throwable) {
                // The stack trace is written to standard error before the view is told about the
                // failure.
                System.err.println(android.util.Log.getStackTraceString(e))
                view.switchCityError()
            }

            override fun onComplete() {
            }

        }

        // The save runs off the main thread, and its result is delivered back on the main thread
        // for the view calls above.
        MetroInfoSave.getMetroInfoSave(currentActivity, cityInfo, bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).safeSubscribe(observer)
        mCompositeDisposable.add(observer)
    }
}
