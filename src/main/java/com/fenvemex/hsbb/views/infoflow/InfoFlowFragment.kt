/*
 * Hosts the news-feed screen: a channel tab strip bound to a pager of news pages, a city chooser,
 * a rotating hot-search bar and a bottom banner ad whose floating container can slide aside. Data
 * arrives from the view model through LiveData observers registered in initViewObservable, while
 * initData wires the pager and then sets isInited. Each time the lazy fragment loads or is
 * selected, it rebuilds the banner, may refresh the visible page and requests hot search terms.
 * isInited gates the public methods that forward to the first news page, so they do nothing until
 * initData has run, and isChangCity carries a city change from notfiyAndselect to
 * refreshSubFragment.
 */
package com.fenvemex.hsbb.views.infoflow

import android.app.Dialog
import android.content.ContentValues
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ObjectUtils
import com.google.android.material.appbar.AppBarLayout
import com.fenvemex.hsad.BannerADListener
import com.fenvemex.hsad.HSBannerView
import com.fenvemex.hsad.HSInsertAD
import com.fenvemex.hsad.HSSdk
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.ad.AdManager
import com.fenvemex.hsbb.comm.ChannelManage
import com.fenvemex.hsbb.common.HsRegionManager
import com.fenvemex.hsbb.common.JsonParse.HSCMSChannel
import com.fenvemex.hsbb.common.base.HSLazyFragment
import com.fenvemex.hsbb.common.db.DbManager
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel
import com.fenvemex.hsbb.common.download.HSDownloadManager
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.ApkUtils
import com.fenvemex.hsbb.common.utils.AppSettingUtil
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.databinding.FragmentInfoflowBinding
import com.fenvemex.hsbb.events.RefreshFragmentEvt
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.views.HSMainActivity
import com.fenvemex.hsbb.views.infoflow.city.IFChooseCityActivity
import com.fenvemex.hsbb.web.request.infoflow.ChannelRequest
import org.greenrobot.eventbus.EventBus

class InfoFlowFragment : HSLazyFragment<FragmentInfoflowBinding, InfoFlowFragmentViewModel>() {

    /**
     * Banner created lazily in initAd and reused afterwards; later initAd calls close and re-show
     * this same instance rather than creating a new one.
     */
    private var adView: HSBannerView? = null
    /**
     * Set only when the user taps the floating-ad close button; from then on initAd returns early,
     * so this fragment instance shows no banner again.
     */
    private var isUserCloseAd: Boolean = false
    private var bottomAdViewOnShow: Boolean = false

    /**
     * onLoad and onClosed post their view changes through runOnUiThread, so views are touched on
     * the UI thread whatever thread the SDK calls them from.
     */
    private val bottomAdListener = object : BannerADListener() {
        override fun onShow() {
            try {
                bottomAdViewOnShow = true
                // The entry animation on the activity's decor view is skipped while the main
                // activity reports a floating ad as showing; any exception, such as from a null
                // adView or activity, is printed and swallowed.
                if (!HSMainActivity.isFloatingAdShow) {
                    adView!!.startAnim(activity?.window?.decorView as ViewGroup)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        override fun onLoad() {
            activity?.runOnUiThread {
                // Loading makes the floating container visible; showAd and goneAd both return
                // early while it is GONE.
                binding.layoutFloatAd.visibility = View.VISIBLE
            }

        }

        override fun onClick(params: ContentValues): Boolean {
            // Click handling is delegated to AdManager and its Boolean goes back to the SDK
            // unchanged; context!! throws if the fragment is detached.
            return AdManager.getInstance().onAdClick(context!!, params, true)

        }

        override fun onClosed() {
            activity?.runOnUiThread {
                try {
                    // The slide animation is cleared before hiding because showAd and goneAd use
                    // fillAfter, which would otherwise keep the container's last transform.
                    adView!!.stopAnim()
                    bottomAdViewOnShow = false
                    binding.layoutFloatAd.clearAnimation()
                    binding.layoutFloatAd.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Failures are ignored; the floating container keeps whatever visibility it already had.
        override fun onFail(errCode: Int, msg: String) {

        }

    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_infoflow
    }

    override fun initVariableId(): Int {
        return 2
    }

    /**
     * Creates the adapter with the child fragment manager so the pages belong to this fragment,
     * attaches it to the pager, links the tab strip, and only then sets isInited, which the
     * page-forwarding methods check.
     */
    override fun initData() {
        super.initData()
        viewModel?.initFragmentAdapter(childFragmentManager)
        binding.infoflowNewsVp.adapter = viewModel.newsPagerAdapter
        binding.infoflowChannelTab.setOnPageChangeListener(viewModel.viewpagerListener)
        binding.infoflowChannelTab.setViewPager(binding.infoflowNewsVp)
        viewModel.showCurrentCity()
        isInited = true

        // Fades the collapsed-header search button and city label in as the app bar collapses.
        // Example: totalScrollRange 200 and verticalOffset -150 give trueOffset 50 and alpha 1 -
        // 50/200 = 0.75, so both are visible; at offset -20 alpha is 0.1, below 0.2, so both
        // become GONE.
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val totalScrollRange = appBarLayout?.getTotalScrollRange()
                if (totalScrollRange != null) {
                    // Math.abs is used because the offset is 0 when expanded and grows negative
                    // while collapsing.
                    val trueOffset = totalScrollRange - Math.abs(verticalOffset).toFloat()
                    val offsetAlpha = 1 - (trueOffset / totalScrollRange.toFloat())
                    binding.btnNewsSearch2.alpha = offsetAlpha
                    binding.chooseCity2.alpha = offsetAlpha
                    if (offsetAlpha < 0.2f) {
                        binding.btnNewsSearch2.visibility = View.GONE
                        binding.chooseCity2.visibility = View.GONE
                    } else {
                        binding.btnNewsSearch2.visibility = View.VISIBLE
                        binding.chooseCity2.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Only hides the container and blocks later initAd calls through isUserCloseAd; the banner
        // itself is not closed here.
        binding.imgCloseFloatingAd.setOnClickListener {
            binding.layoutFloatAd.animation = null
            binding.layoutFloatAd.visibility = View.GONE
            isUserCloseAd = true
        }

        // The expanded and collapsed city labels log the same statistics event and open the same
        // city selection screen.
        binding.chooseCity.setOnClickListener {
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_42)
            startActivity(IFChooseCityActivity::class.java)
        }

        binding.chooseCity2.setOnClickListener {
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_42)
            startActivity(IFChooseCityActivity::class.java)
        }

        binding.layoutHotNews.setOnClickListener {
            if (ObjectUtils.isNotEmpty(hotKeys)) {
                // Searches with the term the notice bar is currently showing; its position indexes
                // hotKeys, the same list updateNotice started the bar with.
                goToNewsSearch(hotKeys!![binding.layoutNotice.position])
            } else {
                goToNewsSearch("")
            }
        }

        binding.btnNewsSearch2.setOnClickListener {
            goToNewsSearch("")
        }
        viewModel.refreshChannel.observe(this, Observer {
            //刷新了tab标题后，再重新绘制tab
            notfiyAndselect(it)
        })

        // true slides the floating ad back into view and false slides it aside; both are no-ops
        // while the container is GONE.
        viewModel.isShowAdEvent.observe(this, Observer {
            if (it) {
                showAd()
            } else {
                goneAd()
            }
        })

        viewModel.updateHotNewsEvent.observe(this, Observer {
            updateNotice(it)
        })

        // Each city update reloads local channels before checking locChannel; with none, both city
        // labels are disabled and lose their arrow, so the city cannot be changed from this
        // screen.
        viewModel.showCurrentCityEvent.observe(this, Observer {

            binding.chooseCity.text = it
            binding.chooseCity2.text = it
            ChannelManage.getInstance().getAllLocalChannel()
            val rightDrawable = ContextCompat.getDrawable(ContextManager.appContext, R.drawable.icn_arrow_down)
            if (ObjectUtils.isNotEmpty(ChannelManage.getInstance().locChannel)) {
                binding.chooseCity.isEnabled = true
                binding.chooseCity.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null)
                binding.chooseCity2.isEnabled = true
                binding.chooseCity2.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null)
            } else {
                binding.chooseCity.isEnabled = false
                binding.chooseCity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.chooseCity2.isEnabled = false
                binding.chooseCity2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        })

    }


    /**
     * 刷新子fragment
     * 不是切换城市的时候，自动刷新当前的子fragment
     */
    private fun refreshSubFragment() {
        try {
            // Runs only when this fragment is the main activity's current tab and initData has
            // run, so a load in the background refreshes nothing.
            if (HSMainActivity.getCurrentFragment() is InfoFlowFragment && isInited) {
                if (viewModel.newsPagerAdapter != null) {
                    var fragment: NewsFragment? = viewModel.newsPagerAdapter?.getItem(binding.infoflowNewsVp.currentItem)
                    if (fragment != null) {
                        // Auto-refresh of the current page is skipped once after a city change has
                        // been seen. isChangCity is set to true on a city change and cleared here.
                        if (!isChangCity) {
                            viewModel.newsPagerAdapter!!.getItem(binding.infoflowNewsVp.currentItem).autoRefresh(false)
                        }
                        isChangCity = false
                    }
                }
                // A stored value of 1 asks for a channel reload from the network;
                // updateTopInterestChannel writes 0 back on both success and failure, so the
                // request is not repeated once it has answered.
                updateTopChannel = AppSettingUtil.getInstant().readInt("updateTopChannel", 0)
                if (updateTopChannel == 1) {
                    updateTopInterestChannel()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    private var updateTopChannel: Int = 0
    /**
     * 从网络请求最新频道，并替换本地保存的频道
     */
    private fun updateTopInterestChannel() {
        // Requests channels for the cached city and the install channel.
        val request = ChannelRequest(ContextManager.getAppContext())
        request.addParams(HsRegionManager.getCacheCity(), ApkUtils.getUMChannel(ContextManager.getAppContext()))
        request.post(HSCMSChannel::class.java, object : CMSRequestBase.CMSRequestListener<HSCMSChannel> {
            override fun onReponseSuccess(cmsChannel: HSCMSChannel?) {
                if (cmsChannel?.data != null && cmsChannel?.channelList != null) {
                    if (cmsChannel?.channelList!!.isNotEmpty()) {
                        val channelSize = cmsChannel.channelList!!.size
                        for (i in 0 until channelSize) {
                        }
                        // Stored channels are replaced only when the response holds a non-empty
                        // list: each old row is deleted, the new list saved, and
                        // RefreshFragmentEvt(0) posted so listeners rebuild from it. A missing or
                        // empty list leaves the stored channels untouched.
                        val daoSession = DbManager.getDaoSession(ContextManager.getAppContext())
                        val channelDao = daoSession.getHSChannelDao()
                        val oldList = channelDao.loadAll()
                        if (oldList != null && oldList.size > 0) {
                            for (i in oldList) {
                                channelDao.delete(i)
                            }
                        }
                        DbManager<HSChannel>().saveArray(ContextManager.getAppContext(), cmsChannel.channelList)
                        EventBus.getDefault().post(RefreshFragmentEvt(0))
                    }
                }
                // Cleared whether or not the stored channels changed.
                AppSettingUtil.getInstant().saveInt("updateTopChannel", 0)

            }

            override fun onReponseFailure(response: HSCMSChannel?) {
                Log.i(request.javaClass.simpleName, "request channel failed")
                AppSettingUtil.getInstant().saveInt("updateTopChannel", 0)
            }
        })
    }

    /**
     * currentIndex -1 marks a city change: the visible page refreshes, the banner is rebuilt, and
     * isChangCity makes the next refreshSubFragment skip its own refresh. Any other value selects
     * that page after the tab strip redraws.
     */
    private fun notfiyAndselect(currentIndex: Int) {
        binding.infoflowChannelTab.notifyDataSetChanged()
        // Records the page shown before the switch, since the pager is moved only afterwards for a
        // non-negative index.
        viewModel.currentPageIndex = binding.infoflowNewsVp.currentItem
        if (currentIndex == -1) {
            isChangCity = true
            viewModel.newsPagerAdapter?.getItem(binding.infoflowNewsVp.currentItem)?.autoRefresh(true)
            initAd()
        } else {
            binding.infoflowNewsVp.currentItem = currentIndex

        }
    }

    /**
     * Refreshes the currently visible page through the view model.
     */
    override fun autoRefresh() {
        if (viewModel != null)
            viewModel.autoRefresh(binding.infoflowNewsVp.currentItem, true)
    }


    /**
     * Order: rebuild the banner, maybe refresh the visible page and channels, fetch hot search
     * terms, then resume the banner.
     */
    override fun onFragmentLoad() {
        super.onFragmentLoad()
        initAd()
        refreshSubFragment()
        viewModel.requestHotSearch()
        adView?.onResume()
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // In this file the banner animation restarts only through onShow, which follows a later
        // initAd.
        adView?.stopAnim()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Selecting this tab refreshes only when the first page is showing; other pages keep their
     * content, while the banner and hot terms are reloaded either way.
     */
    override fun onSelect() {
        super.onSelect()
        try {
            if (viewModel != null) {
                if (binding.infoflowNewsVp.currentItem == 0) {
                    viewModel.autoRefresh(0, false)
                }
            }
            initAd()
            viewModel?.requestHotSearch()
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    private var isChangCity = false
    private var isInited = false
    /**
     * Does nothing without an activity or after the user closed the floating ad. The first call
     * creates the banner; later calls close the existing one, empty the container so the banner is
     * its only child, and show it again with fresh params from AdManager.
     */
    private fun initAd() {
        try {
            if (activity == null) return
            if (isUserCloseAd) {
                return
            }
            if (adView == null) {
                adView = HSSdk.newBanner(activity, "56YIFRT2BGSL")
            } else {
                adView!!.close()
            }

            adView!!.setADListener(bottomAdListener)
            // Removing all children also detaches the banner if it is already there, so addView is
            // not given a view that still has a parent, which Android rejects.
            if (binding.rlBottomAd.childCount > 0) {
                binding.rlBottomAd.removeAllViews()
            }
            binding.rlBottomAd.addView(adView as View)
            adView!!.show(AdManager.getInstance().getAdParams())
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }


    fun showAd() {
        try {
            if (binding.layoutFloatAd.visibility == View.GONE) {
                return
            }
            // Slides in from nearly off to the side: the start shift is the container width minus
            // 20dp, so with a 300px container and 20dp = 60px it starts 240px right and ends at 0,
            // with fillAfter holding the end position.
            val animation = TranslateAnimation(binding.layoutFloatAd.width.toFloat() - ConvertUtils.dp2px(20f), 0f, 0f, 0f)
            animation.duration = 500
            animation.repeatCount = 0
            animation.fillAfter = true
            binding.layoutFloatAd.startAnimation(animation)
            // Cleared so goneAd can slide the container out again.
            isGone = false
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    /**
     * Keeps goneAd from restarting the slide-out while the container is already out; only showAd
     * clears it.
     */
    var isGone = false

    fun goneAd() {
        try {
            if (binding.layoutFloatAd.visibility == View.GONE) {
                return
            }
            if (isGone) {
                return
            }
            isGone = true
            // Reverse of showAd: ends shifted by width minus 20dp, leaving a 20dp strip of the
            // container on screen.
            val animation = TranslateAnimation(0f, binding.layoutFloatAd.width.toFloat() - ConvertUtils.dp2px(20f), 0f, 0f)
            animation.duration = 500
            animation.repeatCount = 0
            animation.fillAfter = true
            binding.layoutFloatAd.startAnimation(animation)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    /**
     * Skipped until a banner exists and initData has run; exceptions are printed.
     */
    fun stopAdAnim() {
        try {
            if (adView != null && isInited) {
                adView!!.stopAnim()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only ad downloads are forwarded, and only to the page currently shown in the pager.
     */
    override fun updateDownloadUI(downloadURL: String, reference: Long, appStatus: Int, packageName: String, progress: Float, downType: Int) {
        try {
            if (viewModel != null && HSDownloadManager.DOWNLOAD_TYPE_AD == downType) {
                if (viewModel.newsPagerAdapter != null)
                    viewModel.newsPagerAdapter?.getItem(binding.infoflowNewsVp.currentItem)?.updateDownloadUI(downloadURL, reference, appStatus, packageName, progress, downType);
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private var hotKeys: ArrayList<String>? = null
    /**
     * 更新热搜滚动条
     */
    private fun updateNotice(keys: ArrayList<String>?) {
        if (ObjectUtils.isNotEmpty(keys)) {
            hotKeys = keys
            binding.layoutNotice.startWithList(hotKeys)
            binding.layoutHotNews.visibility = View.VISIBLE
        } else if (ObjectUtils.isNotEmpty(hotKeys)) {
            binding.layoutNotice.startWithList(hotKeys)
            binding.layoutHotNews.visibility = View.VISIBLE
        } else {
            binding.layoutNotice.stopFlipping()
        }
    }

    fun getCurrentPageIndex(): Int {
        return binding.infoflowNewsVp.currentItem
    }

    /**
     * hotKeys may be null and is passed on as it is.
     */
    private fun goToNewsSearch(currentText: String) {
        NewsHotSearchActivity.start(activity, currentText, hotKeys)
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_47)
    }

    fun stopNoticeFlip() {
        if (binding != null && binding.layoutNotice != null) {
            binding.layoutNotice.stopFlipping()
        }
    }


    /**
     * 启动插屏广告的结束动画
     */
    fun startInsertAdEndingAnim(adDialog: Dialog, insertAd: HSInsertAD) {
        // Like the video, guide, insert-ad and child-channel methods below, this always targets
        // page 0 and does nothing until initData has run.
        if (isInited && viewModel != null && viewModel.newsPagerAdapter != null)
            viewModel.newsPagerAdapter?.getItem(0)?.startInsertAdEndingAnim(adDialog, insertAd)
    }

    /**
     * 启动播放视频
     */
    fun startAutoPlayVideo() {
        if (isInited && viewModel != null && viewModel.newsPagerAdapter != null)
            viewModel.newsPagerAdapter?.getItem(0)?.startPlayNewsVideo()
    }

    /**
     * 百科引导
     */
    fun showBaikeGuid() {
        // The guide flag is saved only after page 0 exists to show the guide, so calls before
        // initialization leave it pending for a later call.
        if (AppSettingUtil.getInstant().readBoolean("guid_baike", false)) {
            return
        }
        if (isInited && viewModel != null && viewModel.newsPagerAdapter != null) {
            var infoFlowF = viewModel.newsPagerAdapter?.getItem(0)
            if (infoFlowF != null) {
                infoFlowF?.showBaikeGuid()
                AppSettingUtil.getInstant().saveBoolean("guid_baike", true)
            }
        }
    }


    /**
     * 设置插屏广告
     */
    fun setInsertAd(insertAd: HSInsertAD?) {
        if (isInited && viewModel != null && viewModel.newsPagerAdapter != null)
            viewModel.newsPagerAdapter?.getItem(0)?.setInsertAd(insertAd)
    }

    fun updateChildChannel(){
        if (isInited && viewModel != null && viewModel.newsPagerAdapter != null)
            viewModel.newsPagerAdapter?.getItem(0)?.updateChildChannel()
    }

    companion object {
        @JvmField
        var OperationParameter: String? = null
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun getInstance(): InfoFlowFragment {
            val infoflowFragment = InfoFlowFragment()
            val bundle = Bundle()
            infoflowFragment.arguments = bundle
            return infoflowFragment
        }
    }
}
