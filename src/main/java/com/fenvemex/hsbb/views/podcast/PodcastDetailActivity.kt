/*
 * Shows one podcast's detail page: a header with title, author, duration, play count and cover
 * art, a second header for writing a comment, and a comment list below them that the view model
 * fills. The podcast id travels as a string extra set by startActivity, and getPodcastId parses it
 * again wherever it is needed; an id of 0 closes the page before anything loads. The view model's
 * LiveData events feed setCommunityDetail, the comment adapter and the like, comment and share
 * counters, while user actions such as posting, liking, replying, reporting and deleting go back
 * through view model calls. Posting, replying, liking a comment and reporting check login first
 * and post a ManualLoginEvent instead when signed out. A StarrySky playback-state observer shows
 * or hides the playing animation in the header.
 */
package com.fenvemex.hsbb.views.podcast

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.utils.formatTime
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.base.HSActivity
import com.fenvemex.hsbb.common.entity.PodcastDetail
import com.fenvemex.hsbb.common.event.ManualLoginEvent
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.ImageLoader
import com.fenvemex.hsbb.common.utils.StatusBarUtil
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder
import com.fenvemex.hsbb.common.widget.recycleview.HeaderAndFooterRecyclerViewAdapter
import com.fenvemex.hsbb.databinding.ActivityPodcastDetailBinding
import com.fenvemex.hsbb.interfaces.view.ICommunityComment
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.views.community.CommunityBottomDialog
import com.fenvemex.hsbb.views.community.CommunityCommentOrTalk
import com.fenvemex.hsbb.views.community.CommunityDetailActivity
import com.fenvemex.hsbb.views.community.CommunityDetailAdapter
import com.fenvemex.hsbb.views.widget.BottomCancelOptionDialog

import org.greenrobot.eventbus.EventBus

class PodcastDetailActivity : HSActivity<ActivityPodcastDetailBinding, PodcastDetailViewModel>(),
    ICommunityComment, PodcastPlayListAdapter.GetCurrentPlayId {

    companion object {
        const val PODCASTID = "podcastId"
        const val TAG = "PodcastDetailActivity"

        /**
         * Stores the Int id as a String under PODCASTID, which getPodcastId parses back. An id of
         * 7 travels as "7" and reads back as 7.
         */
        fun startActivity(mContext: Context, newEntity: Int) {

            val intent = Intent(mContext, PodcastDetailActivity::class.java)
            var bundle = Bundle();
            bundle.putString(PODCASTID, newEntity.toString())
            intent.putExtras(bundle)
            mContext.startActivity(intent)
        }
    }


    /**
     * A throwaway LinearLayout is passed as the parent so that inflation can build layout params
     * for the root view, and attachToRoot is false so the view stays detached until the header
     * adapter takes it.
     */
    private val headView: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.activity_podcast_detail_head, LinearLayout(this), false)
    }

    private val headView1: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.community_top_detail_layout_1, LinearLayout(this), false)
    }
    /**
     * Stays null until setCommunityDetail looks it up, so counter updates that arrive earlier skip
     * the header count through the safe call.
     */
    private var tv_comment_head_count: TextView? = null
    /**
     * Wraps detailsAdapter so the two header views sit above the comment rows. initData adds
     * headView first and headView1 second.
     */
    private val adapter: HeaderAndFooterRecyclerViewAdapter by lazy {
        HeaderAndFooterRecyclerViewAdapter(detailsAdapter)
    }

    private val detailsAdapter: CommunityDetailAdapter by lazy {
        CommunityDetailAdapter(this, this)
    }
    /**
     * One map instance is handed to every bottom dialog opening, together with a key: the podcast
     * id, a comment id or a talk id. Whatever the dialog keeps in it lives as long as this
     * activity.
     */
    private val tempContent: HashMap<String, String> = HashMap()

    override fun initData() {
        super.initData()
        findViewById<View>(com.fenvemex.podcast.R.id.common_back).setOnClickListener { onBackPressed() }
        imitateStatusBarFix()
        initPlayerStarrySky()
        val layoutManager: LinearLayoutManager = LinearLayoutManager(ContextManager.getAppContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerComment.layoutManager = layoutManager
        // The add order sets the header order, and the comment-icon scroll below targets position
        // 1 on the basis of this order.
        adapter.addHeaderView(headView)
        adapter.addHeaderView(headView1)
        headView1.findViewById<View>(R.id.cl_comment_back).setOnClickListener {
            showCommunityBottomDialog(
                this.getPodcastId().toString(),
                getString(R.string.say_some),
                object : CommunityBottomDialog.CommunityBottomListener {
                    override fun onSendClick(content: String) {
                        viewModel.commentPush(content)
                    }
                })
        }
        binding.recyclerComment.adapter = adapter
        binding.ivComment.setOnClickListener {
            // Position 1 is the second header, headView1, so tapping the comment icon brings the
            // comment input area to the top of the list.
            scrollItemToTop(1, layoutManager)
        }
        binding.ivShare.setOnClickListener { viewModel.shareDetail(this) }
        binding.tvSaySome.setOnClickListener {
            showCommunityBottomDialog(
                this.getPodcastId().toString(),
                getString(R.string.say_some),
                object : CommunityBottomDialog.CommunityBottomListener {
                    override fun onSendClick(content: String) {
                        viewModel.commentPush(content)
                    }
                })
        }
        binding.ivLike.setOnClickListener {
            viewModel.communityLike()
        }

    }

    /**
     * LinearTopSmoothScroller from CommunityDetailActivity is used instead of scrollToPosition, so
     * the move is animated and the target lines up with the top edge.
     */
    private fun scrollItemToTop(position: Int, linearLayoutManager: LinearLayoutManager) {
        val smoothScroller: RecyclerView.SmoothScroller =
            CommunityDetailActivity.LinearTopSmoothScroller(this)
        smoothScroller.targetPosition = position
        linearLayoutManager.startSmoothScroll(smoothScroller)
    }

    private fun showCommunityBottomDialog(
        key: String,
        hint: String,
        listener: CommunityBottomDialog.CommunityBottomListener
    ) {
        // A signed-out user gets a login request event instead of the dialog, and no statistics
        // event is sent in that case.
        if (!AccountManager.getInstance().isLogin()) {
            EventBus.getDefault()
                .post(ManualLoginEvent(ContextManager.appContext, ManualLoginEvent.login_metro))
            return
        }
        // The title comes from viewModel.communityDetail and may be null if the detail has not
        // loaded yet.
        StatisticsManager.Builder().send(
            ContextManager.getAppContext(), StatisticsEvenMgr.apphome_46,
            StatisticsManager.addExtParameter("title", viewModel.communityDetail?.title)
        )
        CommunityBottomDialog.show(this, hint, listener, key, tempContent)

    }

    /**
     * Any exception thrown while resizing the top view is printed and swallowed, so a missing or
     * incompatible view cannot stop initData.
     */
    private fun imitateStatusBarFix() {
        try {
            val topView: View? = findViewById(R.id.layout_top_view)
            if (topView != null) {
                //模仿状态栏,修复沉浸式造成的滚动遮挡问题
                val statusBarHeight =
                    StatusBarUtil.getStatusBarHeight(ContextManager.getAppContext())
                // Gives the placeholder view a height equal to the status bar, so content drawn
                // under the transparent status bar starts below it.
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight
                )
                topView.setLayoutParams(lp)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The background color is applied only when switching the status bar icons to the dark
        // theme succeeds.
        if (StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(
                this,
                ContextCompat.getColor(ContextManager.getAppContext(), R.color.podcast_detail_bg_color)
            )
        }
        // The observers are registered before loadDetail is called, so the first results the view
        // model publishes reach the views.
        viewModel.communityDetailEvent.observe(this, Observer { it -> setCommunityDetail(it) })
        viewModel.commentListEvent.observe(this, Observer { it -> detailsAdapter.updateData(it) })
        // zanStatus 1 means liked. Any other value clears the selected state of the like button.
        viewModel.commentLikeEvent.observe(this, Observer { it ->
            setCommunityLike(it.zanStatus == 1)
            setDetailCounts(it.zanCnt, it.commentCnt, it.shareCnt)
        })
        viewModel.commentCommentEvent.observe(
            this,
            Observer { it -> setDetailCounts(it.zanCnt, it.commentCnt, it.shareCnt) })
        viewModel.show404Event.observe(this, Observer { it -> show404View(it) })
        val podcastId = getPodcastId()
        // A missing or empty extra makes getPodcastId return 0, and the page closes without
        // loading anything.
        if (podcastId == 0) {
            finish()
            return
        }
        viewModel.loadDetail(podcastId)
    }

    /**
     * Called many times, including on every playback state change, and logs each call. An empty or
     * missing extra yields 0; a non-numeric string would make parseInt throw a
     * NumberFormatException.
     */
    fun getPodcastId(): Int {
        val extras: Bundle? = intent.extras
        var idString: String? = extras?.getString(PODCASTID)
        Log.d(TAG, "getPodcastId: ${idString}")
        return if (StringUtils.isEmpty(idString)) {
            0
        } else {
            Integer.parseInt(idString!!)
        }
    }

    private fun setCommunityLike(isLike: Boolean) {
        binding.ivLike.isSelected = isLike
    }

    private fun setDetailCounts(like: Int, comment: Int, share: Int) {
        binding.tvLikeCount.text = formatCounts(like)
        binding.tvShareCount.text = formatCounts(share)
        binding.tvCommentCount.text = formatCounts(comment)
        // The header shows the count in parentheses only when it is positive, so 12 shows as
        // "(12)" and 0 shows nothing.
        tv_comment_head_count?.text = if (comment > 0) "($comment)" else ""
    }

    private fun show404View(show: Boolean) {
    }

    override fun getLayoutResId(): Int = R.layout.activity_podcast_detail

    override fun initVariableId(): Int = 2

    private fun setCommunityDetail(detail: PodcastDetail) {
        headView.findViewById<TextView>(R.id.tv_title).text = detail.title
        headView.findViewById<TextView>(R.id.iv_name).text = detail.nickName
        // The length is scaled by 1000 before formatting, so a podcastLength of 90 is passed as
        // 90000.
        val formattedTime = formatTime(detail.podcastLength.toInt() * 1000).toString()
        headView.findViewById<TextView>(R.id.iv_length).text = formattedTime
        headView.findViewById<TextView>(R.id.iv_play_count).text =
            "${formatCounts(detail.playCnt)}播放"
        // The same 10dp value, converted to pixels once, is passed for all four pixel arguments of
        // the cover image load.
        val px = ConvertUtils.dp2px(10f)
        ImageLoader.loadImage(
            this,
            detail.img,
            headView.findViewById<ImageView>(R.id.iv_album),
            px, px, px, px,
            R.drawable.podcast_album_default
        )
        ImageLoader.loadImageGif(this, R.drawable.podcast_playing, headView.findViewById<ImageView>(R.id.iv_play))
        // The user's avatar in the comment header is loaded only when signed in; otherwise that
        // view keeps whatever its layout provides.
        if (AccountManager.getInstance().isLogin()) {
            ImageLoader.loadImage(
                this,
                AccountManager.getInstance().headUrl,
                headView1.findViewById<ImageView>(R.id.iv_comment_my_head)
            )
        }
        // Looked up here, after the detail arrives, so setDetailCounts on the next line can
        // already fill the header count.
        tv_comment_head_count = headView1.findViewById<TextView>(R.id.tv_comment_head_count)
        setCommunityLike(detail.zanStatus == 1)
        setDetailCounts(detail.zanCnt, detail.commentCnt, detail.shareCnt)
    }


    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    /**
     * Liking a comment or talk needs login; a signed-out tap only posts the login event.
     */
    override fun onClickLike(data: CommunityCommentOrTalk) {
        if (!AccountManager.getInstance().isLogin()) {
            EventBus.getDefault()
                .post(ManualLoginEvent(ContextManager.appContext, ManualLoginEvent.login_metro))
            return
        }

        viewModel.communityLikeCommentOrTalk(data)
    }

    override fun onClickComment(data: CommunityCommentOrTalk) {

        // Replies to a comment use the comment id as the dialog key, and the hint names the
        // comment's author.
        showCommunityBottomDialog(
            data.comment.commentId,
            String.format(getString(R.string.comment_at), data.comment.nickName),
            object : CommunityBottomDialog.CommunityBottomListener {
                override fun onSendClick(content: String) {
                    viewModel.commentOrTaskPublish(content, data)
                }
            })
    }

    override fun onClickTalk(data: CommunityCommentOrTalk) {

        // Replies to a talk use the talk id as the key, and the hint names the talk's sender.
        showCommunityBottomDialog(
            data.talk.talkId,
            String.format(getString(R.string.comment_at), data.talk.fromNickName),
            object : CommunityBottomDialog.CommunityBottomListener {
                override fun onSendClick(content: String) {
                    viewModel.commentOrTaskPublish(content, data)
                }
            })
    }

    override fun onClickLoadMoreComment(data: CommunityCommentOrTalk) {
        // The id is read from the intent again and sent along with the row that asked for more.
        viewModel.loadDetailMore(getPodcastId(), data)
    }

    override fun expendTalk(commentId: String) {
        viewModel.loadTalk(commentId)
    }

    /**
     * The author of the talk, matched by fromId against the signed-in user id, gets a delete
     * confirmation. Anyone else gets a reply-or-report menu, where position 0 replies and any
     * other position reports with isTalk true. Both paths return true.
     */
    override fun askDeleteTalk(data: CommunityCommentOrTalk): Boolean {
        if (AccountManager.getInstance()
                .isLogin() && data.talk.fromId == AccountManager.getInstance().userId
        ) {
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否删除评论")
                .setPositiveButton("删除") { dialog, which ->
                    viewModel.deleteTalk(data)
                }.setNegativeButton(R.string.cancle, null)
                .show()
        } else {
            BottomCancelOptionDialog.show(
                this,
                arrayOf("回复", "举报"),
                object : BaseViewHolder.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        if (position == 0) {
                            this@PodcastDetailActivity.onClickTalk(data)
                        } else {
                            this@PodcastDetailActivity.showJuBaoMenu(data, true)
                        }
                    }
                })
        }
        return true
    }

    /**
     * Same flow as askDeleteTalk, but the author is checked through comment.userId, and the report
     * sets isTalk to false.
     */
    override fun askDeleteComment(data: CommunityCommentOrTalk): Boolean {
        if (AccountManager.getInstance()
                .isLogin() && data.comment.userId == AccountManager.getInstance().userId
        ) {
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否删除评论")
                .setPositiveButton("删除") { dialog, which ->
                    viewModel.deleteComment(data)
                }.setNegativeButton(R.string.cancle, null)
                .show()
        } else {
            BottomCancelOptionDialog.show(
                this,
                arrayOf("回复", "举报"),
                object : BaseViewHolder.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        if (position == 0) {
                            this@PodcastDetailActivity.onClickComment(data)
                        } else {
                            this@PodcastDetailActivity.showJuBaoMenu(data, false)
                        }
                    }
                })
        }
        return true
    }

    /**
     * Checks login when an option is picked, not when the menu opens. The zero-based menu position
     * is sent as position + 1, so the fourth option, "其它", sends 4. With no data the report goes
     * to tipOffCommunity; otherwise it goes to tipOffCommentOrTalk.
     */
    private fun showJuBaoMenu(data: CommunityCommentOrTalk? = null, isTalk: Boolean = true) {
        BottomCancelOptionDialog.show(
            this,
            arrayOf("暴力色情", "政治敏感", "垃圾广告", "其它"),
            object : BaseViewHolder.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    if (!AccountManager.getInstance().isLogin()) {
                        EventBus.getDefault()
                            .post(
                                ManualLoginEvent(
                                    ContextManager.appContext,
                                    ManualLoginEvent.login_metro
                                )
                            )
                    } else if (data == null) {
                        viewModel.tipOffCommunity(position + 1)
                    } else {
                        viewModel.tipOffCommentOrTalk(position + 1, data, isTalk)
                    }
                }
            })
    }

    private fun showDeleteMenu() {

    }

    /**
     * Returns null when the player reports no current song, because of the safe call.
     */
    override fun getCurrentPlayId(): String? {
       return StarrySky.with().getNowPlayingSongInfo()?.songId
    }

    private fun initPlayerStarrySky() {
        // Runs on every playback state change for as long as this activity's lifecycle is active,
        // and decides visibility from scratch each time.
        StarrySky.with().playbackState().observe(this, Observer {
            val iv_play = headView.findViewById<ImageView>(R.id.iv_play)
            // Elvis binds tighter than ==, so a null song id becomes "" before the comparison.
            // Song id "42" on podcast 42 matches; no current song never matches a non-empty id.
            val isThisPlaying = getCurrentPlayId()?:""==getPodcastId().toString()
            if(isThisPlaying){
                val isPlaying = getIsPlaying()
                // The animation is shown and reloaded only while this podcast is the current song
                // and the player reports it is playing. Paused or another song hides it.
                if (isPlaying) {
                    iv_play.visibility = View.VISIBLE
                    ImageLoader.loadImageGif(this, R.drawable.podcast_playing, iv_play)
                } else {
                    iv_play.visibility = View.GONE
                }
            } else {
                iv_play.visibility = View.GONE
            }
        })
    }

    override fun getIsPlaying(): Boolean {
      return  StarrySky.with().isPlaying()
    }
}
