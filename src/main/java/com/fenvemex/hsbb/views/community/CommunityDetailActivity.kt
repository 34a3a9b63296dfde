/*
 * Shows one community post and its comments, and handles the user's actions on it.
 * initViewObservable subscribes to the view model's LiveData events, which feed setters that write
 * into layout views and into two lazily inflated header views at the top of the comment
 * RecyclerView. It then starts loading by the post id read from the intent. initData builds the
 * list, wires the buttons to view-model calls and ties the toolbar style to
 * viewModel.toolBarVisable, which follows the collapse state of the app bar. Actions that need an
 * account post a ManualLoginEvent when the user is not logged in. Analytics events mark loading,
 * commenting, paging, scrolling and time on screen.
 */
package com.fenvemex.hsbb.views.community

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.appbar.AppBarLayout
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.base.HSActivity
import com.fenvemex.hsbb.common.entity.CommunityDetail
import com.fenvemex.hsbb.common.event.ManualLoginEvent
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.ImageLoader
import com.fenvemex.hsbb.common.utils.StatusBarUtil
import com.fenvemex.hsbb.common.web.ParseScheme
import com.fenvemex.hsbb.common.widget.RoundImageView
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder
import com.fenvemex.hsbb.common.widget.recycleview.HeaderAndFooterRecyclerViewAdapter
import com.fenvemex.hsbb.common.widget.tagview.FlowTagLayout
import com.fenvemex.hsbb.databinding.ActivityCommunityDetailBinding
import com.fenvemex.hsbb.interfaces.view.ICommunityComment
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.views.mine.other.FansPageActivity
import com.fenvemex.hsbb.views.widget.BottomCancelOptionDialog

import org.greenrobot.eventbus.EventBus

/**
 * Formats a counter for display: 0 gives an empty string, 1 to 9999 print as is, and larger values
 * become tens of thousands with one decimal. For example, 12345 / 10000f = 1.2345 gives "1.2w+",
 * and 99999 gives "10.0w+". String.format uses the default locale, so the decimal separator can
 * differ.
 */
fun Int.formatCounts(): String {
    return if (this == 0) {
        ""
    } else if (this > 9999) {
        "${String.format("%.1fw+", this / 10000f)}"
    } else {
        this.toString()
    }
}

class CommunityDetailActivity : HSActivity<ActivityCommunityDetailBinding, CommunityDetailViewModel>(), ICommunityComment {

    companion object {
        const val COMMUNITYID = "communityId"

        @JvmStatic
        fun goThisAct(activity: Activity, newEntity: String) {
            val intent = Intent(activity, CommunityDetailActivity::class.java)
            val bundle = Bundle()
            // Every occurrence of "communityId" is removed, so "communityId123" and "123" both
            // store "123"; what remains must parse as an Int when communityId is read.
            bundle.putString(COMMUNITYID, newEntity.replace("communityId", ""))
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    /**
     * Inflated against a throwaway LinearLayout only to get layout params, without attaching it;
     * the first access also creates tagAdapter and hands it to the tag layout.
     */
    private val headView: View by lazy {
        val view = LayoutInflater.from(this).inflate(R.layout.community_top_detail_layout, LinearLayout(this), false)
        val fl_marks = view.findViewById<FlowTagLayout>(R.id.fl_marks)
        fl_marks.setAdapter(tagAdapter)
        view
    }
    /**
     * Stays null until setCommunityDetail runs, so setDetailCounts leaves the header count alone
     * before that.
     */
    private var tv_comment_head_count: TextView? = null
    private val headView1: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.community_top_detail_layout_1, LinearLayout(this), false)
    }
    /**
     * Wraps detailsAdapter; initData adds headView and then headView1 as headers ahead of the
     * comment rows.
     */
    private val adapter: HeaderAndFooterRecyclerViewAdapter by lazy {
        HeaderAndFooterRecyclerViewAdapter(detailsAdapter)
    }
    private val detailsAdapter: CommunityDetailAdapter by lazy {
        CommunityDetailAdapter(this, this)
    }
    private val vpAdapter: PicPagerAdapter by lazy {
        PicPagerAdapter(this)
    }
    private val tagAdapter: CommunityTagAdapter by lazy {
        CommunityTagAdapter(this)
    }
    /**
     * Whole seconds at construction; onDestroy subtracts it to get the stay time.
     */
    private val enterTime: Long = System.currentTimeMillis() / 1000
    /**
     * Last favourite state, kept so setCommunityFavUI can redraw the icon when the toolbar style
     * flips.
     */
    var uiFav:Boolean = false

    override fun initVariableId(): Int {
        return 2
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // The transparent status bar colour is applied only when switching to dark status-bar
        // icons succeeds.
        if (StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent));
        }

        viewModel.communityDetailEvent.observe(this, Observer<CommunityDetail> { entity ->
            setCommunityDetail(entity)
        })
        // Each emission replaces the comment rows in detailsAdapter with the new list.
        viewModel.commentListEvent.observe(this, Observer<List<CommunityCommentOrTalk>> { comments ->
            detailsAdapter.updateData(comments)
        })

        viewModel.communityLikeEvent.observe(this, Observer<Boolean> { isLike ->
            setCommunityLike(isLike)
        })
        // This event carries a full detail, so it refreshes the like icon and all three counters
        // at once.
        viewModel.commentLikeEvent.observe(this, Observer<CommunityDetail> { detail ->
            setCommunityLike(detail.isZan == 1)
            setDetailCounts(detail.zanCnt, detail.commentCnt, detail.shareCnt)
        })

        viewModel.commentFavEvent.observe(this, Observer<Boolean> { isFav ->
            setCommunityFav(isFav)
        })

        viewModel.commentFollowEvent.observe(this, Observer<Boolean> { isFav ->
            setCommunityFollow(isFav)
        })
        viewModel.commentCommentEvent.observe(this, Observer<CommunityDetail> { detail ->
            setDetailCounts(detail.zanCnt, detail.commentCnt, detail.shareCnt)
        })
        viewModel.show404Event.observe(this, Observer<Boolean> { show ->
            show404View(show)
        })

        // An id of 0 means the extra was missing or empty, and the screen closes without loading;
        // the observers above are already registered by then.
        val communityId = this.communityId
        if (communityId == 0) {
            finish()
            return
        }
        viewModel.loadDetail(communityId)
        viewModel.addCountClick(communityId)


    }

    /**
     * Only hides views; a false value changes nothing, so this method never shows the content
     * again.
     */
    private fun show404View(show: Boolean) {
        if (show) {
            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.INVISIBLE
            findViewById<CoordinatorLayout>(R.id.coordinatorlayout).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_more_toolbar).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_fav_toolbar).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.common_back).setImageResource(R.drawable.cm_black_back_arrow)
            findViewById<Group>(R.id.gp_404).visibility = View.VISIBLE
        }
    }

    /**
     * Re-reads the intent extra on each access. Null or empty gives 0; text that is not a decimal
     * Int makes toInt throw NumberFormatException.
     */
    val communityId: Int
        get() {
            val bundle = intent.extras
            val id: String? = bundle?.getString(COMMUNITYID)
            if (StringUtils.isEmpty(id)) {
                return 0
            }
            return id!!.toInt()
        }

    private fun setCommunityLike(isLike: Boolean) {
        val ivLike = findViewById<ImageView>(R.id.iv_like)
        ivLike.isSelected = isLike
    }

    private fun setCommunityFav(isFav: Boolean) {
        uiFav = isFav
        setCommunityFavUI()
    }
    /**
     * Picks one of four icons. When the toolbar is solid (toolBarVisable true), it uses the "_s"
     * checked icon or the black one; otherwise it uses the plain checked icon or the white one.
     * get()!! throws if the field holds null.
     */
    private fun setCommunityFavUI(){
        if (viewModel.toolBarVisable.get()!!) {
            findViewById<ImageView>(R.id.iv_fav_toolbar).setImageResource(
                if (uiFav) R.drawable.ic_toolbar_cm_favorite_check_s else R.drawable.ic_toolbar_cm_favorite_black)
        }else{
            findViewById<ImageView>(R.id.iv_fav_toolbar).setImageResource(
                if (uiFav) R.drawable.ic_toolbar_cm_favorite_check else R.drawable.ic_toolbar_cm_favorite_white)
        }
    }

    /**
     * Keeps the body and toolbar follow buttons in step; isSelected drives their selected-state
     * styling, and the text switches between the two strings.
     */
    private fun setCommunityFollow(isFollow: Boolean) {
        if (isFollow) {
            findViewById<TextView>(R.id.tv_follow).isSelected = true
            findViewById<TextView>(R.id.tv_follow_toolbar).isSelected = true

            findViewById<TextView>(R.id.tv_follow).text = getString(R.string.community_followed)
            findViewById<TextView>(R.id.tv_follow_toolbar).text = getString(R.string.community_followed)
        } else {
            findViewById<TextView>(R.id.tv_follow).isSelected = false
            findViewById<TextView>(R.id.tv_follow_toolbar).isSelected = false

            findViewById<TextView>(R.id.tv_follow).text = getString(R.string.community_follow)
            findViewById<TextView>(R.id.tv_follow_toolbar).text = getString(R.string.community_follow)
        }
    }

    /**
     * Fills both the body and toolbar copies of the author views. Flags in CommunityDetail are
     * compared with 1, so any other value counts as false. tv_comment_head_count is looked up
     * before setDetailCounts, so the header count is filled on the same pass.
     */
    private fun setCommunityDetail(detail: CommunityDetail) {
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_44,
                StatisticsManager.addExtParameter("title",detail.title))

        setPics(detail.imgList)
        setTags(detail.tagList)
        findViewById<TextView>(R.id.tv_name).text = detail.nickName
        findViewById<TextView>(R.id.tv_name_toolbar).text = detail.nickName
        findViewById<TextView>(R.id.tv_time).text = detail.createTime


        ImageLoader.loadImage(this, detail.headUrl, findViewById<RoundImageView>(R.id.iv_head), R.drawable.app_head_big_img)
        ImageLoader.loadImage(this, detail.headUrl, findViewById<RoundImageView>(R.id.iv_head_toolbar), R.drawable.app_head_big_img)
        if (AccountManager.getInstance().isLogin) {
            // The user's own avatar in the comment header is loaded only while logged in.
            ImageLoader.loadImage(this, AccountManager.getInstance().headUrl, headView1.findViewById<ImageView>(R.id.iv_comment_my_head))
        }
        findViewById<RoundImageView>(R.id.iv_head).setOnClickListener {
            // The listener captures this detail; a null userId makes the tap do nothing.
            detail.userId?.let { it1 -> FansPageActivity.goThisActivity(this, it1) }
        }

        findViewById<RoundImageView>(R.id.iv_head_toolbar).setOnClickListener {
            detail.userId?.let { it1 -> FansPageActivity.goThisActivity(this, it1) }
        }

        headView.findViewById<TextView>(R.id.tv_title).text = detail.title
        val contentTv = headView.findViewById<TextView>(R.id.iv_content)
        val html = detail.content
        // The post body is HTML; links become in-app spans, and LinkMovementMethod makes them
        // tappable.
        val clickableHtmlBuilder = getClickableHtml(contentTv, html)
        contentTv.text = clickableHtmlBuilder
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        tv_comment_head_count = headView1.findViewById(R.id.tv_comment_head_count)

        setCommunityLike(detail.isZan == 1)
        setCommunityFav(detail.isFavorites == 1)
        setCommunityFollow(detail.isFollow == 1)
        setDetailCounts(detail.zanCnt, detail.commentCnt, detail.shareCnt)

        // When isIssue is 1, which is also the case in which showMoreMenu offers delete, both
        // follow buttons are hidden. Nothing here shows them again if a later detail has another
        // value.
        if (detail.isIssue == 1) {
            findViewById<TextView>(R.id.tv_follow).visibility = View.GONE
            findViewById<TextView>(R.id.tv_follow_toolbar).visibility = View.GONE
        }
    }

    /**
     * Sizes the top spacer to the status-bar height, but if the status bar plus 44dp is under 75dp
     * it uses 31dp instead. For example, a 24dp bar gives 68dp < 75dp, so the spacer becomes 31dp,
     * while a 35dp bar keeps 35dp. Any exception is printed and the layout is left as it was.
     */
    private fun imitateStatusBarFix() {
        try {
            val view = findViewById<View>(R.id.layout_top_view)
            if (view != null) {
                val statusBarHeight =
                    StatusBarUtil.getStatusBarHeight(ContextManager.getAppContext())
                var realStatusBarHeight = statusBarHeight
                if (statusBarHeight + ConvertUtils.dp2px(44f) < ConvertUtils.dp2px(75f)) {
                    realStatusBarHeight = ConvertUtils.dp2px(31f)
                }
                val height = realStatusBarHeight
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                view.layoutParams = lp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        super.initData()
        findViewById<ImageView>(R.id.common_back).setOnClickListener { this.onBackPressed() }
        imitateStatusBarFix()
        val linearLayoutManager =
            LinearLayoutManager(ContextManager.getAppContext())
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerComment.layoutManager = linearLayoutManager

        // headView goes in before headView1, the comment header; the comment button below scrolls
        // to list position 1.
        adapter.addHeaderView(headView)
        adapter.addHeaderView(headView1)
        // The comment entry in the header targets the post itself, passing the post id as a
        // string.
        headView1.findViewById<View>(R.id.cl_comment_back).setOnClickListener {
            showCommunityBottomDialog(communityId.toString() + "", getString(R.string.say_some),
                object :CommunityBottomDialog.CommunityBottomListener{
                override fun onSendClick(content: String) {
                    viewModel.commentPush(content)
                }
            })
        }

        binding.recyclerComment.adapter = adapter;


        // True means the app bar is collapsed: a white toolbar with dark icons and the author's
        // avatar and name. False means a transparent toolbar with white icons. The toolbar follow
        // button is toggled only when not GONE, so once hidden by isIssue it stays hidden.
        viewModel.toolBarVisable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (viewModel.toolBarVisable.get()!!) {
                    findViewById<ImageView>(R.id.common_back).setImageResource(R.drawable.cm_black_back_arrow)
                    findViewById<LinearLayout>(R.id.ll_toolbar).setBackgroundResource(R.color.white)
                    if (findViewById<TextView>(R.id.tv_follow_toolbar).visibility != View.GONE) findViewById<TextView>(R.id.tv_follow_toolbar).visibility = View.VISIBLE
                    findViewById<RoundImageView>(R.id.iv_head_toolbar).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_name_toolbar).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_more_toolbar).setImageResource(R.drawable.ic_toolbar_cm_more_black)
                } else {
                    findViewById<ImageView>(R.id.common_back).setImageResource(R.drawable.cm_white_back_arrow)
                    findViewById<LinearLayout>(R.id.ll_toolbar).setBackgroundResource(R.color.transparent)
                    if (findViewById<TextView>(R.id.tv_follow_toolbar).visibility != View.GONE) findViewById<TextView>(R.id.tv_follow_toolbar).visibility = View.INVISIBLE
                    findViewById<RoundImageView>(R.id.iv_head_toolbar).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_name_toolbar).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.iv_more_toolbar).setImageResource(R.drawable.ic_toolbar_cm_more_white)
                }
                setCommunityFavUI()
            }
        })
        // Only COLLAPSED turns the solid toolbar on; EXPANDED and IDLE both turn it off.
        binding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when(state){
                    State.EXPANDED -> viewModel.toolBarVisable.set(false)
                    State.COLLAPSED -> viewModel.toolBarVisable.set(true)
                    State.IDLE -> viewModel.toolBarVisable.set(false)
                }
            }
        })
    // Collapses the app bar, then smooth-scrolls list position 1 to the top.
    findViewById<ImageView>(R.id.iv_comment).setOnClickListener {
        binding.appBar.setExpanded(false)
        scrollItemToTop(1, linearLayoutManager)
    }
    findViewById<TextView>(R.id.tv_say_some).setOnClickListener {
        showCommunityBottomDialog(communityId.toString() + "", getString(R.string.say_some),object :CommunityBottomDialog.CommunityBottomListener{
            override fun onSendClick(content: String) {
                viewModel.commentPush(content)
            }
        })
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // A null outline provider removes the app bar's elevation shadow; view outlines exist from
        // API 21.
        findViewById<AppBarLayout>(R.id.app_bar).setOutlineProvider(null)
    }
    findViewById<TextView>(R.id.tv_like_count).setOnClickListener { viewModel.communityLike() }
    findViewById<ImageView>(R.id.iv_like).setOnClickListener { viewModel.communityLike() }
    findViewById<ImageView>(R.id.iv_fav_toolbar).setOnClickListener { viewModel.communityFavClick() }
    findViewById<TextView>(R.id.tv_follow_toolbar).setOnClickListener { viewModel.communityFollowClick() }
    findViewById<TextView>(R.id.tv_follow).setOnClickListener { viewModel.communityFollowClick() }
    findViewById<ImageView>(R.id.iv_share).setOnClickListener { viewModel.shareDetail(this) }
    // An empty listener makes the toolbar clickable, so taps on it are consumed and do not reach
    // the views under it.
    findViewById<LinearLayout>(R.id.ll_toolbar).setOnClickListener { }

    binding.recyclerComment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager =
                recyclerView.layoutManager as LinearLayoutManager
            // onScrolled fires many times per scroll. The event is sent only when the first fully
            // visible position changes to 1, and again each time it returns to 1 after changing.
            val currVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (rcLastVisibleItem != currVisible) {
                rcLastVisibleItem = currVisible
                if (currVisible == 1) {
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_50,
                            StatisticsManager.addExtParameter("title", viewModel.communityDetail?.title))
                }
            }
        }
    })

    findViewById<ImageView>(R.id.iv_more_toolbar).setOnClickListener { showMoreMenu() }
}

    /**
     * Starts at -1, so the first position other than -1 registers as a change.
     */
    private var rcLastVisibleItem = -1

    /**
     * Does nothing until the detail has loaded. When isIssue is 1, the second option deletes the
     * post; otherwise it reports the whole post. In both cases option 0 opens the reply dialog
     * aimed at the post.
     */
    private fun showMoreMenu() {
        viewModel.communityDetail?.let {
            if (viewModel.communityDetail != null && viewModel.communityDetail!!.isIssue == 1){
                BottomCancelOptionDialog.show(this, arrayOf("回复", "删除"), object : BaseViewHolder.OnItemClickListener {
                    override fun onItemClick(itemView: View, pos: Int) {
                        if (pos == 0) {
                            showCommunityBottomDialog(communityId.toString() + "", getString(R.string.say_some), object : CommunityBottomDialog.CommunityBottomListener {
                                override fun onSendClick(content: String) {
                                    viewModel.commentPush(content)
                                }
                            })
                        } else {
                            showDeleteMenu()

                        }
                    }
                })
            }else {
                BottomCancelOptionDialog.show(this, arrayOf("回复", "举报"), object : BaseViewHolder.OnItemClickListener {
                    override fun onItemClick(itemView: View, pos: Int) {
                        if (pos == 0) {
                            showCommunityBottomDialog(communityId.toString() + "", getString(R.string.say_some), object : CommunityBottomDialog.CommunityBottomListener {
                                override fun onSendClick(content: String) {
                                    viewModel.commentPush(content)
                                }
                            })
                        } else {
                            showJuBaoMenu(null,true)
                        }
                    }
                })
            }
        }
    }

    /**
     * The reason code sent is the option index plus one, so 1 to 4 in menu order. A null talk
     * reports the post; otherwise isTalk tells the view model which kind of item it is. Login is
     * checked when the reason is chosen, not when the menu opens.
     */
    private fun showJuBaoMenu(talk: CommunityCommentOrTalk?, isTalk:Boolean) {
        BottomCancelOptionDialog.show(this, arrayOf("暴力色情", "政治敏感", "垃圾广告", "其它"), object : BaseViewHolder.OnItemClickListener {
            override fun onItemClick(itemView: View, pos: Int) {

                if (!AccountManager.getInstance().isLogin) {
                    EventBus.getDefault().post(ManualLoginEvent(
                            ContextManager.appContext, ManualLoginEvent.login_metro))
                } else {
                    if (talk == null){
                        viewModel.tipOffCommunity(pos + 1)
                    }else {
                        viewModel.tipOffCommentOrTalk(pos + 1, talk, isTalk)
                    }
                }
            }
        })
    }

    private fun showDeleteMenu() {
        // With a single option, any item click confirms deletion.
        BottomCancelOptionDialog.show(this, arrayOf("确定删除"), object : BaseViewHolder.OnItemClickListener {
            override fun onItemClick(itemView: View, pos: Int) {
                viewModel.deleteCommunity()
            }
        })
    }

    /**
     * Without login, only a ManualLoginEvent is posted and the listener is never called. Otherwise
     * the dialog gets the hint, the target id and the shared tempContent map.
     */
    private fun showCommunityBottomDialog(targetId: String, hint: String, listener: CommunityBottomDialog.CommunityBottomListener) {
        if (!AccountManager.getInstance().isLogin) {
            EventBus.getDefault().post(ManualLoginEvent(
                    ContextManager.appContext, ManualLoginEvent.login_metro))
        }else {
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_46,
                    StatisticsManager.addExtParameter("title",viewModel.communityDetail?.title))
            CommunityBottomDialog.show(this, hint, listener, targetId,tempContent)
        }
    }


    /**
     * One map instance shared by every comment dialog opened from this activity, living as long as
     * the activity.
     */
    private val tempContent = HashMap<String,String>()

    private fun setPics(list: List<String>) {
        vpAdapter.refreshData(list)
        findViewById<ViewPager>(R.id.vp).adapter = vpAdapter
        // The counter starts at 1 over the adapter's count, e.g. "1/3"; onPageSelected rewrites it
        // from the 0-based position plus one.
        findViewById<TextView>(R.id.tv_vp_di).text = "1/" + vpAdapter.count
        findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                findViewById<TextView>(R.id.tv_vp_di).text = (position + 1).toString() + "/" + vpAdapter.count

                // Sent each time the last picture is selected, including repeat visits.
                if (position + 1 == vpAdapter.count) {
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_49,
                            StatisticsManager.addExtParameter("title",viewModel.communityDetail?.title))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    private fun setTags(tags: List<String>) {
        tagAdapter.onlyAddAll(tags)

    }

    private fun setDetailCounts(like: Int, comment: Int, share: Int) {
        findViewById<TextView>(R.id.tv_like_count).text = like.formatCounts()
        findViewById<TextView>(R.id.tv_share_count).text = share.formatCounts()
        findViewById<TextView>(R.id.tv_comment_count).text = comment.formatCounts()
        // The header shows the raw number, e.g. 12345 gives "(12345)" while the bottom bar shows
        // "1.2w+"; zero or negative shows nothing.
        tv_comment_head_count?.text = if (comment > 0) "($comment)" else ""
    }


    private fun scrollItemToTop(position: Int, linearLayoutManager: LinearLayoutManager) {
        //position：要置顶的item position
        val linearSmoothScroller: LinearSmoothScroller = LinearTopSmoothScroller(this);
        // LinearTopSmoothScroller snaps the target to the top edge rather than the nearest edge.
        linearSmoothScroller.setTargetPosition(position);
        linearLayoutManager.startSmoothScroll(linearSmoothScroller);
    }

    override fun expendTalk(commentId: String) {
        viewModel.loadTalk(commentId)
    }

    // Scrolls the target item so that it snaps to the top of the list
    class LinearTopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    /**
     * Without an account, only the login event is sent.
     */
    override fun onClickLike(data: CommunityCommentOrTalk) {
        if (!AccountManager.getInstance().isLogin) {
            EventBus.getDefault().post(ManualLoginEvent(
                    ContextManager.appContext, ManualLoginEvent.login_metro))
        }else {
            viewModel.communityLikeCommentOrTalk(data)
        }
    }

    override fun onClickComment(data: CommunityCommentOrTalk) {
        // A reply to a comment targets its commentId with the commenter's name in the hint; the
        // publish call receives the whole item.
        showCommunityBottomDialog(data.comment.commentId, String.format(getString(R.string.comment_at), data.comment.nickName),object :CommunityBottomDialog.CommunityBottomListener{
            override fun onSendClick(content: String) {
                viewModel.commentOrTaskPublish(content,data)
            }
        })
    }

    override fun onClickTalk(data: CommunityCommentOrTalk) {
        // A reply within a thread targets the talk's id and names its sender in the hint.
        showCommunityBottomDialog(data.talk.talkId, String.format(getString(R.string.comment_at), data.talk.fromNickName),object :CommunityBottomDialog.CommunityBottomListener{
            override fun onSendClick(content: String) {
                viewModel.commentOrTaskPublish(content,data)
            }
        })
    }

    override fun onClickLoadMoreComment(data: CommunityCommentOrTalk) {
        viewModel.loadDetailMore(communityId,data)
    }

    /**
     * When the logged-in user sent this reply, a confirm dialog deletes it; otherwise a
     * reply/report menu opens and reports are marked as talk. Both branches return true.
     */
    override fun askDeleteTalk(data: CommunityCommentOrTalk):Boolean {
        if (AccountManager.getInstance().isLogin && data.talk.fromId == AccountManager.getInstance().userId) {
           AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否删除评论")
                .setPositiveButton("删除") { dialog, which -> viewModel.deleteTalk(data) }
                .setNegativeButton(R.string.cancle, null)
                .show()
            return true
        } else {
            BottomCancelOptionDialog.show(this, arrayOf("回复", "举报"), object : BaseViewHolder.OnItemClickListener {
                override fun onItemClick(itemView: View, pos: Int) {
                    if (pos == 0) {
                       onClickTalk(data)
                    } else {
                        showJuBaoMenu(data,true)
                    }
                }
            })
            return true

        }
    }

    override fun askDeleteComment(data: CommunityCommentOrTalk):Boolean {
        // Same flow as askDeleteTalk, but the owner is matched on the comment's userId, and
        // reports pass isTalk false.
        if (AccountManager.getInstance().isLogin && data.comment.userId == AccountManager.getInstance().userId) {
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否删除评论")
                .setPositiveButton("删除") { dialog, which -> viewModel.deleteComment(data) }
                .setNegativeButton(R.string.cancle, null)
                .show()
            return true
        } else {
            BottomCancelOptionDialog.show(this, arrayOf("回复", "举报"), object : BaseViewHolder.OnItemClickListener {
                override fun onItemClick(itemView: View, pos: Int) {
                    if (pos == 0) {
                        onClickComment(data)
                    } else {
                        showJuBaoMenu(data,false)
                    }
                }
            })
            return true
        }
    }

    /**
     * Stay time is in whole seconds, so a visit under one second gives 0 and is not reported. Each
     * recreated instance measures from its own construction.
     */
    override fun onDestroy() {
        super.onDestroy()
        var leaveTime: Long = System.currentTimeMillis() / 1000
        val stayTime = leaveTime - enterTime
        if (stayTime > 0) {
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_45,
                    StatisticsManager.addExtParameter("time", stayTime.toString()))

        }
    }

    /**
     * Parses the HTML in legacy mode (flag 0) with GlideImageGetter for images. It then lays a
     * ClickableSpan over each URLSpan's range with the same flags; the URLSpans stay in place.
     */
    private fun getClickableHtml(contextTextView:TextView ,  html: String): CharSequence {
        val spannedHtmlText: Spanned = HtmlCompat.fromHtml(html,0, GlideImageGetter(this,contextTextView), null)
        val clickableHtmlBuilder = SpannableStringBuilder(spannedHtmlText)
        val urls = clickableHtmlBuilder.getSpans(0, spannedHtmlText.length, URLSpan::class.java)
        for (span in urls) {
            setLinkClickable(clickableHtmlBuilder, span)
        }
        return clickableHtmlBuilder
    }

    private fun setLinkClickable(clickableHtmlBuilder: SpannableStringBuilder, span: URLSpan? ) {
        val start = clickableHtmlBuilder.getSpanStart(span)
        val end = clickableHtmlBuilder.getSpanEnd(span)
        val flags = clickableHtmlBuilder.getSpanFlags(span)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val url = span?.url
                // Links with a null URL do nothing; others go through ParseScheme with this
                // activity as context and an empty third argument.
                if (url != null) {
                    ParseScheme.getInstance().parseUrl(currentActivity(), url,"")
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#0000FF")
                ds.isUnderlineText = false
            }
        }
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags)
    }

    private fun currentActivity() :Context {
            return this@CommunityDetailActivity
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_community_detail
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }
}
