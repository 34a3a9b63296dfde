/*
 * Drives the Wi‑Fi screen's connection flow. It reads the device's network state from SDKTools,
 * searches for and attaches to the target metro Wi‑Fi, then asks ConnectSDK to open internet
 * access for a logged‑in user. Each stage is published as a WifiConnectStatus through
 * wifiStatusData. Control enters through initView, reCheckConnectStatus, the bound
 * wifiEndStatusEvent command and EventBus events, and most paths run connect, then searchHsWifi,
 * then connTargetWifi, then checkLogin/openNet, then startOpenNet, with every SDK result arriving
 * in a callback. Shared busy flags let later callbacks and events skip work already running or
 * finished, and networkType records the last state shown, which decides what the action button and
 * pageSkip do.
 */
package com.fenvemex.hsbb.views.wifi

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.wifi.ScanResult
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils
import com.fenvemex.connectsdk.ConnectSDK
import com.fenvemex.connectsdk.SDKTools
import com.fenvemex.connectsdk.callback.GetWiFiCallback
import com.fenvemex.connectsdk.callback.RequestCallback
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.bean.WifiConnectStatus
import com.fenvemex.hsbb.chat.entity.JMessageLogin
import com.fenvemex.hsbb.comm.BaseApplication
import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.common.base.SingleLiveEvent
import com.fenvemex.hsbb.common.binding.command.BindingAction
import com.fenvemex.hsbb.common.binding.command.BindingCommand
import com.fenvemex.hsbb.common.entity.LinkPageConfigBean
import com.fenvemex.hsbb.common.event.ManualLoginEvent
import com.fenvemex.hsbb.common.event.SkipEvent
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.AppSettingUtil
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.SharePreferenceManager
import com.fenvemex.hsbb.events.LoginStatusEvent
import com.fenvemex.hsbb.events.NetWorkStatusEvent
import com.fenvemex.hsbb.events.RetryOpenNetEvent
import com.fenvemex.hsbb.movie.data.DataRepository
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.utils.PhoneUtils
import com.fenvemex.hsbb.views.HSMainActivity
import com.fenvemex.hsbb.views.MainActivityViewModel
import com.fenvemex.hsbb.views.controls.NotificationControl
import com.fenvemex.hsbb.web.request.app.CollectUserRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.api.BasicCallback

/**
 * View model for the Wi‑Fi page; all UI output goes through the SingleLiveEvent fields and
 * showDialogData, never through direct view access.
 */
public class WifiViewModel(application: Application) : BaseViewModel<DataRepository>(application) {
    /**
     * Created with the no‑argument Handler constructor, so it is bound to the Looper of the thread
     * that builds this view model; the delayed open‑net start and delayed status messages run
     * there.
     */
    private val trafficHandler: Handler = object : Handler() {}
    /**
     * Set true after a successful open‑net or when another Wi‑Fi is connected, and false whenever
     * a new connect, search or failure starts; the search and attach callbacks check it to jump
     * straight to the success UI.
     */
    private var isConnectSuccess = false

    /**
     * 显示界面提示dialog，取值见DIALOG_EVENT_*
     */
    val showDialogData = SingleLiveEvent<Int>()
    /**
     * True from beforeSearch until the scan callback returns; the 104 network event only starts a
     * new search while this, isConntargetNow and isOpentNetNow are all false.
     */
    private var isSearchNow = false
    /**
     * True while connTargetWifi waits for its SDK callback.
     */
    private var isConntargetNow = false

    /**
     * Set by showWiFiHelp so that the next 103 event on metro Wi‑Fi raises the connected
     * notification once, after which it is cleared.
     */
    private var isInSettingScreen = false
    /**
     * True from startOpenNet until the ConnectSDK.openNet callback finishes, including the 1 or 4
     * second delay before the call; it blocks searches, attach handling and repeat open‑net
     * triggers meanwhile.
     */
    private var isOpentNetNow = false
    /**
     * Time of the last wifiStatusData post, used by updateConnectStatus to space posts at least
     * 300 ms apart.
     */
    private var lastPostTime = 0L
    /**
     * Last code received from NetWorkStatusEvent; besides the switch in that handler it only
     * appears in log lines.
     */
    private var netStatus = 0
    /**
     * Checked by initView to skip a refresh; every SDK callback clears it.
     */
    private var mIsConnecting = false

    /**
     * The stateCode from the latest updateConnectStatus call, one of the WIFI_STATUS_* constants;
     * wifiEndStatusEvent and pageSkip branch on it.
     */
    var networkType = 0


    /**
     * Chooses between the found and searching titles in setFoundHsWifiAndConnecting; reset by
     * beforeSearch, set when a scan returns a non‑empty list.
     */
    private var isFoundHsWiFi = false


    /**
     * Registration is inside the try, so a failing register is only logged and the event handlers
     * below then receive nothing.
     */
    public override fun onCreate() {
        try {
            super.onCreate()
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * Unregisters before the base class tears down, so no event handler runs against a destroyed
     * model.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 首次进入wifi页面的入口
     *
     * 根据当前网络状态刷新连接状态，必要时去连接
     */
    fun initView() {
        // A refresh already in progress wins; initView then leaves the UI as it is.
        if (mIsConnecting) { //正在连接状态中
            return
        }
        // Persisted by setHasOpendNetSuccess; lets a return to the page on metro Wi‑Fi show
        // success without opening the net again.
        val hasOpenNetSuccess = AppSettingUtil.getInstant().readBoolean("hasConnectMetroWifi", false)
        // Reads the state synchronously. Example: state 9 on metro Wi‑Fi with the stored flag
        // false calls connect(false), which queries the state again asynchronously; states 1 and 3
        // also connect automatically, state 2 shows Wi‑Fi off, and any other state connects as if
        // the user had asked.
        when (SDKTools.getInstance().currNetworkState) {
            9 -> {
                if (SDKTools.getInstance().isMetroWiFi) { //是地铁wifi
                    if (hasOpenNetSuccess) { //已经开过网了
                        updateConnectStatus(SDKTools.getInstance().wiFiSSID, false, WIFI_STATUS_NFYG_OPEN_NET_SUCCESS)
                    } else {
                        connect(false)
                    }
                } else {
                    // When the SSID comes back as this literal, the title reports the GPS
                    // permission as off and networkType becomes WIFI_STATUS_NO_GPS, which pageSkip
                    // accepts as a reason to move on.
                    if ("unknown ssid" == SDKTools.getInstance().wiFiSSID) {
                        updateConnectStatus("GPS权限未打开", false, WIFI_STATUS_NO_GPS)
                    } else {
                        updateConnectStatus(SDKTools.getInstance().wiFiSSID, false, WIFI_STATUS_OTHER_SUCCESS)
                    }
                }
            }
            1, 3 -> connect(false)
            2 -> wifiClose()
            else -> connect(true)
        }
    }

    /**
     * 显示地铁wifi连接指南界面
     */
    fun showWiFiHelp() {
        // Opens the system Wi‑Fi settings once the help page has been read, otherwise the help
        // activity; any exception is only logged.
        try {
            StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-showWiFiHelp", "showWiFiHelp")
            // Must be set before leaving the app so the NetWorkStatusEvent handler can tell that
            // the user joined Wi‑Fi from the settings screen.
            isInSettingScreen = true
            if (readConnectHelp) { //不显示连接帮助界面了
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            } else {
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_78)
                startActivity(WifiHelpActivity::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * 登陆状态切换监听
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginStatusEvent) {
        // A login change cancels any connection state so the next step starts from scratch.
        try {
            mIsConnecting = false
            isConnectSuccess = false
            // On login it opens the net directly through startOpenNet, without first checking
            // which Wi‑Fi is connected; on logout the not‑logged‑in prompt appears only while on
            // metro Wi‑Fi.
            if (event.isLogined) { //登录成功
                StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-onEventMainThread", "登录开网 openNet   ")
                startOpenNet(false)
            } else if (SDKTools.getInstance().isMetroWiFi) {
                setConnectedHsWifiunsteadinessNotLoggin()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * 聊天(极光IM)登录/登出：以账户的IM用户名(uid)登录，IM中还没有该用户时先注册再登录
     * The tree holds no IM password: the account's userId is passed for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JMessageLogin) {
        // Logout needs no user data; login needs a logged‑in account with a non‑empty uid,
        // otherwise the event is ignored.
        try {
            val user = AccountManager.getInstance().user
            if (!event.isLogin) {
                JMessageClient.logout()
            } else if (AccountManager.getInstance().isLogin && user != null && !StringUtils.isEmpty(user.uid)) {
                // Final callback shared by both login attempts; it only logs the result code and
                // description.
                val loggedIn = object : BasicCallback() {
                    override fun gotResult(code: Int, desc: String?) {
                        StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-JMessageLogin", "code = $code  $desc")
                    }
                }
                // The first login attempt; for any code other than the one checked below, the
                // result goes straight to loggedIn.
                JMessageClient.login(user.uid, user.userId, object : BasicCallback() {
                    override fun gotResult(code: Int, desc: String?) {
                        if (code == 801003) { // 用户不存在：先注册
                            // Registers with the same uid and userId, then logs in again whatever
                            // the registration result was, so a failed registration shows up only
                            // as the second login's code.
                            JMessageClient.register(user.uid, user.userId, object : BasicCallback() {
                                override fun gotResult(code: Int, desc: String?) {
                                    JMessageClient.login(user.uid, user.userId, loggedIn)
                                }
                            })
                        } else {
                            loggedIn.gotResult(code, desc)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * 网络状态变化事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: NetWorkStatusEvent) {
        // Stores the code first so later log lines and callbacks see the newest value.
        try {
            netStatus = event.netStatus
            // One‑shot notification: raised only when the user came back from showWiFiHelp and the
            // device now reports code 103 on metro Wi‑Fi.
            if (event.netStatus == 103 && SDKTools.getInstance().isMetroWiFi && isInSettingScreen) {
                NotificationControl.getInstance().buildConnectedWifiListenerNotification(ContextManager.appContext)
                isInSettingScreen = false
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appstart_03)
            }

            StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-onEventMainThread", "event.getNetStatus() = " + netStatus + "  isSearchNow = " + isSearchNow + " isConntargetNow = " + isConntargetNow + " isOpentNetNow =" + isOpentNetNow + " isMetroWifi =" + SDKTools.getInstance().isMetroWiFi)
            // 101 shows Wi‑Fi off, 103 reacts to a joined network, 104 starts an automatic search
            // when idle, and 105 opens the net for a logged‑in user; other codes only update
            // netStatus.
            when (netStatus) {
                101 -> wifiClose()
                103 -> if (!SDKTools.getInstance().isMetroWiFi) {
                    connectedOtherWifi()
                } else if (!isOpentNetNow && !isConnectSuccess) {
                    connectedMetroWifiFailed(false, false)
                }
                104 -> {
                    isConnectSuccess = false
                    // Skips the search while a scan, an attach or an open‑net is already running,
                    // so repeated 104 events do not stack requests.
                    if (!isSearchNow && !isConntargetNow && !isOpentNetNow) {
                        searchHsWifi(false)
                    }
                }
                // Guarded by isOpentNetNow so this event cannot start a second open‑net while one
                // is pending.
                105 -> if (!isOpentNetNow && AccountManager.getInstance().isLogin) {
                    StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-onEventMainThread", "WIFI_OPEN_NOT_CONNECT_XIAOMI,小米机型开网广播")
                    Log.i("lujun", "-NetWorkStatusEvent     小米机型开网广播 ")
                    openNet(false, false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }


    /**
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RetryOpenNetEvent?) {
        // The state is read and logged before the null check, so even a null event leaves a log
        // entry.
        val currNetworkState = SDKTools.getInstance().currNetworkState
        val isMetroWifi = SDKTools.getInstance().isMetroWiFi
        StatisticsManager.infoLog(TAG + "-RetryOpenNetEvent", "收到SDK 请求开网的广播  当前网络状态   = " + currNetworkState + "  当前wifi是地铁wifi  = " + isMetroWifi)
        if (event == null) {
            return
        }
        // Retries only for a logged‑in user who is still on metro Wi‑Fi; otherwise the request is
        // dropped silently.
        if (AccountManager.getInstance().isLogin && isMetroWifi) {
            StatisticsManager.infoLog(TAG + "-RetryOpenNetEvent", "收到SDK 请求开网的广播" + "    去开网  ")
            openNet(false, false)
        }
    }

    /**
     * 没打开wifi开关
     */
    private fun wifiClose() {
        // Title and subtitle are chosen here; only the title reaches the UI, under code
        // WIFI_STATUS_NFYG_NO_CONNECTED, so tapping the action afterwards opens the Wi‑Fi help.
        isConnectSuccess = false
        val statusSubTitle: String
        // State 1 picks the mobile‑data subtitle; every other state picks the tap‑to‑open
        // subtitle.
        statusSubTitle = if (SDKTools.getInstance().currNetworkState == 1) {
            ContextManager.getString(R.string.use_mobile)
        } else {
            ContextManager.getString(R.string.click_icon_to_open_wifi)
        }
        val statusTitle = ContextManager.getString(R.string.wifi_close_str)
        setNotPermissionFoundHsWifi(statusTitle, statusSubTitle)
    }

    /**
     * 已打开WiFi开关，开始搜索地铁wifi
     */
    private fun wifiOpen(actionByuser: Boolean) {
        // Clearing success first keeps the search and attach callbacks from skipping to the
        // success UI.
        isConnectSuccess = false
        searchHsWifi(actionByuser)
    }

    /**
     * 连上地铁wifi且已开网
     */
    private fun connectedMetroWifiSuccess(goLoginActivity: Boolean, clearConnecting: Boolean) {
        // Both parameters are only passed on; a logged‑in user gets the persisted success flag and
        // the success UI, anyone else gets the login prompt.
        isConnectSuccess = true
        if (AccountManager.getInstance().isLogin) { //已登录
            setHasOpendNetSuccess(true)
            setConnectedHsWifiSuccessFully(clearConnecting)
        } else {
            setConnectedHsWifiunsteadinessNotLoggin()
        }
    }

    /**
     * 连上地铁wifi但未开网，已登录则去开网
     */
    private fun connectedMetroWifiFailed(actionByuser: Boolean, jumpToLogin: Boolean) {
        // Opens without a new state query, because callers reach here after the SDK already
        // reported a metro connection without net access.
        isConnectSuccess = false
        if (AccountManager.getInstance().isLogin) { //已登录
            openNet(actionByuser, false)
        } else {
            setConnectedHsWifiunsteadinessNotLoggin()
        }
    }

    /**
     * 连上其他wifi
     */
    private fun connectedOtherWifi() {
        // Records success only when a real SSID is available; the literal unknown SSID value is
        // shown as the GPS case instead.
        try {
            StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-setConnectOtherWifiAndSwitchWifi", "setConnectOtherWifiAndSwitchWifi ")
            if ("unknown ssid" == SDKTools.getInstance().wiFiSSID) { //无法获取ssid
                isConnectSuccess = false
                updateConnectStatus("GPS权限未打开", false, WIFI_STATUS_NO_GPS)
            } else {
                isConnectSuccess = true
                updateConnectStatus(SDKTools.getInstance().wiFiSSID, false, WIFI_STATUS_OTHER_SUCCESS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * 根据真实网络Wifi状态判断是否需要开网，和UI刷新
     *
     * @param actionByuser true 用户手动点击的；
     * false  系统自动连接的
     */
    private fun connect(actionByuser: Boolean) {
        // Asks the SDK for the state asynchronously; all UI changes happen in the callback.
        try {
            StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-connect", "actionByuser = $actionByuser")
            SDKTools.getInstance().getCurrNetworkState(object : RequestCallback {
                override fun requestCallback(netStatus: Int) {
                    StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-connect--getCurrNetworkState", "actionByuser = $actionByuser netStatus = $netStatus")
                    // Clears the persisted flag read by initView before handling the new state;
                    // only the state 5 path for a logged‑in user sets it again.
                    setHasOpendNetSuccess(false)
                    mIsConnecting = false
                    // Mapping used here: 1 and 2 mean Wi‑Fi off, 3 and 4 start a search, 5 is
                    // success, 6 goes to the open‑net attempt, 7 and 8 are another network, and 10
                    // or any other code opens the net when logged in or otherwise asks for login.
                    when (netStatus) {
                        1, 2 -> {
                            wifiClose()
                        }
                        3, 4 -> {
                            wifiOpen(actionByuser)
                        }
                        5 -> {
                            connectedMetroWifiSuccess(true, true)
                        }
                        6 -> {
                            // Both branches call connectedMetroWifiFailed with the same
                            // actionByuser; only the second argument differs, depending on whether
                            // WifiFragment is current and the main activity is resumed.
                            val isShowWifiFragment = HSMainActivity.getCurrentFragment() is WifiFragment && HSMainActivity.Companion.isOnResume
                            if (isShowWifiFragment) { //显示的是开网页面
                                connectedMetroWifiFailed(actionByuser, true)
                            } else {
                                connectedMetroWifiFailed(actionByuser, false)
                            }
                        }
                        7, 8 -> {
                            connectedOtherWifi()
                        }
                        10 -> {
                            StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-connect--getCurrNetworkState", "actionByuser = $actionByuser netStatus =WIFI_OPEN_AND_XIAOMI ")
                            Log.i("lujun", "-connect--getCurrNetworkState     WIFI_OPEN_AND_XIAOMI       isLogin = " + AccountManager.getInstance().isLogin)
                            if (AccountManager.getInstance().isLogin) {
                                openNet(false, false)
                            } else {
                                setConnectedHsWifiunsteadinessNotLoggin()
                            }
                        }
                        else -> {
                            if (AccountManager.getInstance().isLogin) {
                                openNet(false, false)
                            } else {
                                setConnectedHsWifiunsteadinessNotLoggin()
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * Title depends on the synchronous state: the connecting text for state 9, otherwise a fixed
     * searching text; it animates under code WIFI_STATUS_NFYG_OPEN_NET_FAIL.
     */
    private fun setFindwifi() {
        val text: String
        if (SDKTools.getInstance().currNetworkState == 9) {
            text = ContextManager.getString(R.string.wait_connecting)
        } else {
            text = "正在搜索附近地铁wifi"
        }
        updateConnectStatus(text, true, WIFI_STATUS_NFYG_OPEN_NET_FAIL)
    }

    /**
     * 从真实网络状态刷新UI
     */
    fun reCheckConnectStatus() {
        // Same mapping as connect, but state 6 passes actionByuser true, and a code without a
        // branch leaves the UI unchanged because there is no else.
        try {
            StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-reCheckConnectStatus--getCurrNetworkState", "reCheckConnectStatus ")
            SDKTools.getInstance().getCurrNetworkState(object : RequestCallback {
                override fun requestCallback(currentNetWorkStatus: Int) {
                    // The persisted flag is reset here too, so initView on its next run will not
                    // trust an old success.
                    setHasOpendNetSuccess(false)
                    StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-reCheckConnectStatus--getCurrNetworkState", "currentNetWorkStatus = " + currentNetWorkStatus + "  isLogined = " + AccountManager.getInstance().isLogin + " netStatus = " + netStatus)
                    when (currentNetWorkStatus) {
                        1, 2 -> {
                            wifiClose()
                        }
                        3, 4 -> {
                            wifiOpen(false)
                        }
                        5 -> {
                            connectedMetroWifiSuccess(false, false)
                        }
                        6 -> {
                            connectedMetroWifiFailed(true, false)
                        }
                        7, 8 -> {
                            connectedOtherWifi()
                        }
                        10 -> {
                            StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-reCheckConnectStatus--getCurrNetworkState", "WIFI_OPEN_AND_XIAOMI")
                            if (AccountManager.getInstance().isLogin) {
                                openNet(false, false)
                            } else {
                                setConnectedHsWifiunsteadinessNotLoggin()
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }


    /**
     * 第1步  附近搜索花生wifi
     *
     * @param actionByuser true 是用户手动点击
     */
    private fun searchHsWifi(actionByuser: Boolean) {
        // beforeSearch may refuse, for example without location access, and has already updated
        // the UI in that case.
        try {
            if (!beforeSearch(actionByuser)) {
                return
            }
            // The results come back through the callback; the final false argument is passed to
            // the SDK as is.
            SDKTools.getInstance().getTargetWiFiList(object : GetWiFiCallback {
                override fun getWiFiListCallback(i: Int, list: List<ScanResult>) {
                    // Busy flags are cleared before any early return so a later 104 event can
                    // start a new search.
                    isSearchNow = false
                    mIsConnecting = false
                    // Elapsed scan time in milliseconds, used only for logging.
                    val endSearchTime = System.currentTimeMillis() - startSearch
                    StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-searchHsWifi", "搜索结果 search Result " + "  i = " + i + " Time = " + endSearchTime + "  list = " + list + "  netStatus = " + netStatus)
                    LogUtils.eTag("lujun", "搜索结果 " + " i = " + i + " Time = " + endSearchTime + "  netStatus = " + netStatus)
                    // Checks run in order: Wi‑Fi turned off during the scan, an open‑net already
                    // running, and an existing success; only when all three fail is the scan
                    // result code examined.
                    if (!SDKTools.getInstance().isWifiEnabled) {
                        wifiClose()
                        return
                    }
                    if (isOpentNetNow) { //正在开网或已经开网成功
                        return
                    }
                    if (isConnectSuccess) { //wifi通道已经是开启状态了
                        connectedMetroWifiSuccess(false, true)
                        return
                    }
                    when (i) {
                        // Only this code looks at the returned list; the other codes ignore it.
                        6004 -> {
                            searchHsWifiSuccess(list, actionByuser)
                        }
                        // With permission denied, the dialog is requested with firstStart false,
                        // so the prompt is shown even on an automatic search.
                        8000 -> {
                            LogUtils.iTag("lujun", "GET_Target_SSID_Permission_Deny")
                            setNotPermissionFoundHsWifi(ContextManager.getString(R.string.not_permission_found_wifi), ContextManager.getString(R.string.please_allowen_gps))
                            gpsPermissionConfirm(false)
                            checkAgain()
                        }
                        else -> {
                            LogUtils.iTag("lujun", "GET_Target_SSID_Timeout")
                            setNotFoundHsWifi(ContextManager.getString(R.string.may_be_has_hs_wifi), ContextManager.getString(R.string.search_wifi))
                            checkAgain()
                        }
                    }
                }
            }, false)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * Returns false and shows the no‑permission status when location access is missing; otherwise
     * shows the searching state, stamps the start time, sets isSearchNow and returns true.
     */
    private fun beforeSearch(actionByuser: Boolean): Boolean {

        // A true stored value suppresses the GPS dialogs. Example: on first use it reads false, so
        // an automatic search may show a dialog, and the flag is then stored as true so later
        // automatic searches stay silent.
        var isFistStart = SharePreferenceManager.get(ContextManager.getAppContext(), "isShowFirstAllLive", false) as Boolean

        //用户手动操作时总要弹出提示
        if (actionByuser) {
            // A user‑started search always allows the dialog and does not touch the stored flag.
            isFistStart = false
        } else {
            SharePreferenceManager.put(ContextManager.getAppContext(), "isShowFirstAllLive", true)
        }

        if (!gpsPermissionConfirm(isFistStart)) {
            mIsConnecting = false
            setNotPermissionFoundHsWifi(ContextManager.getString(R.string.not_permission_found_wifi), ContextManager.getString(R.string.please_allowen_gps))
            return false
        }
        StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-searchHsWifi", "开始搜索 actionByuser = $actionByuser" + "  netStatus = " + netStatus)
        // Reset before the status update so the title reads as searching, not found.
        isFoundHsWiFi = false
        setFoundHsWifiAndConnecting(actionByuser)
        LogUtils.eTag("lujun", "开始搜索花生WIFI" + "  isFoundHsWiFi = " + isFoundHsWiFi)
        startSearch = System.currentTimeMillis()
        isSearchNow = true
        return true
    }

    /**
     * 第二步 让wifi通道开启
     */
    private fun searchHsWifiSuccess(list: List<ScanResult>, actionByuser: Boolean) {
        // Only the first scan result is used; any other matches are ignored.
        LogUtils.eTag("lujun", "GET_Target_SSID_Success  list.size() = " + list.size)
        if (ObjectUtils.isNotEmpty(list)) { //找到花生wifi
            isFoundHsWiFi = true
            setFoundHsWifiAndConnecting(actionByuser)
            if (SDKTools.getInstance().isWifiEnabled) { //wifi:开
                // Wi‑Fi is checked again because it may have been switched off after the
                // callback's earlier check.
                connTargetWifi(list[0], actionByuser)
            } else {
                wifiClose()
            }
        } else {
            // An empty list on enabled Wi‑Fi shows the not‑found status under code NO_CONNECTED.
            if (SDKTools.getInstance().isWifiEnabled) {
                setNotFoundHsWifi(ContextManager.getString(R.string.not_permission_found_wifi), ContextManager.getString(R.string.please_use_in_metro))
                checkAgain()
            } else {
                wifiClose()
            }
        }
    }

    /**
     * Same first‑start logic as beforeSearch, but it always stores the flag as true afterwards and
     * starts no search.
     */
    fun checkGpsPermission() {
        val firstStart = SharePreferenceManager.get(ContextManager.getAppContext(), "isShowFirstAllLive", false) as Boolean
        if (!gpsPermissionConfirm(firstStart)) {
            mIsConnecting = false
            setNotPermissionFoundHsWifi(ContextManager.getString(R.string.not_permission_found_wifi), ContextManager.getString(R.string.please_allowen_gps))
        }
        SharePreferenceManager.put(ContextManager.getAppContext(), "isShowFirstAllLive", true)
    }

    /**
     * Start time of the current attach, used to compute its duration in the callback.
     */
    private var startConnTarget: Long = 0

    private fun connTargetWifi(scanResult: ScanResult, actionByuser: Boolean) {
        try {
            StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-connTargetWifi", "start  connTarget------mIsConnecting =  $mIsConnecting")
            LogUtils.eTag("lujun", "开始附着==" + scanResult.SSID)
            startConnTarget = System.currentTimeMillis()
            isConntargetNow = true
            // Flags are cleared in the callback, so isConntargetNow stays true for the whole
            // attach.
            SDKTools.getInstance().connTargetWifi(scanResult, object : RequestCallback {
                override fun requestCallback(i: Int) {
                    isConntargetNow = false
                    mIsConnecting = false
                    val endTime = System.currentTimeMillis() - startConnTarget
                    StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-connTargetWifi", "附着结果  result  i =  " + i + "  Time = " + endTime + "  ssid = " + scanResult.SSID + "  netStatus = " + netStatus)
                    LogUtils.eTag("lujun", "附着结果==" + i + "  Time = " + endTime + "  ssid = " + scanResult.SSID + "  netStatus = " + netStatus)

                    // Same guards in the same order as the scan callback: Wi‑Fi off, open‑net
                    // running, success already recorded.
                    val isWifiOpen = SDKTools.getInstance().isWifiEnabled
                    if (!isWifiOpen) {
                        wifiClose()
                        return
                    }
                    if (isOpentNetNow) { //正在开网或已经开网成功
                        return
                    }
                    if (isConnectSuccess) { //wifi通道已经是开启状态了
                        connectedMetroWifiSuccess(false, true)
                        return
                    }
                    when (i) {
                        // A successful attach leads to checkLogin; a user who is not logged in
                        // keeps the found‑and‑connecting status set earlier.
                        6001 -> {
                            connTargetSuccess(actionByuser)
                        }
                        6002 -> {
                            connTargetFailed(endTime)
                        }
                        else -> {
                            // Codes other than success and failure get the same delayed detected
                            // message as a failure, only without the statistics event.
                            setFoundHsWifiAndClickConnect(endTime)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * .附着成功
     *
     *
     * 附着地铁wifi，检查登录状态，已登录开网并刷新UI
     *
     * @param actionByuser true 是用户手动点击
     */
    private fun connTargetSuccess(actionByuser: Boolean) {
        // needGetNetStatus is false, so a logged‑in user goes straight to startOpenNet.
        checkLogin(actionByuser, false)
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_08)
    }

    /**
     * 2.附着失败
     */
    private fun connTargetFailed(endTime: Long) {
        setFoundHsWifiAndClickConnect(endTime)
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_09)
    }

    /**
     * 开网；needGetNetStatus为true时先获取真实网络状态，再依情况去开网
     */
    private fun openNet(actionByuser: Boolean, needGetNetStatus: Boolean) {
        // With needGetNetStatus false it goes straight to startOpenNet; with true it first queries
        // the state and opens only on state 6.
        try {
            Log.i("lujun", "开网  actionByuser = $actionByuser needGetNetStatus = $needGetNetStatus")
            StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-openNet", "开网  actionByuser = $actionByuser" + "needGetNetStatus = $needGetNetStatus")
            if (!needGetNetStatus) {
                startOpenNet(actionByuser)
                return
            }
            // States without a branch here, such as 10, leave the UI unchanged.
            SDKTools.getInstance().getCurrNetworkState(object : RequestCallback {
                override fun requestCallback(currNetworkState: Int) {
                    Log.i("lujun", "开网  currNetworkState = $currNetworkState")
                    mIsConnecting = false
                    StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-openNet--getCurrNetworkState", "currNetworkState = " + currNetworkState + "  isLogined = " + AccountManager.getInstance().isLogin + "netStatus = " + netStatus)
                    when (currNetworkState) {
                        1, 2 -> {
                            wifiClose()
                        }
                        3, 4 -> {
                            wifiOpen(actionByuser)
                        }
                        5 -> {
                            connectedMetroWifiSuccess(false, true)
                        }
                        7, 8 -> {
                            connectedOtherWifi()
                        }
                        // Only state 6 reaches the actual open‑net call on this path.
                        6 -> {
                            startOpenNet(actionByuser)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * 开网前要做一些 ui 的显示
     */
    private fun beforeOpenNet(actionByuser: Boolean) {
        // Shows the animated connecting status, so updateConnectStatus adds the queue or progress
        // subtitle based on user level.
        val statusTitle = ContextManager.getString(R.string.wait_connecting)
        updateConnectStatus(statusTitle, true, WIFI_STATUS_NFYG_NO_CONNECTED)
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_21)
        // getUser() is dereferenced without a null check, so this needs a logged‑in user; an
        // exception here is caught by the callers' try blocks where they have one.
        val mobile = AccountManager.getInstance().getUser().mobile
        StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-openNet", "正在开网  actionByuser =  $actionByuser" + "  level = " + AccountManager.getInstance().getUserLevel() + "  phone = " + mobile)
    }

    /**
     * Time the SDK open‑net call was made, after the delay, so the logged duration leaves out the
     * wait.
     */
    private var startOpenNet: Long = 0

    /**
     * 开启地铁wifi
     *
     * @param actionByuser
     */
    private fun startOpenNet(actionByuser: Boolean) {
        // Set before the delay so events arriving during the wait already see an open‑net in
        // progress.
        isOpentNetNow = true
        beforeOpenNet(actionByuser)
        // The mobile number is read now and captured by the delayed runnable; a later account
        // change is not picked up.
        val mobile = AccountManager.getInstance().getUser().mobile
        //等级为1的用户延迟4秒开网，其余1秒
        var delayTime = 1000L
        if (AccountManager.getInstance().getUserLevel() == 1) {
            delayTime = 4 * 1000L
        }
        // Example: a level 1 user waits 4000 ms before ConnectSDK.openNet is called, any other
        // level waits 1000 ms.
        trafficHandler.postDelayed(object : Runnable {
            override fun run() {
                if (actionByuser) {
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_07)
                }
                startOpenNet = System.currentTimeMillis()
                // The level is sent as its decimal string together with the mobile number captured
                // above.
                ConnectSDK.getInstance().openNet(AccountManager.getInstance().getUserLevel().toString(), mobile, object : RequestCallback {
                    override fun requestCallback(i: Int) {
                        val endTime = System.currentTimeMillis() - startOpenNet
                        StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-openNet", "开网结果  Result   i =  " + i + " Time = " + endTime + " netStatus = " + netStatus)
                        LogUtils.eTag("lujun", "开网结果" + "=" + i + " Time = " + endTime + " netStatus = " + netStatus)
                        mIsConnecting = false

                        // 1001 records success and shows it; 1002 and every other code record
                        // failure and both show the SSID with code OPEN_NET_FAIL, so the action
                        // button then retries.
                        when (i) {
                            1001 -> {
                                isConnectSuccess = true
                                openNetSuccess()
                            }
                            1002 -> {
                                openNetFailed()
                                isConnectSuccess = false
                            }
                            else -> {
                                isConnectSuccess = false
                                setConnectFailureAndManualConnect()
                            }
                        }
                        // The outcome flag is persisted under this key for every result code.
                        AppSettingUtil.getInstant().saveBoolean("openInternetFailed", isConnectSuccess)
                        // Cleared only after the UI update, so events arriving during the update
                        // still see an open‑net in progress.
                        isOpentNetNow = false
                    }
                })
            }
        }, delayTime)
    }

    /**
     * 已登录时去开网
     */
    private fun checkLogin(actionByuser: Boolean, needGetNetStatus: Boolean) {
        // mIsConnecting is cleared even when the user is not logged in and nothing further
        // happens.
        try {
            mIsConnecting = false
            StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-checkLogin", "checkLogin")
            if (AccountManager.getInstance().isLogin) {
                openNet(actionByuser, needGetNetStatus)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * 检测到地铁wifi但未开网，延迟刷新提示
     */
    private fun setFoundHsWifiAndClickConnect(time: Long) {
        try {
            // The delay is 1000 minus the attach time, so the message appears about one second
            // after the attach began. Example: a 400 ms attach waits 600 ms; an attach longer than
            // a second gives a negative delay, which Handler treats as zero.
            trafficHandler.postDelayed(object : Runnable {
                override fun run() {
                    StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-setFoundHsWifiAndClickConnect", "setFoundHsWifiAndClickConnect")
                    val statusTitle = ContextManager.getString(R.string.checked_metro_wifi)
                    updateConnectStatus(statusTitle, false, WIFI_STATUS_NFYG_NO_CONNECTED)
                }
            }, 1000 - time)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * .没有花生wifi
     *
     * @param status
     */
    private fun setNotFoundHsWifi(status: String, statusSub: String) {
        // Only status reaches the UI; it is shown without animation under code NO_CONNECTED, so
        // tapping the action afterwards opens the Wi‑Fi help.
        try {
            StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-setNotFoundHsWifi", "setNotFoundHsWifi ")
            updateConnectStatus(status, false, WIFI_STATUS_NFYG_NO_CONNECTED)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * .正在搜索或已找到花生wifi
     *
     * @param actionByuser
     */
    private fun setFoundHsWifiAndConnecting(actionByuser: Boolean) {
        // isFoundHsWiFi picks the title, and the status always animates, so it gets the
        // level‑based subtitle.
        try {
            StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-setFoundHsWifiAndConnecting", "setFoundHsWifiAndConnecting ")
            val statusTitle: String
            statusTitle = if (isFoundHsWiFi) {
                ContextManager.getString(R.string.found_hs_wifi)
            } else {
                ContextManager.getString(R.string.searching_hs_wifi)
            }
            updateConnectStatus(statusTitle, true, WIFI_STATUS_NFYG_NO_CONNECTED)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * .无gps权限
     *
     * @param status
     */
    private fun setNotPermissionFoundHsWifi(status: String, statusSub: String) {
        // Same output as setNotFoundHsWifi: status as title, no animation, code NO_CONNECTED.
        try {
            StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-setNotPermissionFoundHsWifi", "setNotPermissionFoundHsWifi ")
            updateConnectStatus(status, false, WIFI_STATUS_NFYG_NO_CONNECTED)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * 手动开网失败提示
     */
    private fun setConnectFailureAndManualConnect() {
        try {
            // Shows the current SSID under OPEN_NET_FAIL, the code that makes the action button
            // retry.
            updateConnectStatus(SDKTools.getInstance().wiFiSSID, false, WIFI_STATUS_NFYG_OPEN_NET_FAIL)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * .地铁wifi开网成功
     */
    private fun setConnectedHsWifiSuccessFully(clearConnecting: Boolean) {
        try {
            StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-setConnectedHsWifiSuccessFully", "setConnectedHsWifiSuccessFully ")
            // The SSID becomes the title under the success code, which pageSkip accepts for moving
            // to News.
            val ssid = SDKTools.getInstance().wiFiSSID
            updateConnectStatus(ssid, false, WIFI_STATUS_NFYG_OPEN_NET_SUCCESS)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * .地铁wifi不稳定，未登录
     */
    private fun setConnectedHsWifiunsteadinessNotLoggin() {
        try {
            // Code WIFI_STATUS_NO_LOGIN makes the action button post a ManualLoginEvent.
            val statusTitle = ContextManager.getString(R.string.use_metor_wif_must_logined)
            updateConnectStatus(statusTitle, false, WIFI_STATUS_NO_LOGIN)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }


    /**
     * .地铁开网失败
     */
    private fun openNetFailed() {
        // Same UI as setConnectFailureAndManualConnect; only the log line differs.
        try {
            StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-openNetFailed", "openNetFailed ")
            updateConnectStatus(SDKTools.getInstance().wiFiSSID, false, WIFI_STATUS_NFYG_OPEN_NET_FAIL)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * .开网成功
     */
    private fun openNetSuccess() {
        try {
            // Stores the wall‑clock time of this success in app settings before updating the UI.
            AppSettingUtil.getInstant().saveLong("lastOpenNetTime", System.currentTimeMillis())
            setConnectedHsWifiSuccessFully(true)
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_22)

            reportOpenNetSuc()
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    private fun reportOpenNetSuc() {
    }

    /**
     * 满足条件时延迟1秒跳转News页面
     */
    fun pageSkip() {
        // The check runs one second later, so it sees networkType and screen state as they are
        // then, not at call time.
        try {
            // A new Handler on the calling thread's Looper, so pageSkip must be called from a
            // thread that has one, such as the main thread.
            val handler = Handler()
            handler.postDelayed(Runnable {
                // Moves on only when the user has not clicked, the Wi‑Fi fragment is current and
                // the main activity is on top.
                if (!MainActivityViewModel.isUserClicked && HSMainActivity.getCurrentFragment() is WifiFragment && BaseApplication.isMainActivityTop) {
                    val currNetworkState = SDKTools.getInstance().currNetworkState
                    //跳转条件 已开网、其他wifi、GPS权限未打开，或网络状态为1、3
                    if (networkType == WIFI_STATUS_NO_GPS || networkType == WIFI_STATUS_OTHER_SUCCESS || networkType == WIFI_STATUS_NFYG_OPEN_NET_SUCCESS || currNetworkState == 1 || currNetworkState == 3) {
                        // Example: with networkType WIFI_STATUS_OTHER_SUCCESS the News skip event
                        // is posted and CollectUserRequest is sent, but the auto‑skip statistics
                        // event is sent only for the open‑net success code.
                        EventBus.getDefault().post(SkipEvent("News", null))
                        CollectUserRequest().request()
                        if (networkType == WIFI_STATUS_NFYG_OPEN_NET_SUCCESS) {//开网自动跳页面打点
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphot_05)
                        }
                    }
                }
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * Single place that publishes status. It records stateCode in networkType at once, builds a
     * WifiConnectStatus and posts it, delaying the post when the previous one was less than 300 ms
     * ago.
     */
    private fun updateConnectStatus(title: String, isStartAnim: Boolean, stateCode: Int) {
        networkType = stateCode
        var subTitle = ""
        // Only animated statuses get a subtitle: level 2 or higher gets the queue text formatted
        // with the level title, lower levels the progress text; static statuses have an empty
        // subtitle.
        if (isStartAnim) {
            val level = AccountManager.getInstance().getUserLevel()
            val userLevel = AccountManager.getInstance().getLevelTitle()
            if (level >= 2) {
                subTitle = String.format(ContextManager.getString(R.string.wifi_connect_queue_jumping), userLevel)
            } else {
                subTitle = ContextManager.getString(R.string.wifi_connect_conduct)
            }
        }
        // Shadows the parameter so an empty title, such as an unavailable SSID, can fall back to
        // the connecting text.
        var title = title
        if (StringUtils.isEmpty(title)) {
            title = ContextManager.getString(R.string.wait_connecting)
        }

        val wifiConnectStatus = WifiConnectStatus(title, subTitle, isStartAnim)
        //以确保UI会完整显示所有设置过的状态
        if (System.currentTimeMillis() - lastPostTime > 300) {
            LogUtils.i("updateConnectStatus:$wifiConnectStatus,stateCode:$stateCode")
            wifiStatusData.postValue(wifiConnectStatus)
            lastPostTime = System.currentTimeMillis()
        } else {
            // Main thread is recognised by the literal thread name.
            val currentThread = Thread.currentThread()
            //主线程中延迟0.3s发送
            if (currentThread.name == "main") {
                // The delayed post goes through a Handler on the main Looper, so the UI thread is
                // not blocked.
                val handler = Handler()
                handler.postDelayed(Runnable {
                    LogUtils.i("updateConnectStatus:" + wifiConnectStatus.toString() + ", stateCode:" + stateCode)
                    wifiStatusData.postValue(wifiConnectStatus)
                    lastPostTime = System.currentTimeMillis()
                }, 300)
            } else { //其他线程先休眠0.3s再发送
                // Off the main thread the caller is blocked for 300 ms, so an SDK callback thread
                // running here pauses for that time.
                Thread.sleep(300)
                LogUtils.i("updateConnectStatus:$wifiConnectStatus,stateCode:$stateCode")
                wifiStatusData.postValue(wifiConnectStatus)
                lastPostTime = System.currentTimeMillis()
            }
        }
    }

    private fun checkAgain() {
    }

    /**
     * Click listener that opens the help or settings screen through showWiFiHelp.
     */
    private inner class ShowWifiHelpListener : View.OnClickListener {
        override fun onClick(v: View) {
            showWiFiHelp()
        }
    }

    /**
     * Published events for the view layer; the shown code posts only to wifiStatusData and
     * showDialogData.
     */
    val showMetroGuidEvent = SingleLiveEvent<Boolean>()
    val expandEvent = SingleLiveEvent<Boolean>()

    val skipEvent = SingleLiveEvent<Boolean>()

    /**
     * Receives every status built by updateConnectStatus, possibly delayed by up to 300 ms.
     */
    val wifiStatusData = SingleLiveEvent<WifiConnectStatus>()

    val connectFinish = SingleLiveEvent<LinkPageConfigBean>()

    //是否在连接中
    val wifiConnectIng = SingleLiveEvent<Boolean>()
    /**
     * Action button handler: what it does depends only on networkType, the code of the last status
     * shown.
     */
    val wifiEndStatusEvent: BindingCommand<String> = BindingCommand(object : BindingAction {
        override fun call() {
            try {
                // OTHER_SUCCESS searches for metro Wi‑Fi, OPEN_NET_FAIL retries, NO_LOGIN asks for
                // login, NO_CONNECTED opens the help; the success and no‑GPS codes fall to the
                // permission check.
                when (networkType) {
                    WIFI_STATUS_OTHER_SUCCESS -> {//其他wifi
                        searchHsWifi(true)
                    }
                    WIFI_STATUS_NFYG_OPEN_NET_FAIL -> { //开网失败，重新开网
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_17)
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_26)
                        // A nullable IP address drives whether a retry can go ahead without
                        // resetting the network.
                        val ip: String? = SDKTools.getInstance().ipAddress
                        if (!StringUtils.isEmpty(ip) && "0.0.0.0" != ip || ConnectSDK.getInstance().forgetWifi()) {
                            isFoundHsWiFi = true
                            setFoundHsWifiAndConnecting(true)
                            connect(true)
                        } else {
                            // setValue is used directly, so this handler must run on the main
                            // thread.
                            showDialogData.setValue(DIALOG_EVENT_RESET_WIFI)
                        }
                    }
                    WIFI_STATUS_NO_LOGIN -> { //未登录
                        EventBus.getDefault().post(ManualLoginEvent(ContextManager.appContext, ManualLoginEvent.login_metro))
                    }
                    WIFI_STATUS_NFYG_NO_CONNECTED -> { //未连接地铁wifi
                        showWiFiHelp()
                    }
                    else -> {
                        // Passing false allows the dialog; the Boolean result is ignored.
                        gpsPermissionConfirm(false)
                    }
                }
            } catch (e: Exception) {
                StatisticsManager.errorLog(e)
                e.printStackTrace()
            }
        }
    })

    /**
     * .添加获取位置权限状态
     *
     * @param firstStart
     * @return
     */
    private fun gpsPermissionConfirm(firstStart: Boolean): Boolean {
        // Returns true only when location access is usable; any exception is logged and treated as
        // no access.
        try {
            StatisticsManager.infoLog(WifiViewModel::class.java.simpleName + "-gpsPermissionConfirm", "gpsPermissionConfirm ")
            // Below API 23 the location‑services check is skipped and only the permission is
            // tested. Either failing check requests its own dialog unless firstStart is true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PhoneUtils.isGPSOpen()) { //gps开关关闭的情况
                if (!firstStart) { //firstStart为true时不弹窗
                    showDialogData.setValue(DIALOG_EVENT_OPEN_GPS)
                }
            } else if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) { //获取提示权限状态
                if (!firstStart) {
                    showDialogData.setValue(DIALOG_EVENT_PERMISSION_GPS)
                }
            } else { //可以进行搜索wifi
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
        // Reached for both failing branches and for exceptions.
        return false
    }

    /**
     * .连接成功
     *
     * @param hasConnectMetroWifi 是否已连接上地铁wifi
     */
    private fun setHasOpendNetSuccess(hasConnectMetroWifi: Boolean) {
        // Written as false at the start of each state callback and as true only on success for a
        // logged‑in user; initView reads it.
        AppSettingUtil.getInstant().saveBoolean("hasConnectMetroWifi", hasConnectMetroWifi)
    }

    /**
     * Start time of the current scan, for the duration logged by the scan callback.
     */
    private var startSearch: Long = 0

    /**
     * Status codes stored in networkType and dialog codes posted through showDialogData.
     */
    companion object {
        private val TAG = WifiViewModel::class.java.simpleName
        /**
         * Passed by the set* helpers to updateConnectStatus; wifiEndStatusEvent and pageSkip
         * branch on them.
         */
        const val WIFI_STATUS_NFYG_OPEN_NET_SUCCESS = 0 //已开网
        const val WIFI_STATUS_OTHER_SUCCESS = 1 //其他WiFi
        const val WIFI_STATUS_NFYG_OPEN_NET_FAIL = 2 //开网失败
        const val WIFI_STATUS_NO_LOGIN = 3 //未登录
        const val WIFI_STATUS_NFYG_NO_CONNECTED = 4 //未连接地铁wifi
        const val WIFI_STATUS_NO_GPS = 5 //GPS权限未打开
        const val WIFI_STATUS_DEFAULT = -1 //默认值


        /**
         * Codes posted through showDialogData; the shown code posts only OPEN_GPS, RESET_WIFI and
         * PERMISSION_GPS.
         */
        const val DIALOG_EVENT_OPEN_WIFI = 1
        const val DIALOG_EVENT_OPEN_GPS = 2
        const val DIALOG_EVENT_RESET_WIFI = 3
        const val DIALOG_EVENT_PERMISSION_GPS = 4

        /**
         * 是否已经读过连接帮助文档了
         *
         */
        @JvmStatic
        val readConnectHelp: Boolean
            get() = AppSettingUtil.getInstant().readBoolean("isReadConnectHelp", false)

        /**
         * .保存是否已经读过连接帮助文档
         *
         * @param isRead
         */
        @JvmStatic
        fun saveReadConnectHelp(isRead: Boolean) {
            AppSettingUtil.getInstant().saveBoolean("isReadConnectHelp", isRead)
        }
    }
}
