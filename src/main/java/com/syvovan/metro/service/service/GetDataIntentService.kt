/*
 * Runs two background refresh jobs, updating the current city's metro map data and caching the
 * splash info, on a dedicated HandlerThread, much like an IntentService but as a plain class.
 * Companion entry points lazily create one shared instance, build an Intent that only carries an
 * action string, and pass it to action(), which wraps it in a Message for ServiceHandler;
 * onHandleIntent then dispatches on the action. The metro job asks the server for updates,
 * downloads the map picture, then saves to the database and broadcasts a reset. The splash job
 * writes the first SplashInfo as JSON into the "splash_ad" preference, which getShareInfoFromLocal
 * reads back. Rx subscriptions from both jobs are collected in one CompositeDisposable.
 */
package com.syvovan.metro.service.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.syvovan.commonmodel.dao.metro.CityInfoDao
import com.syvovan.commonmodel.model.CityInfo
import com.syvovan.commonmodel.network.movie.MovieBaseResponse
import com.syvovan.commonmodel.network.movie.MovieBeanObserver
import com.syvovan.metro.app.MetroApplication
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.module.main.MainPresenter
import com.syvovan.metro.service.metro.MetroServiceImpl
import com.syvovan.metro.service.metro.request.GeMetroInfoRequest
import com.syvovan.metro.service.metro.response.MetroInfoBean
import com.syvovan.metro.service.metro.response.SplashInfo
import com.syvovan.metro.service.user.request.GetSplashInfoRequest
import com.syvovan.metro.util.MetroInfoSave
import com.syvovan.metro.util.MetroPicDownload
import com.syvovan.metro.util.SharedPreferencesUtil
import com.seldarel.commonlib.utils.sp.Preference
import com.seldarel.commonlib.utils.toast.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class GetDataIntentService(val context: Context) {
    private val mCompositeDisposable = CompositeDisposable()

    companion object{
        const val ACTION_CHECK_METRO_INFO = "ACTION_CHECK_METRO_INFO"
        const val ACTION_GET_SHARE_INFO = "ACTION_GET_SHARE_INFO"
        const val CHANNEL_ID_STRING = "metro001"
        // Shared instance created by checkService; the Context passed on first creation is the one
        // the instance keeps.
        var service: GetDataIntentService? = null

        // Creates the instance only when none exists, so contexts passed on later calls are
        // ignored.
        private fun checkService(context: Context) {
            if(service == null) {
                service = GetDataIntentService(context)
            }
        }

        private fun getShareInfoFromServer(context: Context) {
            checkService(context)
            val intent = Intent(context, GetDataIntentService::class.java)
            intent.action = ACTION_GET_SHARE_INFO
            // The Intent is never sent to the system; it only carries the action to the handler
            // thread.
            service?.action(intent)
        }

        fun checkMetroInfo(context: Context) {
            checkService(context)
            val intent = Intent(context, GetDataIntentService::class.java)
            intent.action = ACTION_CHECK_METRO_INFO
            service?.action(intent)
        }

        // Triggers a refresh from the server and returns the currently cached splash info
        fun getShareInfoFromLocal(context: Context): SplashInfo? {
            // The refresh is queued on the handler thread and its network call is asynchronous, so
            // the value returned here is normally what was cached before this call and fresh data
            // appears on a later call.
            getShareInfoFromServer(context)
            val splashInfo by Preference<String>(context, "splash_ad", "")
            // An empty string means nothing is cached; a parse failure is swallowed and falls
            // through to return null.
            if (!TextUtils.isEmpty(splashInfo)) {
                try {
                    return JSONObject.parseObject(splashInfo, SplashInfo::class.java)
                } catch (e: Exception) {

                }
            }
            return null
        }
    }

    /**
     * Same key and default as the read in getShareInfoFromLocal, so assignments here are what that
     * method later parses.
     */
    private var splashInfo by Preference<String>(context, "splash_ad", "")

/////////////////////////////// intentService /////////////////////////////

    private var mServiceLooper:Looper
    private var mServiceHandler: ServiceHandler
    /**
     * Each instance starts its own HandlerThread, so queued actions run one at a time in the order
     * they were posted.
     */
    init {
        val thread = HandlerThread("GetDataIntentService")
        thread.start()
        mServiceLooper = thread.looper
        mServiceHandler = ServiceHandler(mServiceLooper)
    }
    inner class ServiceHandler(looper: Looper): Handler(looper) {
        override fun handleMessage(msg: Message) {
            // The cast relies on action() being the sender, which always puts an Intent in obj.
            onHandleIntent(msg.obj as Intent)
        }
    }

    private fun onHandleIntent(intent: Intent?) {
        // A null or unrecognised action is ignored.
        when(intent?.action) {
            ACTION_CHECK_METRO_INFO -> checkMetroInfoFromServer()
            ACTION_GET_SHARE_INFO -> getShareInfoFromServer()
        }

    }

    private fun checkMetroInfoFromServer() {
        val cityInfoDao = CityInfoDao()
        // The stored-data lookup uses CityManager.mapId, while the request sends the map id read
        // from SharedPreferencesUtil.
        val datatime = cityInfoDao.findLastDatatimeByCityId(CityManager.cityId, CityManager.mapId)
        val mapId  = SharedPreferencesUtil.getMapId(MetroApplication.getApplication())
        MetroServiceImpl().getMetroInfo(mCompositeDisposable, GeMetroInfoRequest(CityManager.cityId, datatime, mapId),
            object : MovieBeanObserver<MetroInfoBean>() {
                override fun onBusinessSuccess(response: MovieBaseResponse<MetroInfoBean>, bean: MetroInfoBean) {
                    super.onBusinessSuccess(response, bean)
                    // A null list means there is nothing to apply, so no download or save happens.
                    if(bean.list != null ) {
                        downloadMetropic(CityManager.city, bean)

                    }
                }

                override fun onBizError(response: MovieBaseResponse<MetroInfoBean>) {
                    super.onBizError(response)
                }

                override fun onBusinessSuccessEmptyResult(response: MovieBaseResponse<MetroInfoBean>) {
                    super.onBusinessSuccessEmptyResult(response)
                }

                // Left empty so business errors show no toast from this background job.
                override fun toastBizError(response: MovieBaseResponse<MetroInfoBean>) {

                }
            })

    }

    /**
     * Downloads the picture for b, replaces b.metropic with the string the download emits, then
     * saves c and b; a download error ends the chain without saving.
     */
    fun downloadMetropic(c: CityInfo, b: MetroInfoBean) {
        val downloadObsever = object : DisposableObserver<String>() {
            override fun onComplete() {

            }

            override fun onNext(t: String) {
                b.metropic = t
                saveMetroInfoDB(c, b)
            }

            override fun onError(e: Throwable) {

            }
        }

        // Work runs on the io scheduler and results arrive on the main thread, so onNext and the
        // save it starts are triggered from the main thread; adding the observer lets the
        // composite dispose it.
        MetroPicDownload.download(context,b.metropic, b.mappicmd5)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) //子线程执行网络请求，主线程处理请求结果，
            .safeSubscribe(downloadObsever)
        mCompositeDisposable.add(downloadObsever)
    }



    /**
     * Saves city and metro data off the main thread; a true or false result both toast and
     * broadcast so screens reload, while errors are only printed.
     */
    fun saveMetroInfoDB(cityInfo: CityInfo, bean: MetroInfoBean) {
        val saveObserver = object : DisposableObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                ToastUtil.showMessage("城市数据更新")
                MainPresenter.sendResetDataOrImageBoardCast(context)

            }

            override fun onError(e: Throwable) {
                System.err.println(android.util.Log.getStackTraceString(e))
            }

            override fun onComplete() {
            }

        }

        MetroInfoSave.getMetroInfoSave(context, cityInfo, bean,false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) //子线程执行网络请求，主线程处理请求结果，
            .safeSubscribe(saveObserver)
        mCompositeDisposable.add(saveObserver)
    }


    private fun getShareInfoFromServer() {
        MetroServiceImpl().getSplashInfo(mCompositeDisposable, GetSplashInfoRequest(0),
            object : MovieBeanObserver<List<SplashInfo>>() {
                override fun onBusinessSuccess(response: MovieBaseResponse<List<SplashInfo>>, bean: List<SplashInfo>) {
                    super.onBusinessSuccess(response, bean)
                    // Only the first element is cached; an empty list clears the cache to "",
                    // which makes getShareInfoFromLocal return null.
                    if(!bean.isEmpty()) {
                        val str = JSONObject.toJSONString(bean[0])
                        splashInfo = str
                    } else {
                        splashInfo = ""
                    }
                }

                override fun onBizError(response: MovieBaseResponse<List<SplashInfo>>) {
                    super.onBizError(response)
                    // Only the empty-result business error clears the cache; other errors keep the
                    // previously cached value.
                    if(isBizEmptyError(response)) {
                        splashInfo = ""

                    }
                }

                override fun toastBizError(response: MovieBaseResponse<List<SplashInfo>>) {
                }
            })
    }


    /**
     * Can be called from any thread; the message is taken from the handler's pool and handled
     * later on the HandlerThread.
     */
    fun action(intent: Intent) {
        val msg = mServiceHandler.obtainMessage()
        msg.obj = intent
        mServiceHandler.sendMessage(msg)
    }
}
