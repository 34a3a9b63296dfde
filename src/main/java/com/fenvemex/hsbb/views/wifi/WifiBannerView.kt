/*
 * A RelativeLayout that shows a looping banner pager with a dot indicator, and can fill a
 * host-supplied row with animated menu icons. Construction inflates the layout, wires the adapter
 * and page listener, starts the banner request and applies skin colours to the top gap. Every
 * change to the banner list (the server response, an SDK data ad, a background ad or a blank
 * fallback) edits bannerData and then pushes it to BannerAdapter, rebuilds the dots and reselects
 * the current dot. The adapter reports ten times the real count and maps pages back by modulo, so
 * paging and auto-slide can wrap. The host must call onResume and onPause to start and stop the
 * 5-second slide timer, and bindMenuIcon to build the menu.
 */
package com.fenvemex.hsbb.views.wifi

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.fenvemex.hsad.DataADListener
import com.fenvemex.hsad.HSDataAD
import com.fenvemex.hsad.HSSdk
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.ad.AdManager
import com.fenvemex.hsbb.bean.SkinConfig
import com.fenvemex.hsbb.bean.SkinConfigIcon
import com.fenvemex.hsbb.common.JsonParse.HSCMSLinkPageBannerBean
import com.fenvemex.hsbb.common.JsonParse.HSCMSString
import com.fenvemex.hsbb.common.entity.LinkPageBannerBean
import com.fenvemex.hsbb.common.entity.LinkPageConfigBean
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.ImageLoader
import com.fenvemex.hsbb.common.web.CommonH5Activity
import com.fenvemex.hsbb.common.web.ParseScheme
import com.fenvemex.hsbb.databinding.ItemWifiBannerBinding
import com.fenvemex.hsbb.databinding.ItemWifiBottomToolBinding
import com.fenvemex.hsbb.databinding.WifiBannerLayoutBinding
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.utils.ShapeDrawableUtils
import com.fenvemex.hsbb.views.novel.ReadFragmentActivity
import com.fenvemex.hsbb.views.sign.SignActivity
import com.fenvemex.hsbb.views.wifi.scan.ScanActivity
import com.fenvemex.hsbb.web.request.app.SkinConfigRequest
import com.fenvemex.hsbb.web.request.wifi.WiFiBannerReportRequest
import com.fenvemex.hsbb.web.request.wifi.WiFiBannerRequest

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class WifiBannerView : RelativeLayout {
    /**
     * The list this view edits; ads and background ads are inserted at index 0. The adapter keeps
     * its own copy, filled by refreshData.
     */
    private var bannerData = ArrayList<LinkPageBannerBean>()

    private lateinit var binding: WifiBannerLayoutBinding
    /**
     * Read once at the end of initView; null or empty colour fields fall back to the built-in
     * white gradients.
     */
    private var skinConfig: SkinConfig? = null
    /**
     * Public flag that makes insertBackgroundAd add its entry once; while it is true, further
     * calls do nothing.
     */
    var isInsertBackAd = false

    /**
     * All three constructors delegate to initView, so inflation, adapter setup and the banner
     * request happen whichever one the inflater uses.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {

        removeAllViews()

        // Inflated against a throwaway RelativeLayout with attach false, so the root gets
        // RelativeLayout params without being attached anywhere; addView below attaches it to this
        // view.
        binding = DataBindingUtil.inflate<WifiBannerLayoutBinding>(
            LayoutInflater.from(context), R.layout.wifi_banner_layout,
            RelativeLayout(context), false
        )
        addView(binding.getRoot())

        // The adapter is created before requestData so the response callbacks can refresh it. The
        // click handler reads the bean from the page's tag, which instantiateItem sets.
        bannerAdapter = BannerAdapter(object : OnClickListener {
            override fun onClick(v: View) {
                var data = v.tag;
                data?.let {
                    var bean = it as LinkPageBannerBean

                    // SDK data ads handle their own click; any other entry logs its title and
                    // routes linkUrl through ParseScheme.
                    if (bean.bannerAd != null) {
                        (bean.bannerAd as HSDataAD).onClick(v)
                    } else {
                        StatisticsManager.Builder().send(ContextManager.appContext, StatisticsEvenMgr.apphome_42, StatisticsManager.addExtParameter("title", bean.title));
                        ParseScheme.getInstance().parseUrl(context, bean.linkUrl, "")
                    }
                    //banner点击率上报(配置条目ID)
                    if (bean.bannerId != 0)
                        // Only nonzero banner ids are reported.
                        WiFiBannerReportRequest(context!!).Report(bean.bannerId)

                    // Up to three monitor URLs are each posted on their own, and their responses
                    // are ignored; null or empty URLs are skipped.
                    if (!StringUtils.isEmpty(bean.monitorUrl)) {
                        CMSRequestBase<HSCMSString>(
                            ContextManager.getAppContext(),
                            bean.monitorUrl,
                            false,
                            false
                        ).post(HSCMSString::class.java, object :
                            CMSRequestBase.CMSRequestListener<HSCMSString> {
                            override fun onReponseSuccess(data: HSCMSString?) {
                            }

                            override fun onReponseFailure(data: HSCMSString?) {
                            }
                        })
                    }

                    if (!StringUtils.isEmpty(bean.monitorUrl1)) {
                        CMSRequestBase<HSCMSString>(
                            ContextManager.getAppContext(),
                            bean.monitorUrl1,
                            false,
                            false
                        ).post(HSCMSString::class.java, object :
                            CMSRequestBase.CMSRequestListener<HSCMSString> {
                            override fun onReponseSuccess(data: HSCMSString?) {
                            }

                            override fun onReponseFailure(data: HSCMSString?) {
                            }
                        })
                    }

                    if (!StringUtils.isEmpty(bean.monitorUrl2)) {
                        CMSRequestBase<HSCMSString>(
                            ContextManager.getAppContext(),
                            bean.monitorUrl2,
                            false,
                            false
                        ).post(HSCMSString::class.java, object :
                            CMSRequestBase.CMSRequestListener<HSCMSString> {
                            override fun onReponseSuccess(data: HSCMSString?) {
                            }

                            override fun onReponseFailure(data: HSCMSString?) {
                            }
                        })
                    }

                }
            }
        }, context)

        binding.pager.adapter = bannerAdapter

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The position is virtual (up to ten times the real count); switchToPoint reduces it
            // by modulo.
            override fun onPageSelected(position: Int) {
                switchToPoint(position)
            }

        })

        // Asynchronous; the skin setup below runs before any response arrives.
        requestData()

        // 改变皮肤颜色
        skinConfig = SkinConfigRequest.getSkinConfig()

        // Uses subwayColor1/subwayColor2 only when subwayColor1 is non-empty; an empty colour or a
        // null skin gives the default white-to-pale gradient.
        binding.bannerTopGap.background = skinConfig?.run {
            if (!StringUtils.isEmpty(subwayColor1)) {
                ShapeDrawableUtils.getGradientDrawable(subwayColor1, subwayColor2)
            } else {
                ShapeDrawableUtils.getGradientDrawable("#ffffffff", "#ffe6f0f4")
            }
        } ?: ShapeDrawableUtils.getGradientDrawable("#ffffffff", "#ffe6f0f4")
    }

    /**
     * Needs skinConfig, which is set in initView, so it works any time after construction. Without
     * a handleColor1, both gradient ends are white.
     */
    fun bindMenuIcon(menuRootView: LinearLayout) {
        if (skinConfig != null && !StringUtils.isEmpty(skinConfig!!.handleColor1)) {
            addTopMenu(menuRootView, skinConfig!!.handleColor1, skinConfig!!.handleColor2)
        } else {
            addTopMenu(menuRootView, "#ffffffff", "#ffffffff")
        }
    }

    fun onResume() {
        autoSlide()
    }

    /**
     * Both fields are cancelled and nulled so the next autoSlide starts from a clean timer.
     */
    fun onPause() {
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer = null
    }

    private var timerTask: TimerTask? = null
    private var timer: Timer? = null
    /**
     * On success, bannerData becomes the returned list, and the adapter, dots, data ad and timer
     * are set up. Failure only tries the data ad, whose own failure path adds the blank default
     * banner.
     */
    private fun requestData() {
        var bannerRequest: WiFiBannerRequest = WiFiBannerRequest(context!!)
        bannerRequest!!.addParams()
        bannerRequest!!.post(HSCMSLinkPageBannerBean::class.java, object :
            CMSRequestBase.CMSRequestListener<HSCMSLinkPageBannerBean> {
            override fun onReponseSuccess(data: HSCMSLinkPageBannerBean?) {
                data?.let {
                    it.data?.apply {
                        // bannerData now refers to the response list itself, so later index-0
                        // insertions edit that list.
                        bannerData = this
                        bannerAdapter?.refreshData(this)
                        setIndicator(bannerData.size)
                        // The pager may already be off page 0, so the dot is recomputed from its
                        // current virtual position.
                        switchToPoint(binding.pager.currentItem)
                        insertAd()
                        autoSlide()
                        // apply is inline, so this returns from onReponseSuccess; addDefaultBanner
                        // runs only when the response or its data list is null.
                        return
                    }
                }
                addDefaultBanner()
            }

            override fun onReponseFailure(data: HSCMSLinkPageBannerBean?) {
                insertAd()
            }

        })
    }

    // 开始轮播图
    private fun autoSlide() {
        // Cancels any running timer first, so repeated calls from onResume and requestData leave
        // one ticking timer.
        timerTask?.cancel()
        timer?.cancel()
        timerTask = object : TimerTask() {
            override fun run() {
                try {
                    // TimerTask runs on the Timer's background thread, so the page change is
                    // posted to the top activity's UI thread; with no top activity, that tick is
                    // skipped.
                    ActivityUtils.getTopActivity()?.runOnUiThread(object : Runnable {
                        override fun run() {
                            try {
                                var adapter = bannerAdapter ?: return
                                // With 3 banners the count is 30: from page 29 the next value is
                                // 30, which is at least 30, so it wraps to 0. With one banner the
                                // count is 1, so the pager stays on 0.
                                var currentItem: Int = binding.pager.currentItem + 1
                                binding.pager.currentItem =
                                    if (currentItem >= adapter.count) 0 else currentItem
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
        // Each call creates a new Timer; the previous one is cancelled above and in onPause.
        timer = Timer().apply { schedule(timerTask, 5000, 5000) }
    }

    /**
     * Adds a single empty bean only when the list is empty, so the pager shows one page using the
     * default banner drawable. No dots are built for a single page anyway.
     */
    private fun addDefaultBanner() {
        if (ObjectUtils.isEmpty(bannerData)) {
            bannerData.add(LinkPageBannerBean())
            bannerAdapter?.refreshData(bannerData)
        }
    }

    /**
     * Created in initView and never cleared here; the null checks cover calls that run before it
     * is set.
     */
    var bannerAdapter: BannerAdapter? = null;
    /**
     * Wraps a new SDK data ad in a bean. When the ad loads, the bean is inserted at index 0 on the
     * UI thread and the ad is exposed. onShow is called directly in the load callback, so it can
     * run before that insertion.
     */
    private fun insertAd() {
        // 插入广而告之广告
        val ad = HSSdk.newData(context, "YOUR_AD_SLOT_ID");
        val bean = LinkPageBannerBean()
        bean.setBannerAd(ad)
        ad.setADListener(object : DataADListener() {
            override fun onLoad() {
                ActivityUtils.getTopActivity().runOnUiThread(object : Runnable {
                    override fun run() {
                        bannerData.add(0, bean)
                        bannerAdapter?.refreshData(bannerData)
                        setIndicator(bannerData.size)
                        switchToPoint(binding.pager.currentItem)
                        ad.onExpose(binding.pager)
                    }
                })
                ad.onShow(binding.pager)
            }

            // A failed ad still leaves the pager with something to show: the blank default bean,
            // if the list is empty.
            override fun onFail(code: Int, msg: String) {
                StatisticsManager.infoLog("AD", "onFail=" + code + "----" + msg)
                ActivityUtils.getTopActivity().runOnUiThread(object : Runnable {
                    override fun run() {
                        addDefaultBanner()
                    }
                })
            }

            // Forwards the SDK click data to AdManager with the view's context.
            override fun onClick(data: ContentValues) = let {
                AdManager.getInstance()!!.onAdClick(getContext()!!, data, true)
            }
        })
        // A positive templateType skips load: the adapter, dots and dot selection are only
        // refreshed from the current list, and the ad bean is not inserted.
        if (ad.templateType > 0) {
            bannerAdapter?.refreshData(bannerData)
            setIndicator(bannerData.size)
            switchToPoint(binding.pager.currentItem)
        } else {
            ad.load(AdManager.getInstance().getAdParams())
        }
    }

    // 插入背景广告
    fun insertBackgroundAd(linkPageBannerBean: LinkPageConfigBean) {
        if (isInsertBackAd)
            return
        isInsertBackAd = true
        var bean = LinkPageBannerBean()
        bean.bannerUrl = linkPageBannerBean.linkSuccessBackUrl
        bean.linkUrl = linkPageBannerBean.backLinkUrl
        bean.isTheAd = 1
        bannerData.add(0, bean)
        bannerAdapter?.refreshData(bannerData)
        setIndicator(bannerData.size)
        binding.pager.currentItem = 0
        switchToPoint(0)
    }

    // ==============================================菜单区域==============================================
    /**
     * 添加头部菜单
     */
    private fun addTopMenu(menuRootView: LinearLayout, startColor: String, endColor: String) {
        menuRootView.removeAllViews()
        var iconList = skinConfig?.iconList
        if (ObjectUtils.isEmpty(iconList)) {
            iconList = arrayListOf(
                SkinConfigIcon(
                    R.drawable.icn_wifi_already_sign,
                    "",
                    SignActivity::class.java.simpleName
                ),
                SkinConfigIcon(
                    R.drawable.icn_wifi_tools_network,
                    "",
                    NetworkExperienceActivity::class.java.simpleName
                ),
                SkinConfigIcon(
                    R.drawable.icn_wifi_tools_scan,
                    "",
                    ScanActivity::class.java.simpleName
                )
            )
        }
        // Each tile gets its own inflated layout, image, gradient square, click handler and swing
        // animation, in list order.
        iconList!!.forEach {
            val bottomToolBinding = DataBindingUtil.inflate<ItemWifiBottomToolBinding>(
                LayoutInflater.from(context),
                R.layout.item_wifi_bottom_tool, LinearLayout(context), false
            )
            ImageLoader.loadImageDefault(context, it.iconUrl, bottomToolBinding.itemIcon)
            bottomToolBinding.icnTopSquare.run {
                background = GradientDrawable().apply {
                    gradientType = GradientDrawable.RECTANGLE
                    // Color.parseColor throws on a string it cannot parse, so skin handle colours
                    // must be in #RRGGBB or #AARRGGBB form.
                    colors = intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
                    cornerRadius = ConvertUtils.dp2px(2F).toFloat()
                }
            }
            bottomToolBinding.root.setOnClickListener(object :
                OnClickListener {
                override fun onClick(view: View) {
                    // Branches are tried in order: the three activity names match as substrings of
                    // linkUrl, ReadFragmentActivity only as an exact match, and anything else goes
                    // to ParseScheme with the icon text.
                    when {
                        it.linkUrl.contains(SignActivity::class.java.simpleName) -> {
                            ActivityUtils.startActivity(SignActivity::class.java)
                            StatisticsManager.Builder().send(
                                ContextManager.getAppContext(),
                                StatisticsEvenMgr.apphome_32
                            )
                        }

                        it.linkUrl.contains(NetworkExperienceActivity::class.java.simpleName) -> {
                            ActivityUtils.startActivity(NetworkExperienceActivity::class.java)
                            StatisticsManager.Builder().send(
                                ContextManager.getAppContext(),
                                StatisticsEvenMgr.apphome_34
                            )
                        }

                        it.linkUrl.contains(ScanActivity::class.java.simpleName) -> {
                            // Scanning opens only after the camera permission is granted; a
                            // refusal, including a permanent one, only shows a short toast asking
                            // the user to enable it.
                            PermissionUtils.permission("CAMERA")
                                .callback(object : PermissionUtils.FullCallback {
                                    override fun onGranted(permissionsGranted: MutableList<String>) {
                                        ActivityUtils.startActivity(ScanActivity::class.java)
                                    }

                                    override fun onDenied(
                                        permissionsDeniedForever: MutableList<String>,
                                        permissionsDenied: MutableList<String>
                                    ) {
                                        ToastUtils.showShort("请先开启拍照权限才能使用该功能")
                                    }

                                })
                                .request()
                        }
                        ReadFragmentActivity::class.java.simpleName == it.linkUrl -> {
                            CommonH5Activity.goToThisAct(
                                ActivityUtils.getTopActivity(), "http://web.example/book"
                            )
                        }
                        else -> {
                            ParseScheme.getInstance()
                                .parseUrl(ActivityUtils.getTopActivity(), it.linkUrl, it.text, -1)
                        }
                    }

                    // Sent after every branch, on top of any branch-specific event, so each tap is
                    // logged with its title.
                    StatisticsManager.Builder().send(
                        ContextManager.appContext,
                        StatisticsEvenMgr.apphome_43, StatisticsManager.addExtParameter("title", it.text)
                    )
                }
            })

            swingAnim(bottomToolBinding.itemIcon)

            menuRootView.addView(bottomToolBinding.root)
        }
    }

    /**
     * Swings between 25 and -25 degrees around a pivot 23 dp from the left at the top edge. Each
     * sweep takes 2.5 s and reverses forever; nothing here stops it.
     */
    private fun swingAnim(view: View) {
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "rotation", 25F, -25F)
        view.pivotX = ConvertUtils.dp2px(23F).toFloat()
        view.pivotY = 0F
        animator.duration = 2500
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    // ==============================================banner区域==============================================

    class BannerAdapter(
        private val onClickListener: OnClickListener,
        private val mcontext: Context
    ) : PagerAdapter() {
        /**
         * The adapter's own copy; refreshData replaces it wholesale.
         */
        private val views = ArrayList<LinkPageBannerBean>()

        /**
         * Copies the new list and then notifies; since getItemPosition returns POSITION_NONE,
         * every live page is rebuilt.
         */
        fun refreshData(newViews: MutableList<out LinkPageBannerBean>) {
            views.clear()
            views.addAll(newViews)
            notifyDataSetChanged()
        }

        /**
         * The number of distinct entries, unlike getCount, which is inflated for looping.
         */
        fun getRealCount(): Int {
            return views.size
        }

        /**
         * An out-of-range position prints the exception and returns null.
         */
        fun getItem(position: Int): LinkPageBannerBean? {
            return try {
                views[position]
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Empty gives no pages and one entry gives a single non-looping page. Otherwise there are
         * ten pages per entry, e.g. 4 entries give 40 pages, mapped back by modulo in
         * instantiateItem.
         */
        override fun getCount(): Int {
            return if (ObjectUtils.isEmpty(views)) {
                0
            } else if (views.size == 1) {
                1
            } else {
                views.size * 10
            }
        }

        /**
         * Pages are keyed by their root view, which instantiateItem returns as the object.
         */
        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View?)
        }

        /**
         * Inflated with the application context against a throwaway parent. The virtual position
         * is reduced by modulo: with 3 entries, page 17 shows index 2.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemBannerBinding = DataBindingUtil.inflate<ItemWifiBannerBinding>(
                LayoutInflater.from(ContextManager.appContext),
                R.layout.item_wifi_banner,
                RelativeLayout(ContextManager.appContext),
                false
            )
            val itemImage = itemBannerBinding.root.findViewById<ImageView>(R.id.item_image)
            val imgAd = itemBannerBinding.root.findViewById<View>(R.id.ad_logo)

            val data = views[position % views.size]
            // Ad entries load the SDK image and always show the ad logo. Other entries show
            // bannerUrl, with the logo only when isTheAd is 1, as set by insertBackgroundAd.
            if (data.bannerAd != null) {
                val hasAd = data.bannerAd as HSDataAD
                ImageLoader.loadAdImage(mcontext, hasAd.imgUrl, itemImage, 0, R.drawable.bg_banner_default);
                imgAd.visibility = View.VISIBLE
            } else {
                ImageLoader.loadImageNoCorner(
                    mcontext, data.bannerUrl, itemImage, R.drawable.bg_banner_default
                )
                imgAd.visibility = View.GONE

                if (data.isTheAd.toInt() == 1) {
                    imgAd.visibility = View.VISIBLE
                } else {
                    imgAd.visibility = View.GONE
                }
            }

            container.addView(itemBannerBinding.root);
            // The tag carries the bean to the single shared click listener created in initView.
            itemBannerBinding.root.tag = data
            itemBannerBinding.root.setOnClickListener(onClickListener);

            return itemBannerBinding.root;
        }

        /**
         * POSITION_NONE makes ViewPager drop and recreate every page on notify, which keeps pages
         * current when entries shift after an insert at index 0.
         */
        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * One dot per real entry, built only when there are at least two; zero or one leaves the row
     * empty, which switchToPoint then hides.
     */
    private fun setIndicator(size: Int) {
        binding.indicator.removeAllViews()
        if (size > 1) {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                ConvertUtils.dp2px(3f), 0,
                ConvertUtils.dp2px(3F), 0
            )
            for (i in 0 until size) {
                val image = ImageView(context)
                image.layoutParams = params
                image.setImageResource(R.drawable.selector_banner_point)
                binding.indicator.addView(image)
            }
        }

    }

    /**
     * The selected dot is the virtual position modulo the real count: with 3 entries, position 7
     * selects dot 1. An empty indicator row is hidden instead.
     */
    private fun switchToPoint(newCurrentPoint: Int) {
        if (binding.indicator.childCount > 0) {
            binding.indicator.visibility = View.VISIBLE
            for (i in 0 until binding.indicator.childCount) {
                val child = binding.indicator.getChildAt(i)
                child.isSelected = i == newCurrentPoint % bannerData.size
                // Asks for a new layout pass for each dot after its selected state changes.
                binding.indicator.getChildAt(i).requestLayout()
            }
        } else {
            binding.indicator.visibility = View.GONE
        }
    }
}
