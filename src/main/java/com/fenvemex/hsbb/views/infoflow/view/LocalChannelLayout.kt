/*
 * Builds the header of a news channel: a row of child-channel entries with red-dot markers, an
 * auto-scrolling top banner filled from cached JSON with ad pages mixed in, and a one-time guide
 * that highlights two child entries. init must run first, because every other method reads the
 * lateinit viewBinding it sets. createBanner then loads the cached banner beans, sets up the pager
 * and, when asked, calls insertBannerAD. insertBannerAD adds ad placeholders to the same
 * bannerBeans list and counts settled ads in loadCount until refreshBannerAd can fill and show the
 * whole list. Most methods catch exceptions and log them instead of throwing.
 */
package com.fenvemex.hsbb.views.infoflow.view

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.RelativeGuide
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.fenvemex.hsad.DataADListener
import com.fenvemex.hsad.HSDataAD
import com.fenvemex.hsad.HSSdk
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.ad.AdManager
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel
import com.fenvemex.hsbb.common.entity.ChannelBannerBean
import com.fenvemex.hsbb.common.utils.AppSettingUtil
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.FormatCurrentData
import com.fenvemex.hsbb.common.utils.ImageLoader
import com.fenvemex.hsbb.common.utils.JsonBuilder
import com.fenvemex.hsbb.common.web.ParseScheme
import com.fenvemex.hsbb.common.widget.PointView
import com.fenvemex.hsbb.databinding.IncludeInfoflowLocalChannelHeadBinding
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.views.infoflow.NewsFragment
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

//新闻频道布局
class LocalChannelLayout {
    /**
     * Context passed to init. Later steps use it for inflation, color lookup and ad creation, and
     * cast it to Activity for runOnUiThread and the guide.
     */
    private var mContent: Context? = null
    /**
     * Channel passed to init; its key selects the banner ad configs in insertBannerAD.
     */
    private var mChannel: HSChannel? = null
    /**
     * Set only in init; any method called before init throws on first access.
     */
    private lateinit var viewBinding: IncludeInfoflowLocalChannelHeadBinding

    /**
     * Number of ad slots that have settled (loaded, failed or template) in the current banner
     * round. createBanner resets it to 0, and the full refresh runs when it reaches the number of
     * ad configs.
     */
    private var loadCount = 0
    /**
     * Pages of the banner in display order, holding both cached banners and ad placeholders. The
     * page-selected and page-click callbacks index it by pager position.
     */
    private val bannerBeans = mutableListOf<ChannelBannerBean>()

    /**
     * Child entries matched by exact name in createChildChannel, highlighted by showGuid. Each
     * stays null when no child has that name.
     */
    private var guidView1: View? = null
    private var guidView2: View? = null

    /**
     * Stores the context and channel, inflates the header without attaching it, builds the
     * child-channel row and returns the root for the caller to add to its own hierarchy.
     */
    fun init(
        context: Context,
        channel: HSChannel,
        isLocalChannel: Boolean,
        newsFragment: NewsFragment?
    ): View {
        try {
            mContent = context
            mChannel = channel
            StatisticsManager.infoLog(
                LocalChannelLayout::class.java.getSimpleName() + "-init",
                "isLocalChannel=" + isLocalChannel
            )

            // The throwaway LinearLayout only supplies layout params for the root. attachToRoot is
            // false, so the view is not added to it.
            val binding = DataBindingUtil.inflate<IncludeInfoflowLocalChannelHeadBinding>(
                LayoutInflater.from(context),
                R.layout.include_infoflow_local_channel_head,
                LinearLayout(context),
                false
            )
            viewBinding = binding

            createChildChannel(context, channel)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
        return viewBinding.root
    }

    /**
     * 创建子频道
     */
    private fun createChildChannel(mContext: Context, channel: HSChannel) {
        // Adds one entry per child channel to layoutChildChannel, wiring its click, tag and guide
        // reference, then sets each red dot through updateChildChannel.
        try {
            val childrenChannelList = channel.childrenChannelList
            // A null or empty child list hides the whole row. guidView1 and guidView2 then stay
            // null, and updateChildChannel returns early.
            if (ObjectUtils.isEmpty(childrenChannelList)) {
                viewBinding.layoutChildChannel.visibility = View.GONE
            } else {
                // Width 0 with weight 1 gives every child an equal share of the row, with a 10dp
                // left margin before each one.
                val dp2px = ConvertUtils.dp2px(10f)
                for (childChannel in childrenChannelList) {
                    val params = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1f
                    )
                    params.setMargins(dp2px, 0, 0, 0)
                    // Captured per child when the row is built; the click handler opens this
                    // value.
                    var linkUrl = childChannel.linkUrl


                    // The throwaway RelativeLayout only resolves the item's layout params; the
                    // view is actually attached by addView below with the weighted params.
                    val view = LayoutInflater.from(mContent).inflate(
                        R.layout.item_news_child_channel,
                        RelativeLayout(mContent),
                        false
                    )

                    val appContext = ContextManager.getAppContext()
                    ImageLoader.loadImage(
                        appContext,
                        childChannel.picUrl,
                        view!!.findViewById<ImageView>(R.id.image_child_channel),
                    )

                    // The tag carries the HSChannel so updateChildChannel can read isRedCorner and
                    // channelName back from each row child; untagged children are skipped there.
                    view.tag = childChannel!!;
                    viewBinding.layoutChildChannel.addView(view, params)
                    // A click opens the link when it is non-empty. For red-corner children it also
                    // records the click time and hides the dot, and in every case it reports
                    // appinfo_41 with both the child and parent channel keys.
                    view.setOnClickListener {

                        if (!StringUtils.isEmpty(linkUrl)) {
                            ParseScheme.getInstance()
                                .parseUrl(
                                    mContext,
                                    linkUrl,
                                    "",
                                    NewsPageWLActivity.SOURCE_TYPE_DEFAULT
                                )
                        }
                        // The time is stored under the child's name. Until midnight,
                        // updateChildChannel sees TimeUtils.isToday true for that value and keeps
                        // the dot INVISIBLE.
                        if (childChannel!!.getIsRedCorner() == 1) {
                            AppSettingUtil.getInstant().saveLong(
                                childChannel.channelName,
                                System.currentTimeMillis()
                            )
                            val view1 = view.findViewById<View>(R.id.point_child_channel)
                            view1.visibility = View.INVISIBLE
                        }

                        StatisticsManager.Builder()
                            .send(
                                ContextManager.getAppContext(),
                                StatisticsEvenMgr.appinfo_41,
                                StatisticsManager.addExtParameter(
                                    "childChannelKey ",
                                    childChannel.channelKey,
                                    "channelKey",
                                    channel.channelKey
                                )
                            )
                    }

                    view.findViewById<TextView>(R.id.text_child_channel).text =
                        childChannel.channelName
                    // Matching uses the exact display name; if two children share a name, the
                    // later one replaces the earlier.
                    if (childChannel!!.channelName == "每日一荐") {
                        guidView1 = view
                    }else if (childChannel!!.channelName=="冷知识") {
                        guidView2 = view;
                    }
                }
                // The row must be VISIBLE before updateChildChannel, which returns at once
                // otherwise.
                viewBinding.layoutChildChannel.visibility = View.VISIBLE
                updateChildChannel()

            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    /**
     * Recomputes every red dot and can be called again after init. A dot shows only when
     * isRedCorner is 1 and the stored click time is not today. A child that was never clicked
     * reads the default 0L, which is not today, so its dot shows. Exceptions are dropped without
     * logging.
     */
    fun updateChildChannel() {
        try {
            // A hidden row means createChildChannel found no children, so there is nothing to
            // update.
            if (viewBinding.layoutChildChannel.getVisibility() != View.VISIBLE) {
                return
            }

            val childCount = viewBinding.layoutChildChannel.childCount

            for (i in 0..childCount - 1) {

                val childAt = viewBinding.layoutChildChannel.getChildAt(i)!!
                val tag = childAt.tag

                if (tag == null) {
                    continue
                }

                val view = childAt.findViewById<PointView>(R.id.point_child_channel)
                // Children whose tag is not an HSChannel keep their current dot state.
                if (tag is HSChannel) {
                    if (tag.isRedCorner == 1 && !TimeUtils.isToday(
                            AppSettingUtil.getInstant().readLong(tag.channelName, 0L)
                        )
                    ) {
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.INVISIBLE
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * 创建顶部banner
     */
    fun createBanner(
        context: Context?,
        channel: HSChannel,
        newsFragment: NewsFragment?,
        needAd: Boolean
    ) {
        // Rebuilds the banner from the string saved under "ChannelBanner_" plus the channel key.
        // Resetting loadCount starts a new ad-counting round for insertBannerAD.
        try {
            loadCount = 0
            val objectLstFromJsonString = JsonBuilder.getObjectLstFromJsonString(
                AppSettingUtil.getInstant().readString(
                    "ChannelBanner_" + channel.channelKey
                ), ChannelBannerBean::class.java
            )
            // The list is cleared first so repeated calls replace the pages instead of appending
            // duplicates.
            bannerBeans.clear()
            if (ObjectUtils.isNotEmpty(objectLstFromJsonString)) {
                bannerBeans.addAll(objectLstFromJsonString)
            }
            // Height follows screen width at a 345:154 ratio with integer division. For example, a
            // 1080px-wide screen gives 1080*154/345 = 482px.
            viewBinding.layoutBanner.getLayoutParams().height =
                ScreenUtils.getScreenWidth() * 154 / 345
            // The indicator is configured but hidden (GONE, 0dp height); pages auto-advance every
            // 5000ms once looping starts.
            val pagerBanner = viewBinding.pagerBanner.setAdapter(BannerAdapter())
                .setIndicatorVisibility(View.GONE)
                .setIndicatorStyle(2)
                .setInterval(5000).setIndicatorHeight(ConvertUtils.dp2px(0f))
                .setIndicatorSlideMode(2)
                .setIndicatorSliderGap(ConvertUtils.dp2px(4f))
                .setIndicatorSliderWidth(ConvertUtils.dp2px(10f), ConvertUtils.dp2px(10f))

            pagerBanner.setIndicatorSliderColor(
                Color.parseColor("#7fABABAB"),
                ContextCompat.getColor(mContent!!, R.color.primary)
            )
            // The size check skips positions past the end, since ad pages can be removed from
            // bannerBeans after the pager was set up.
            pagerBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if (bannerBeans.size > position) {
                        setBannerTitle(bannerBeans[position])
                    }
                }
            })

            // A non-ad page opens its link and reports appinfo_40 with position and title. An ad
            // page forwards the click to its HSDataAD, whose listener hands it to AdManager.
            pagerBanner.setOnPageClickListener(object : BannerViewPager.OnPageClickListener {
                override fun onPageClick(v: View?, position: Int) {
                    val bean = bannerBeans[position]
                    if (bean.bannerAd == null) {
                        ParseScheme.getInstance()
                            .parseUrl(
                                context, bean.linkUrl, bean.title, bean.bannerUrl,
                                NewsPageWLActivity.SOURCE_TYPE_NEWS
                            )

                        StatisticsManager.Builder().send(
                            ContextManager.getAppContext(),
                            StatisticsEvenMgr.appinfo_40,
                            StatisticsManager.addExtParameter(
                                "channelKey",
                                channel.channelKey, "isChildChannel", "0",
                                "index", position, "informationTitle", bean.title
                            )
                        )
                    } else {
                        (bannerBeans[position].bannerAd as HSDataAD).onClick(v)
                    }

                }
            })
                .create()

            // Runs after create(), on the pager that create() has just built.
            viewBinding.pagerBanner.removeDefaultPageTransformer()


            // The title block stays hidden until some page exists; setBannerTitle makes it visible
            // again.
            if (ObjectUtils.isEmpty(bannerBeans)) {
                viewBinding.bannerItemInfo.visibility = View.GONE
            } else {
                viewBinding.bannerItemInfo.visibility = View.VISIBLE
                viewBinding.pagerBanner.refreshData(bannerBeans)
            }

            // Ads are only requested when the caller passes needAd; without it the banner shows
            // just the cached beans.
            if (needAd) {
                insertBannerAD()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    /**
     * Stops auto-scrolling; bannerAutoSlid starts it again.
     */
    fun destroyBanner() {
        viewBinding.pagerBanner?.stopLoop()
    }

    /**
     * Requests the banner ads configured for mChannel. Each ad gets a placeholder bean at its
     * configured index, and the banner is shown only once every slot has loaded, failed or been
     * counted as a template.
     */
    private fun insertBannerAD() {
        try {
            val adConfigs = AdManager.getInstance().getBannerAd(mChannel!!.channelKey)
            var empty = ObjectUtils.isEmpty(adConfigs)

            if (empty) {
                // With an empty config list, loadCount 0 equals size 0, so isRefresh is true and
                // the pager shows just the cached beans.
                refreshBannerAd(null, loadCount == adConfigs.size)
            } else {
                //统一处理bannerBeans 明确每个位置的数据类型
                for (config in adConfigs) {
                    val dataAD: HSDataAD = HSSdk.newData(mContent, config!!.adNumber)

                    //更新位置信息
                    val bean = ChannelBannerBean()
                    bean.setBannerAd(dataAD)
                    // An index past the end appends instead of throwing. For example, with 2
                    // cached beans, index 5 lands at position 2 while index 1 goes between them.
                    // Each insertion shifts the items after it, so config order affects final
                    // positions.
                    if (config.index > bannerBeans.size) {
                        bannerBeans.add(bannerBeans.size, bean)
                    } else {
                        bannerBeans.add(config.index, bean)
                    }

                    // Both onLoad and onFail count the slot, so the final refresh still happens
                    // when some ads fail.
                    dataAD.setADListener(object : DataADListener() {
                        //加载成功以后就会回调这里
                        override fun onLoad() {
                            (mContent as Activity).runOnUiThread {
                                // Counting and list changes run on the UI thread, where the pager
                                // also reads bannerBeans. onShow below is called directly on the
                                // listener's thread.
                                loadCount++
                                refreshBannerAd(dataAD, loadCount == adConfigs.size)
                                dataAD.onExpose(viewBinding.pagerBanner)

                            }
                            dataAD.onShow(viewBinding.pagerBanner)
                        }

                        // A failed ad usually has no image URL, so refreshBannerAd removes its
                        // placeholder.
                        override fun onFail(code: Int, msg: String) {
                            StatisticsManager.infoLog("AD", "onFail=" + code + "----" + msg)
                            (mContent as Activity).runOnUiThread {
                                loadCount++
                                refreshBannerAd(dataAD, loadCount == adConfigs.size)
                            }
                        }

                        //点击事件由自己处理
                        override fun onClick(contentValues: ContentValues): Boolean {
                            // The click is reported as handled according to AdManager's result.
                            return AdManager.getInstance().onAdClick(
                                mContent!!, contentValues,
                                true
                            )
                        }
                    })

                    //模板类型的广告不再加载,直接计数并刷新banner
                    if (dataAD.templateType > 0) {
                        // Template ads skip load() and are counted at once. If every config is a
                        // template, the final refresh happens inside this loop on the last config.
                        loadCount++
                        refreshBannerAd(dataAD, loadCount == adConfigs.size)
                        continue
                    }
                    dataAD.load(AdManager.getInstance().adParams)
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * Removes the given ad's placeholder when it has no image URL. Only when isRefresh is true
     * does it copy title and image URL from each ad into its bean and refresh the pager. Calls
     * made before the round is complete only prune the list.
     */
    private fun refreshBannerAd(dataAD: HSDataAD?, isRefresh: Boolean) {
        try {
            // With no pages at all, the whole banner area is hidden.
            if (ObjectUtils.isEmpty(bannerBeans)) {
                viewBinding.layoutBanner.visibility = View.GONE
                return
            }

            if (dataAD != null && TextUtils.isEmpty(dataAD.getImgUrl())) {
                var fristOrNull =
                    bannerBeans.firstOrNull { banner -> banner?.bannerAd == dataAD }

                fristOrNull?.let { bannerBeans.remove(it) }
            }

            // Titles and URLs are copied here rather than on each load, so the pager is refreshed
            // once with every ad filled in.
            if (isRefresh) {
                for (bean in bannerBeans) {
                    (bean.bannerAd as HSDataAD?)?.let {
                        bean.title = it.title
                        bean.bannerUrl = it.imgUrl
                    }
                }
                // The list can become empty after the removal above, which hides the banner area.
                if (!ObjectUtils.isNotEmpty(bannerBeans)) {
                    viewBinding.layoutBanner.visibility = View.GONE
                } else {
                    viewBinding.layoutBanner.visibility = View.VISIBLE
                    viewBinding.pagerBanner.refreshData(bannerBeans)
                    val index: Int = viewBinding.pagerBanner.getCurrentItem()

                    // The modulo keeps the index in range after pages were removed. For example,
                    // current item 3 with 3 beans left gives index 0.
                    setBannerTitle(bannerBeans[index % bannerBeans.size])
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * Shows a guide highlighting guidView1 and guidView2 with a circle, one page for each that
     * exists. The label "baikeGuid" has a show count of 1, and closing the guide stores
     * "guide_novel_ceremony" as true.
     */
    fun showGuid() {
        var build =NewbieGuide.with(mContent as Activity)
            .setLabel("baikeGuid")
            .setShowCounts(1)
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller) {
                }
                override fun onRemoved(controller: Controller) {
                    AppSettingUtil.getInstant().saveBoolean("guide_novel_ceremony", true)
                }
            })

        guidView1?.apply {
            build.addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(this, HighLight.Shape.CIRCLE, RelativeGuide(
                        R.layout.guide_wifi_metro, Gravity.BOTTOM, ConvertUtils.dp2px(20f)))
                    .setEverywhereCancelable(true)
            )

        }

        if (guidView2 != null) {
            build.addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(guidView2, HighLight.Shape.CIRCLE, RelativeGuide(
                        R.layout.guide_baike_2, Gravity.BOTTOM, ConvertUtils.dp2px(20f)))
                    .setEverywhereCancelable(true)
            )

        }
        build.show()
    }

    fun bannerAutoSlid() {
        // Starts the pager's 5000ms auto-advance.
        viewBinding.pagerBanner.startLoop()
    }

    /**
     * Fills the text block under the banner for the given page. An ad page shows flagAd and hides
     * the hot flag, and other pages do the reverse. The subtitle is shown only when the title
     * occupies one line.
     */
    private fun setBannerTitle(currentData: ChannelBannerBean) {
        viewBinding.bannerItemInfo.visibility = View.VISIBLE
        viewBinding.bannerTitle.text = currentData.title
        viewBinding.bannerSrc.text = currentData.srcName
        viewBinding.bannerTime.text = FormatCurrentData.getTimeRange(currentData.createTime)


        viewBinding.flagAd.visibility =
            if (currentData.bannerAd == null) View.INVISIBLE else View.VISIBLE

        viewBinding.bannerFlagHot.visibility =
            if (currentData.bannerAd == null) View.VISIBLE else View.GONE

        if (viewBinding.bannerTitle.lineCount == 1) {
            viewBinding.bannerSubTitle.text = currentData.content
            viewBinding.bannerSubTitle.visibility = View.VISIBLE
        } else {
            viewBinding.bannerSubTitle.visibility = View.GONE
        }
    }

    /**
     * A nested class, not an inner one, so it reads nothing from LocalChannelLayout. Each page
     * uses item_wifi_banner; ad pages load through loadAdImage, other pages through loadImage, and
     * both fall back to bg_default. The title is blank when empty, and ad_logo shows only for ad
     * pages.
     */
    class BannerAdapter : BaseBannerAdapter<ChannelBannerBean>() {
        override fun bindData(
            holder: BaseViewHolder<ChannelBannerBean>,
            data: ChannelBannerBean,
            position: Int,
            pageSize: Int
        ) {
            bindBannerItem(holder, data, position, pageSize)
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_wifi_banner
        }

        protected fun bindBannerItem(
            holder: BaseViewHolder<ChannelBannerBean>,
            data: ChannelBannerBean,
            position: Int,
            pageSize: Int
        ) {
            if (data.bannerAd != null) {
                ImageLoader.loadAdImage(
                    ContextManager.appContext,
                    data.bannerUrl,
                    holder.itemView.findViewById<ImageView>(R.id.item_image),
                    0,
                    R.drawable.bg_default
                )
            } else {
                ImageLoader.loadImage(
                    ContextManager.appContext,
                    data.bannerUrl,
                    holder.itemView.findViewById<ImageView>(R.id.item_image),
                    0,
                    0,
                    0,
                    0,
                    R.drawable.bg_default
                )
            }
            (holder.itemView.findViewById<View>(R.id.text_title) as TextView).setText(if (TextUtils.isEmpty(data.title)) "" else data.title)
            (holder.itemView.findViewById<View>(R.id.ad_logo) as TextView).setVisibility(if (data.bannerAd == null) View.GONE else View.VISIBLE)
        }
    }
}
