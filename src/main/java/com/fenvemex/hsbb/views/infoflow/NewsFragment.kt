/*
 * Shows one channel's feed, either as a web page for link channels or as a pull-to-refresh
 * RecyclerView list backed by NewsFragmentViewModel. initParam reads the channel flags from the
 * arguments. initData builds the refresh header, list, channel header view and refresh handlers,
 * then sets isInited, which gates the later entry points. The view model pushes results back
 * through the LiveData events observed in initViewObservable, which update the adapter, header
 * text, banner, background and navigation. innerAdapter is wrapped by a header adapter, so a list
 * position equals an innerAdapter index plus headerViewsCount, and several methods convert between
 * the two.
 */
package com.fenvemex.hsbb.views.infoflow

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.fenvemex.hsad.HSDataAD
import com.fenvemex.hsad.HSInsertAD
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.ad.AdManager
import com.fenvemex.hsbb.comm.BaseApplication
import com.fenvemex.hsbb.comm.GotoDuibaTool
import com.fenvemex.hsbb.comm.RefreshStatus
import com.fenvemex.hsbb.comm.RefreshStatusManager
import com.fenvemex.hsbb.common.base.BaseBindViewHolder
import com.fenvemex.hsbb.common.base.HSLazyFragment
import com.fenvemex.hsbb.common.db.DbManager
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews
import com.fenvemex.hsbb.common.entity.ChannelBannerBean
import com.fenvemex.hsbb.common.request.MonitorReport
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.widget.TextProgressBar
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder
import com.fenvemex.hsbb.common.widget.recycleview.HeaderAndFooterRecyclerViewAdapter
import com.fenvemex.hsbb.common.widget.refresh.header.HSRefreshHead
import com.fenvemex.hsbb.constans.InfoFlowConst
import com.fenvemex.hsbb.databinding.FragmentInfoflowNewsBinding
import com.fenvemex.hsbb.databinding.ListItemInfoflowAdViewBinding
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.views.HSMainActivity
import com.fenvemex.hsbb.views.dialog.DelNewsDialog
import com.fenvemex.hsbb.views.infoflow.view.LocalChannelLayout
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity
import com.fenvemex.hsbb.views.web.page.NewsPageZYActivity
import com.fenvemex.hsbb.views.web.page.NewsPhotoActivity
import com.fenvemex.hsbb.web.request.infoflow.XiGuangUserLogRequest
import com.fenvemex.videoplayer.player.VideoView

/**
 * 新闻列表页
 */
class NewsFragment : HSLazyFragment<FragmentInfoflowNewsBinding, NewsFragmentViewModel>() {

    /**
     * Used as the prefix for the statistics info logs sent from the item click handler.
     */
    private val logTag = NewsFragment::class.java.simpleName

    /**
     * Time of the last accepted item click, used by the 1000 ms click debounce in
     * onItemClickListener.
     */
    private var lastClickTime: Long = 0

    /**
     * Set from the arguments in initParam; the list path of initData and several observers use
     * channel!!, so it must be present by then.
     */
    var channel: HSChannel? = null
    /**
     * Set in onAttach by casting the host activity; a null activity gives null, but an activity of
     * another type makes the cast throw.
     */
    private var mContext: HSMainActivity? = null  //mainActivity
    /**
     * True only when channel.isRecommend is 1; it decides whether a refresh also loads the operate
     * data.
     */
    private var idRecommendChannel = false
    /**
     * Chooses between the web page and the news list in initData, and whether clearVideoH5 does
     * anything.
     */
    private var isLink = false
    private var isLocNews : Boolean = false
    private var refreshed : Boolean = false //是否刷新过
    /**
     * Holds at most one delete dialog; a showing one is dismissed before the next is created.
     */
    private var dialog: DelNewsDialog? = null //删除数据对话框
    /**
     * Holds the news rows; its indexes are what the view model's mHsnews list and the click and
     * delete handlers use.
     */
    private var innerAdapter:NewsListAdapter? = null
    /**
     * Wraps innerAdapter and adds the channel header, so list position = innerAdapter index +
     * headerViewsCount.
     */
    private var adapter: HeaderAndFooterRecyclerViewAdapter? = null
    /**
     * Set in onPause and cleared in onResume, so full-screen video is restored only after a real
     * pause.
     */
    private var isPause: Boolean = false
    /**
     * Set only at the end of initData; autoRefresh, onResume, onPause and updateDownloadUI skip
     * their work until then.
     */
    private var isInited = false //初始化完成
    /**
     * Refresh header; refreshComplete also writes the result text into it.
     */
    private var header: HSRefreshHead? = null

    // region 回调事件

    internal var onItemClickListener = object:BaseViewHolder.OnItemClickListener{
        // i is an innerAdapter index. A click within 1000 ms of the last accepted one is dropped
        // without moving lastClickTime. With clicks at 0, 600 and 1200 ms, the 600 ms click is
        // dropped and the 1200 ms click is accepted, since 1200 − 0 > 1000.
        override fun onItemClick(view: View, i: Int) {
            StatisticsManager.infoLog(logTag+ "-onItemClick", "" + i)
            val currentTime = System.currentTimeMillis()
            try {
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime
                    val hsNews =  innerAdapter?.getItem(i)
                    if (hsNews != null) {
                        // A showType 0 row acts as a marker rather than an article: it sets the
                        // lastRead status, pulls to refresh and logs an event with channelIndex
                        // −1. Every other type goes to the view model, which may answer through
                        // goNewDetailEvent.
                        when (hsNews.showType) {
                            0 -> {
                                RefreshStatusManager.getInstance().setmStatus(RefreshStatus.lastRead)
                                binding.layoutRefresh.autoRefresh()

                                StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appinfo_23,
                                    StatisticsManager.addExtParameter("channelKey", channel?.channelKey,"articleCode","","channelIndex",-1))
                            }
                            else -> {
                                viewModel.onItemClick(i, innerAdapter?.getItem(i)!!)
                                // Rows with an article code are written back to the database and
                                // their view is redrawn, so changes the view model made to the
                                // item are stored and shown.
                                if (!TextUtils.isEmpty(hsNews.articleCode)) {
                                    val daoSession = DbManager.getDaoSession(ContextManager.getAppContext())
                                    daoSession.hsNewsDao.update(hsNews)
                                    innerAdapter!!.updateView(i)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception){
                e.printStackTrace()
            }

        }
    }

    // 单击删除事件
    private val onItemDelClick = object:View.OnClickListener{
        // The clicked view's tag is expected to hold the row's innerAdapter index; tags that are
        // not an Int or are out of range are ignored.
        override fun onClick(v: View?) {
            val tag = v?.tag
            if (tag is Int && tag > -1 && tag < innerAdapter!!.itemCount) {
                dialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                val hsNews = innerAdapter!!.getItem(tag)
                // A fresh dialog is made for each click; deletion runs in its dismiss listener and
                // only when isUserSelect is true, so any other dismissal keeps the row.
                dialog = DelNewsDialog(requireActivity(), R.style.upgrade_dlg)
                dialog?.setOnDismissListener { di->
                    di as DelNewsDialog
                    if (di.isUserSelect) {
                        hsNews?.let {
                            val daoSession = DbManager.getDaoSession(ContextManager.getAppContext())
                            // After the database delete, any video in the row is released.
                            // findViewByPosition needs the list position: with one header, tag 3
                            // is looked up at position 4.
                            daoSession.hsNewsDao.delete(hsNews)
                        }
                        //删除数据前先结束正在播放的视频
                        binding.newsList.layoutManager?.let {
                            val holder = it.findViewByPosition(tag + adapter!!.headerViewsCount)
                            holder?.findViewById<VideoView<*>>(R.id.image_video_view)?.let {
                                it.release()
                            }
                        }

                        // Both the view model's list and the adapter drop the same index, keeping
                        // the two aligned; removing from only one would shift every later index.
                        viewModel.mHsnews!!.removeAt(tag)
                        innerAdapter!!.removeItem(tag)
                        ToastUtils.showShort(R.string.toast_text_del_news)
                    }
                }
                dialog?.show()
                // This statistics event is sent when the dialog is shown, whether or not the user
                // confirms.
                StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appinfo_38,
                    StatisticsManager.addExtParameter("channelkey", channel?.channelKey,"informationtitle",hsNews?.title))
            }
        }
    }

    private var channelLayout: LocalChannelLayout? = null

    // endregion


    override fun initParam() {
        // "channel_data" is cast to a non-null HSChannel, so missing arguments data throws here.
        // isLocNews is true only when isLocal is 1.
        super.initParam()
        arguments?.let {
            channel = it.getSerializable("channel_data") as HSChannel
            isLink = !(channel?.isLink == 0)
            isLocNews = (channel?.isLocal == 1)
            idRecommendChannel = 1 == channel?.isRecommend
        }
    }

    override fun initData() {
        super.initData()
        // mContext is already set by onAttach when this runs.
        header = HSRefreshHead(mContext)
        binding.layoutRefresh.setRefreshHeader(header!!)
        binding.layoutRefresh.setEnableLoadMore(false)
        // For link channels, a refresh ends at once (50 ms finish duration), while the page reload
        // is posted 1000 ms later.
        if (isLink) {
            binding.web.visibility = View.VISIBLE
            binding.newsList.visibility = View.GONE

            header?.setmFinishDuration(50)
            binding.layoutRefresh.setOnRefreshListener {
                binding.layoutRefresh.postDelayed({
                    binding.web.getmNewsWebCore().reload()
                }, 1000)
                binding.layoutRefresh.finishRefresh()
            }
            binding.web.addWLJsInterface()
            binding.web.loadUrl(channel?.linkUrl)

        } else {
            binding.web.visibility = View.GONE
            binding.newsList.visibility = View.VISIBLE
            binding.newsList.layoutManager = LinearLayoutManager(mContext)
            // A list refresh stamps InfoFlowConst.REFRESH_TIME and then starts the PGC, recommend
            // and banner loads. Non-recommend channels mark the operate step as loaded, with no
            // data, instead of requesting it.
            binding.layoutRefresh.setOnRefreshListener {
                InfoFlowConst.REFRESH_TIME = System.currentTimeMillis() //刷新设置刷新时间

                // 运营数据
                if (idRecommendChannel) {
                    viewModel.getOperateDate(binding.layoutRefresh)
                } else {
                    viewModel.operateLoaded = true
                    viewModel.mOperateInfo = null
                }
                viewModel.getPGCData(binding.layoutRefresh)
                viewModel.getRecommendData(binding.layoutRefresh, true)


                // tag here is the Fragment's own tag property, not logTag.
                StatisticsManager.infoLog(tag+ "-onRefreshBegin","isRecommend=$idRecommendChannel" +
                    " channelKey:${channel?.channelKey}")
                viewModel.getBannerData()
            }

            // The channel layout is built and added as a header before any data loads, which is
            // why innerAdapter indexes are shifted by headerViewsCount.
            channelLayout = LocalChannelLayout()
            binding.newsList.addOnScrollListener(viewModel.getScrollListener())

            innerAdapter = NewsListAdapter(requireActivity(), viewModel)
            adapter = HeaderAndFooterRecyclerViewAdapter(innerAdapter)
            binding.newsList.adapter = adapter
            adapter?.addHeaderView(
                channelLayout?.init(
                    mContext!!,
                    channel!!,
                    isLocNews, this
                )
            )
            // 注册单击事件
            innerAdapter?.setOnItemClickListener(0, onItemClickListener, onItemDelClick)
            // Starts the first load for this channel; results arrive through the observers set up
            // in initViewObservable.
            viewModel.initData(channel!!) // 加载数据
        }

        isInited = true
    }

    /**
     * Lazy-load hook; it passes false, so a refresh happens only when autoRefresh's own conditions
     * allow it.
     */
    override fun onFragmentLoad() {
        super.onFragmentLoad()
        autoRefresh(false)
    }

    //注册ViewModel与View的契约UI回调事件(LiveData感应)
    override fun initViewObservable() {
        super.initViewObservable()
        // The count from a finished refresh becomes the header message in refreshComplete.
        viewModel.refreshCountEvent.observe(this, Observer<Int> {
            refreshComplete(it)
        })

        viewModel.listDataEvent.observe(this, Observer<ArrayList<HSNews>> {
            // Passes the current page number with the data, so refreshPar must be set before this
            // event fires.
            innerAdapter?.updateData(it, viewModel.refreshPar!!.pageNum)
        })

        viewModel.addFirstAdDataEvent.observe(this, Observer<HSNews> {
            innerAdapter?.updateInsertAdData(it)
        })

        // Removal is posted to the UI thread; if mContext is null, nothing is removed.
        viewModel.removeFirstAdDataEvent.observe(this, Observer<HSDataAD> {
            mContext?.runOnUiThread(object: Runnable{
                override fun run() {
                    innerAdapter?.removeFirstAD(it)
                }
            })
        })

        viewModel.autoPlayVideoEvent.observe(this, Observer<Boolean> {
            autoVideoPlay()
        })

        // The event's list is not used; createBanner is given the channel and builds the banner
        // from it.
        viewModel.bannerDataEvent.observe(this, Observer<ArrayList<ChannelBannerBean>> {
            channelLayout?.createBanner(mContext, channel!!, this@NewsFragment, true)
        })
        viewModel.thirdNewsShowEvent.observe(this, Observer<Int> {
            onUcAdShow(it)
        })
        // The value is an image file path; any Throwable from decoding or drawing is swallowed,
        // leaving the list background unchanged.
        viewModel.changeListBgForAD.observe(this, Observer<String> {
            try {
                if (it != null) {
                    changeListBgForAd(it)
                }
            }catch (e:Throwable){}
        })

        viewModel.goNewDetailEvent.observe(this, Observer<HSNews> {
            if (it != null) {
                // Type 2 opens the ZY page, 3 the photo page, 6 hands linkUrl to GotoDuibaTool,
                // and every other type opens the WL page.
                when (it.getType()) {
                    2 -> {
                        NewsPageZYActivity.goThisAct(requireActivity(), it)
                    }
                    3 -> {
                        NewsPhotoActivity.goThisAct(requireActivity(), it)
                    }
                    6 -> GotoDuibaTool.gotoDuiba(requireActivity(),it.linkUrl)
                    else -> {
                        NewsPageWLActivity.goThisAct(requireActivity(), it)
                    }
                }
            }
        })

    }

    //region 广告逻辑
    override fun onResume() {
        // After a pause, the view model restores any full-screen video in the list; banner sliding
        // resumes only once initData has finished.
        super.onResume()
        try{
            if (isPause) {
                viewModel?.backToFullScreen(binding.newsList)
            }
            isPause = false
            //在fragment 首次加载完成前不做操作
            if (isInited && channelLayout != null) {
                channelLayout?.bannerAutoSlid()
            }
        }catch (e:Exception){
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * Destroys the banner on pause; onResume restarts its sliding.
     */
    override fun onPause() {
        super.onPause()
        isPause = true
        if (isInited) {
            if (channelLayout != null) {
                channelLayout?.destroyBanner()
            }
        }
    }

    override fun onStop() {
        //断开h5播放器的视频链接
        clearVideoH5()
        stopAdAnim()
        super.onStop()

    }



    /**
     * 自动刷新当前频道的数据
     */
    fun autoRefresh(needRefresh :Boolean){
        // Returns early, in this order: not initialized, the global BaseApplication.isRefresh flag
        // is set, this is not the current channel, or rows already exist with no forced refresh,
        // no timeout and no clickTo status. For example, autoRefresh(false) with 20 loaded rows,
        // no timeout and status def only redraws the adapter.
        try{
            if (isInited.not()) return
            innerAdapter?.notifyDataSetChanged()

            if (BaseApplication.isRefresh) return
            val isCurChannel = channel?.channelKey == InfoFlowFragmentViewModel.currChannelKey
            if (isCurChannel.not()) return
            // 已有数据时，只在超时或点击刷新时刷新
            if (!needRefresh && viewModel.mHsnews!!.size != 0 && !viewModel.outTimeRefresh() && RefreshStatusManager.getInstance().getmStatus() != RefreshStatus.clickTo) return

            // Scrolls to the top and triggers the refresh 300 ms later. The def status becomes
            // auto, but clickTo or lastRead set elsewhere is kept, so the refresh reason survives.
            binding.newsList.scrollToPosition(0)
            binding.layoutRefresh.postDelayed({
                if (RefreshStatusManager.getInstance().getmStatus() == RefreshStatus.def) {
                    RefreshStatusManager.getInstance().setmStatus(RefreshStatus.auto)
                }
                binding.layoutRefresh.autoRefresh()
                refreshed = true
            }, 300)
        }catch (e:Exception){
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }


    }

    /**
     * Maps the count to header text: a positive count such as 8 gives the formatted count message,
     * 0 gives the no-content message, and −1 gives the error message. Any other negative count
     * leaves the text empty. Returns at once when the fragment is detached.
     */
    private fun refreshComplete(it: Int) {
        try {
            if (!isAdded) return
            var infoCount = ""
            binding.newsList.scrollToPosition(0)
            if (it > 0) {
                infoCount = String.format("成功为您推荐%d条内容",it)
            } else if (it == 0) {
                infoCount = "资讯备货ing，休息一会儿再来吧~"
            } else if (it == -1) {
                infoCount = "开了个小差，请重新刷新试试吧！"
            }
            header?.setRefreshCount(infoCount)
        }catch (e:Exception){
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    /**
     * 当fragment 处于stop的时候，重新加载链接页以结束H5视频
     */
    fun clearVideoH5() {
        // Reloading the channel's own URL replaces the page, which stops any H5 video playing in
        // it.
        if (isLink && channel != null) {
            val webView = binding.web.getmNewsWebCore()
            webView.loadUrl(channel?.linkUrl)
        }
    }

    /**
     * 首先通过当前界面显示的ItemPosition，遍历ItemView判断是否是广告View，如果是则执行其停止动画的触发方法
     */
    private fun stopAdAnim() {
        // Starts at max(first visible, headerViewsCount) to skip header rows, then converts each
        // position to an innerAdapter index. With one header and positions 0–5 visible, indexes
        // 0–4 are checked. The loop stops at the first visible showType 6 row and stops its
        // HSDataAD animation.
        try {
            val layoutManager = binding.newsList.layoutManager
            //如果可见当前界面没有数据就不查看
            if (layoutManager != null) {
                var start = (binding.newsList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val end = (binding.newsList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (start >= 0 && start <= end) {
                    for (i in maxOf(start, adapter!!.headerViewsCount)..end) {
                        val item = innerAdapter!!.getItem(i - adapter!!.headerViewsCount)
                        if (item != null && item.showType == 6) {
                            val dataAd = item.expandObj1 as HSDataAD
                            dataAd.stopAnim()
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    // endregion

    /**
     * 更新下载状态
     */
    override fun updateDownloadUI(url: String, id: Long, appStatus: Int, text: String, progress: Float, downloadType: Int) {
        // Download progress is ignored until initData has finished.
        if (viewModel != null && isInited) {
            updateDownloadUi(url, appStatus, text, progress)
        }
    }

    fun startPlayNewsVideo() {
        autoVideoPlay()
    }

    fun showBaikeGuid() {
        channelLayout?.showGuid()
    }

    /**
     * A null ad is ignored; otherwise the view model adds the ad's data to the list.
     */
    fun setInsertAd(ad: HSInsertAD?) {
        if (ad != null && viewModel != null) {
            viewModel.addInsertAdData(ad)
        }
    }

    /**
     * 开始插屏广告的结束动画，动画结束后继续播放视频
     */
    fun startInsertAdEndingAnim(dialog: Dialog, ad: HSInsertAD) {
        // Takes the list row at first visible position + 1 and, if it holds a video view, shows a
        // full-screen popup with the ad's trail image sized to the video's aspect ratio. After
        // layout, it animates the image down onto the video for 600 ms, then dismisses the popup
        // and restarts the video muted.
        var popWindow: PopupWindow? = null
        try {
            val layoutManager = binding.newsList.layoutManager as LinearLayoutManager
            val position = layoutManager.findFirstVisibleItemPosition() + 1
            var item = layoutManager.findViewByPosition(position)
            item?.let {
                val videoView = item.findViewById<View>(R.id.image_video_view)
                videoView?.let {
                    val viewPosition = IntArray(2)
                    videoView.getLocationOnScreen(viewPosition)
                    val bgLocation = IntArray(2)
                    // Integer division: a 1920 px screen and a 600 px video give 3, so the image
                    // is three times the video width and the full screen height.
                    val scale = ScreenUtils.getScreenHeight() / videoView.height
                    Log.e("info", videoView.height.toString() + "-----" + videoView.width.toString())
                    //显示广告背景
                    popWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    popWindow?.let {
                        popWindow!!.isClippingEnabled = false
                        val popView = LayoutInflater.from(mContext).inflate(R.layout.dialog_insert_ad_end, FrameLayout(mContext), false)
                        val imgvBg = popView.findViewById<ImageView>(R.id.bg_image)
                        //设置图片大小
                        val lp = FrameLayout.LayoutParams(videoView.width * scale, ScreenUtils.getScreenHeight())
                        // Centers the widened image; with a 1080 px screen and video and a scale
                        // of 3, the width is 3240 and the margin (1080 − 3240) / 2 = −1080.
                        lp.leftMargin = (ScreenUtils.getScreenWidth() - videoView.width * scale)/2
                        imgvBg.layoutParams = lp
                        val trailObj = ad.trailObj
                        imgvBg.setImageBitmap(BitmapFactory.decodeFile(trailObj.trailPass))
                        it.contentView = popView
                        it.setBackgroundDrawable(ColorDrawable())
                        it.isOutsideTouchable = true
                        it.setAnimationStyle(com.fenvemex.hsbb.R.style.DialogAnimation_alpha)

                        it.showAtLocation(mContext!!.getWindow().getDecorView().findViewById<View>(android.R.id.content),
                            Gravity.CENTER, 0, 0)
                        // The image's bounds are zero until the popup is laid out, so the scale
                        // and offset are computed after the first non-empty layout.
                        popView.afterMeasured {
                            popView.getLocationOnScreen(bgLocation)

                            Log.e("info", imgvBg.height.toString() + "-----" + imgvBg.width.toString())
                            Log.e("info", popView.height.toString() + "-----" + popView.width.toString())

                            val scaleY_b = imgvBg.bottom
                            val scaleY_t = imgvBg.top

                            val scaleX_r = imgvBg.right
                            val scaleX_l = imgvBg.left

                            // The scales shrink the image to the video's size; for example, a 600
                            // px video over a 1920 px image gives scaleY 0.3125. The Y translation
                            // moves the image's center onto the video's center, both measured on
                            // screen.
                            val scaleY = videoView.height.toFloat() / (scaleY_b - scaleY_t)
                            val scaleX = videoView.width.toFloat() / (scaleX_r - scaleX_l)
                            val pos_d_y = viewPosition[1] + (videoView.bottom - videoView.top)/2
                            val pos_s_y = bgLocation[1]+ (scaleY_b-scaleY_t)/2

                            var animScaleY = ObjectAnimator.ofFloat(imgvBg, "scaleY", 1f, scaleY)
                            var animScaleX = ObjectAnimator.ofFloat(imgvBg, "scaleX", 1f, scaleX)
                            val translationY = ObjectAnimator.ofFloat(imgvBg, "translationY", 0f, (pos_d_y - pos_s_y).toFloat()) //向下平移
                            var mAnimSet = AnimatorSet()
                            mAnimSet.playTogether(animScaleY, animScaleX, translationY)
                            mAnimSet.duration = 600
                            //监听动画结束
                            mAnimSet.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator?) {
                                }

                                // Only when the popup exists is it dismissed and the video
                                // restarted; the video stays muted.
                                override fun onAnimationEnd(animation: Animator?) {
                                    popWindow?.let {
                                        popWindow!!.dismiss()
                                        // 动画结束，重新播放
                                        if (videoView is VideoView<*>) {
                                            videoView.start()
                                            videoView.setMute(true)
                                        }
                                    }
                                }

                                override fun onAnimationCancel(animation: Animator?) {
                                }

                                override fun onAnimationStart(animation: Animator?) {
                                }
                            })

                            mAnimSet.start()
                        }

                        // Logs an extra event when the trail object is an animated insert ad, as
                        // AdManager decides.
                        if (AdManager.isInsertAnimAd(ad.trailObj)) {
                            StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appad_17)
                        }
                    }

                }
            }
        } catch (e: Exception) {
            // On any failure the popup is dismissed, so it cannot stay over the content.
            if (popWindow != null) {
                popWindow!!.dismiss()
            }
        }
    }
    /**
     * Runs f once, on the first global layout where the view has a non-zero measured size; the
     * listener is removed before f runs, so later layouts do not call it again.
     */
    fun <T : View> T.afterMeasured(f: T.() -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredWidth > 0 && measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    f()
                }
            }
        })
    }
    /**
     * 更新子频道
     */
    fun updateChildChannel() {
        // Exceptions from the channel layout are swallowed.
        try {
            channelLayout?.updateChildChannel()
        }catch (e:Exception){
        }
    }

    /**
     * 更新下载状态
     */
    private fun updateDownloadUi(url: String, appStatus: Int, text: String,  progress: Float) {
        // Runs on the UI thread and scans the visible list positions. Holders that are not
        // BaseBindViewHolder are skipped, and so are rows that do not use the ad item binding. For
        // an ad row, the position minus headerViewsCount gives the item (position 3 with one
        // header is item 2). Its progress button is updated only when the HSDataAD's actionUrl
        // equals url.
        try {
            this@NewsFragment.requireActivity().runOnUiThread(object :Runnable{
                override fun run() {
                    val layoutManager = binding.newsList.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val startPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        val endPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        for (i in startPosition..endPosition) {
                            var holder = binding.newsList.findViewHolderForAdapterPosition(i) as? BaseBindViewHolder ?: continue
                            if (holder.binding is ListItemInfoflowAdViewBinding) {
                                var hsNews= innerAdapter!!.getItem(i -  adapter!!.headerViewsCount)!!
                                val dataAd = hsNews.expandObj1
                                if (dataAd is HSDataAD) {
                                    val adData = dataAd as HSDataAD?
                                    if (url == adData!!.actionUrl) {
                                        val tpBtn = holder.binding.root.findViewById<View>(R.id.btn_download) as TextProgressBar
                                        if (tpBtn!= null) {
                                            tpBtn.setText(appStatus, text)
                                            tpBtn.setProgress(progress)
                                        }
                                    }
                                }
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
     * 自动播放当前界面的第一个视频
     */
    private fun autoVideoPlay() {
        // Nothing plays while the floating ad is shown. Children are checked from the first
        // visible position up to, but not including, the last; child index = position − first.
        // With positions 4–7, children 0, 1 and 2 are checked. The first video view found is
        // started muted, and the method returns.
        if(HSMainActivity.isFloatingAdShow)return
        if (binding != null && binding.newsList != null) {
            val layoutManager = binding.newsList.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val startPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val endPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                for (i in startPosition until endPosition) {
                    val item = layoutManager.getChildAt(i - startPosition)
                    item?.let {
                        val view = item.findViewById<VideoView<*>>(R.id.image_video_view)
                        view?.let {
                            view.start()
                            view.setMute(true)
                            return
                        }
                    }

                }
            }
        }
    }

    // 展示得到数据就回调上报
    private fun onUcAdShow(posi:Int) {
        // posi is an innerAdapter index; rows with sourceType 0 are never reported.
        try {
            val hsNews = innerAdapter?.getItem(posi)
            if (hsNews == null || hsNews.sourceType == 0) return
            // An article is reported only if its code is not yet an entry of ucAdReportList. The
            // code is appended, comma-terminated, after reporting, so each article is reported at
            // most once per list.
            if (!",${viewModel.ucAdReportList},".contains(",${hsNews.articleCode},")) {
                val layoutManager = binding.newsList.layoutManager as LinearLayoutManager?
                val first = layoutManager!!.findFirstVisibleItemPosition()
                val location = IntArray(2)
                //获取列表的坐标
                binding.newsList.getLocationOnScreen(location)
                val listTop = location[1]
                // posi plus the header rows, minus the first visible position, gives the child
                // index. A row that is not laid out yields null, and nothing is reported.
                val target = binding.newsList.getChildAt(posi + adapter!!.headerViewsCount - first) ?: return
                // A row counts as shown when its vertical center lies within the list. With the
                // list top at 200, a row top at 900 and a height of 300, the center is 1050 and y
                // = 850; with a 1600 px list the row is reported.
                val h = target.height / 2
                if (h > 0) {
                    target.getLocationOnScreen(location)
                    val targetCenter = location[1] + h
                    val y = targetCenter - listTop
                    //target中心在列表可见范围内
                    if (y >= 0 && y <= this.binding.newsList.height) {
                        //第三方曝光上报
                        if (hsNews.sourceType == 9 || 10 == hsNews.sourceType) {
                            if (!TextUtils.isEmpty(hsNews.showImpUrl)) {
                                MonitorReport(ContextManager.getAppContext(), hsNews.showImpUrl).report()
                            }

                            val showAdUrls = hsNews.showAdUrls
                            if (!StringUtils.isEmpty(showAdUrls)) {
                                val strs = showAdUrls.split(",".toRegex()).toTypedArray()
                                for (url in strs) {
                                    MonitorReport(ContextManager.getAppContext(), url).report()
                                }
                            }

                            //西瓜uid 上报
                        } else if (hsNews.sourceType == 11) {
                            XiGuangUserLogRequest(ContextManager.getAppContext(), XiGuangUserLogRequest.ACTION_SHOW, hsNews.articleCode).post()
                        }
                        // A null isOperation is reported as 0.
                        val isOperation = if (hsNews?.isOperation != null) hsNews.isOperation else 0
                        //统计信息流广告曝光埋点
                        StatisticsManager.Builder().send(mContext,StatisticsEvenMgr.appinfo_45,
                            StatisticsManager.addInfo17(InfoFlowFragmentViewModel.currChannelKey,hsNews.articleCode,posi.toString(),hsNews.title,hsNews.sourceType.toString(),isOperation.toString(),0,hsNews.publishTime))
                        viewModel.ucAdReportList.append(hsNews.articleCode).append(',')
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * 更改列表的背景图片
     */
    private fun changeListBgForAd(bmpFilePath: String) {
        // Draws the image on a white bitmap the size of the list, scaled by the smaller of the
        // width and height ratios so it fits inside, and centered along the other axis. For
        // example, a 1080×1800 list and a 720×720 image give 1.5 and 2.5, so the scale is 1.5; the
        // 1080×1080 result is drawn at y = 360. If the list has no size yet or the file cannot be
        // decoded, an exception is thrown and caught by the observer.
        val listWidth = binding.newsList.width
        val listHeight = binding.newsList.height
        val listBg = Bitmap.createBitmap(listWidth, listHeight, Bitmap.Config.ARGB_8888)
        listBg.eraseColor(ContextCompat.getColor(ContextManager.getAppContext(), android.R.color.white))
        val canvas = Canvas(listBg)
        val bitmap = BitmapFactory.decodeFile(bmpFilePath)
        val scaleWidth = listWidth.toFloat() / bitmap.width
        val scaleHeight = listHeight.toFloat() / bitmap.height
        val scale = if (scaleWidth < scaleHeight) scaleWidth else scaleHeight
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        val newBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        val centerWidth = (listWidth - newBm.width).toFloat() / 2
        val centerHeight = (listHeight - newBm.height).toFloat() / 2
        if (scaleWidth < scaleHeight) {
            canvas.drawBitmap(newBm, 0f, centerHeight, null)
        } else {
            canvas.drawBitmap(newBm, centerWidth, 0f, null)
        }
        canvas.save()
        canvas.restore()
        binding.newsList.background = BitmapDrawable( ContextManager.getAppContext().getResources(), listBg)
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_infoflow_news
    }

    override fun initVariableId(): Int {
        return 2
    }

    /**
     * mContext is filled here, before initData uses it; see the note on the mContext field for
     * what the cast does.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = activity as HSMainActivity?
    }
}
