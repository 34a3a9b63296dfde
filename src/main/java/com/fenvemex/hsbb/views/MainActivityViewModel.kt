/*
 * Backs the main screen: data-binding commands for the bottom tabs and for the personal-center
 * menu, plus the network requests that feed its badges and counts. Tab commands post a tab name
 * through clickTabEvent, and most skip this when the matching fragment is already current. Menu
 * commands open a screen, or post a ManualLoginEvent on EventBus when login is required and
 * missing, and then fire closeMenu. requestMsgList chains into requestNotice, and the combined
 * total goes to checkSetRedD, which drives the red dot. CalculationCount fetches card and order
 * counts only while their flags are set, and onCreate/onDestroy bracket the EventBus registration
 * that delivers SkipEvent.
 */
package com.fenvemex.hsbb.views

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ActivityUtils
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.ad.HSEmptyAd
import com.fenvemex.hsbb.chat.ui.chatting.VideoFragment
import com.fenvemex.hsbb.comm.GotoDuibaTool
import com.fenvemex.hsbb.comm.RefreshStatus
import com.fenvemex.hsbb.comm.RefreshStatusManager
import com.fenvemex.hsbb.common.HsRegionManager
import com.fenvemex.hsbb.common.JsonParse.HSCMSCardConfig
import com.fenvemex.hsbb.common.JsonParse.HSCMSCommunityMsgListResult
import com.fenvemex.hsbb.common.JsonParse.HSCMSLinkNotice
import com.fenvemex.hsbb.common.JsonParse.HSCMSOrderResult
import com.fenvemex.hsbb.common.JsonParse.HSUser
import com.fenvemex.hsbb.common.base.AppStateManager
import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.common.base.SingleLiveEvent
import com.fenvemex.hsbb.common.binding.command.BindingAction
import com.fenvemex.hsbb.common.binding.command.BindingCommand
import com.fenvemex.hsbb.common.binding.command.BindingConsumer
import com.fenvemex.hsbb.common.entity.CardConfigBean
import com.fenvemex.hsbb.common.entity.Order
import com.fenvemex.hsbb.common.event.ManualLoginEvent
import com.fenvemex.hsbb.common.event.SkipEvent
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.AppSettingUtil
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.JsonBuilder
import com.fenvemex.hsbb.common.web.CommonH5Activity
import com.fenvemex.hsbb.events.LoginStatusEvent
import com.fenvemex.hsbb.events.LoginStatusEvent2
import com.fenvemex.hsbb.events.PersonalMessageEvent
import com.fenvemex.hsbb.movie.data.DataRepository
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.views.download.DownloadActivity
import com.fenvemex.hsbb.views.infoflow.InfoFlowFragment
import com.fenvemex.hsbb.views.infoflow.InfoFlowFragmentViewModel
import com.fenvemex.hsbb.views.mine.AboutActivity
import com.fenvemex.hsbb.views.mine.CardActivity
import com.fenvemex.hsbb.views.mine.FeedbackActivity
import com.fenvemex.hsbb.views.mine.OldFeedbackActivity
import com.fenvemex.hsbb.views.mine.SettingActivity
import com.fenvemex.hsbb.views.mine.UserCenterFragmentViewModel
import com.fenvemex.hsbb.views.mine.VipGoldActivity
import com.fenvemex.hsbb.views.mine.favorite.FavoriteActivity
import com.fenvemex.hsbb.views.mine.order.OrderActivity
import com.fenvemex.hsbb.views.mine.wallet.WalletActivity
import com.fenvemex.hsbb.views.webtab.H5Fragment
import com.fenvemex.hsbb.views.wifi.WifiFragment
import com.fenvemex.hsbb.views.wifi.notice.NoticeActivity
import com.fenvemex.hsbb.web.request.app.ConfigRequest
import com.fenvemex.hsbb.web.request.app.EmptyAdRequest
import com.fenvemex.hsbb.web.request.card.CardConfigRequest
import com.fenvemex.hsbb.web.request.community.CommunityMsgListRequest
import com.fenvemex.hsbb.web.request.usercenter.LoginRequest
import com.fenvemex.hsbb.web.request.usercenter.OrderRequest
import com.fenvemex.hsbb.web.request.wifi.WiFiNoticeRequest
import com.umeng.message.PushAgent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivityViewModel(application: Application) : BaseViewModel<DataRepository>(application) {
    companion object {
        /**
         * Set to true only by clickWifiTab, even when that tab is already shown. It lives in the
         * companion, so it is shared by every instance and can be read without a reference to this
         * view model.
         */
        var isUserClicked = false
        /**
         * Preference key under which clickChatTab stores true each time it switches to the chat
         * tab.
         */
        var CHATCLICK = "CHAT_CLICK"

    }


    /**
     * Guard that stops requestMsgList from starting a second chain while one is running. It is set
     * in requestMsgList and cleared on every success and failure path of the two chained requests.
     */
    var isRequestRedDing = false
    /**
     * Once true, showUmengNotificationAd returns at once, so the notification ad is loaded at most
     * once per view model instance.
     */
    var isShowUmengNotificationAd = false
    /**
     * Last total computed by checkSetRedD. clickMessage stores it as the already-seen count. A
     * value of zero makes clickMessage leave the stored count and the dot untouched.
     */
    private var msgListSum: Int = 0
    //Tab点击切换事件
    var clickTabEvent = SingleLiveEvent<String>()
    /**
     * The red-dot state is exposed twice: here for data binding and in msgRedVisibleEvent for
     * LiveData observers. Every writer in this class sets both together, so they stay in step.
     */
    val msgRedVisible = ObservableField<Boolean>(false)

    val msgRedVisibleEvent = MutableLiveData<Boolean>(false)

    /**
     * Flags that let CalculationCount send each count request only once. Both start true so the
     * first call fetches. clickOrder and clickCard set them again so the next call refetches.
     */
    private var isNeedRequestOrderNumber = true
    private var isNeedRequestCardNumber = true
    //查询到的卡券和订单数量
    var cardNumber = SingleLiveEvent<String>()
    var orderNumber =SingleLiveEvent<String>()
    //关闭个人中心
    var closeMenu = SingleLiveEvent<Boolean>()

    /**
     * Creation time in milliseconds. showUmengNotificationAd measures the 30-second delay before
     * loading the ad from this value.
     */
    val start = System.currentTimeMillis()

    //Tab点击切换事件
    var clickWifiTab = BindingCommand<String>(object : BindingAction {
        // The flag is set before the early return, so a click on an already-shown WiFi tab still
        // counts as user-made but posts no tab event and sends no statistics.
        override fun call() {
            isUserClicked = true
            if (HSMainActivity.mCurrentFragment is WifiFragment) {
                return
            }
            clickTabEvent.value = "WiFi"
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_26)
            StatisticsManager.infoLog(MainActivityViewModel::class.java.simpleName + "-onClick", WifiFragment::class.java.simpleName)
        }
    })
    var clickNewsTab = BindingCommand<String>(object : BindingAction {
        override fun call() {
            // Unlike the other tabs, a click while the news feed is already current still posts
            // "News", after setting the refresh status to clickTo. It sends a different statistics
            // event that carries the current channel key.
            if (HSMainActivity.mCurrentFragment is InfoFlowFragment) {
                RefreshStatusManager.getInstance().setmStatus(RefreshStatus.clickTo)
                clickTabEvent.value = "News"
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_06,
                        StatisticsManager.addExtParameter("channelKey", InfoFlowFragmentViewModel.currChannelKey))
            } else {
                clickTabEvent.value = "News"
                StatisticsManager.infoLog(MainActivityViewModel::class.java.simpleName + "-onClick", InfoFlowFragment::class.java.simpleName)
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphot_04)
            }
        }
    })
    var clickShopTab = BindingCommand<String>(object : BindingAction {
        override fun call() {
            // The shop tab is reported to observers under the name "Coupon". Clicks are ignored
            // while an H5Fragment is current.
            if (HSMainActivity.mCurrentFragment is H5Fragment) {
                return
            }
            clickTabEvent.value = "Coupon"
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apptab_04)
        }
    })
    var clickChatTab = BindingCommand<String>(object : BindingAction {
        override fun call() {
            if (HSMainActivity.mCurrentFragment is VideoFragment) {
                return
            }
            clickTabEvent.value = "Chat"
            // Records under the CHATCLICK key that the chat tab has been opened, then sends the
            // chat statistics event.
            AppSettingUtil.getInstant().saveBoolean(CHATCLICK, true)
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_01)
        }
    })
    var clickMetroTab = BindingCommand<String>(object : BindingAction {
        override fun call() {
            // This tab has no early return, so every click posts "Metro" and stores true under
            // TRIP_GUID_KEY, even when the tab is already showing.
            clickTabEvent.value = "Metro"
            AppSettingUtil.getInstant().saveBoolean(HSMainActivity.TRIP_GUID_KEY, true)
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmetro_01)
        }
    })

    val clickGold = BindingCommand<String>(object : BindingAction {
        override fun call() {
            // Login-gated pattern also used by the card, wallet, VIP, order and message commands.
            // When logged in, the target opens. Otherwise a ManualLoginEvent with login_metro is
            // posted. Statistics and closeMenu run in both cases.
            val instance = AccountManager.getInstance()
            if (instance.isLogin) {
                startActivity(VipGoldActivity::class.java)
            } else {
                EventBus.getDefault().post(ManualLoginEvent(ContextManager.appContext,
                        ManualLoginEvent.login_metro))
            }
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_25)
            // closeMenu fires whether or not the user was logged in, so the menu signal follows
            // every click.
            closeMenu.call()
        }
    })

    val clickOperation = BindingCommand<String>(object : BindingConsumer<String> {
        // A null URL is ignored entirely: no page opens and no statistics are sent. Otherwise the
        // page opens over the top activity, and the URL itself is logged as the name parameter.
        override fun call(url: String?) {
            if (url != null) {
                CommonH5Activity.goToThisAct(ActivityUtils.getTopActivity(), url)
                StatisticsManager.Builder().send(ContextManager.appContext, StatisticsEvenMgr.appsetting_30,
                        StatisticsManager.addExtParameter("name", url))
            }
        }
    })
    val clickOperation2 = BindingCommand<String>(object : BindingAction {
        override fun call() {
            // Passes the top activity and an empty string to GotoDuibaTool. No statistics event is
            // sent here, unlike the other menu commands.
            GotoDuibaTool.gotoDuiba(ActivityUtils.getTopActivity(), "");
            closeMenu.call()
        }
    })
    //卡券
    val clickCard = BindingCommand<String>(object : BindingAction {
        override fun call() {
            val instance = AccountManager.getInstance()
            if (instance.isLogin) {
                startActivity(CardActivity::class.java)
            } else {
                EventBus.getDefault().post(ManualLoginEvent(ContextManager.appContext,
                        ManualLoginEvent.login_metro))
            }
            StatisticsManager.Builder().send(ContextManager.appContext, StatisticsEvenMgr.appsetting_18)
            // The flag is set even when the user was not logged in, so the next CalculationCount
            // call refetches the card count either way.
            isNeedRequestCardNumber = true
            closeMenu.call()
        }
    })


    //钱包
    val clickWallet = BindingCommand<String>(object : BindingAction {
        override fun call() {
            val instance = AccountManager.getInstance()
            if (instance.isLogin) {
                startActivity(WalletActivity::class.java)
            } else {
                EventBus.getDefault().post(ManualLoginEvent(ContextManager.appContext,
                        ManualLoginEvent.login_metro))
            }
            StatisticsManager.Builder().send(ContextManager.appContext, StatisticsEvenMgr.appsetting_23)
            closeMenu.call()
        }
    })


    //会员中心
    val clickVipCenter = BindingCommand<String>(object : BindingAction {
        override fun call() {
            val instance = AccountManager.getInstance()
            if (instance.isLogin) {
                // Opens the member page with the VIP title, a true flag, and a second title and
                // address for the membership-rules page, all passed to CommonH5Activity.
                CommonH5Activity.goToThisAct(ActivityUtils.getTopActivity(),
                        "http://files.app.example/uploads/wifi/AppH5/member/html/member.html",
                        ContextManager.getString(R.string.mine_item_vip_center), true, ContextManager.getString(R.string.mine_membership_rules), "http://files.app.example/uploads/wifi/AppH5/member/html/rules_member.html")
            } else {
                EventBus.getDefault().post(ManualLoginEvent(ContextManager.appContext,
                        ManualLoginEvent.login_metro))
            }
            StatisticsManager.Builder().send(ContextManager.appContext, StatisticsEvenMgr.appsetting_10)
            closeMenu.call()
        }
    })

    //我的收藏
    val clickCollection = BindingCommand<String>(object : BindingAction {
        override fun call() {
            // Collection, download, about, business and settings open without any login check.
            startActivity(FavoriteActivity::class.java)
            StatisticsManager.Builder().send(ContextManager.appContext, StatisticsEvenMgr.appsetting_03)
            closeMenu.call()
        }
    })

    //我的下载
    val clickDownload = BindingCommand<String>(object : BindingAction {
        override fun call() {
            startActivity(DownloadActivity::class.java)
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_22)
            closeMenu.call()
        }
    })

    //关于我们
    val clickAbout = BindingCommand<String>(object : BindingAction {
        override fun call() {
            startActivity(AboutActivity::class.java)
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_34)
            closeMenu.call()
        }
    })

    //商务合作
    val clickBusiness = BindingCommand<String>(object : BindingAction {
        override fun call() {
            // This page is opened with the application context rather than the top activity used
            // by clickOperation and clickVipCenter.
            CommonH5Activity.goToThisAct(ContextManager.appContext,
                    "http://files.app.example/uploads/wifi/helpV3/helpV2/business.html", ContextManager.getString(R.string.item_bus))
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_33)
            closeMenu.call()
        }
    })


    //意见反馈
    val clickFeedback = BindingCommand<String>(object : BindingAction {
        override fun call() {
            // goFeedback does its own login check and statistics, so only closeMenu is left to
            // this command.
            goFeedback()
            closeMenu.call()
        }
    })

    //设置
    val clickSetting = BindingCommand<String>(object : BindingAction {
        override fun call() {
            startActivity(SettingActivity::class.java)
            StatisticsManager.Builder().send(ContextManager.appContext, StatisticsEvenMgr.appsetting_07)
            closeMenu.call()
        }
    })


    //订单中心
    val clickOrder = BindingCommand<String>(object : BindingAction {
        override fun call() {
            val instance = AccountManager.getInstance()
            if (instance.isLogin) {
                startActivity(OrderActivity::class.java)
            } else {
                EventBus.getDefault().post(ManualLoginEvent(ContextManager.appContext,
                        ManualLoginEvent.login_metro))
            }
            StatisticsManager.Builder().send(ContextManager.appContext, StatisticsEvenMgr.appsetting_51)
            // Same as for cards: the flag makes the next CalculationCount call refetch the order
            // count, whether or not login succeeded.
            isNeedRequestOrderNumber = true
            closeMenu.call()
        }
    })
    //我的订单
    val clickNewOrder = BindingCommand<String>(object : BindingAction {
        override fun call() {
            val instance = AccountManager.getInstance()
            if (instance.isLogin()) {
                // Opens the order page with the application context. Unlike clickOrder, it sends
                // no statistics event and does not set isNeedRequestOrderNumber.
                CommonH5Activity.goToThisAct(ContextManager.appContext, "http://files.app.example/uploads/wifi/AppH5/nfygShop/myorder",
                        ContextManager.getString(R.string.my_order))
            } else {
                EventBus.getDefault().post(ManualLoginEvent(ContextManager.appContext,
                        ManualLoginEvent.login_metro))
            }
            closeMenu.call()
        }
    })

    //消息通知
    val clickMessage = BindingCommand<String>(object : BindingAction {
        override fun call() {
            val instance = AccountManager.getInstance()
            if (instance.isLogin) {
                // The current total is stored as the seen count only when non-zero, and both dot
                // states are cleared. Example: the server total is 5 and the stored count is 3, so
                // the dot shows. After this click the stored count is 5, and the next
                // checkSetRedD(5) hides the dot.
                if (msgListSum != 0) {
                AppSettingUtil.getInstant().saveInt("user_center_msg_red_count", msgListSum)
                msgRedVisibleEvent.setValue(false)

                msgRedVisible.set(false)
                }

                startActivity(NoticeActivity::class.java)
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_43)
            } else {
                EventBus.getDefault().post(ManualLoginEvent(ContextManager.appContext, ManualLoginEvent.login_metro))
            }
            closeMenu.call()
        }
    })


    override fun onCreate() {
        super.onCreate()
        // Registration must be paired with the unregister in onDestroy. SkipEvent reaches this
        // object only between the two.
        EventBus.getDefault().register(this)
        //免密上网
        if (AppStateManager.isSystemRestarted() && !AppStateManager.isDealed()) {
            return
        }
        AppSettingUtil.getInstant().saveBoolean("isAutoConnect", true)
    }

    /**
     * Handles SkipEvent on the main thread. It starts HSMainActivity, selects the tab named by
     * tabIndex, then forwards the event's optional parameter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SkipEvent) {
        StatisticsManager.infoLog(MainActivityViewModel::class.java.simpleName + "-SkipEvent", event.toString())
        startActivity(HSMainActivity::class.java)
        clickTabEvent.value = event.tabIndex
        // A background thread waits 100 ms before posting the parameter, so the forwarded event
        // goes out after the activity start and the tab change have been issued. An interrupted
        // sleep is only printed, and the post still happens.
        Thread(Runnable {
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            // A null parameter means nothing is forwarded. The tab switch has already happened by
            // then.
            if (event.parameter != null)
                EventBus.getDefault().post(event.parameter)
        }).start()

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Each resume tries the ad unless the closeYM preference reads true. Repeated resumes are
        // harmless because of the guard in showUmengNotificationAd.
        if (!AppSettingUtil.getInstant().readBoolean("closeYM")) {
            showUmengNotificationAd()
        }
    }

    /**
     * 展示友盟通知栏推送广告
     */
    private fun showUmengNotificationAd() {
        if (isShowUmengNotificationAd) {
            return
        }
        // Example: a resume 20 s after creation does nothing and leaves the flag false. A resume
        // at 45 s loads the ad and sets the flag, so later resumes skip it.
        if (System.currentTimeMillis() - start > 30 * 1000) {
            PushAgent.getInstance(getApplication()).loadNotificationAd()
            isShowUmengNotificationAd = true
        }
    }

    fun requestEmptyAd() {
        // On success, the whole response is cached as a JSON string under "emptyAd" together with
        // the current time under "time". A null response or null data stores an empty string with
        // the current time, so "time" marks the last reply of either kind. A failure writes
        // nothing.
        EmptyAdRequest(ContextManager.getAppContext()).post(
                HSEmptyAd::class.java,(object :CMSRequestBase.CMSRequestListener<HSEmptyAd>{
                    override fun onReponseSuccess(response: HSEmptyAd?) {
                        if (response != null && response.getData() != null) {
                            val data = JsonBuilder.getStringFromModel(response)
                            val time = System.currentTimeMillis()
                            AppSettingUtil.getInstant().saveString("emptyAd", data)
                            AppSettingUtil.getInstant().saveLong("time", time)
                        } else {
                            AppSettingUtil.getInstant().saveString("emptyAd", "")
                            AppSettingUtil.getInstant().saveLong("time", System.currentTimeMillis())
                        }

                    }


                    override fun onReponseFailure(response: HSEmptyAd?) {

                    }

                }));
    }

    /**
     * 一键登录
     *
     * @param loginToken
     */
    fun loginAuth(loginToken: String) {

        // The progress dialog shown here is dismissed first thing on both the success and failure
        // paths.
        uiChange.showDialogEvent.value =(ContextManager.getString(R.string.login_ing))
        LoginRequest(ContextManager.appContext, loginToken)
                .post(HSUser::class.java,(object :CMSRequestBase.CMSRequestListener<HSUser>{
                    override fun onReponseSuccess(response: HSUser?) {
                        uiChange.dismissDialogEvent.call()
                        // Counts as logged in only when the user exists and both mobile and userId
                        // are non-empty. Otherwise the server's resultMsg is toasted, or null when
                        // there is no response.
                        if (response != null && response.user != null && !TextUtils.isEmpty(response.user.mobile)
                                && !TextUtils.isEmpty(response.user.userId)) {

                            // Both decode steps run on the response before updateUser stores its
                            // user.
                            LoginRequest.decodePhoneNum(response)
                            LoginRequest.decodeUserId(response)
                            AccountManager.getInstance().updateUser(response.getUser(), false)
                            // Order on success: the login events are posted, then a redAll
                            // PersonalMessageEvent, then the main activity is started.
                            gotoOpenNet()
                            EventBus.getDefault().post(PersonalMessageEvent(PersonalMessageEvent.redAll))
                            startActivity(HSMainActivity::class.java)

                        } else {
                            showToast(if (response != null) response.resultMsg else null)
                        }
                    }


                    override fun onReponseFailure(response: HSUser?) {
                        uiChange.dismissDialogEvent.call()

                        // The server's message is shown only when the result code is not -1 and
                        // the message is non-empty. Otherwise the generic register_fail text is
                        // shown.
                        if (response != null && response.resultCode != -1 && !TextUtils.isEmpty(response.resultMsg)) {
                            showToast(response.resultMsg)
                        } else {
                            showToast(ContextManager.getString(R.string.register_fail))
                        }

                        // Result code 24 clears the stored user with updateUser(null, true). Any
                        // other failure keeps the stored user, marks userExit true and saves it.
                        // With no stored user, nothing changes.
                        if (response != null && response.resultCode == 24) {
                            AccountManager.getInstance().updateUser(null, true)

                        } else {
                            val instance = AccountManager.getInstance()
                            val user = instance.user
                            if (user != null) {
                                user.userExit = true
                                AccountManager.getInstance().updateUser(user, false)
                            }
                        }
                    }

                }));
    }

    private fun goFeedback() {

        try {
            val instance = AccountManager.getInstance()
            if (instance.isLogin) {
                //判断传统的意见反馈还是客服系统
                val usetTalk = AppSettingUtil.getInstant().readInt(ConfigRequest.IS_USETTALK)
                StatisticsManager.infoLog(UserCenterFragmentViewModel::class.java.simpleName + "-goFeedback", "usetTalk:$usetTalk")
                if (usetTalk != 0) {
                    startActivity(FeedbackActivity::class.java)
                } else {
                    startActivity(OldFeedbackActivity::class.java)
                }
            } else {
                // Uses the application object as context, where the menu commands use
                // ContextManager.appContext.
                EventBus.getDefault().post(ManualLoginEvent(getApplication(), ManualLoginEvent.login_metro))
            }
            StatisticsManager.Builder().send(getApplication(), StatisticsEvenMgr.appsetting_06)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    fun requestMsgList() {
        // First step of the red-dot chain. It counts community messages and hands that count to
        // requestNotice. The guard stays true across both requests and is cleared only when the
        // second finishes or the first fails.
        if (isRequestRedDing) {
            return
        }
        isRequestRedDing = true

        CommunityMsgListRequest.sendPostReq(getApplication(),(object : CMSRequestBase.CMSRequestListener<HSCMSCommunityMsgListResult> {

            override fun onReponseSuccess(response: HSCMSCommunityMsgListResult?) {
                var communitySum = 0
                // A null response or a null list counts as 0, and the chain still continues to
                // requestNotice.
                if (response != null && response.getMsgList() != null) {
                    communitySum = response.getMsgList().size
                }

                requestNotice(communitySum)
            }

            override fun onReponseFailure(response: HSCMSCommunityMsgListResult?) {
                isRequestRedDing = false
            }
        }))


    }

    fun requestNotice(communityCount: Int) {
        // Adds the region city as a parameter. The total is the community count plus the sizes of
        // the notice list and the system notice list. Example: 2 community messages, 3 notices and
        // 1 system notice give 6.
        val request = WiFiNoticeRequest(ContextManager.getAppContext())
        request.addParams(HsRegionManager.getAdCity());

        request.post(HSCMSLinkNotice::class.java,(object : CMSRequestBase.CMSRequestListener<HSCMSLinkNotice>{
            override fun onReponseSuccess(response: HSCMSLinkNotice?) {
                var sum = communityCount
                // A null response skips checkSetRedD and leaves the dot unchanged. The guard is
                // still cleared on the line after.
                if (response != null) {
                    if (response.getData() != null) {
                        if (response.getData().getNoticeList() != null) {
                            sum += response.getData().getNoticeList().size
                        }
                        if (response.getData().getNoticeSystemList() != null) {
                            sum += response.getData().getNoticeSystemList().size
                        }
                    }
                    checkSetRedD(sum)//检测是否设置小红点
                }
                isRequestRedDing = false
            }

            override fun onReponseFailure(response: HSCMSLinkNotice?) {
                isRequestRedDing = false
            }
        }))
    }

    private fun checkSetRedD(sum: Int) {
        val instant = AppSettingUtil.getInstant()
        // The dot shows whenever the total differs from the stored seen count (default 0), not
        // only when it is larger. A total of 0 with nothing stored hides it, and msgListSum is
        // updated in both cases.
        if (instant.readInt("user_center_msg_red_count", 0) != sum) {
            msgRedVisible.set(true)
            msgRedVisibleEvent.value = true
        } else {
            msgRedVisible.set(false)
            msgRedVisibleEvent.value = false
        }
        msgListSum = sum
    }

    fun onNewIntent(aClass: Class<*>?) {
    }

    fun CalculationCount(){
        // Each request is sent only while its flag is set, and the flag is cleared right after
        // sending rather than on reply. Repeated calls before clickCard or clickOrder sets it
        // again send nothing, and exceptions while sending are printed and swallowed.
        try {
            if (isNeedRequestCardNumber) {
                CardConfigRequest(ContextManager.getAppContext()).
                        post(HSCMSCardConfig::class.java, (object : CMSRequestBase.CMSRequestListener<HSCMSCardConfig> {

                            override fun onReponseSuccess(response: HSCMSCardConfig?) {
                                // Null data posts nothing, so observers keep the old value. An
                                // empty list posts "0".
                                val data = response?.getData()
                                if (data != null) {
                                    var cardNum: Int = 0
                                    if (data.size > 0) {
                                        for (cardConfig: CardConfigBean in data) {
                                            if (!TextUtils.isEmpty(cardConfig.geteTime().toString())) {
                                                // Counts cards whose status is 1. Example: statuses
                                                // [1, 0, 1] post "2".
                                                if (cardConfig.getStatus() == 1) {
                                                    cardNum++
                                                }
                                            }
                                        }
                                    }

                                    cardNumber.value = cardNum.toString()

                                }
                            }

                            override fun onReponseFailure(response: HSCMSCardConfig?) {
                            }


                        }));
                isNeedRequestCardNumber = false
            }
            if (isNeedRequestOrderNumber) {
                OrderRequest(ContextManager.getAppContext()).post(HSCMSOrderResult::class.java,(object :CMSRequestBase.CMSRequestListener<HSCMSOrderResult>{
                    override fun onReponseSuccess(response: HSCMSOrderResult?) {
                        if(response!=null){
                            response.getData()?.let {
                                var orderNum: Int = 0
                                it.let {
                                    for (order: Order in it) {
                                        // Orders with status 0 or 1 are counted. Example: statuses
                                        // [0, 1, 2] post "2". Null data posts nothing.
                                        if (order.getStatus() == 1 || order.getStatus() == 0) {
                                            orderNum++
                                        }
                                    }
                                    orderNumber.value = orderNum.toString()
                                }
                            }
                        }
                    }

                    override fun onReponseFailure(response: HSCMSOrderResult?) {
                    }
                }));
                isNeedRequestOrderNumber = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Posts LoginStatusEvent and then LoginStatusEvent2, both with true. It is called only after a
     * successful loginAuth.
     */
    private fun gotoOpenNet() {
        EventBus.getDefault().post(LoginStatusEvent(true))
        EventBus.getDefault().post(LoginStatusEvent2(true))
    }
}
