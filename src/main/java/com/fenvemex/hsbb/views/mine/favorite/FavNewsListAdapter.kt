/*
 * Shows a list of HSNewsCollect items in a RecyclerView, picking a row layout and holder class
 * from each item's showType. updateListData fills the backing list and notifies the view.
 * onCreateViewHolder maps the type to a holder and onBindViewHolder passes the item to that
 * holder's bindViewData. Each row root is tagged with its bound position and uses the adapter
 * itself as click listener, so onClick can report the position to onItemClickListener. Several
 * holders fill missing fields lazily from the local database through DbManager and store the
 * result on the item, so later binds of the same object skip the query.
 */
package com.fenvemex.hsbb.views.mine.favorite

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.StringUtils
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.bean.FavoritesBean
import com.fenvemex.hsbb.common.db.DbManager
import com.fenvemex.hsbb.common.db.dao.HSNewsImgDao
import com.fenvemex.hsbb.common.db.dao.HSPgcDao
import com.fenvemex.hsbb.common.db.dao.HSPgcNewsDao
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsCollect
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgc
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgcNews
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.ImageLoader
import com.fenvemex.hsbb.common.web.ParseScheme
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.utils.PhoneUtils
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity
import com.fenvemex.videoplayer.controller.StandardVideoController
import com.fenvemex.videoplayer.controller.videocontroller.CompleteView
import com.fenvemex.videoplayer.controller.videocontroller.ErrorView
import com.fenvemex.videoplayer.controller.videocontroller.GestureView
import com.fenvemex.videoplayer.controller.videocontroller.PrepareView
import com.fenvemex.videoplayer.controller.videocontroller.VodControlView
import com.fenvemex.videoplayer.player.VideoView

/**
 * Adapter whose view types come straight from HSNewsCollect.showType; it also serves as the shared
 * click listener for every row root created in onCreateViewHolder.
 */
class FavNewsListAdapter(mContext: Activity) : RecyclerView.Adapter<BaseViewHolder<HSNewsCollect>>(), View.OnClickListener {


    /**
     * Backing list indexed directly by adapter position in getItem, getItemViewType,
     * onBindViewHolder and the neighbour checks of the PGC and Zake binders.
     */
    val newsEntities = ArrayList<HSNewsCollect>()
    private var mListView: ListView? = null
    private val minflater: LayoutInflater
    /**
     * Activity used for inflation, string and colour lookups, image loading, opening the DAO
     * session and as the context passed to ParseScheme.
     */
    private val mContext: Activity
    var currentIndex = -1
    var itemheight: Float = 0.toFloat()
    var onItemClickListener: BaseViewHolder.OnItemClickListener? = null
        set(value) {
            if (value != null) {
                field = value
            }
        }

    init {
        this.mContext = mContext
        this.minflater = LayoutInflater.from(mContext)
    }

    fun setListview(listview: ListView?) {
        this.mListView = listview
    }

    /**
     * Replaces the contents only when newData is non-empty; an empty list leaves the old items in
     * place. notifyDataSetChanged runs in both cases.
     */
    fun updateListData(newData: List<HSNewsCollect>) {
        if (ObjectUtils.isNotEmpty(newData)) {
            newsEntities.clear()
            newsEntities.addAll(newData)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return newsEntities.size
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until newsEntities.size.
     */
    fun getItem(position: Int): HSNewsCollect {
        return newsEntities[position]
    }

    /**
     * Type 0 is the refresh row, 1 left image, 2 three images, 3 large image or video, 5 scaled
     * single picture, 6 ad, 7 and 9 share the PGC layout but use different holders, 1009 community
     * post; every other value, for example 4 or 8, falls back to the title-only row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<HSNewsCollect> {

        var mholder: BaseViewHolder<*>
        val view: View
        when (viewType) {
            0 -> {
                view = minflater.inflate(R.layout.list_item_infoflow_refresh_ly, parent, false)
                mholder = RefreshViewHolder(view)
            }
            1 -> {
                view = minflater.inflate(R.layout.list_item_infoflow_left_res_ly, parent, false)
                mholder = LeftImgHolder(view)
            }

            2 -> {
                view = minflater.inflate(R.layout.list_infoflow_item_multi_image_ly, parent, false)
                mholder = MultiImgViewHolder(view)
            }
            3 -> {
                view = minflater.inflate(R.layout.list_item_infoflow_large_iamge_ly, parent, false)
                mholder = LargeImgViewHolder(view)
            }
            7 -> {
                view = minflater.inflate(R.layout.list_item_infoflow_pgc_ly, parent, false)
                mholder = PGCViewHolder(view)
            }
            9 -> {
                view = minflater.inflate(R.layout.list_item_infoflow_pgc_ly, parent, false)
                mholder = ZakeViewHolder(view)
            }
            6 -> {
                view = minflater.inflate(R.layout.list_item_infoflow_ad_view, parent, false)
                mholder = AdViewHolder(view)
            }
            5 -> {
                view = minflater.inflate(R.layout.list_item_infoflow_meitu, parent, false)
                mholder = MeituHolder(view)
            }
            1009 -> {
                view = minflater.inflate(R.layout.list_item_infoflow_community, parent, false)
                mholder = CommunityHolder(view)
            }
            else -> {
                view = minflater.inflate(R.layout.list_item_infoflow_single_txt_ly, parent, false)
                mholder = SingleTxtViewHolder(view)
            }
        }
        // Every row root reports clicks to this adapter's onClick, which relies on the Int tag set
        // in onBindViewHolder.
        view.setOnClickListener(this)
        // The unchecked cast holds because every holder built above extends
        // BaseViewHolder<HSNewsCollect>.
        return mholder as BaseViewHolder<HSNewsCollect>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<HSNewsCollect>, position: Int) {

        val item = newsEntities[position]
        holder.bindViewData(item, position)

        val viewitem = holder.itemView
        // The tag records the position at the last bind; onClick casts it back to Int, so it must
        // be set before any click can arrive.
        viewitem.setTag(position)
        // Logs the full item string on every bind, including rebinds caused by scrolling.
        StatisticsManager.infoLog(FavNewsListAdapter::class.java.simpleName + "-onBindViewHolder", item.toString())
    }

    override fun getItemViewType(position: Int): Int {
        // The stored showType is returned unchanged, so it must be one of the values handled in
        // onCreateViewHolder to get a dedicated layout.
        return newsEntities[position].showType
    }

    /**
     * Ids equal positions, so an id names a slot in the list and not a particular item.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    /**
     * 刷新提示视图
     */
    private inner class RefreshViewHolder (itemView: View) : BaseViewHolder<HSNewsCollect>(itemView) {
        private val refreshLayout: RelativeLayout
        private val refreshText: TextView

        init {
            refreshLayout = itemView.findViewById(R.id.refresh_layout)
            refreshText = itemView.findViewById(R.id.hs_refresh_item_txt)
        }

        /**
         * Position 0 hides the row unless it is also the last one. The last position shows the end
         * text, and any middle position shows the refresh text. With 5 items, position 0 is
         * hidden, 2 shows the refresh text and 4 the end text; with a single item, position 0 is
         * also the last, so the end text wins because that branch is tested before the else.
         */
        override fun bindViewData(data: HSNewsCollect, position: Int) {

            if (position != 0 && position != newsEntities.size - 1) {
                refreshText.text = mContext.resources.getString(R.string.refresh_item_str)
                refreshLayout.visibility = View.VISIBLE
            } else if (position == newsEntities.size - 1) {
                refreshText.text = mContext.resources
                        .getString(R.string.refresh_end_item_str)
                refreshLayout.visibility = View.VISIBLE
            } else {
                refreshLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 左侧有图标
     */
    private inner class LeftImgHolder(itemView: View) : BaseViewHolder<HSNewsCollect>(itemView) {
        private val ll_singletImg: ImageView
        var titleTxt: TextView = itemView.findViewById(R.id.news_item_title_txt)
        var sourceTxt: TextView = itemView.findViewById(R.id.ll_item_source)
        var locationTxt: TextView = itemView.findViewById(R.id.ll_list_item_local)

        init {
            ll_singletImg = itemView.findViewById(R.id.left_image)
        }

        override fun bindViewData(data: HSNewsCollect, position: Int) {

            handCommon(data, titleTxt, sourceTxt, itemView)
            // With an empty thumbUrl no load is issued and the image view is left untouched.
            if (!StringUtils.isEmpty(data.thumbUrl)) {
                ImageLoader.loadImage(mContext, data.thumbUrl, ll_singletImg)
            }
        }
    }

    /**
     * 更多图片展示
     */
    private inner class MultiImgViewHolder(itemView: View) : BaseViewHolder<HSNewsCollect>(itemView) {

        private val title: TextView
        private val sourceTxt: TextView
        private val locationTxt: TextView
        private val item_image_0: ImageView
        private val item_image_1: ImageView
        private val item_image_2: ImageView
        private val imgNum: TextView

        init {
            title = itemView.findViewById(R.id.news_item_title_txt)
            sourceTxt = itemView.findViewById(R.id.ll_item_source)
            locationTxt = itemView.findViewById(R.id.ll_list_item_local)

            item_image_0 = itemView.findViewById(R.id.item_image_0)
            item_image_1 = itemView.findViewById(R.id.item_image_1)
            item_image_2 = itemView.findViewById(R.id.item_image_2)
            imgNum = itemView.findViewById(R.id.mi_news_item_img_num_txt)
        }

        override fun bindViewData(data: HSNewsCollect, position: Int) {
            handCommon(data, title, sourceTxt, itemView)
            // The image rows are looked up by articleCode only while pic3 is null and then stored
            // on the item. An empty query result is stored as well and is not queried again.
            if (data.pic3 == null) {
                val daoSession = DbManager.getDaoSession(mContext)
                data.pic3 = daoSession.hsNewsImgDao.queryBuilder()
                        .where(HSNewsImgDao.Properties.ArticleCode.eq(data.articleCode)).list()
            }
            val pic3 = data.pic3
            // With fewer than three pictures none of the three image views is loaded; all three are cleared.
            if (pic3 != null && pic3.size >= 3) {
                ImageLoader.loadImage(mContext, pic3[0].url, item_image_0)
                ImageLoader.loadImage(mContext, pic3[1].url, item_image_1)
                ImageLoader.loadImage(mContext, pic3[2].url, item_image_2)
            } else {
                item_image_0.setImageDrawable(null)
                item_image_1.setImageDrawable(null)
                item_image_2.setImageDrawable(null)
            }
            // The count label appears only for type 3 with a nonzero albumSize; albumSize 12 shows
            // "12" followed by the txt_pic string, and any other case hides it, which also resets
            // a recycled holder.
            if (data.albumSize != 0 && data.type == 3) {
                imgNum.visibility = View.VISIBLE
                imgNum.text = data.albumSize.toString() + ContextManager.getString(R.string.txt_pic)
            } else {
                imgNum.visibility = View.GONE
            }
        }
    }


    /**
     * 大图或视频展示
     */
    private inner class LargeImgViewHolder(itemView: View) : BaseViewHolder<HSNewsCollect>(itemView) {

        private val largeImg: ImageView
        private val title: TextView
        private val li_video: VideoView<*>
        var sourceTxt: TextView
        var locationTxt: TextView

        init {
            title = itemView.findViewById(R.id.news_item_title_txt)
            largeImg = itemView.findViewById(R.id.large_image)
            li_video = itemView.findViewById(R.id.image_video_view)
            sourceTxt = itemView.findViewById(R.id.ll_item_source)
            locationTxt = itemView.findViewById(R.id.ll_list_item_local)
        }


        override fun bindViewData(data: HSNewsCollect, position: Int) {
            handCommon(data, title, sourceTxt, itemView)
            // Type 4 shows the VideoView with a new StandardVideoController built on every bind,
            // plays linkUrl and loads thumbUrl into the PrepareView thumbnail. Any other type
            // hides the video, so a recycled holder does not keep a stale player visible.
            if (data.type == 4) {
                li_video.visibility = View.VISIBLE
                val context = itemView.context
                val controller = StandardVideoController(context)
                val prepareView = PrepareView(context)
                // setClickStart is called on the prepare view before it is added, alongside the
                // error, playback-control, completion and gesture components.
                prepareView.setClickStart()
                controller.addControlComponent(prepareView)
                controller.addControlComponent(ErrorView(context))
                controller.addControlComponent(VodControlView(context))
                controller.addControlComponent(CompleteView(context))
                controller.addControlComponent(GestureView(context))
                li_video.setVideoController(controller)
                li_video.setUrl(data.linkUrl)
                ImageLoader.loadImage(mContext, data.thumbUrl, prepareView.getmThumb())
            } else {
                li_video.visibility = View.GONE
                // As in the left-image row, an empty thumbUrl leaves largeImg with whatever it
                // showed before.
                if (!StringUtils.isEmpty(data.thumbUrl)) {
                    ImageLoader.loadImage(mContext, data.thumbUrl, largeImg)
                }
            }
        }
    }


    /**
     * 只有文字
     */
    private inner class SingleTxtViewHolder (itemView: View) : BaseViewHolder<HSNewsCollect>(itemView) {
        var title: TextView = itemView.findViewById(R.id.news_item_title_txt)
        var sourceTxt: TextView = itemView.findViewById(R.id.ll_item_source)
        var locationTxt: TextView = itemView.findViewById(R.id.ll_list_item_local)

        override fun bindViewData(data: HSNewsCollect, position: Int) {
            handCommon(data, title, sourceTxt, itemView)
        }

    }

    /**
     * Row for a grouped article block; its views are filled by hanlderPGCview, which casts the
     * holder back to this class.
     */
    private inner class PGCViewHolder internal constructor(itemView: View) : BaseViewHolder<HSNewsCollect>(itemView) {

        val pgc_news_item_title_icon: ImageView = itemView.findViewById(R.id.pgc_news_item_title_icon)
        val hs_pgc_item_title: TextView = itemView.findViewById(R.id.pgc_news_item_title_txt)
        val infoflow_item_pgc_ly: LinearLayout = itemView.findViewById(R.id.pgc_item_layout)
        val top_gap_view: View = itemView.findViewById(R.id.top_gap_ly)
        val pgcMore: TextView = itemView.findViewById(R.id.pag_more)


        override fun bindViewData(data: HSNewsCollect, position: Int) {
            hanlderPGCview(this, data, position)
        }
    }


    /**
     * Same layout as PGCViewHolder, but it also exposes the title bar layout; it is bound by
     * hanlderZakeview, which casts the holder to this class.
     */
    private inner class ZakeViewHolder internal constructor(itemView: View) : BaseViewHolder<HSNewsCollect>(itemView) {

        val pgc_news_item_title_icon: ImageView = itemView.findViewById(R.id.pgc_news_item_title_icon)
        val hs_pgc_item_title: TextView = itemView.findViewById(R.id.pgc_news_item_title_txt)
        val infoflow_item_pgc_ly: LinearLayout = itemView.findViewById(R.id.pgc_item_layout)
        val pgc_title_ly: LinearLayout = itemView.findViewById(R.id.pgc_title_layout)
        val top_gap_view: View = itemView.findViewById(R.id.top_gap_ly)

        override fun bindViewData(data: HSNewsCollect, position: Int) {
            hanlderZakeview(this, data, position)
        }
    }


    private inner class AdViewHolder (itemView: View) : BaseViewHolder<HSNewsCollect>(itemView) {
        private val rootView: RelativeLayout

        init {
            rootView = itemView.findViewById(R.id.ad_root)
        }


        override fun bindViewData(data: HSNewsCollect, position: Int) {
        }

    }

    /**
     * Resolves the HSPgc group for the item, then rebuilds the nested article rows and the top
     * gap. Any exception, including a failed cast or a null article, is only printed, leaving the
     * holder partly bound.
     */
    private fun hanlderPGCview(holder: BaseViewHolder<*>, item: HSNewsCollect, position: Int) {

        try {
            // The group is looked up by matching PgcId against the item's articleCode; the first
            // match is stored in expandObj1 so later binds skip the query. With no match
            // expandObj1 stays null, the is-check below fails and nothing is bound.
            if (item.expandObj1 == null) {
                val daoSession = DbManager.getDaoSession(mContext)
                val hsPgcs = daoSession.hsPgcDao.queryBuilder().where(HSPgcDao.Properties.PgcId.eq(item.articleCode)).list()
                if (hsPgcs != null && hsPgcs.size > 0) {
                    item.expandObj1 = hsPgcs[0]
                }
            }
            if (item.expandObj1 is HSPgc) {
                val b = item.expandObj1 as HSPgc

                // The cast succeeds only because PGCViewHolder is the only caller.
                val pgcHolder = holder as PGCViewHolder
                pgcHolder.hs_pgc_item_title.text = b.title
                ImageLoader.loadImage(mContext, b.iconUrl, pgcHolder.pgc_news_item_title_icon)

                // Child rows are cleared first, since a recycled holder still holds the rows of
                // the item it showed before.
                pgcHolder.infoflow_item_pgc_ly.removeAllViews()
                // The articles are queried by pgcId when the list is null or empty, so a group
                // with no stored articles runs the query again on every bind.
                if (b.articleList == null || b.articleList.size == 0) {
                    val daoSession = DbManager.getDaoSession(mContext)
                    b.articleList = daoSession.hsPgcNewsDao.queryBuilder().where(HSPgcNewsDao.Properties.Pgcid.eq(b.pgcId)).list()
                }
                // An empty moreText makes the link INVISIBLE, which keeps its space, instead of
                // GONE.
                if(TextUtils.isEmpty(b.moreText)) {
                    pgcHolder.pgcMore.visibility = View.INVISIBLE
                }
                else {
                    pgcHolder.pgcMore.text = b.moreText
                    pgcHolder.pgcMore.visibility = View.VISIBLE
                    // A click opens moreUrl through ParseScheme as a news source and then sends
                    // the hotmore_01 statistics event.
                    pgcHolder.pgcMore.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View) {
                            ParseScheme.getInstance() //点击更多按钮，获取更多新闻操作；
                                    .parseUrl(mContext,b.moreUrl, "",
                                            NewsPageWLActivity.SOURCE_TYPE_NEWS)
                            StatisticsManager.Builder()
                                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.hotmore_01)
                        }

                    })
                }
                val articleList = b.articleList
                if (articleList != null && articleList.size > 0) {
                    val size = articleList.size
                    for (i in 0 until size) {
                        //如果是第一条，那么是大图，从新加载；否则就账页面；
                        val c = articleList[i]
                        var v: ViewGroup
                        // The first article uses the large layout with white title text; later
                        // ones use the right-image layout with the source name and a colour that
                        // depends on the read flag.
                        if (i == 0) {
                            // Because inflate is given a root, it attaches the layout to the new
                            // LinearLayout and returns that wrapper, so v is the wrapper and the
                            // lookups below search inside it.
                            v = LayoutInflater.from(mContext).inflate(R.layout.list_item_pgc_large_res_ly, LinearLayout(mContext)) as ViewGroup
                        } else {
                            v = LayoutInflater.from(mContext).inflate(R.layout.list_item_infoflow_right_res_ly, LinearLayout(mContext)) as ViewGroup
                            val sourceView = v.findViewById(R.id.pgc_news_item_item_source) as TextView
                            sourceView.text = c!!.srcName
                        }
                        val txtView = v.findViewById(R.id.pgc_news_item_txt) as TextView
                        if (i == 0) {
                            txtView.setTextColor(Color.WHITE)
                        } else {
                            if (c!!.isReaded) {
                                txtView.setTextColor(ContextCompat.getColor(mContext, R.color.news_title_read_color))
                            } else {
                                txtView.setTextColor(ContextCompat.getColor(mContext, R.color.news_title_normal_color))
                            }
                        }
                        val imageView = v.findViewById<ImageView>(R.id.pgc_art_item_image)
                        ImageLoader.loadImage(mContext, c!!.thumbUrl, imageView)
                        txtView.text = c.title
                        // With a 10dp value of 30px on a 3x screen, each row gets 15px top and
                        // bottom, 30px right and 0 left.
                        val padding = ConvertUtils.dp2px(10f)
                        val linearLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        linearLayoutParams.setMargins(0, padding / 2, padding, padding / 2)
                        v.setLayoutParams(linearLayoutParams)

                        pgcHolder.infoflow_item_pgc_ly.addView(v)
                        v.setOnClickListener { PGCClick(position, c) }
                    }
                }
                // The gap above the block is hidden at position 0 and when the previous item has
                // articleId 0 or showType 0, the refresh row; otherwise it is shown. Both branches
                // set visibility so recycled holders are reset.
                if(position != 0) {
                    if (getItem(position - 1).articleId == 0 || getItem(position - 1).showType == 0) {
                        pgcHolder.top_gap_view.visibility = View.GONE
                    } else {
                        pgcHolder.top_gap_view.visibility = View.VISIBLE
                    }
                }
                else{
                    pgcHolder.top_gap_view.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    //知客
    private fun hanlderZakeview(holder: BaseViewHolder<*>, item: HSNewsCollect, position: Int) {

        try {
            if (item.expandObj1 == null) {
                val daoSession = DbManager.getDaoSession(mContext)
                val hsPgcs = daoSession.hsPgcDao.queryBuilder().where(HSPgcDao.Properties.PgcId.eq(item.articleCode)).list()
                if (hsPgcs != null && hsPgcs.size > 0) {
                    item.expandObj1 = hsPgcs[0]
                }
            }
            if (item.expandObj1 is HSPgc) {
                val b = item.expandObj1 as HSPgc
                // The cast succeeds only because ZakeViewHolder is the only caller.
                val pgcHolder = holder as ZakeViewHolder
                pgcHolder.hs_pgc_item_title.text = b.title
                ImageLoader.loadImage(mContext, b.iconUrl, pgcHolder.pgc_news_item_title_icon)
                pgcHolder.pgc_title_ly.setOnClickListener { ParseScheme.getInstance().parseUrl(mContext, b.moreUrl, "", NewsPageWLActivity.SOURCE_TYPE_NEWS) }
                pgcHolder.infoflow_item_pgc_ly.removeAllViews()
                if (b.articleList == null || b.articleList.size == 0) {
                    val daoSession = DbManager.getDaoSession(mContext)
                    b.articleList = daoSession.hsPgcNewsDao.queryBuilder().where(HSPgcNewsDao.Properties.Pgcid.eq(b.pgcId)).list()
                }
                val articleList = b.articleList
                if (articleList != null && articleList.size > 0) {
                    val size = articleList.size

                    for (i in 0 until size) {
                        val c = articleList[i]
                        var v: ViewGroup
                        // As in the PGC binder, inflate returns the temporary LinearLayout
                        // wrapper, not the inflated layout itself.
                        v = LayoutInflater.from(mContext).inflate(R.layout.list_item_infoflow_right_res_ly, LinearLayout(mContext)) as ViewGroup
                        val sourceView = v.findViewById(R.id.pgc_news_item_item_source) as TextView
                        sourceView.text = c!!.srcName
                        val txtView = v.findViewById(R.id.pgc_news_item_txt) as TextView
                        if (c.isReaded) {
                            txtView.setTextColor(ContextCompat.getColor(mContext, R.color.news_title_read_color))
                        } else {
                            txtView.setTextColor(ContextCompat.getColor(mContext, R.color.news_title_normal_color))
                        }
                        val imageView = v.findViewById<ImageView>(R.id.pgc_art_item_image)
                        ImageLoader.loadImage(mContext, c.thumbUrl, imageView)
                        txtView.text = c.title

                        // The margin arithmetic matches the PGC rows: half the 10dp value top and
                        // bottom, the full value on the right.
                        val padding = ConvertUtils.dp2px(10f)
                        val linearLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        linearLayoutParams.setMargins(0, padding / 2, padding, padding / 2)
                        v.setLayoutParams(linearLayoutParams)

                        pgcHolder.infoflow_item_pgc_ly.addView(v)
                        v.setOnClickListener { PGCClick(position, c) }
                    }
                }
                // The same neighbour rule as the PGC block decides whether the top gap shows.
                if(position != 0) {
                    if (getItem(position - 1).articleId == 0 || getItem(position - 1).showType == 0) {
                        pgcHolder.top_gap_view.visibility = View.GONE
                    } else {
                        pgcHolder.top_gap_view.visibility = View.VISIBLE
                    }
                }
                else{
                    pgcHolder.top_gap_view.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun PGCClick(position: Int, hsPgcNews: HSPgcNews) {
    }


    private inner class MeituHolder(itemView: View) : BaseViewHolder<HSNewsCollect>(itemView) {

        private val title: TextView
        private val meituImg: ImageView

        init {
            title = itemView.findViewById(R.id.news_item_title_txt)
            meituImg = itemView.findViewById(R.id.news_large_image)
        }

        /**
         * The picture's height is scaled so that, at full screen width, it keeps the item's aspect
         * ratio.
         */
        override fun bindViewData(data: HSNewsCollect, position: Int) {
            title.text = data.title
            val params = meituImg.layoutParams
            val point = PhoneUtils.getScreenSize(mContext)
            // A zero width is replaced by the screen width and written back to the item, which
            // avoids dividing by zero and makes the height equal to data.height.
            if (data.width == 0) {
                data.width = point.x
            }
            // Integer arithmetic truncates; a 1080px-wide screen with an item 540 wide and 360
            // high gives 1080 * 360 / 540 = 720. The params object is changed in place and not
            // reassigned to the view.
            params.height = point.x * data.height / data.width
            ImageLoader.loadImage(mContext, data.thumbUrl, meituImg)
        }
    }

    private inner class CommunityHolder(itemView: View) : BaseViewHolder<HSNewsCollect>(itemView) {
        private val tv_title: TextView
        private val tv_time: TextView
        private val tv_name: TextView
        private val iv_large_image: ImageView
        private val iv_user_head: ImageView

        init {
            tv_title = itemView.findViewById(R.id.tv_title)
            // The time and name views are found through the R classes of other modules, so those
            // ids must exist in this inflated layout.
            tv_time = itemView.findViewById(com.fenvemex.hsbb.chat.R.id.tv_time)
            tv_name = itemView.findViewById(com.fenvemex.hsbb.common.R.id.tv_name)
            iv_large_image = itemView.findViewById(R.id.iv_large_image)
            iv_user_head = itemView.findViewById(R.id.iv_user_head)

        }

        override fun bindViewData(data: HSNewsCollect, position: Int) {

            try {
                // When expandObj1 is set it is cast to FavoritesBean and supplies all fields; any
                // other type fails the cast, which is caught and printed. Otherwise the item's own
                // title, publishTime, srcName and thumbUrl are used, with linkUrl loaded as the
                // head image.
                if (data.expandObj1 != null) {
                    val favoritesBean = data.expandObj1 as FavoritesBean
                    tv_title.text = favoritesBean.title
                    tv_time.text = favoritesBean.favoritesTime
                    tv_name.text = favoritesBean.nickName
                    val padding = ConvertUtils.dp2px(10f)
                    // The same 10dp pixel value is passed four times along with a mipmap resource
                    // to the image loader.
                    ImageLoader.loadImage(mContext, favoritesBean.img, iv_large_image, padding, padding, padding, padding, R.mipmap.ic_launcher)
                    ImageLoader.loadImage(mContext, favoritesBean.headUrl, iv_user_head)
                } else {
                    tv_title.text = data.title
                    tv_time.text = data.publishTime
                    tv_name.text = data.srcName
                    val padding = ConvertUtils.dp2px(10f)
                    ImageLoader.loadImage(mContext, data.thumbUrl, iv_large_image, padding, padding, padding, padding, R.mipmap.ic_launcher)
                    ImageLoader.loadImage(mContext, data.linkUrl, iv_user_head)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateView(itemIndex: Int) {
        // Rebinds only the row at itemIndex.
        this.notifyItemChanged(itemIndex)
    }

    override fun onClick(v: View) {
        if (onItemClickListener != null) {
            // The position comes from the tag written at bind time, not from the holder's current
            // adapter position.
            onItemClickListener!!.onItemClick(v, v.tag as Int)
        }
    }

    /**
     * Sets the title and source name and makes the source visible. It then hides the hot flag,
     * location and delete views if the row's layout contains them; lookups that find no view are
     * skipped by the safe calls. A null item leaves the views untouched.
     */
    private fun handCommon(data: HSNewsCollect?, title: TextView, source: TextView, rotView: View) {

        try {
            if (data != null) {
                title.text = data.title
                source.visibility = View.VISIBLE
                source.text = data.srcName

                val hotFlagView = rotView.findViewById<View>(R.id.hot_news_flag)
                hotFlagView?.visibility = View.GONE


                val localView = rotView.findViewById<View>(R.id.ll_list_item_local)
                localView?.visibility = View.GONE

                val delView = rotView.findViewById<View>(R.id.news_item_del)
                delView?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {

        const val viewCount = 10
        /**
         * Evaluates to 272.
         */
        const val RESULT_CODE_VIDEO = 16 * 16 + 16
    }

}
