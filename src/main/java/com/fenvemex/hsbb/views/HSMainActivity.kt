/*
 * Runs the app's main screen: a five-page pager driven by a bottom tab bar, a right-side drawer
 * menu, and an interstitial ad tied to the news page. Tab choices come from the view model's
 * clickTabEvent, go to onSelectFragment, which updates the tab icons, switches the pager, records
 * the visible page in the static mCurrentFragment and adjusts the status bar. A push or deep-link
 * URL is captured by handlePushIntent; while isFirstCreate is set it is only stored, and
 * runDeferredStartup opens it once the main thread goes idle. Later intents open their URL at
 * once. Lifecycle callbacks keep the download listener, broadcast receivers, ad view and
 * active-time statistics in step with the screen.
 */
package com.fenvemex.hsbb.views

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.syvovan.metro.module.sdk.MetroFragment
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.fenvemex.hsad.HSInsertAD
import com.fenvemex.hsad.HSSdk
import com.fenvemex.hsad.InsertADListener
import com.fenvemex.hsbb.HSLauncherActivity
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.ad.AdManager
import com.fenvemex.hsbb.chat.ui.chatting.VideoFragment
import com.fenvemex.hsbb.comm.BaseApplication
import com.fenvemex.hsbb.common.base.BaseFragmentPagerAdapter
import com.fenvemex.hsbb.common.base.HSActivity
import com.fenvemex.hsbb.common.base.HSBaseFragment
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel
import com.fenvemex.hsbb.common.download.HSDownloadListener
import com.fenvemex.hsbb.common.download.HSDownloadManager
import com.fenvemex.hsbb.common.entity.ChannelRefreshBean
import com.fenvemex.hsbb.common.entity.IconStyleBean
import com.fenvemex.hsbb.common.event.ManualLoginEvent
import com.fenvemex.hsbb.common.event.SkipEvent
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.AppSettingUtil
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.JsonBuilder
import com.fenvemex.hsbb.common.utils.StatusBarUtil
import com.fenvemex.hsbb.common.utils.TimeUtils
import com.fenvemex.hsbb.common.web.ParseScheme
import com.fenvemex.hsbb.common.widget.TextProgressBar
import com.fenvemex.hsbb.databinding.ActivityMainBinding
import com.fenvemex.hsbb.databinding.LayoutSlidMenuBinding
import com.fenvemex.hsbb.services.receivers.ApkInstallReceiver
import com.fenvemex.hsbb.services.receivers.ScreenStatusReceiver
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.views.dialog.UpgradeAppDialog
import com.fenvemex.hsbb.views.infoflow.InfoFlowFragment
import com.fenvemex.hsbb.views.login.RegisterActivity
import com.fenvemex.hsbb.views.mine.UserCenterFragment
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity
import com.fenvemex.hsbb.views.webtab.H5Fragment
import com.fenvemex.hsbb.views.wifi.WifiFragment
import com.fenvemex.hsbb.web.request.app.ConfigRequest
import com.fenvemex.videoplayer.player.VideoViewManager
import com.umeng.analytics.MobclickAgent

import java.net.URLDecoder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts the pages and reacts to view-model events; much of its state sits in the companion object
 * so other classes can read the visible page and global flags.
 */
class HSMainActivity : HSActivity<ActivityMainBinding, MainActivityViewModel>() {

    private val tag = HSMainActivity::class.java.simpleName
    /**
     * Time of the last back press that showed the exit toast; onBackPressed compares against it to
     * detect a second press within 2000 ms.
     */
    private var firstTime: Long = 0
    private var installReceiver: ApkInstallReceiver? = null
    /**
     * True from initData until runDeferredStartup runs; while true, handlePushIntent stores a URL
     * instead of opening it.
     */
    private var isFirstCreate: Boolean = false

    /** Set when the news tab's located city changed (the older news presenter sets it). */
    var isLocalCityChanged = false

    /**
     * URL waiting to be opened; set to "" after it is parsed so it is never opened twice.
     */
    private var pushUrl: String? = null
    /**
     * Start of the current active period in milliseconds; zero means onStop has nothing to report.
     */
    private var startTime: Long = 0
    /**
     * The listener object this screen installed on HSDownloadManager, kept so onDestroy can
     * compare by identity.
     */
    private var downloadListener: HSDownloadListener? = null
    /**
     * Stays null until runDeferredStartup registers it, so onDestroy unregisters only what was
     * registered.
     */
    private var mScreenStatusReceiver: ScreenStatusReceiver? = null

    /**
     * Fixed page order: WifiFragment, InfoFlowFragment, VideoFragment, MetroFragment,
     * UserCenterFragment; onSelectFragment picks pages by these positions.
     */
    private lateinit var fragments: ArrayList<Fragment>
    /**
     * Bubble view shown by showTipsPop and hidden by DismissTips or after five seconds.
     */
    private var tipsRedPacket: TextView? = null

    /**
     * Same instance as fragments[1]; used to stop its ad animation and notice flipping when
     * another page becomes visible.
     */
    lateinit var newsFragment: InfoFlowFragment

    /**
     * Binding of the drawer header; null until initBottomTabs inflates it, hence the safe calls in
     * the observers.
     */
    private var slidMenuBinding: LayoutSlidMenuBinding? = null

    /**
     * Set only by the double-back exit path; onDestroy then ends the process with System.exit(0).
     */
    private var isUserFinish = false

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    /**
     * The same binding variable id is used for the drawer header in initBottomTabs, so both
     * layouts receive the view model under one id.
     */
    override fun initVariableId(): Int {
        return 2
    }

    /**
     * Order matters: isFirstCreate is set before handlePushIntent so a launch URL is only stored,
     * and the icon style is loaded before the tabs and pages are built because both read
     * iconStyleBean.
     */
    override fun initData() {
        super.initData()
        isFirstCreate = true
        handlePushIntent(intent)

        setSwipeBackEnable(false)

        BaseApplication.isRefresh = false
        // Needed for the @Subscribe ManualLoginEvent handler; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        // A stored JSON icon style overrides tab texts and icons; when nothing is stored
        // iconStyleBean stays null and local resources are used.
        val iconStyleStr = AppSettingUtil.getInstant().readString(ConfigRequest.SP_ICON_STYLE)
        if (!TextUtils.isEmpty(iconStyleStr)) {
            iconStyleBean = JsonBuilder.getObjectFromJsonString(iconStyleStr, IconStyleBean::class.java) as IconStyleBean
        }
        initBottomTabs()
        initFragment()

        // Runs the deferred startup work once, when the main looper first has no messages waiting;
        // returning false removes the idle handler after that run.
        Looper.myQueue().addIdleHandler {
            runDeferredStartup()
            showTipsPop()
            false
        }
    }

    /**
     * Wires view-model events to the screen; each observer is tied to this activity's lifecycle.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        // Every tab switch, including the first one, reaches the pages through this observer.
        viewModel!!.clickTabEvent.observe(this, Observer { tag ->
            onSelectFragment(tag)
        })
        // Despite the event name, openSlidMenu toggles the drawer, so after 500 ms an open drawer
        // closes and a closed one opens.
        viewModel.closeMenu.observe(this, Observer {
            Handler().postDelayed({
                openSlidMenu()
            }, 500)
        })
        // Counts are pushed into the drawer header; nothing is shown until initBottomTabs has
        // created slidMenuBinding.
        viewModel.cardNumber.observe(this, Observer {
            slidMenuBinding?.cardCount?.text = it
        })
        viewModel.orderNumber.observe(this, Observer {
            slidMenuBinding?.orderCount?.text = it
        })
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * 优化启动体验
     */
    protected fun runDeferredStartup() {
        // Work deferred until after the first frame: upgrade check, opening a launch URL,
        // receivers, ad request, download service binding and the active-time start.
        try {
            // Cleared first so any intent that arrives after this opens its URL immediately in
            // handlePushIntent.
            isFirstCreate = false
            UpgradeAppDialog.checkUpgradeApp(this as Activity, false)
            // A URL stored by handlePushIntent during creation, or by an onNewIntent that came
            // before idle, is opened here.
            if (!StringUtils.isEmpty(pushUrl)) {
                ParseScheme.getInstance().parseUrl(this, pushUrl, "", NewsPageWLActivity.SOURCE_TYPE_DEFAULT)
                StatisticsManager.Builder()
                        .send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_23, StatisticsManager.addExtParameter("url", pushUrl))
                pushUrl = ""
            }
            // Registered here rather than in initData, so a screen destroyed before idle has null
            // receivers and onDestroy skips them.
            registSreenStatusReceiver()
            viewModel!!.requestEmptyAd()
            // Binds the FileDownloader service only when it is not already connected, avoiding a
            // second bind.
            if (!FileDownloader.getImpl().isServiceConnected) {
                FileDownloader.getImpl().bindService()
            }
            startTime = System.currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * Reached when the screen is brought back with a new intent, for example by the Metro
     * listener's CLEAR_TOP with SINGLE_TOP relaunch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val deepLink = intent.data
        val push = intent.getStringExtra(INTENT_PUSH_URL)
        Log.d("info", "deepLink=$deepLink")
        Log.d("info", "pushUrl=$push")
        // Replaces the stored intent so later getIntent calls see this one.
        setIntent(intent)
        viewModel!!.onNewIntent(HSLauncherActivity::class.java)
        // After startup has run, a URL in this intent is opened right away; before it, the URL is
        // kept for runDeferredStartup.
        handlePushIntent(intent)
    }

    /**
     * 初始化底部菜单
     */
    protected fun initBottomTabs() {
        // Each tab label is replaced only when the icon style gives a non-empty text; metroTabText
        // goes to the user label and couponTabText to the card label.
        binding.bottomTab.mainBtnChatLayout.visibility = View.VISIBLE
        var iconStyle = iconStyleBean
        if (iconStyle != null && !StringUtils.isEmpty(iconStyle.wifiTabText)) {
            binding.bottomTab.textConnect.text = iconStyle.wifiTabText
        }
        if (iconStyle != null && !StringUtils.isEmpty(iconStyle.newsTabText)) {
            binding.bottomTab.textNews.text = iconStyle.newsTabText
        }
        if (iconStyle != null && !StringUtils.isEmpty(iconStyle.metroTabText)) {
            binding.bottomTab.textUser.text = iconStyle.metroTabText
        }

        if (iconStyle != null && !StringUtils.isEmpty(iconStyle.chatTabText)) {
            binding.bottomTab.textChat.text = iconStyle.chatTabText
        }
        if (iconStyle != null && !StringUtils.isEmpty(iconStyle.couponTabText)) {
            binding.bottomTab.textCard.text = iconStyle.couponTabText
        }


        // A throwaway LinearLayout supplies layout params without attaching; the root is then
        // added as the navigation view's header.
        slidMenuBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_slid_menu, LinearLayout(this), false)
        slidMenuBinding?.also {
            it.setVariable(2, viewModel)
            binding.navView.addHeaderView(it.root)
            // Locked closed, so the drawer cannot be swiped open and only openSlidMenu can open
            // it.
            binding.drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    /**
     * 初始化五个Fragment并设置 ViewPager
     */
    private fun initFragment() {
        // When no coupon address is stored, a built-in default page is used instead.
        var couponUrl = AppSettingUtil.getInstant().readString("NewCouponUrl")
        if (StringUtils.isEmpty(couponUrl)) {
            couponUrl = "http://shop.example/index.html"
        }
        H5Fragment.start(couponUrl)
        fragments = ArrayList()
        fragments.add(WifiFragment())
        newsFragment = InfoFlowFragment.getInstance()
        fragments.add(newsFragment)
        fragments.add(VideoFragment())
        // The listener relaunches this activity with CLEAR_TOP and SINGLE_TOP, so the running
        // instance gets onNewIntent instead of a new copy being stacked.
        fragments.add(MetroFragment.newInstance("", object : MetroFragment.OnMetroListener {
            override fun goToHomeActivity() {
                val intent = Intent(this@HSMainActivity, HSMainActivity::class.java)
                intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            }
        }))
        fragments.add(UserCenterFragment())

        // The limit equals the page count (five), so every page stays alive while others are
        // shown.
        binding.pagerFragment.offscreenPageLimit = fragments.size
        // One empty title per page; the list length must match the five pages.
        binding.pagerFragment.adapter = (BaseFragmentPagerAdapter(supportFragmentManager, fragments, arrayListOf("", "", "", "", "")))
        binding.pagerFragment.setNoScroll(false)
        // The first page is requested through the view model with the WiFi tag instead of being
        // selected directly.
        startFirstFragment()
    }

    private fun startFirstFragment() {
        viewModel!!.onEventMainThread(SkipEvent(FRAGMENT_WIFI_TAG, null))
    }

    /**
     * Moves the pager to the page's position in fragments and records it as the visible page.
     */
    private fun showFragmentView(fragment: Fragment) {
        try {
            val index = fragments.indexOf(fragment)
            binding.pagerFragment.setCurrentItem(index)
            // Set before the checks below and before onSelectFragment reads it, so everything
            // after this sees the new page.
            mCurrentFragment = fragment

            synchronized(this) {
                // Leaving the news page stops its ad animation; the news page itself keeps it.
                if (fragment !is InfoFlowFragment) {
                    newsFragment.stopAdAnim()
                }

                // A statistics event is sent only when the news page becomes visible.
                if (mCurrentFragment is InfoFlowFragment) {
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphot_16)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    /**
     * Maps a tab tag to a position: WiFi 0, News 1, Chat 2, Coupon 3 (MetroFragment), Metro 4
     * (UserCenterFragment). An unknown tag leaves fragment null and nothing happens.
     */
    private fun onSelectFragment(tag: String) {
        var fragment: Fragment? = null
        when (tag) {
            FRAGMENT_WIFI_TAG -> fragment = fragments[0]

            FRAGMENT_INFLOW_TAG -> fragment = fragments[1]

            FRAGMENT_CHAT_TAG -> fragment = fragments[2]

            FRAGMENT_H5_TAG -> fragment = fragments[3]

            FRAGMENT_METRO_TAG -> fragment = fragments[4]
        }
        if (fragment != null) {
            onSelectFragment(fragment)
        }
    }

    /**
     * Steps run in order: stop news video, repaint tab icons (which can start the first ad load),
     * switch the page, then run page-specific reactions based on the new mCurrentFragment.
     */
    private fun onSelectFragment(fragment: Fragment) {
        try {
            VideoViewManager.instance().releaseByTag(VideoViewManager.TAG_NEWS)
            setChooseFragmentIconStatus(fragment)
            showFragmentView(fragment)
            // Any page other than news stops the news notice flipping; showing the chat page also
            // hides its red dot.
            if (mCurrentFragment !is InfoFlowFragment) {
                // 可见的 Fragment 不是 主页-News Fragment，则暂停通知栏新闻轮播
                newsFragment.stopNoticeFlip()
                if (mCurrentFragment is VideoFragment) {
                    if (binding.bottomTab.redPointChatView.visibility == View.VISIBLE) {
                        binding.bottomTab.redPointChatView.visibility = View.GONE
                    }
                }
            } else {
                // 可见的 Fragment 是 主页-News Fragment，则显示插屏广告
                if (mNewAdView != null) {
                    // Shows an interstitial that finished loading while another page was visible.
                    showInsertAd()
                }
            }

            // isBaseFragment only rules out MetroFragment, so the cast depends on the other pages
            // being HSBaseFragment.
            if (isBaseFragment()) {
                (mCurrentFragment as HSBaseFragment).onSelect()
            }

            // WiFi, news and Metro pages get dark status-bar text on a transparent bar.
            if (mCurrentFragment !is VideoFragment && mCurrentFragment !is UserCenterFragment) {
                if (StatusBarUtil.setStatusBarDarkTheme(this, true)) {
                    // 设置状态栏背景为透明
                    StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent))
                }
            } else {
                // Video and user pages first get light text on a transparent bar; the video page
                // then switches to dark text on white.
                if (StatusBarUtil.setStatusBarDarkTheme(this, false)) {
                    // 设置状态栏背景为透明
                    StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent))
                }

                // 状态栏是白色背景，黑色字体
                if (mCurrentFragment is VideoFragment) {
                    if (StatusBarUtil.setStatusBarDarkTheme(this, true)) {
                        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.white))
                    }
                }

                // 在用户 Fragment 页面请求消息列表
                if (mCurrentFragment is UserCenterFragment) {
                    // Opening the user page refreshes the message list each time.
                    viewModel.requestMsgList()
                }
            }

            // Any tab switch hides a visible tips bubble.
            DismissTips()
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    /**
     * 选择 Fragment 时改变 底部导航条的 图标
     */
    private fun setChooseFragmentIconStatus(fragment: Fragment) {
        // Resets all five tabs to their unselected icon and grey text, then highlights only the
        // chosen page's icon and text.
        val iconStyle = iconStyleBean
        if (iconStyle != null) {
            // Placeholder and error are the local icon, so a missing or failed remote image still
            // shows the default.
            val option1 = RequestOptions().placeholder(R.drawable.tab_connect).error(R.drawable.tab_connect)
            Glide.with(this).load(iconStyle.getWifiTabIcon()).apply(option1).into(binding.bottomTab.mainConnectImg)

            val option2 = RequestOptions().placeholder(R.drawable.tab_news).error(R.drawable.tab_news)
            Glide.with(this).load(iconStyle.getNewsTabIcon()).apply(option2).into(binding.bottomTab.mainNewsIcon)

            val option3 = RequestOptions().placeholder(R.drawable.tab_video).error(R.drawable.tab_video)
            Glide.with(this).load(iconStyle.getChatTabIcon()).apply(option3).into(binding.bottomTab.mainChatIcon)

            val option4 = RequestOptions().placeholder(R.drawable.tab_mine).error(R.drawable.tab_mine)
            Glide.with(this).load(iconStyle.getMetroTabIcon()).apply(option4).into(binding.bottomTab.mainUserIcon)

            val option5 = RequestOptions().placeholder(R.drawable.tab_coupon).error(R.drawable.tab_coupon)
            Glide.with(this).load(iconStyle.getCouponTabIcon()).apply(option5).into(binding.bottomTab.mainCardIcon)

        } else {
            binding.bottomTab.mainConnectImg.setImageResource(R.drawable.tab_connect)
            binding.bottomTab.mainNewsIcon.setImageResource(R.drawable.tab_news)
            binding.bottomTab.mainChatIcon.setImageResource(R.drawable.tab_video)
            binding.bottomTab.mainUserIcon.setImageResource(R.drawable.tab_mine)
            binding.bottomTab.mainCardIcon.setImageResource(R.drawable.tab_coupon)
        }

        binding.bottomTab.textNews.setTextColor(ContextCompat.getColor(this, R.color.text_color_grey))
        binding.bottomTab.textUser.setTextColor(ContextCompat.getColor(this, R.color.text_color_grey))
        binding.bottomTab.textConnect.setTextColor(ContextCompat.getColor(this, R.color.text_color_grey))
        binding.bottomTab.textChat.setTextColor(ContextCompat.getColor(this, R.color.text_color_grey))
        binding.bottomTab.textCard.setTextColor(ContextCompat.getColor(this, R.color.text_color_grey))
        // 网络
        if (fragment is WifiFragment) {
            if (iconStyle != null) {
                val option1 = RequestOptions().placeholder(R.drawable.tab_connect_s).error(R.drawable.tab_connect_s)
                Glide.with(this).load(iconStyle.getWifiTabIconSelect()).apply(option1).into(binding.bottomTab.mainConnectImg)
            } else {
                binding.bottomTab.mainConnectImg.setImageResource(R.drawable.tab_connect_s)
            }
            binding.bottomTab.textConnect.setTextColor(ContextCompat.getColor(this, R.color.text_color_light_black))
        }
        // 新闻
        else if (fragment is InfoFlowFragment) {
            if (iconStyle != null) {
                val option1 = RequestOptions().placeholder(R.drawable.tab_news_s).error(R.drawable.tab_news_s)
                Glide.with(this).load(iconStyle.getNewsTabIconSelect()).apply(option1).into(binding.bottomTab.mainNewsIcon)
            } else {
                binding.bottomTab.mainNewsIcon.setImageResource(R.drawable.tab_news_s)
            }
            binding.bottomTab.textNews.setTextColor(ContextCompat.getColor(this, R.color.text_color_light_black))

            // The interstitial is requested the first time the news tab is chosen on this instance
            // only.
            if (isFirstShowedAd) {
                insertAd()
                isFirstShowedAd = false
            }
        }
        // 我的
        else if (fragment is UserCenterFragment) {
            if (iconStyle != null) {
                val option1 = RequestOptions().placeholder(R.drawable.tab_mine_s).error(R.drawable.tab_mine_s)
                Glide.with(this).load(iconStyle.getMetroTabIconSelect()).apply(option1).into(binding.bottomTab.mainUserIcon)
            } else {
                binding.bottomTab.mainUserIcon.setImageResource(R.drawable.tab_mine_s)
            }
            binding.bottomTab.textUser.setTextColor(ContextCompat.getColor(this, R.color.text_color_light_black))
        }
        // 通讯
        else if (fragment is VideoFragment) {
            if (iconStyle != null) {
                val option1 = RequestOptions().placeholder(R.drawable.tab_video_s).error(R.drawable.tab_video_s)
                Glide.with(this).load(iconStyle.getChatTabIconSelect()).apply(option1).into(binding.bottomTab.mainChatIcon)
            } else {
                binding.bottomTab.mainChatIcon.setImageResource(R.drawable.tab_video_s)
            }
            binding.bottomTab.textChat.setTextColor(ContextCompat.getColor(this, R.color.text_color_light_black))
        }
        // 卡券
        else if (fragment is MetroFragment) {
            if (iconStyle != null) {
                val option1 = RequestOptions().placeholder(R.drawable.tab_coupon_s).error(R.drawable.tab_coupon_s)
                Glide.with(this).load(iconStyle.getCouponTabIconSelect()).apply(option1).into(binding.bottomTab.mainCardIcon)
            } else {
                binding.bottomTab.mainCardIcon.setImageResource(R.drawable.tab_coupon_s)
            }
            binding.bottomTab.textCard.setTextColor(ContextCompat.getColor(this, R.color.text_color_light_black))
        }
    }

    /**
     * The static flags tell other code that this screen is in front and video is not full screen.
     */
    override fun onResume() {
        super.onResume()
        BaseApplication.isMainActivityTop = true
        try {
            HSMainActivity.IsVideoFull = false
            HSMainActivity.isOnResume = true
            // Installs a fresh download listener on every resume, replacing whatever listener the
            // manager held.
            registerDownloadListener()
            // Keeps the loaded interstitial in step with the activity lifecycle; onPause pauses
            // it.
            if (mNewAdView != null) {
                mNewAdView!!.onResume()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    /**
     * Forwards results to the visible page as well; nothing is forwarded before a page has been
     * selected.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mCurrentFragment != null) {
            mCurrentFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back goes first to the H5 page, then to the video manager, and only then to the exit check.
     */
    override fun onBackPressed() {
        if (mCurrentFragment is H5Fragment) {
            val backResult = (mCurrentFragment as H5Fragment).isCanBack
            // When the H5 page reports it can go back, the press is treated as handled.
            if (backResult) return
        }
        // When the video manager returns true the press is consumed and nothing else happens.
        if (!VideoViewManager.instance().onBackPress("")) {
            val secondTime = System.currentTimeMillis()
            // Exit needs two presses within 2000 ms: presses at 10000 and 11500 ms exit (gap
            // 1500); presses at 10000 and 12500 ms show the toast again (gap 2500) and restart the
            // window.
            if (secondTime - firstTime > 2000) {

                showToast(getString(R.string.exit_tips))
                firstTime = secondTime
                return
            } else {
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appstart_07, StatisticsManager.addExtParameter("pageID", "1"))
                // Marks a deliberate exit so onDestroy ends the process after cleanup.
                isUserFinish = true
                finish()
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Pairs with the register call in initData.
            EventBus.getDefault().unregister(this)
            // Cleared only while it is still this screen's listener, not one a later screen set.
            if (HSDownloadManager.getInstance().hsDownloadListener === downloadListener) {
                HSDownloadManager.getInstance().setHsDownloadListener(null)
            }
            // Removes every notification this app has posted when the main screen is destroyed.
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancelAll()
            // Receivers are non-null only if runDeferredStartup ran.
            if (mScreenStatusReceiver != null) {
                unregisterReceiver(mScreenStatusReceiver)
            }
            if (installReceiver != null) {
                unregisterReceiver(installReceiver)
            }
            // Only the double-back exit reaches System.exit; ordinary destruction leaves the
            // process running.
            if (isUserFinish) {
                System.exit(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    override fun onStart() {
        super.onStart()
        // Starts a new active period each time the screen becomes visible.
        startTime = System.currentTimeMillis()
    }

    /**
     * The news video is released and the ad paused whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        BaseApplication.isMainActivityTop = false
        VideoViewManager.instance().releaseByTag(VideoViewManager.TAG_NEWS)
        HSMainActivity.isOnResume = false
        if (mNewAdView != null) {
            mNewAdView!!.onPause()
        }
    }

    override fun onStop() {
        // Reports whole seconds of activity: start at 100000 ms and stop at 165500 ms gives 65.
        // Zeroing startTime keeps a later onStop without onStart from reporting again.
        if (startTime != 0L) {
            val activeTime = (System.currentTimeMillis() - startTime) / 1000
            MobclickAgent.onKillProcess(this)
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apptime_01, StatisticsManager.addExtParameter("activeTime", activeTime.toString()))
            startTime = 0
        }
        super.onStop()
    }

    /**
     * 新插屏广告
     */
    private var mNewAdView: HSInsertAD? = null

    /**
     * Today's shown count read back from storage; showInsertAd stores this value plus one.
     */
    var showCount = 0
    /**
     * Loads an interstitial if today's count is under the configured cap; the result is shown
     * immediately if the news page is visible, or later from onSelectFragment.
     */
    fun insertAd() {
        try {
            val key: String = "KEY_AD_COUNT"
            // Stored as "<today>-<count>". If the date part equals TimeUtils.getToday() the count
            // is used; otherwise the value is cleared and the day starts fresh.
            var value = AppSettingUtil.getInstant().readString(key)
            if (!TextUtils.isEmpty(value)) {
                var par = value.split("-")
                if (par[0] == TimeUtils.getToday()) {
                    showCount = par[1].toInt()
                } else {
                    value = ""
                }
            }
            var cout: Int = AppSettingUtil.getInstant().readInt(ConfigRequest.SP_ADMAXCNTCONFIG)
            // An empty value, meaning no record or a record from another day, loads regardless of
            // the cap. With "<today>-2" and a cap of 3, 2 < 3 loads; with "<today>-3" nothing is
            // loaded.
            if (TextUtils.isEmpty(value) || (showCount < cout)) {
                val insertView = HSSdk.newInsert(this, "YOUR_INSERT_AD_ID")
                val view = findViewById<View>(R.id.root_layout)
                // The expected size comes from the root layout's measured width and height.
                insertView.addExpectTemplateSize(113, view.getMeasuredWidth(), view.getMeasuredHeight())
                // The ad view is used as a Dialog so its window can dim what lies behind it at
                // half strength.
                val window = (insertView as Dialog).window
                val layoutParams = window.attributes
                layoutParams.dimAmount = 0.5f
                window.attributes = layoutParams
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                insertView.setADListener(object : InsertADListener() {
                    // Callbacks may come off the main thread, so the ad is stored and shown on the
                    // UI thread.
                    override fun onLoad() {
                        runOnUiThread {
                            mNewAdView = insertView

                            // 插屏广告显示时机2：加载出来后，如果主页面正好在新闻Fragment，则直接显示插屏广告
                            if (mCurrentFragment is InfoFlowFragment) {
                                showInsertAd()
                                HSMainActivity.isFloatingAdShow = true
                            }
                        }
                    }

                    // For an animated ad shown on the news page, the ad is handed to that page.
                    override fun onShow() {
                        super.onShow()
                        //如果是动画插屏广告
                        if (AdManager.isInsertAnimAd(insertView.trailObj)) {
                            if (mCurrentFragment is InfoFlowFragment) {
                                (mCurrentFragment as InfoFlowFragment).setInsertAd(insertView)
                            }
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appad_09)
                        }
                    }

                    // Clearing the field stops onSelectFragment from trying to show a failed ad.
                    override fun onFail(type: Int, msg: String) {
                        super.onFail(type, msg)
                        mNewAdView = null
                    }

                    // After close, the news page either plays the ad's ending animation or resumes
                    // auto-playing video, depending on playingEndedAnim.
                    override fun onClosed(playingEndedAnim: Boolean) {
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appad_08)

                        mNewAdView = null
                        HSMainActivity.isFloatingAdShow = false
                        if (mCurrentFragment is InfoFlowFragment) {
                            val infoFrag = mCurrentFragment as InfoFlowFragment
                            if (playingEndedAnim) {
                                infoFrag.startInsertAdEndingAnim(insertView as Dialog, insertView)
                            } else {
                                infoFrag.startAutoPlayVideo()
                            }
                        }

                        if (AdManager.isInsertAnimAd(insertView.trailObj)) {
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appad_12)
                        }
                    }

                    // Click handling and its return value are left to AdManager.onAdClick.
                    override fun onClick(params: ContentValues): Boolean {
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appad_07)

                        if (AdManager.isInsertAnimAd(insertView.trailObj)) {
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appad_10)
                        }

                        return AdManager.getInstance().onAdClick(this@HSMainActivity, params, true)
                    }
                })
                // Starts the load; every outcome arrives through the listener above.
                insertView.load(AdManager.getInstance().adParams)
            }

        } catch(e:Exception){
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }




    /**
     * 显示插屏广告
     */
    private fun showInsertAd() {
        // Does nothing when no ad is ready. Each show stores today's date with showCount plus one;
        // for example, showCount 2 becomes "<today>-3".
        if (mNewAdView != null) {
            mNewAdView!!.show()
            AppSettingUtil.getInstant().saveString("KEY_AD_COUNT", TimeUtils.getToday() + "-" + (showCount+1))
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appad_06)
        }
    }

    /**
     * Cleared after the first news-tab selection requests an ad.
     */
    private var isFirstShowedAd = true

    /**
     * Null when no style is stored; then local icons and default tab texts are used.
     */
    private var iconStyleBean: IconStyleBean? = null

    /**
     * 手动触发登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ManualLoginEvent) {
        // Opens the register screen with the event's loginType; EventBus delivers this on the main
        // thread.
        try {
            val it = Intent(event.getmContext(), RegisterActivity::class.java)
            it.putExtra("loginType", event.loginType)
            startActivity(it)
        }catch(e:Exception){
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    /**
     * 注册下载监听
     */
    private fun registerDownloadListener() {
        // Each callback reads the task's tag as TasksManagerModel and forwards status, label and
        // progress to the visible page, unless that page is MetroFragment.
        HSDownloadManager.getInstance().setHsDownloadListener(object : HSDownloadListener() {
            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                super.pending(task, soFarBytes, totalBytes)
            }

            // Progress is shown with STATUS_PAUSE and the pause label, which lets the user pause
            // the running download.
            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                super.progress(task, soFarBytes, totalBytes)
                val model = task.tag as TasksManagerModel
                if (isBaseFragment()) {
                    (mCurrentFragment as HSBaseFragment).updateDownloadUI(task.url, model.appid, TextProgressBar.STATUS_PAUSE, ContextManager.getString(R.string.game_item_pause), HSDownloadManager.getInstance().getProgress(task).toFloat(), model.downloadType)
                }

            }

            // Completion forces progress to 100 and shows the install label.
            override fun completed(task: BaseDownloadTask) {
                super.completed(task)
                try {
                    val model = task.tag as TasksManagerModel
                    if (isBaseFragment()) {
                        (mCurrentFragment as HSBaseFragment).updateDownloadUI(task.url, model.appid, TextProgressBar.STATUS_FINISH, ContextManager.getString(R.string.game_item_install), 100f, model.downloadType)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    StatisticsManager.errorLog(e)
                }

            }

            // Paused and failed downloads both show STATUS_PAUSE with the continue label and the
            // progress reached so far.
            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                super.paused(task, soFarBytes, totalBytes)
                val model = task.tag as TasksManagerModel
                if (isBaseFragment()) {
                    (mCurrentFragment as HSBaseFragment).updateDownloadUI(task.url, model.appid, TextProgressBar.STATUS_PAUSE, ContextManager.getString(R.string.game_item_continue), HSDownloadManager.getInstance().getProgress(task).toFloat(), model.downloadType)
                }

            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                super.error(task, e)
                val model = task.tag as TasksManagerModel
                if (isBaseFragment()) {
                    (mCurrentFragment as HSBaseFragment).updateDownloadUI(model.url, model.appid, TextProgressBar.STATUS_PAUSE, ContextManager.getString(R.string.game_item_continue), HSDownloadManager.getInstance().getProgress(task).toFloat(), model.downloadType)
                }

            }
        })
        // Reads back the installed object so the identity check in onDestroy compares the same
        // instance.
        downloadListener = HSDownloadManager.getInstance().hsDownloadListener
    }

    /**
     * Called once from runDeferredStartup; both receivers are unregistered in onDestroy.
     */
    private fun registSreenStatusReceiver() {
        mScreenStatusReceiver = ScreenStatusReceiver()
        val screenStatusIF = IntentFilter()
        screenStatusIF.addAction(Intent.ACTION_SCREEN_ON)
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF)
        registerReceiver(mScreenStatusReceiver, screenStatusIF)

        installReceiver = ApkInstallReceiver()
        // 安装广播
        val packageIF = IntentFilter()
        packageIF.addAction(Intent.ACTION_PACKAGE_ADDED)
        // Package-added broadcasts carry a package: URI, so the filter must name that scheme or it
        // matches nothing.
        packageIF.addDataScheme("package")
        registerReceiver(installReceiver, packageIF)
    }

    /**
     * True for every page except MetroFragment, including when no page has been selected yet.
     */
    private fun isBaseFragment(): Boolean {
        return !(mCurrentFragment is MetroFragment)
    }

    /**
     * A URL can come from the push extra or from a deep link; a deep link whose scheme-specific
     * part contains "detail" and has a non-empty url parameter overrides the extra.
     */
    private fun handlePushIntent(intent: Intent?) {
        try {
            if (intent != null) {
                val notifyUrl = intent.getStringExtra(INTENT_PUSH_URL)
                if (!StringUtils.isEmpty(notifyUrl)) {
                    this.pushUrl = notifyUrl
                }
                var data = intent.data
                if (null != data) {
                    val host = data.schemeSpecificPart
                    var url = data.getQueryParameter("url")
                    if (!StringUtils.isEmpty(host) && host.contains("detail") && !StringUtils.isEmpty(url)) {
                        // The url parameter is passed through URLDecoder as UTF-8, and only a
                        // non-empty result replaces pushUrl.
                        val decodeUrl = URLDecoder.decode(url, "utf-8")
                        if (!StringUtils.isEmpty(decodeUrl)) {
                            this.pushUrl = decodeUrl
                        }
                    }
                }

                // Opens at once only after startup; during creation the URL waits for
                // runDeferredStartup.
                if (!isFirstCreate && !StringUtils.isEmpty(pushUrl)) {

                    ParseScheme.getInstance().parseUrl(this, pushUrl, "", NewsPageWLActivity.SOURCE_TYPE_DEFAULT)
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_23, StatisticsManager.addExtParameter("url", pushUrl))
                    pushUrl = ""
                }
            }
        } catch (e: Exception) {
            // Failures here are only printed, not sent to errorLog.
            e.printStackTrace()
        }

    }

    /**
     * 显示一些提示框
     */
    private fun showTipsPop() {
        // Shows the feature bubble above one tab, at most once per tab position, using the
        // position and text from the icon style.
        try {
            if (null == iconStyleBean) return
            val tipsPosition = iconStyleBean!!.tipsPosition
            val tipsContent = iconStyleBean!!.tipsContent
            // 新特性气泡只显示一次即可
            if (StringUtils.isEmpty(tipsPosition) || StringUtils.isEmpty(tipsContent) || AppSettingUtil.getInstant().readBoolean(tipsPosition + "_isShowedTips", false)) {
                return
            }
            tipsRedPacket = findViewById(R.id.tips_red_packet)
            if (tipsRedPacket != null) {
                // Posting waits for layout, so icon screen locations are valid when measured.
                tipsRedPacket!!.post {
                    var location = IntArray(2)
                    when (tipsPosition) {
                        // Tags map to icons as in the tab bar; an unknown position leaves the
                        // location at 0,0.
                        FRAGMENT_CHAT_TAG -> binding.bottomTab.mainChatIcon.getLocationOnScreen(location)
                        FRAGMENT_INFLOW_TAG -> binding.bottomTab.mainNewsIcon.getLocationOnScreen(location)
                        FRAGMENT_WIFI_TAG -> binding.bottomTab.mainConnectImg.getLocationOnScreen(location)
                        FRAGMENT_METRO_TAG -> binding.bottomTab.mainUserIcon.getLocationOnScreen(location)
                        FRAGMENT_H5_TAG -> binding.bottomTab.mainCardIcon.getLocationOnScreen(location)
                    }
                    //位置
                    var screenWidth = ScreenUtils.getScreenWidth()
                    // The right margin is screen width minus icon x minus the WiFi icon's width,
                    // for every tab: width 1080, icon x 648 and icon width 72 give 360.
                    var right = screenWidth - location[0]
                    right -= binding.bottomTab.mainConnectImg.getWidth()
                    // The cast requires the bubble's parent to be a RelativeLayout.
                    val lp = tipsRedPacket?.getLayoutParams() as RelativeLayout.LayoutParams
                    lp.setMargins(lp.leftMargin, lp.topMargin, right, lp.bottomMargin)
                    tipsRedPacket?.setLayoutParams(lp)

                    tipsRedPacket?.setText(iconStyleBean!!.tipsContent)
                    tipsRedPacket?.setVisibility(View.VISIBLE)

                    // Marked as shown as soon as it appears, so it never shows again for this
                    // position even if dismissed early.
                    AppSettingUtil.getInstant().saveBoolean(tipsPosition + "_isShowedTips", true)
                    //主动取消气泡
                    Handler().postDelayed({
                        this@HSMainActivity.runOnUiThread {
                            if (tipsRedPacket != null) {
                                tipsRedPacket?.setVisibility(View.GONE)
                            }
                        }
                    }, 5000)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the bubble only when it exists and is visible.
     */
    private fun DismissTips() {
        if (tipsRedPacket != null && (tipsRedPacket!!.getVisibility() == View.VISIBLE)) {
            tipsRedPacket!!.setVisibility(View.GONE)
        }
    }

    /**
     * While disableAllClick is set, every touch is consumed here and no view receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (HSMainActivity.disableAllClick) {
            return HSMainActivity.disableAllClick
        } else {
            return super.dispatchTouchEvent(ev)
        }
    }

    /**
     * 打开侧面菜单
     */
    fun openSlidMenu() {
        // Acts as a toggle: closes an open right drawer, otherwise opens it and refreshes the
        // counts.
        if (binding.drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
            binding.drawerlayout.closeDrawer(Gravity.RIGHT)
        } else {
            binding.drawerlayout.openDrawer(Gravity.RIGHT)
            // Gold shows the user's score when logged in and "0" otherwise.
            viewModel.CalculationCount()
            if (AccountManager.getInstance().isLogin()) {
                slidMenuBinding?.goldCount?.setText(AccountManager.getInstance().getUserScore().toString())
            } else {
                slidMenuBinding?.goldCount?.setText("0")
            }

        }

    }

    /**
     * Static state shared by all instances and read by other classes; it outlives any single
     * activity.
     */
    companion object {
        /**
         * Extra key written by startMain and read by handlePushIntent and onNewIntent.
         */
        const val INTENT_PUSH_URL = "PNUrl"
        const val OPEN_NET_SUCCESS = "OPEN_NET_SUCCESS"

        /**
         * The visible page, set in showFragmentView; null until the first page is shown.
         */
        var mCurrentFragment: Fragment? = null
        var TRIP_GUID_KEY = "TRIP_GUID_KEY"
        /**
         * Tab tags used by onSelectFragment and by the icon-style tips position.
         */
        const val FRAGMENT_WIFI_TAG = "WiFi"
        const val FRAGMENT_CHAT_TAG = "Chat"
        const val FRAGMENT_H5_TAG = "Coupon"
        const val FRAGMENT_INFLOW_TAG = "News"
        const val FRAGMENT_METRO_TAG = "Metro"
        /**
         * Set to false on every resume of this screen.
         */
        var IsVideoFull: Boolean = false
        /**
         * Set when an interstitial is shown on load over the news page and cleared when it closes.
         */
        var isFloatingAdShow: Boolean = false
        @JvmStatic var isOnResume: Boolean = false

        /**
         * While true, dispatchTouchEvent consumes all touches on this screen.
         */
        var disableAllClick: Boolean = false
        const val SP_UNMSG = "unMsg"

        @JvmStatic
        fun getCurrentFragment(): Fragment? {
            return mCurrentFragment
        }

        @JvmStatic
        fun startMain(activity: Activity, pushUrl: String) {
            StatisticsManager.infoLog("startMain", "pushUrl=$pushUrl")
            val intent = Intent(activity, HSMainActivity::class.java)
            intent.putExtra(INTENT_PUSH_URL, pushUrl)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun startMain(activity: Activity) {
            StatisticsManager.infoLog("startMain", "")
            val intent = Intent(activity, HSMainActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * Per-channel refresh data keyed by channel key, shared across instances.
         */
        private var channelRefreshPar = HashMap<String,ChannelRefreshBean>()

        protected var channelRefreshMap:HashMap<String,ChannelRefreshBean>
            get() = channelRefreshPar
            set(value) {channelRefreshPar = value}

        /**
         * A null key returns null without a lookup.
         */
        fun getChannelRefreshPar(channelKey:String?):ChannelRefreshBean?{
            return if (channelKey == null) null else channelRefreshMap.get(channelKey)
        }

        /**
         * Stores only when both key and bean are non-null, so null never removes an entry.
         */
        fun setChannelRefreshPar(channelKey:String?,refreshBean: ChannelRefreshBean?) {
            if (channelKey != null && refreshBean != null) {
                channelRefreshPar.set(channelKey,refreshBean)
            }
        }

    }

}
