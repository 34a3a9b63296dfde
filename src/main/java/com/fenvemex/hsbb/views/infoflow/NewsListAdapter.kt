/*
 * Shows a feed of HSNews items in a RecyclerView, picking a row layout from each item's show type
 * and filling it in. Large-image rows can become inline video players. Multi-image and PGC rows
 * load missing data from the local database and cache it on the item. Ad rows are handed to
 * ADViewHandler, and the horizontal video strip fetches its items over the network and caches them
 * on the item. Every top-level bind tags its views with the row position, which the click and
 * delete listeners read back, reports the position to the view model, and may send an impression
 * event. updateData must be called before a video strip binds, because its request page comes from
 * the stored pageIndex.
 */
package com.fenvemex.hsbb.views.infoflow

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Response
import com.android.volley.VolleyError
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.fenvemex.hsad.HSDataAD
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.ad.ADViewHandler
import com.fenvemex.hsbb.common.JsonParse.BaiduVideoResult
import com.fenvemex.hsbb.common.base.BaseBindViewHolder
import com.fenvemex.hsbb.common.db.DbManager
import com.fenvemex.hsbb.common.db.dao.HSNewsImgDao
import com.fenvemex.hsbb.common.db.dao.HSPgcDao
import com.fenvemex.hsbb.common.db.dao.HSPgcNewsDao
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgc
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgcNews
import com.fenvemex.hsbb.common.entity.BaiduVideoBean
import com.fenvemex.hsbb.common.entity.BaiduVideoItemBean
import com.fenvemex.hsbb.common.request.WebRequestObject
import com.fenvemex.hsbb.common.share.ShareManager
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.ImageLoader
import com.fenvemex.hsbb.common.utils.JsonBuilder
import com.fenvemex.hsbb.common.web.ParseScheme
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder
import com.fenvemex.hsbb.common.widget.recycleview.SpacesItemDecoration
import com.fenvemex.hsbb.databinding.ListInfoflowItemMultiImageLyBinding
import com.fenvemex.hsbb.databinding.ListItemInfoflowAdViewBinding
import com.fenvemex.hsbb.databinding.ListItemInfoflowLargeIamgeLyBinding
import com.fenvemex.hsbb.databinding.ListItemInfoflowLeftResLyBinding
import com.fenvemex.hsbb.databinding.ListItemInfoflowPgcLyBinding
import com.fenvemex.hsbb.databinding.ListItemInfoflowRefreshLyBinding
import com.fenvemex.hsbb.databinding.ListItemInfoflowVideoBinding
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.views.video.TikTokActivity
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity
import com.fenvemex.hsbb.views.web.page.NewsPageZYActivity
import com.fenvemex.hsbb.views.web.page.NewsPhotoActivity
import com.fenvemex.hsbb.web.request.infoflow.BaiduVideoRequest
import com.fenvemex.videoplayer.controller.StandardVideoController
import com.fenvemex.videoplayer.controller.videocontroller.CompleteView
import com.fenvemex.videoplayer.controller.videocontroller.ErrorView
import com.fenvemex.videoplayer.controller.videocontroller.GestureView
import com.fenvemex.videoplayer.controller.videocontroller.PrepareView
import com.fenvemex.videoplayer.controller.videocontroller.VodControlView
import com.fenvemex.videoplayer.player.VideoViewManager

import kotlin.math.abs

/**
 * The constructor's Activity becomes mContext; the share listener casts it to AppCompatActivity
 * and other paths cast it to Activity.
 */
class NewsListAdapter(
        context: Activity, private var viewModel: NewsFragmentViewModel) : RecyclerView.Adapter<BaseBindViewHolder>(), View.OnClickListener {

    /**
     * Set in init and never cleared; every use below asserts it non-null.
     */
    private var mContext: Context? = null
    /**
     * The rows' backing list; adapter positions index straight into it, and getItemViewType reads
     * each entry's show type.
     */
    private val newsEntities = ArrayList<HSNews>()
    /**
     * Attached to any child with id news_item_del, whose tag holds the row position.
     */
    private var delListener: View.OnClickListener? = null
    private val minflater: LayoutInflater
    private var onItemClickListener: BaseViewHolder.OnItemClickListener? = null
    private var matchWidth: Int = 0
    /**
     * Passed unchanged into every statistics payload built here.
     */
    private var isChildChannel: Int = 0
    /**
     * Stored by updateData; its absolute value is the page sent by the video request, so -3 asks
     * for page 3.
     */
    private var pageIndex = 0

    /**
     * The inflater comes from the Activity, so rows inflate with the Activity's context rather
     * than the application's.
     */
    init {
        this.mContext = context
        minflater = LayoutInflater.from(context)
        matchWidth = ScreenUtils.getScreenWidth() - ConvertUtils.px2dp(10f) * 2
    }


    /**
     * Listeners are read when rows bind, so rows bound before this call keep whatever listeners
     * they had.
     */
    fun setOnItemClickListener(isChildChannel: Int, onItemClickListener: BaseViewHolder.OnItemClickListener?, delListener: View.OnClickListener?) {
        this.onItemClickListener = onItemClickListener
        this.delListener = delListener
        this.isChildChannel = isChildChannel
    }

    /**
     * Replaces the whole list only for non-empty data; null or an empty list keeps the current
     * rows but still updates pageIndex.
     */
    fun updateData(data: ArrayList<HSNews>?, pageIndex: Int) {
        this.pageIndex = pageIndex
        if (data != null && data.size > 0) {
            newsEntities.clear()
            newsEntities.addAll(data)
            this.notifyDataSetChanged()
        }
    }

    /**
     * After prepending to a list of 5, size is 6 and rows 1 to 5 rebind, so the position tags
     * stored on their views follow the shift.
     */
    fun updateInsertAdData(hsDataAD: HSNews?) {
        if (hsDataAD != null) {
            newsEntities.add(0, hsDataAD)
            this.notifyItemInserted(0)
            this.notifyItemRangeChanged(1, newsEntities.size - 1)
        }
    }

    /**
     * Rebinding from posi onward refreshes the position tags of the rows that moved up; an
     * out-of-range posi throws from removeAt.
     */
    fun removeItem(posi: Int) {
        newsEntities.removeAt(posi)
        this.notifyItemRemoved(posi)
        this.notifyItemRangeChanged(posi, newsEntities.size)
    }

    /**
     * Removes the head item only when it carries an HSDataAD with the same spotNumber, and also
     * drops it from viewModel.mHsnews so both lists match. An empty list or a non-matching head
     * changes nothing.
     */
    fun removeFirstAD(hsDataAD: HSDataAD) {
        if (!ObjectUtils.isEmpty(newsEntities)) {
            val item = newsEntities.get(0)
            val obj = item.expandObj1
            if (obj is HSDataAD) {
                if (hsDataAD.spotNumber == obj.spotNumber) {
                    newsEntities.removeAt(0)
                    viewModel.mHsnews.remove(item)
                    notifyDataSetChanged()
                }
            }
        }
    }


    override fun getItemCount(): Int {
        return newsEntities.size
    }

    /**
     * Positions at or past the end give null; negative positions are not checked and throw.
     */
    fun getItem(position: Int): HSNews? {
        return if (position >= newsEntities.size) {
            null
        } else {
            newsEntities[position]
        }

    }


    /**
     * Also called by hanlderPGCview to build nested rows. Types 7 and 9 share the PGC layout, and
     * any code not listed, such as 5 or 8, gets the single-text layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindViewHolder {

        val binding: ViewDataBinding
        when (viewType) {
            0 -> {
                binding = DataBindingUtil.inflate(minflater, R.layout.list_item_infoflow_refresh_ly, parent, false)
            }
            1 -> {
                binding = DataBindingUtil.inflate(minflater, R.layout.list_item_infoflow_left_res_ly, parent, false)
            }
            2 -> {
                binding = DataBindingUtil.inflate(minflater, R.layout.list_infoflow_item_multi_image_ly, parent, false)
            }
            3 -> {
                binding = DataBindingUtil.inflate(minflater, R.layout.list_item_infoflow_large_iamge_ly, parent, false)
            }
            4 -> {
                binding = DataBindingUtil.inflate(minflater, R.layout.list_item_infoflow_small_image, parent, false)
            }
            6 -> {
                binding = DataBindingUtil.inflate(minflater, R.layout.list_item_infoflow_ad_view, parent, false)
            }
            7 -> {
                binding = DataBindingUtil.inflate(minflater, R.layout.list_item_infoflow_pgc_ly, parent, false)
            }
            9 -> {
                binding = DataBindingUtil.inflate(minflater, R.layout.list_item_infoflow_pgc_ly, parent, false)
            }
            10 -> {
                binding = DataBindingUtil.inflate(minflater, R.layout.list_item_infoflow_video, parent, false)
            }
            else -> {
                binding = DataBindingUtil.inflate(minflater, R.layout.list_item_infoflow_single_txt_ly, parent, false)
            }
        }

        // Layout manager and spacing are set once per holder here, so rebinding a recycled video
        // row does not stack another item decoration.
        if (binding is ListItemInfoflowVideoBinding) {
            val layoutManager = LinearLayoutManager(mContext!!)
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            val mBind = binding as ListItemInfoflowVideoBinding?
            mBind!!.listVideos.setLayoutManager(layoutManager)
            mBind.listVideos.addItemDecoration(SpacesItemDecoration(0, 0, ConvertUtils.dp2px(10f), 0))

        }

        return BaseBindViewHolder(binding)
    }

    /**
     * The id is the position itself, so ids shift whenever items are inserted or removed.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun onBindViewHolder(holder: BaseBindViewHolder, position: Int) {

        // onClick reads this tag back as the row index.
        holder.itemView.setTag(position)
        holder.itemView.setOnClickListener(this)

        val hsNews = newsEntities[position]
        onBindViewHolder(holder, hsNews, position)

        val binding = holder.binding
        // Only layouts that contain a delete view get one; the tag lets delListener tell which row
        // was dismissed.
        val view = binding.root.findViewById<View>(R.id.news_item_del)

        if (view != null) {
            view.tag = position
            view.setOnClickListener(delListener)
        }
        // Fires for every bind, rebinds included, with the adapter position.
        viewModel.getThirdNewsShowEvent().setValue(position)
    }

    /**
     * Shared by top-level rows and nested PGC rows; nested rows pass position -1, which keeps them
     * out of the impression event at the end. Any exception is printed and logged so one bad item
     * does not stop the list.
     */
    fun onBindViewHolder(holder: BaseBindViewHolder, hsNews: HSNews, position: Int) {
        try {
            holder.binding.setVariable(17, hsNews)
            // Bound values are applied now, so the manual view changes below are not overwritten
            // by a later binding pass.
            holder.binding.executePendingBindings()
            val binding = holder.binding

            if (binding is ListItemInfoflowLargeIamgeLyBinding) {
                // Type 4 turns the large-image layout into a player: the image hides, the video
                // view shows, and a controller is built for it.
                if (hsNews.type == 4) {
                    binding.largeImage.setVisibility(View.GONE)
                    binding.imageVideoView.setVisibility(View.VISIBLE)
                    binding.imageVideoView.setUrl(hsNews.videoUrl)
                    val controller = StandardVideoController(mContext!!)


                    // The prepare view waits for a tap to start, and its thumbnail is filled
                    // below.
                    val prepareView = PrepareView(mContext!!)
                    prepareView.setClickStart()
                    controller.addControlComponent(prepareView)
                    controller.addControlComponent(ErrorView(mContext!!))

                    val listener = View.OnClickListener {
                        StatisticsManager.Builder()
                                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_1704)
                        // The video URL is passed twice, joined by ';', as the share call's sixth
                        // argument.
                        ShareManager.getInstance().openSharePanel(
                                mContext!! as AppCompatActivity, hsNews.title, "赶快来看看吧~",
                                hsNews.videoUrl, hsNews.thumbUrl, hsNews.videoUrl + ";" + hsNews.videoUrl,
                                "", null)
                    }

                    controller.addControlComponent(VodControlView(mContext!!, true, listener))
                    controller.addControlComponent(CompleteView(mContext!!))
                    controller.addControlComponent(GestureView(mContext!!))

                    binding.imageVideoView.setVideoController(controller) //设置控制器
                    // The inline player starts muted.
                    binding.imageVideoView.setMute(true)


                    // Registers this player with the shared VideoViewManager under the news tag.
                    VideoViewManager.instance().add(binding.imageVideoView, VideoViewManager.TAG_NEWS)

                    ImageLoader.loadImageNoCorner(mContext!!, hsNews.thumbUrl, prepareView.getmThumb())

                    // The detail button appears only when the video item also has a link.
                    if (StringUtils.isEmpty(hsNews.linkUrl)) {
                        binding.btnGoDetail.setVisibility(View.GONE)
                    } else {
                        binding.btnGoDetail.setVisibility(View.VISIBLE)
                    }

                } else {
                    // Plain large image: the detail button and player are hidden again, since a
                    // recycled holder may have shown them.
                    binding.btnGoDetail.setVisibility(View.GONE)
                    binding.largeImage.setVisibility(View.VISIBLE)
                    binding.imageVideoView.setVisibility(View.GONE)
                    ImageLoader.loadImageNoCorner(mContext!!, hsNews.thumbUrl, binding.largeImage)
                }

            } else if (binding is ListItemInfoflowLeftResLyBinding) {
                ImageLoader.loadImageNoCorner(mContext!!, hsNews.thumbUrl, binding.leftImage)
            } else if (binding is ListInfoflowItemMultiImageLyBinding) {
                // Images are loaded once from the database by articleCode and cached on the item,
                // so later binds skip the query.
                if (hsNews.pic3 == null) {
                    hsNews.pic3 = DbManager.getDaoSession(mContext!!).hsNewsImgDao.queryBuilder()
                            .where(HSNewsImgDao.Properties.ArticleCode.eq(hsNews.articleCode)).list()
                }
                // With fewer than three images, the three image views are not loaded here.
                if (hsNews.pic3 != null && hsNews.pic3.size >= 3) {
                    val imgUrl0 = hsNews.pic3[0]
                    ImageLoader.loadImageNoCorner(mContext!!, imgUrl0.url, binding.itemImage0)
                    val imgUrl1 = hsNews.pic3[1]
                    ImageLoader.loadImageNoCorner(mContext!!, imgUrl1.url, binding.itemImage1)
                    val imgUrl2 = hsNews.pic3[2]
                    ImageLoader.loadImageNoCorner(mContext!!, imgUrl2.url, binding.itemImage2)
                }

                // The count label shows only for type 3 with a non-zero album size; an albumSize
                // of 12 shows "12" followed by the txt_pic string.
                if (hsNews.albumSize != 0 && hsNews.type == 3) {
                    binding.miNewsItemImgNumTxt.setVisibility(View.VISIBLE)
                    binding.miNewsItemImgNumTxt.text = hsNews.albumSize.toString() + ContextManager.getString(R.string.txt_pic)
                } else {
                    binding.miNewsItemImgNumTxt.setVisibility(View.GONE)
                }


            } else if (binding is ListItemInfoflowRefreshLyBinding) {

                // A refresh row in the middle shows the refresh text, a refresh row at the end
                // shows the end text, and one at position 0 is hidden. In a one-item list,
                // position 0 is also the last row, so it shows the end text.
                if (position != 0 && position != newsEntities.size - 1) {

                    binding.hsRefreshItemTxt.text = mContext!!.resources.getString(R.string.refresh_item_str)
                    binding.refreshLayout.setVisibility(View.VISIBLE)

                } else if (position == newsEntities.size - 1) {

                    binding.hsRefreshItemTxt.text = mContext!!.resources.getString(R.string.refresh_end_item_str)
                    binding.refreshLayout.setVisibility(View.VISIBLE)

                } else {
                    binding.refreshLayout.setVisibility(View.GONE)
                }

            } else if (binding is ListItemInfoflowPgcLyBinding) {
                hanlderPGCview(binding, hsNews, position)
            } else if (binding is ListItemInfoflowAdViewBinding) {
                // The ad row starts hidden and is left to ADViewHandler only when expandObj1 holds
                // an HSDataAD.
                binding.adRoot.setVisibility(View.GONE)
                if (hsNews.expandObj1 != null && hsNews.expandObj1 is HSDataAD) {
                    binding.adRoot.setBackgroundColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent))
                    handAd(binding, hsNews, position)
                }
            } else if (binding is ListItemInfoflowVideoBinding) {

                // The strip stays hidden until cached or fetched items arrive.
                binding.root.visibility = View.GONE

                // A var captured by both click listeners; reassigning it when data arrives lets
                // them index the current list.
                var items: ArrayList<BaiduVideoItemBean> = ArrayList()
                var itemOnClickListener: BaseViewHolder.OnItemClickListener = object : BaseViewHolder.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        try {

                            // Opens the tapped video first, then parses its data only to get a
                            // title for the click event; parse or index failures are printed.
                            TikTokActivity.start(mContext!! as Activity, items.get(position))
                            val item = items.get(position)

                            val bean = JsonBuilder.getObjectFromJsonString(item.data, BaiduVideoBean::class.java) as BaiduVideoBean

                            StatisticsManager.Builder()
                                    .send(
                                            mContext!!, StatisticsEvenMgr.appinfo_17,
                                            StatisticsManager.addInfo17(
                                                    InfoFlowFragmentViewModel.currChannelKey, "", "" + position
                                                    .toString(),
                                                    bean.getTitle(), "", "3",
                                                    isChildChannel, "")
                                    )


                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                    }
                }

                // A new adapter is set on each bind, which the response check below relies on.
                val videoAdapter = NewsListVideoAdapter(itemOnClickListener)
                binding.listVideos.adapter = videoAdapter

                // A list cached by an earlier fetch is shown at once without a request; the
                // unchecked cast fails into the catch if expandObj1 holds something else.
                if (hsNews.expandObj1 != null) {
                    try {
                        items = hsNews.expandObj1 as ArrayList<BaiduVideoItemBean>
                        (binding.listVideos.adapter as NewsListVideoAdapter).updateData(items)
                        binding.root.visibility = View.VISIBLE
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Without a cache, asks for 6 items from page abs(pageIndex).
                    var videoRequest = BaiduVideoRequest(mContext!!)
                    videoRequest.addAllparams(abs(pageIndex), 6)
                    videoRequest.post(BaiduVideoResult::class.java,
                            object : WebRequestObject.WebObjectListener<Any?> {
                                override fun onReponse(reponse: Any?) {
                                    var result = reponse as BaiduVideoResult?
                                    if (result != null) {
                                        items = result.items as ArrayList<BaiduVideoItemBean>
                                        // Cached on the news item even if the row has moved on, so
                                        // its next bind needs no request.
                                        hsNews.expandObj1 = items;
                                        // If the holder was rebound meanwhile, its list holds a
                                        // different adapter, so a late response does not fill
                                        // another item's row.
                                        if (binding.listVideos.adapter === videoAdapter) {
                                            binding.root.visibility = View.VISIBLE
                                            videoAdapter.updateData(items)
                                        }
                                    }

                                }
                            }, object : Response.ErrorListener {
                        // Errors are ignored, so the strip stays hidden.
                        override fun onErrorResponse(error: VolleyError?) {
                        }
                    })
                }

                binding.videoMore.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        try {

                            // "More" opens the sixth item, matching the 6 requested; a shorter
                            // list throws into the catch.
                            TikTokActivity.start(mContext!! as Activity, items.get(5))


                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                    }

                })

            }

            // The impression event goes only to top-level rows that are not PGC types 7 or 9 and
            // whose expandObj1 is null, which leaves out rows holding an ad, a cached video list
            // or a cached PGC object. A null isOperation is reported as 0.
            if (position >= 0
                    && getItemViewType(position) != 7
                    && getItemViewType(position) != 9
                    && hsNews.expandObj1 == null) {
                val isOperation = if (hsNews.isOperation == null) 0 else hsNews.isOperation
                StatisticsManager.Builder().send(
                        mContext!!, StatisticsEvenMgr.appinfo_44,
                        StatisticsManager.addInfo17(InfoFlowFragmentViewModel.currChannelKey, hsNews.articleCode, "" + position.toString(),
                                hsNews.getTitle(), "" + hsNews.sourceType, "" + isOperation, isChildChannel, hsNews.publishTime)
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return newsEntities[position].getShowType()
    }

    /**
     * Resolves the HSPgc from expandObj1, or else from the database by matching PgcId to the
     * item's articleCode, and caches it on the item. It then fills the header and rebuilds the
     * child rows from scratch on every bind.
     */
    private fun hanlderPGCview(binding: ListItemInfoflowPgcLyBinding, item: HSNews, position: Int) {
        try {
            var obj = item.expandObj1
            if (obj == null) {
                val list = DbManager.getDaoSession(mContext!!).hsPgcDao.queryBuilder().where(HSPgcDao.Properties.PgcId.eq(item.articleCode)).list()

                if (list != null && list.size > 0) {
                    obj = list[0]
                    item.expandObj1 = obj
                }


            }

            if (item.expandObj1 != null && item.expandObj1 is HSPgc) {

                var hsPgc = item.expandObj1 as HSPgc

                binding.pgcNewsItemTitleTxt.text = hsPgc.title
                ImageLoader.loadImageNoCorner(mContext!!, hsPgc.iconUrl, binding.pgcNewsItemTitleIcon)

                // Children are cleared first so rebinding a recycled holder does not append to the
                // previous group.
                binding.pgcItemLayout.removeAllViews()

                // Articles are loaded lazily by pgcId when the cached list is null or empty.
                if (hsPgc.articleList == null || hsPgc.articleList.size == 0) {
                    hsPgc.articleList = DbManager.getDaoSession(mContext!!).hsPgcNewsDao.queryBuilder()
                            .where(HSPgcNewsDao.Properties.Pgcid.eq(hsPgc.pgcId)).list()
                }

                // The "more" link opens moreUrl through ParseScheme and logs a click. INVISIBLE
                // rather than GONE keeps its space when there is no text.
                if (!TextUtils.isEmpty(hsPgc.moreText)) {
                    binding.pagMore.setText(hsPgc.moreText)
                    binding.pagMore.visibility = View.VISIBLE

                    binding.pagMore.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            ParseScheme.getInstance().parseUrl(mContext!!, hsPgc.moreUrl, "",
                                    NewsPageWLActivity.SOURCE_TYPE_NEWS)

                            StatisticsManager.Builder()
                                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.hotmore_01)
                        }
                    })

                } else {
                    binding.pagMore.visibility = View.INVISIBLE
                }

                if (hsPgc.articleList != null && hsPgc.articleList.size > 0) {

                    for (pgcNews in hsPgc.articleList) {

                        // Each child row is built and bound by this adapter's own methods from the
                        // child's show type. Passing -1 skips the inner impression event, which is
                        // sent below with the parent position and "2" instead.
                        val holder = onCreateViewHolder(binding.pgcItemLayout, pgcNews.showType)
                        val itemView = holder.getBinding().getRoot()
                        onBindViewHolder(holder, coverNews(pgcNews), -1)

                        // Each child layout must contain news_item_title_txt. A missing view
                        // throws into the outer catch and stops the remaining children from being
                        // added.
                        val txtView = itemView.findViewById<View>(R.id.news_item_title_txt) as TextView
                        if (pgcNews.isReaded) {
                            txtView.setTextColor(ContextCompat.getColor(mContext!!, R.color.news_title_read_color))
                        } else {
                            txtView.setTextColor(ContextCompat.getColor(mContext!!, R.color.news_title_normal_color))
                        }

                        binding.pgcItemLayout.addView(itemView)

                        // Child clicks go to pgcClick with the parent row position, not through
                        // onClick.
                        itemView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                pgcClick(position, pgcNews)
                            }
                        })

                        StatisticsManager.Builder().send(
                                mContext!!, StatisticsEvenMgr.appinfo_44,
                                StatisticsManager.addInfo17(InfoFlowFragmentViewModel.currChannelKey, pgcNews.articleCode, "" + position.toString(),
                                        pgcNews.title, "", "2", isChildChannel, pgcNews.publishTime))
                    }

                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    /**
     * Marks the child read, saves it, and rebinds the parent row so its title picks up the read
     * colour. It then logs the click and opens the page for types 1 to 3; other types only log.
     */
    private fun pgcClick(position: Int, hsPgcNews: HSPgcNews) {

        try {
            hsPgcNews.setIsReaded(true)
            DbManager.getDaoSession(mContext!!).hsPgcNewsDao.update(hsPgcNews)
            updateView(position)
            var news = TransformNews.tranform(hsPgcNews)
            StatisticsManager.Builder()
                    .send(
                            mContext!!, StatisticsEvenMgr.appinfo_17,
                            StatisticsManager.addInfo17(
                                    InfoFlowFragmentViewModel.currChannelKey, hsPgcNews.getArticleCode(), "" + position
                                    .toString(),
                                    news.getTitle(), "" + news.sourceType, "2",
                                    isChildChannel, news.publishTime)
                    )

            when (hsPgcNews.getType()) {
                1 -> NewsPageWLActivity.goThisAct(mContext!!, news)//跳转外链
                2 -> NewsPageZYActivity.goThisAct(mContext!!, news)
                3 -> NewsPhotoActivity.goThisAct(mContext!!, news)
                else -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }


    /**
     * The HSDataAD type is checked again before the ad is handed to ADViewHandler with the view
     * model and position.
     */
    private fun handAd(binding: ListItemInfoflowAdViewBinding, news: HSNews, position: Int) {
        try {
            val expandObj1 = news.expandObj1
            if (expandObj1 is HSDataAD) {
                if (viewModel != null) {
                    ADViewHandler.getInstance()!!.setAdData(mContext!! as Activity, viewModel, expandObj1, binding, position)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    /**
     * Rebinds one row, which for a PGC row rebuilds all of its children.
     */
    fun updateView(itemIndex: Int) {
        notifyItemChanged(itemIndex)
    }

    /**
     * The tag is the position set in onBindViewHolder; with no listener set, clicks do nothing.
     */
    override fun onClick(v: View) {
        onItemClickListener?.onItemClick(v, v.getTag() as Int)
    }

    /**
     * Copies only the fields the nested layouts and bind code read. sourceType is set to -1 and
     * expandObj1 stays null, so the copy takes the plain row paths.
     */
    private fun coverNews(pgcNews: HSPgcNews): HSNews {
        val news = HSNews()
        news.linkUrl = pgcNews.linkUrl
        news.albumSize = pgcNews.albumSize
        news.articleCode = pgcNews.articleCode
        news.title = pgcNews.title
        news.pic3 = pgcNews.pic3
        news.showType = pgcNews.showType
        news.type = pgcNews.type
        news.thumbUrl = pgcNews.thumbUrl
        news.srcName = pgcNews.srcName
        news.bMark = pgcNews.mark
        news.srcName = pgcNews.srcName
        news.sourceType = -1
        return news
    }
}
