/*
 * Holds ad-slot identifiers and template and type codes, plus a singleton that turns stored
 * settings into per-channel ad slot lists, builds request parameter sets and dispatches ad clicks.
 * getTopTurn, getTopInfo and getBannerAd parse JSON lists saved in AppSettingUtil and fall back to
 * built-in defaults when nothing usable is found. getAdParams and getTripAdParams gather line,
 * device and account values, and in getAdParams also location, into ContentValues and log them.
 * onAdClick reads a ContentValues bundle of ad fields and branches on actionType to open a page,
 * parse a scheme, launch or download an app, or launch a WeChat mini program. The instance holds
 * no fields of its own, so every value is read from other singletons at call time.
 */
package com.fenvemex.hsbb.ad

import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import android.webkit.URLUtil

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.fenvemex.hsad.HSDataAD
import com.fenvemex.hsad.HSSdk
import com.fenvemex.hsbb.common.HsRegionManager
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel
import com.fenvemex.hsbb.common.db.entity.infoflow.ChannelAdInfo
import com.fenvemex.hsbb.common.db.entity.infoflow.HSArticleAdConfig
import com.fenvemex.hsbb.common.download.HSDownloadManager
import com.fenvemex.hsbb.common.entity.AdConfig
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.AppSettingUtil
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.DeviceInfo
import com.fenvemex.hsbb.common.utils.JsonBuilder
import com.fenvemex.hsbb.common.web.ParseScheme
import com.fenvemex.hsbb.events.RefreshDownload
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private, so the companion's instance is the only one.
 */
class AdManager private constructor() {

    companion object {

        /**
         * Created eagerly when the companion initializes, so getInstance never returns null and
         * never creates a second instance.
         */
        private val instance: AdManager = AdManager()

        fun getInstance(): AdManager = instance

        const val SPKEY_VIDEO_INFO = "SPKEY_VIDEO_INFO"
        /**
         * getTopInfo and getBannerAd both read this key, so one stored list of ChannelAdInfo
         * supplies both the top slots and the banner slots for each channel.
         */
        const val SPKEY_TOP_INFO = "SPKEY_TOP_INFO_NEW"
        //广告请求
        private const val SPKEY_TOP_TURN = "SPKEY_TOP_TURN";
        const val QQADID = "QQ_AD_APP_ID_PLACEHOLDER"

        const val TT_CHUC = 5


        /**插脚刷新**/
        const val TK_SPLASH = 101  //（广流量推广）
        const val TK_SPLASH_VIDEO = 102 // 插屏 视频
        const val TK_SPLASH_FULL = 162 // 插屏 全屏
        const val TK_SPLASH_FULL_VIDEO = 163 // 插屏 全屏视频

        /**
         * The TK_TRAIL codes are strings because isInsertAnimAd compares them directly against
         * HSDataAD.templateKey.
         */
        const val TK_TRAIL = "167"// 流光

        const val TK_TRAIL_VIDEO = "166"
        const val TK_TRAIL_IMG_VIDEO = "169"

        const val TK_TRAIL_VIDEO_IMG = "170"

        const val AD_ID_NEWS_DETAILS = "69L9BD5FGP2S"
        const val AD_ID_SPLASH = "K8EAGE8G6GM0"

        const val AD_ID_BANNER = "G9EOK49HRKD2"

        private const val AD_ID_TOP_INFO1 = "64L23GDHBD2Z"
        private const val AD_ID_TOP_INFO2 = "QG9UHPD0NM0I"
        const val AD_ID_TOP_INFO3 = "PCUCSRVTEZD3"

        private const val AD_ID_CHANNEL_BANNER1 = "7HMW6P2TA3A4"
        private const val AD_ID_CHANNEL_BANNER2 = "CRQO8PFNYVPG"
        const val AD_ID_CHANNEL_BANNER3 = "8L6G7O2HW423"

        const val AD_ID_WIFI = "EG55L3ZGG8BH"
        const val AD_ID_WIFI_BIG = "LCCCVRQBLZBG"

        const val AD_ID_VIDEO_POPUP = "I986BQ9CGAAB"

        const val AD_ID_FLOW_INSERT = "AUK9NNFY0GW3"
        const val AD_ID_FLOW_BOTTOM = "56YIFRT2BGSL"

        const val AD_ID_NEWS_TOP = "41VR9849ISY6"

        const val AD_SCAN = "QUZ3X8PGWU8K" //扫码

        const val AD_SIGN = "ZUTS7CRFQE5H"  //打卡
        const val AD_SIGN_TOP_DETAILS = "HWXULQELHVRO"  //打卡详情顶部
        const val AD_SIGN_DETAILS = "I36ZKT662I1T"   //打卡详情内容
        const val AD_SIGN_POP = "LD5CW2M1YM35"       //打卡弹出框

        const val AD_WIFI_CONNECT_BRAND = "E8I2A85669ZS"//wifi连接品牌广告


        const val AD_WIFI_BANNER = "VDCR81YMPGEK"

        const val AD_WIFI_BRAND = "Q04I8AGW07RG"

        const val AD_TRIP_MARKER = "D6TBTZZ97KYB"


        const val FLAG_PLISTA = "plista"


        const val NO_AD = 12003


        const val AT_SHOW = 1

        const val AT_OPEN = 2

        /**
         * onAdClick treats actionType 3 as an app download. Values 2 and 7 open a page, 5 parses a
         * scheme, and 6 launches a mini program.
         */
        const val AT_DOWNLOAD = 3



//广告类型定义
        /**
         * 广流量视频推荐
         */
        const val AD_TYPE_VIDO_RECOMMEND: String = "118"

        /**
         * 广流量视频信息流
         */
        const val AD_TYPE_VIDO_FLOW: String = "109"

        /**
         * 广流量 底部图片
         */
        const val AD_TYPE_BOTTOM_IMG: String = "133"

        /**
         * 广流量横屏全部大图
         */
        const val AD_TYPE_BIG_IMG: String = "135"

        const val AD_TYPE_CHUC: String = "139"

        /**
         * 首页信息流样式1
         */
        const val AD_TYPE_ANIM_INFOFLOW1: String = "138"
        /**
         * 首页信息流样式2
         */
        const val AD_TYPE_ANIM_INFOFLOW2: String = "141"

        /**
         * 首页弹出穿插（带文字）
         */
        const val AD_TYPE_TRANSPARENT: String = "155"

        const val AD_TYPE_MULTI_IMAGE: String = "165"

        /**
         * 信息流右图
         */
        const val AD_TYPE_RIGHT_IMG: String = "164"
        /**
         * 信息流左图
         */
        const val AD_TYPE_LEFT_IMG: String = "105"
        /**
         *   信息流双行文字
         */
        const val AD_TYPE_TEXT_LINK: String = "106"

        /**
         * Returns true only for a non-null ad whose templateKey equals "167", "170", "166" or
         * "169". equals is called on the constant, so a null templateKey gives false instead of
         * throwing.
         */
        fun isInsertAnimAd(hsDataAD: HSDataAD?): Boolean {
            if (hsDataAD == null) {
                return false;
            } else {
                val type = hsDataAD.templateKey
                return TK_TRAIL.equals(type)
                        || TK_TRAIL_VIDEO_IMG.equals(type)
                        || TK_TRAIL_VIDEO.equals(type)
                        || TK_TRAIL_IMG_VIDEO.equals(type)

            }
        }

        /**
         * Builds the JSON passed to NewsPageWLActivity.goAdAct. A key missing from the
         * ContentValues yields null, and org.json's put with a null value leaves that key out. For
         * example, a bundle with only spotNumber "S1" and adNumber "A1" becomes
         * {"spotNumber":"S1","adNumber":"A1"}. On JSONException the object built so far is still
         * returned.
         */
        private fun getExtJsonFromCV(contentValues: ContentValues): String {
            val jsonObject = JSONObject();
            try {
                jsonObject.put("spotNumber", contentValues.getAsString("spotNumber"))
                jsonObject.put("adNumber", contentValues.getAsString("adNumber"))
                jsonObject.put("shareUrl", contentValues.getAsString("shareUrl"))
                jsonObject.put("shareTitle", contentValues.getAsString("shareTitle"))
                jsonObject.put("shareText", contentValues.getAsString("shareText"))
                jsonObject.put("shareImgUrl", contentValues.getAsString("shareImgUrl"))

            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonObject.toString()
        }
    }

    /**
     * Only a null parse result triggers the single default config. A list that parses as empty is
     * returned as it is. The method therefore never returns null despite its nullable type.
     */
    fun getTopTurn(context: Context?): List<HSArticleAdConfig>? {
        val adConfigsStr = AppSettingUtil.getInstant().readString(AdManager.SPKEY_TOP_TURN)
        var HSArticleAdConfigs = JsonBuilder.getObjectLstFromJsonString(adConfigsStr, HSArticleAdConfig::class.java)
        if (HSArticleAdConfigs == null) {
            HSArticleAdConfigs = ArrayList()
            HSArticleAdConfigs.add(HSArticleAdConfig(0, "ef20b1ceececd76dc2ad59c8a61aedd1", 1, "FEED_3_1", 0))
        }
        return HSArticleAdConfigs
    }


    /**
     * Finds the first stored ChannelAdInfo whose channelKey equals the argument and returns its
     * channelAdList. For example, "news" with no stored entry gives an empty list. "youliao" with
     * no usable entry gets three default slots with second values 3, 7 and 11. Callers never
     * receive null.
     */
    fun getTopInfo(channelKey: String): ArrayList<AdConfig>? {
        val adConfigsStr = AppSettingUtil.getInstant().readString(AdManager.SPKEY_TOP_INFO)
        var channelADInfo = JsonBuilder.getObjectLstFromJsonString(adConfigsStr, ChannelAdInfo::class.java)
        var topInfo: ArrayList<AdConfig>? = null
        // An empty parsed list skips the loop, leaving topInfo null so the default check below
        // still runs.
        if (channelADInfo != null && channelADInfo.size > 0) {
            for (i in channelADInfo.indices) {
                if (channelKey == channelADInfo[i].channelKey) {
                    // The break makes the first matching entry win when keys are duplicated.
                    topInfo = channelADInfo[i].channelAdList
                    break
                }
            }

        }
        // topInfo is also null when the matched entry's channelAdList is null, so the defaults
        // apply in that case too.
        if (topInfo == null && "youliao" == channelKey) {
            topInfo = ArrayList()
            topInfo.add(AdConfig(AdManager.AD_ID_TOP_INFO1, 3))
            topInfo.add(AdConfig(AdManager.AD_ID_TOP_INFO2, 7))
            topInfo.add(AdConfig(AdManager.AD_ID_TOP_INFO3, 11))
        }
        return topInfo ?: ArrayList()
    }

    /**
     * Does the same lookup as getTopInfo on the same stored string but takes bannerAdList. For
     * "youliao" it falls back to two banner slots with second values 0 and 1. A matched entry with
     * an empty (non-null) banner list returns that empty list, not the defaults.
     */
    fun getBannerAd(channelKey :String): List<AdConfig>{
        val adConfigsStr = AppSettingUtil.getInstant().readString(AdManager.SPKEY_TOP_INFO)
        var channelADInfo = JsonBuilder.getObjectLstFromJsonString(adConfigsStr, ChannelAdInfo::class.java)
        var bannerListInfo: ArrayList<AdConfig>? = null
        if (channelADInfo != null && channelADInfo.size > 0) {
            for (i in channelADInfo.indices) {
                if (channelKey == channelADInfo[i].channelKey) {
                    bannerListInfo = channelADInfo[i].bannerAdList
                    break
                }
            }

        }
        if (bannerListInfo == null && "youliao" == channelKey) {
            bannerListInfo = ArrayList()
            bannerListInfo.add(AdConfig(AdManager.AD_ID_CHANNEL_BANNER1, 0))
            bannerListInfo.add(AdConfig(AdManager.AD_ID_CHANNEL_BANNER2, 1))
        }
        return bannerListInfo ?: ArrayList()
    }

    /**
     * JvmName lets Java call adParams(). Each access builds a fresh ContentValues through
     * getAdParams, so nothing is cached.
     */
    val adParams: ContentValues
        @JvmName("adParams") get() = getAdParams()

    /**
     * Values are stored as given, including null. The finished set is written to
     * StatisticsManager.infoLog before it is returned.
     */
    fun getAdParams(): ContentValues {
        val params = ContentValues()
        // Coordinates are added only when both are non-zero. For example, a metro at latitude 0
        // and longitude 116.4 adds neither coordinate, but still gets siteCode from the next
        // block.
        HsRegionManager.getInstance().curMetro?.let {
            if (it.latitude != 0f && it.longitude != 0f) {
                params.put("latitude", it.latitude)
                params.put("longitude", it.longitude)
            }
        }

        // curMetro is read again here, so siteCode is set whenever a metro exists, whatever its
        // coordinates are.
        HsRegionManager.getInstance().curMetro?.let {
            params.put("siteCode", it.statid)
        }
        params.put("imsi", DeviceInfo.getImsi())
        params.put("lineCode", HsRegionManager.getInstance().lineCode)
        params.put("mac", DeviceInfo.getMacAddress())
        params.put("deviceCode", DeviceInfo.getDeviceCode())
        params.put("regionName", HsRegionManager.getAdCity())
        params.put("mobile", AccountManager.getInstance().phone)
        params.put("uid", AccountManager.getInstance().userId)
        StatisticsManager.infoLog(AdManager::class.java.simpleName + "-getAdParams", params.toString())
        return params
    }

    /**
     * The caller supplies the line and city. This variant omits location, imsi, siteCode and uid.
     * It logs under the same "-getAdParams" tag as getAdParams, so log lines from both look alike.
     */
    fun getTripAdParams(lineCode: String?, cityName: String?): ContentValues {
        val params = ContentValues()
        params.put("lineCode", lineCode)
        params.put("mac", DeviceInfo.getMacAddress())
        params.put("deviceCode", DeviceInfo.getDeviceCode())
        params.put("regionName", cityName)
        params.put("mobile", AccountManager.getInstance().phone)
        StatisticsManager.infoLog(AdManager::class.java.simpleName + "-getAdParams", params.toString())
        return params
    }

    /**
     * 点击广告
     *
     * @param mContext
     * @param params: 读取的参数有 spotNumber（广告位），adNumber（广告id），shareTitle(广告标题)，shareUrl（广告点击跳转地址），
     * deepLink(深度链接)，actionType(广告类型)，adBrand（需要下载的应用品牌），packageName(应用包名) **/
    @JvmOverloads
    fun onAdClick(mContext: Context, params: ContentValues, isAllowSlide :Boolean = true): Boolean {
        // Every return statement in this method yields true, so the result never signals whether
        // the click was handled. Any Exception is printed and also ends in true.
        try {
            val spotNumber = params.getAsString("spotNumber")
            val adNumber = params.getAsString("adNumber")
            val adTitle = params.getAsString("shareTitle")
            val adClickUrl = params.getAsString("shareUrl")
            val adDeepLink = params.getAsString("deepLink")
            val actionType = params.getAsInteger("actionType") //  2是 跳转h5 1 是曝光
            // The appad_01 statistics event, carrying ad id, spot and title, is sent for every
            // actionType above 1 before the branching below.
            if (actionType > 1) {
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appad_01,
                        StatisticsManager.addExtParameter(
                                "adId", adNumber,
                                "spotNumber", spotNumber,
                                "adTitle", adTitle))
            }
            // Types 2 and 7 share the page path. An http or https URL, as judged by
            // URLUtil.isNetworkUrl, opens NewsPageWLActivity with the share JSON and isAllowSlide.
            // Any other URL goes through ParseScheme. An empty URL opens nothing.
            if (actionType != null && 2 == actionType || actionType != null && 7 == actionType) {
                //跳转到h5页面
                if (!TextUtils.isEmpty(adClickUrl)) {
                    if (URLUtil.isNetworkUrl(adClickUrl)) {
                        NewsPageWLActivity.goAdAct(mContext, adClickUrl,AdManager.getExtJsonFromCV(params), isAllowSlide)
                    } else {
                        ParseScheme.getInstance().parseUrl(mContext, adClickUrl, "", NewsPageWLActivity.SOURCE_TYPE_DEFAULT)
                    }
                    // For type 7 only, a non-network deep link is parsed after the click URL, so
                    // two navigations can be started. A network deep link is ignored.
                    if (!StringUtils.isEmpty(adDeepLink) && 7 == actionType && !URLUtil.isNetworkUrl(adDeepLink)) {
                        ParseScheme.getInstance().parseUrl(mContext, adDeepLink, "", NewsPageWLActivity.SOURCE_TYPE_DEFAULT)
                    }

                }
                return true
            }
            // Type 5 acts only on non-network URLs; an http or https click URL does nothing.
            if (actionType != null && 5 == actionType) {
                if (!TextUtils.isEmpty(adClickUrl)) {
                    if (!URLUtil.isNetworkUrl(adClickUrl)) {
                        ParseScheme.getInstance().parseUrl(mContext, adClickUrl, "", NewsPageWLActivity.SOURCE_TYPE_DEFAULT)
                    }
                }
                return true
            }

            // If the package is installed, its launch intent is started; an app without one is
            // silently skipped. Otherwise a download task model is built and the action depends on
            // the current download status.
            if (actionType != null && AT_DOWNLOAD == actionType) {
                //应用下载，点击下载
                try {
                    val adBrand = params.getAsString("adBrand")
                    val packageName = params.getAsString("packageName")
                    if (AppUtils.isAppInstalled(packageName)) {
                        val launchIntent = ContextManager.getAppContext().packageManager.getLaunchIntentForPackage(packageName);
                        launchIntent?.let {
                            mContext.startActivity(it);
                        }
                    } else {
                        val status = HSDownloadManager.getInstance().getStatus(adClickUrl)
                        val model = TasksManagerModel()
                        model.url = adClickUrl
                        model.appid = 0
                        model.downloadType = HSDownloadManager.DOWNLOAD_TYPE_AD
                        model.imgUrl = ""
                        model.name = adBrand
                        model.packageName = packageName
                        // mainpackid carries the ad's spot number with the download task.
                        model.mainpackid = spotNumber
                        model.isShowNotify = true
                        // Status -2, -1 and 0 add the task, and 0 also posts RefreshDownload.
                        // Status 3, 6 and 2 pause the download. Status -3 checks the file on disk.
                        // Any other status does nothing.
                        when (status.toInt()) {
                            -2 -> {
                                HSDownloadManager.getInstance().addTask(adClickUrl, model)
                            }
                            -1 -> {
                                HSDownloadManager.getInstance().addTask(adClickUrl, model)
                            }
                            0 -> {
                                HSDownloadManager.getInstance().addTask(adClickUrl, model)
                                EventBus.getDefault().post(RefreshDownload(HSDownloadManager.DOWNLOAD_TYPE_AD))
                            }
                            3 -> {
                                HSDownloadManager.getInstance().pause(adClickUrl)
                            }
                            6 -> {
                                HSDownloadManager.getInstance().pause(adClickUrl)
                            }
                            2 -> {
                                HSDownloadManager.getInstance().pause(adClickUrl)
                            }
                            -3 -> {
                                // For -3, a missing file is downloaded again and the list
                                // refreshed. An existing file is installed and reported through
                                // HSSdk.onDownload with the spot number and URL.
                                val filePath = HSDownloadManager.getInstance().getPath(adClickUrl)
                                val apkFile = File(filePath)
                                if (!apkFile.exists()) {
                                    HSDownloadManager.getInstance().addTask(adClickUrl, model)
                                    EventBus.getDefault().post(RefreshDownload(HSDownloadManager.DOWNLOAD_TYPE_AD))
                                } else {
                                    HSDownloadManager.getInstance().installApk(filePath)
                                    HSSdk.onDownload(spotNumber, adClickUrl)
                                }
                            }
                        }
                    }

                }catch (e :Exception){
                    // Download or launch errors are printed and sent to
                    // StatisticsManager.errorLog, and the click still returns true.
                    e.printStackTrace()
                    StatisticsManager.errorLog(e)
                }
                return true
            }

            // For example, "pages/index#gh_abc" gives path "pages/index" and user name "gh_abc".
            // With fewer than two parts no request is sent, and any parts after the second are
            // ignored. The request always targets the release mini-program type.
            if (actionType != null && 6 == actionType  ) {
                //微信小程序跳转，adClickUrl 格式为 "path#userName"
                val api = WXAPIFactory.createWXAPI(ContextManager.getAppContext(), "WX_APP_ID_PLACEHOLDER")
                val req = WXLaunchMiniProgram.Req()
                val wxInfo = adClickUrl?.split("#")
                if (wxInfo!!.size > 1) {
                    req.userName = wxInfo[1]
                    req.path = wxInfo[0]
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                    api.sendReq(req)
                }
            }
        } catch (exception: Exception) {
            // Errors in any branch end here and fall through to the final true.
            exception.printStackTrace()
        }
        return true
    }


}
