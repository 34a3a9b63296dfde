/*
 * Starts the app's third-party SDKs, and only after a stored protocol flag is true. In the main
 * process, initSDK first runs initInMain on the calling thread, then initInThread on a new thread,
 * then registers an activity lifecycle listener. Push setup then runs in every process that passes
 * the flag check. initInMain covers storage, statistics, routing, account, X5 web, downloads,
 * region, location, ads and the connect SDK. The background thread loads device ids, then starts
 * UMeng, JPush/JMessage and Bugly, requests user tags, binds the push registration id and sends a
 * start statistic.
 */
package com.fenvemex.hsbb.utils

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log

import cn.jpush.android.api.JPushInterface
import cn.jpush.im.android.api.JMessageClient

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.StringUtils
import com.syvovan.metro.manager.MetroSDK
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import com.fenvemex.connectsdk.ConnectSDK
import com.fenvemex.connectsdk.SDKTools
import com.fenvemex.connectsdk.bean.CommonParams
import com.fenvemex.hsad.HSSdk
import com.fenvemex.hsbb.chat.entity.NotificationClickEventReceiver
import com.fenvemex.hsbb.chat.utils.StorageUtil
import com.fenvemex.hsbb.common.HsRegionManager
import com.fenvemex.hsbb.common.JsonParse.HSCMSString
import com.fenvemex.hsbb.common.LocationManager
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.AESUtils
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.ApkUtils
import com.fenvemex.hsbb.common.utils.AppSettingUtil
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.DeviceInfo
import com.fenvemex.hsbb.common.utils.JsonBuilder
import com.fenvemex.hsbb.common.utils.MiitHelper
import com.fenvemex.hsbb.common.utils.SharePreferenceManager
import com.fenvemex.hsbb.services.InitializeService
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.views.controls.HsActivityLifecycleListener
import com.fenvemex.hsbb.views.mine.SettingActivityPresenter
import com.fenvemex.hsbb.web.request.app.UserTagRequest
import com.fenvemex.hsbb.web.request.usercenter.UserGatherRequest
import com.tencent.bugly.Bugly
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebView
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI

import java.net.Proxy

import kotlin.jvm.JvmStatic

object ThirdSdkUtil {
    @JvmStatic
    fun initSDK(application: Application) {
        // The flag defaults to false, so nothing below runs until "isShowProtocol" has been stored
        // as true.
        val isShowProtocol = SharePreferenceManager.get(ContextManager.getAppContext(),"isShowProtocol",false)
        Log.e("ThirdSdkUtil", "initSDK context:" + ContextManager.getAppContext()+ " isShowProtocol:" + isShowProtocol)
        if(isShowProtocol!= null && isShowProtocol as Boolean){
            // initInMain runs to completion before the background thread starts, so
            // AccountManager, StatisticsManager and ConnectSDK are already initialized when
            // initInThread's steps read them.
            if (ProcessUtils.isMainProcess()) {
                Log.e("ThirdSdkUtil", "ProcessUtils.isMainProcess() context:" + ContextManager.getAppContext())
                initInMain(application)
                initInThread(application)
                application.registerActivityLifecycleCallbacks(HsActivityLifecycleListener())
                Log.e("ThirdSdkUtil", "ProcessUtils.isMainProcess() context:" + ContextManager.getAppContext() +" end")
            }
            // When UMeng reports the main process, push init runs on its own thread. In any other
            // process, device ids are loaded inline with false and push init follows. Any
            // Throwable there is caught and ignored, so that process keeps running.
            if (UMUtils.isMainProgress(application)) {
                Thread(Runnable {
                    PushHelper.init(application)
                }).start()
            } else {
                try {
                    MiitHelper.loadDeviceIds(application, false)
                    PushHelper.init(application)
                } catch (e: Throwable) {

                }
            }
        }
    }

    /**
     * Each step runs on the caller's thread, in order. StatisticsManager is initialized before
     * setParameter uses it. HsRegionManager is initialized before getAddress(false) is called on
     * it. InitializeService is started last.
     */
    private fun initInMain(application: Application) {
        val context: Context =
            application

        StorageUtil.init(context, null)
        // The account phone number is AES-encrypted before it reaches the statistics builder.
        // Device identifiers, version code, version name and the UMeng channel go in as plain
        // values.
        StatisticsManager.Builder().init(context, DeviceInfo.getDeviceCode(), DeviceInfo.getImsi(), DeviceInfo.getOAID(), DeviceInfo.getVAID(), DeviceInfo.getAAID(),
            AESUtils.encrypt("YOUR_AES_KEY_16B",AccountManager.getInstance().phone), ApkUtils.getVersionCode(context), ApkUtils.getVersionName(context), ApkUtils.getUMChannel(context))
        StatisticsManager.setParameter(AccountManager.getInstance().phone, HsRegionManager.getCacheCity(), AccountManager.getInstance().userId)
        ARouter.init(application)
        AccountManager.getInstance().init(context)
        initTbs(application)
        initDownload(application)
        MetroSDK.getInstance().init(application)
        HsRegionManager.getInstance().init(ContextManager.getAppContext())
        HsRegionManager.getInstance().getAddress(false)
        LocationManager.getInstance().init(context)
        HSSdk.init(
            ContextManager.getAppContext(),
            "YOUR_HS_AD_APP_ID",
            ApkUtils.getUMChannel(ContextManager.getAppContext())
        )

        // readBoolean is called without a default. The value goes to HSSdk only after HSSdk.init
        // has run.
        var isFull = AppSettingUtil.getInstant().readBoolean("splashIsFull")
        HSSdk.setSplashIsFull(isFull)

        ConnectSDK.getInstance().onInitialSDK(
            ContextManager.getAppContext(),
            CommonParams.Builder(
                "YOUR_CONNECT_SDK_ID", "YOUR_CONNECT_SDK_KEY"
            )
                .channel(ApkUtils.getUMChannel(ContextManager.getAppContext()))
                .build()
        )
        initKsSDK()
        InitializeService.startAction(ContextManager.getAppContext());

    }

    /**
     * The order inside the thread matters. Device ids are loaded first, with true. JPush is
     * initialized before bindHsService asks it for a registration id. Reading userTags is itself
     * the step that sends the tag request.
     */
    private fun initInThread(application: Application) {
        Thread(Runnable {
            MiitHelper.loadDeviceIds(application, true)
            initUMeng()
            initJiGuang()
            initBugly()
            userTags
            bindHsService()
            // The start event depends on the connect SDK's network check: appstart_19 when it
            // reports metro Wi-Fi, otherwise appstart_20.
            if (SDKTools.getInstance().isMetroWiFi) {
                StatisticsManager.Builder().send(application, StatisticsEvenMgr.appstart_19)
            } else {
                StatisticsManager.Builder().send(application, StatisticsEvenMgr.appstart_20)
            }
        }).start()
    }

    private fun initTbs(application: Application) {
        try {
            // Sensitive APIs are disabled before the X5 environment is initialized. An exception
            // from either call is printed and swallowed, so startup continues without X5.
            QbSdk.disableSensitiveApi()
            QbSdk.initX5Environment(application, null)//不传callback
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both the connect and read timeouts are 1000 * 15 = 15,000 ms. Proxy.NO_PROXY forces direct
     * connections, and commit applies the whole configuration.
     */
    private fun initDownload(application: Application) {
        // 注册全局Application
        FileDownloader.setupOnApplicationOnCreate(application)
            .connectionCreator(FileDownloadUrlConnection.Creator(FileDownloadUrlConnection.Configuration().also {
                it.connectTimeout(1000 * 15) // set connection timeout.
                it.readTimeout(1000 * 15) // set read timeout.
                it.proxy(Proxy.NO_PROXY) // set proxy
            })).commit()
    }

    /**
     * Initializes UMeng with the app key, the UMeng channel, the phone device type and the push
     * secret. Analytics is then set to legacy automatic page collection and the normal scenario,
     * with uncaught-exception capture on and logging off. Finally the WeChat, Sina Weibo and QQ
     * share platforms are registered, with WeChat and QQ using the app's fileprovider authority.
     */
    fun initUMeng() {
        UMConfigure.init(
            ContextManager.getAppContext(),
            "YOUR_UMENG_APP_KEY",
            ApkUtils.getUMChannel(ContextManager.getAppContext()),
            UMConfigure.DEVICE_TYPE_PHONE,
            "YOUR_UMENG_PUSH_SECRET"
        )
        UMShareAPI.get(ContextManager.getAppContext())
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO)
        MobclickAgent.setScenarioType(
            ContextManager.getAppContext(),
            MobclickAgent.EScenarioType.E_UM_NORMAL
        )
        MobclickAgent.setCatchUncaughtExceptions(true)
        UMConfigure.setLogEnabled(false)
        MobclickAgent.setDebugMode(false)
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        PlatformConfig.setWXFileProvider("com.fenvemex.hsbb.fileprovider")
        PlatformConfig.setSinaWeibo(
            "YOUR_SINA_APP_KEY",
            "YOUR_SINA_APP_SECRET",
            "http://sns.whalecloud.com/sina2/callback"
        )
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        PlatformConfig.setQQFileProvider("com.fenvemex.hsbb.fileprovider")
    }

    fun initJiGuang() {
        JPushInterface.setDebugMode(true)

        JPushInterface.init(ContextManager.getAppContext())

        JMessageClient.setDebugMode(false)
        //初始化sdk
        JMessageClient.init(ContextManager.getAppContext(), true)
        //设置消息接收方式
        JMessageClient.setNotificationFlag(7)
        NotificationClickEventReceiver(ContextManager.getAppContext())
        // PUSH_SWITCH_KEY defaults to true. When it is on, JPush is resumed and JMessage
        // no-disturb is set to 0. When it is off, JPush is stopped and no-disturb is set to 1. The
        // stored setting therefore overrides push state on every start.
        if(AppSettingUtil.getInstant().readBoolean(SettingActivityPresenter.PUSH_SWITCH_KEY,true)){
            JPushInterface.resumePush(ContextManager.getAppContext());
            JMessageClient.setNoDisturbGlobal(0,null)

        }else{
            JPushInterface.stopPush(ContextManager.getAppContext());
            JMessageClient.setNoDisturbGlobal(1,null)
        }
    }

    /**
     * Bugly's crash callback attaches X5 WebView crash details and a fixed extra-data payload. The
     * user id is set only after Bugly.init has run.
     */
    fun initBugly() {
        val strategy = CrashReport.UserStrategy(ContextManager.getAppContext())
        strategy.setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {
            override fun onCrashHandleStart(
                crashType: Int,
                errorType: String,
                errorMessage: String,
                errorStack: String
            ): Map<String, String> {
                // The map is typed read-only but built as a LinkedHashMap, which is why the next
                // line casts it before inserting the "x5crashInfo" entry.
                val map: Map<String, String> = LinkedHashMap()
                val x5CrashInfo = WebView.getCrashExtraMessage(ContextManager.getAppContext())
                (map as LinkedHashMap<String, String>)["x5crashInfo"] = x5CrashInfo
                return map
            }

            override fun onCrashHandleStart2GetExtraDatas(
                crashType: Int,
                errorType: String,
                errorMessage: String,
                errorStack: String
            ): ByteArray? {
                // Returns "Extra data." encoded as UTF-8. If encoding throws, an empty byte array
                // is returned instead.
                return try {
                    var extraData = "Extra data."
                    extraData.toByteArray(charset("UTF-8"))
                } catch (e: java.lang.Exception) {
                    "".toByteArray()
                }
            }
        })
        Bugly.init(
            ContextManager.getAppContext(),
            "YOUR_BUGLY_APP_ID",
            false,
            strategy
        )
        CrashReport.setUserId(AccountManager.getInstance().userId);
    }

    /**
     * This getter has a side effect: each read posts a new UserTagRequest and returns Unit. Only a
     * successful response with non-empty data reaches setTag. Failures are ignored.
     */
    val userTags: Unit
        get() {
            val userTagRequest = UserTagRequest(ContextManager.getAppContext())
            userTagRequest.post(HSCMSString::class.java, object :
                CMSRequestBase.CMSRequestListener<HSCMSString> {
                override fun onReponseSuccess(response: HSCMSString?) {
                    response?.let {
                        if (!StringUtils.isEmpty(it.data)) {
                            setTag(it.data)
                        }

                    }
                }

                override fun onReponseFailure(response: HSCMSString?) {
                }
            })


        }

    /**
     * Parses the JSON string into a list of Strings and sends the tags to JPush only when that
     * list is non-empty. The "-setTag" info log is written either way, and parse or send
     * exceptions are printed and swallowed.
     */
    fun setTag(tagStr: String) {
        try {
            var dataTag = JsonBuilder.getObjectLstFromJsonString(tagStr, String::class.java)
            if (ObjectUtils.isNotEmpty(dataTag)) {
                // Duplicates are dropped before the tags are sent, e.g. ["a","b","a"] becomes
                // {"a","b"}. For the sequence, 5,000,123 ms becomes 5,000.
                var data = HashSet(dataTag!!)
                // The sequence value is current millis divided by 1000, then narrowed to Int.
                JPushInterface.setTags(
                    ContextManager.getAppContext(),
                    (System.currentTimeMillis() / 1000).toInt(),
                    data
                )
            }
            StatisticsManager.infoLog("jpush","-setTag")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the JPush registration id to the server through UserGatherRequest. A null or empty id
     * skips the request, and nothing here retries it later.
     */
    fun bindHsService() {
        val regisID = JPushInterface.getRegistrationID(ContextManager.getAppContext())

        if (!TextUtils.isEmpty(regisID)) {
            val userGatherRequest = UserGatherRequest(ContextManager.getAppContext())
            userGatherRequest.addParams(regisID)
            userGatherRequest.post()

        }
    }

    private fun initKsSDK() {
    }


}
