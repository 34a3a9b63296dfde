/*
 * Drives city selection and the switch to a new city's metro data as a chain of asynchronous
 * steps, where each step starts the next one when it succeeds. A switch by city code first
 * resolves the code to a city id. It then fetches city info, then metro info, downloads the metro
 * picture and saves everything locally, raising the view's progress by 25 at each of the last four
 * stages. Network or business failures end in switchCityError on the view. Every subscription is
 * tied to mCompositeDisposable.
 */
package com.syvovan.metro.module.selectcity

import android.app.Activity
import android.util.Log

import com.syvovan.commonmodel.dao.metro.CityInfoDao
import com.syvovan.commonmodel.model.CityInfo
import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.commonmodel.network.movie.MovieBaseResponse
import com.syvovan.commonmodel.network.movie.MovieBeanObserver
import com.syvovan.metro.R
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.manager.StatisticsManager
import com.syvovan.metro.module.download.DownloadTips
import com.syvovan.metro.module.download.DownloadTipsDialog
import com.syvovan.metro.service.metro.MetroServiceImpl
import com.syvovan.metro.service.metro.request.GeMetroInfoRequest
import com.syvovan.metro.service.metro.request.GetCityInfoRequest
import com.syvovan.metro.service.metro.request.GetCityinfoBycodeRequest
import com.syvovan.metro.service.metro.response.CityBean
import com.syvovan.metro.service.metro.response.CityinfoBycodeBean
import com.syvovan.metro.service.metro.response.MetroInfoBean
import com.syvovan.metro.util.MetroInfoSave
import com.syvovan.metro.util.MetroPicDownload
import com.syvovan.metro.util.SharedPreferencesUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class SelectCityPresenter(view: SelectCityView) : AbstractPresenter<SelectCityView>(view) {


    /**
     * A mapId of -1 means no map was chosen, so the map id saved for the resolved city is read
     * from SharedPreferences. Any other value goes straight to getCityInfo.
     */
    fun switchCity(cityCode: String, mapId :Int) {
        view.startSwitchCity()
        MetroServiceImpl().getCityinfoBycode(mCompositeDisposable, GetCityinfoBycodeRequest(cityCode)
            , object : MovieBeanObserver<CityinfoBycodeBean>() {
                // The start time is taken when the observer is created, just before the request is
                // issued, so the logged duration covers the whole call.
                val start = System.currentTimeMillis()
                override fun onBusinessSuccess(response: MovieBaseResponse<CityinfoBycodeBean>, bean: CityinfoBycodeBean) {
                    super.onBusinessSuccess(response, bean)
                    Log.d(
                        "SelectCityPresenter",
                        "getCityInfo:${System.currentTimeMillis() - start}ms"
                    )
                    if (mapId == -1){
                        getCityInfo(bean.cityid, SharedPreferencesUtil.getMapId(currentActivity, bean.cityid))
                    }else{
                        getCityInfo(bean.cityid, mapId)
                    }
                }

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

    /**
     * Cities with ispeanut above zero are returned to the calling activity. The city code is put
     * into the activity's own intent under RESULT_PARAM_CITY_CODE, that intent is set as an OK
     * result, and the activity finishes. Otherwise a download tips dialog carrying the city id is
     * shown and nothing is returned.
     */
    fun switchCity(cityBean: CityBean) {
        if (cityBean.ispeanut > 0) {
            if (cityBean.ischina > 0) {
                // Inland cities are logged by citypname, foreign ones by cityname.
                StatisticsManager.eventChooseInlandCity(cityBean.citypname)
            } else {
                StatisticsManager.eventChooseForiegnCity(cityBean.cityname)
            }
            view.currentActivity.let {
                val intent = it.intent
                intent.putExtra("RESULT_PARAM_CITY_CODE", cityBean.citycode)
                it.setResult(Activity.RESULT_OK, intent)
                it.finish()
            }
        } else {
            var downloadTips: DownloadTips = DownloadTips("解锁更多WiFi以外的地铁城市",
                "使用玩转地铁查看更多地铁城市\n更专业贴心的出行体验",R.drawable.metro_pic_download_unlock,cityBean.cityid);
            DownloadTipsDialog.show(view.currentActivity,downloadTips)
        }
    }

    /**
     * On success this hands the fetched CityInfo and the same mapId to getMetroinfo.
     */
    fun getCityInfo(cityid: Int, mapId : Int) {
        MetroServiceImpl().getCityInfo(mCompositeDisposable, GetCityInfoRequest(cityid, mapId)
            , object : MovieBeanObserver<CityInfo>() {
                val start = System.currentTimeMillis()
                override fun onBusinessSuccess(response: MovieBaseResponse<CityInfo>, bean: CityInfo) {
                    super.onBusinessSuccess(response, bean)
                    Log.d(
                        "SelectCityPresenter",
                        "getCityInfo:${System.currentTimeMillis() - start}ms"
                    )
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


    /**
     * Progress goes up by 25 here, in downloadMetropic, in saveMetroInfoDB and again when the save
     * succeeds, so a bar starting at 0 ends at 100.
     */
    fun getMetroinfo(cityInfo: CityInfo,mapId : Int) {
        view.updateProcessBar(view.getProcess() + 25)
        view.updateLoadText("获取地铁信息中")
        // The locally stored last data time for this city and map is sent with the request.
        val findLastDatatimeByCityId = CityInfoDao().findLastDatatimeByCityId(cityInfo.cityid, mapId)
        MetroServiceImpl().getMetroInfo(
            mCompositeDisposable,
            GeMetroInfoRequest(cityInfo.cityid, findLastDatatimeByCityId, mapId),
            object : MovieBeanObserver<MetroInfoBean>() {
                val start = System.currentTimeMillis()
                override fun onBusinessSuccess(
                    response: MovieBaseResponse<MetroInfoBean>,
                    bean: MetroInfoBean
                ) {
                    super.onBusinessSuccess(response, bean)
                    Log.d(
                        "SelectCityPresenter",
                        "getMetroInfo:${System.currentTimeMillis() - start}ms"
                    )
                    downloadMetropic(cityInfo, bean)
                }

                // An empty successful result ends the switch without downloading, saving or
                // storing the city and map ids.
                override fun onBusinessSuccessEmptyResult(response: MovieBaseResponse<MetroInfoBean>) {
                    super.onBusinessSuccessEmptyResult(response)
                    view.endSwitchCity()
                }

                override fun onNetError(e: Throwable) {
                    super.onNetError(e)
                    view.switchCityError()
                }

                // A business error here is not shown as a failure. The city and map ids are saved,
                // CityManager is refreshed and the switch ends normally.
                override fun onBizError(response: MovieBaseResponse<MetroInfoBean>) {
                    super.onBizError(response)
                    SharedPreferencesUtil.saveCityIdAndMapId(currentActivity,cityInfo.cityid, mapId)
                    CityManager.updateCityInfo()
                    view.endSwitchCity();
                }

                // This is left empty and does not call super, so the base observer's handling for
                // this hook never runs.
                override fun toastBizError(response: MovieBaseResponse<MetroInfoBean>) {

                }
            })
    }

    /**
     * The emitted string replaces bean.metropic before saving, and each emitted value starts its
     * own save.
     */
    fun downloadMetropic(cityInfo: CityInfo, bean: MetroInfoBean) {
        view.updateProcessBar(view.getProcess() + 25)
        view.updateLoadText("下载地铁资源中")
        val observer = object : DisposableObserver<String>() {
            val start = System.currentTimeMillis()
            override fun onNext(t: String) {
                bean.metropic = t;
                Log.d(
                    "SelectCityPresenter",
                    "downloadMetropic:${System.currentTimeMillis() - start}ms"
                )
                saveMetroInfoDB(cityInfo, bean)
            }

            override fun onError(e: Throwable) {
                view.switchCityError()
            }

            override fun onComplete() {

            }
        }
        // Work runs on the io scheduler and results arrive on the main thread, where the view is
        // updated. Adding the observer to mCompositeDisposable lets it be disposed with the other
        // requests.
        MetroPicDownload.download(currentActivity, bean.metropic, bean.mappicmd5)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(observer)
        mCompositeDisposable.add(observer)
    }

    /**
     * A successful save adds the final 25 and ends the switch. An error prints its stack trace and
     * calls switchCityError.
     */
    fun saveMetroInfoDB(cityInfo: CityInfo, bean: MetroInfoBean) {
        view.updateProcessBar(view.getProcess() + 25)
        view.updateLoadText("保存数据中")
        val observer = object : DisposableObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                view.updateProcessBar(view.getProcess() + 25)
                view.endSwitchCity();
            }

            override fun onError(e: Throwable) {
                System.err.println(android.util.Log.getStackTraceString(e))
                view.switchCityError()
            }

            override fun onComplete() {

            }
        }
        MetroInfoSave.getMetroInfoSave(currentActivity, cityInfo, bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(observer)
        mCompositeDisposable.add(observer)
    }

}
