/*
 * Feeds a post's comment thread into a RecyclerView by turning each CommunityCommentOrTalk into
 * one of four row kinds, chosen by its type field: a first-level comment, a second-level reply, an
 * expand row or a load-more row. onCreateViewHolder picks the layout and holder from that type,
 * and onBindViewHolder fills the row through bindData and then wires its clicks through bindEvent.
 * Every holder gets the one ICommunityComment passed to the adapter, so taps, likes and delete
 * requests all go back to that listener along with the row's data. BaseViewHolder gives every row
 * its avatar loading and like-count formatting.
 */
package com.fenvemex.hsbb.views.community

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.interfaces.view.ICommunityComment

/**
 * 社区 帖子详情
 */
class CommunityDetailAdapter(val mContext: Context, val itemListener: ICommunityComment) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * 数据
     */
    private var list: List<CommunityCommentOrTalk>? = null

    /**
     * The codes 10001, 10002 and 10003 come from getItemViewType and pick the reply, expand and
     * load-more layouts; any other type value falls through to the first-level comment row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            10001 -> TalkViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_community_details_comment_level2, parent, false), itemListener)
            10002 -> LineViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_community_details_comment_line, parent, false), itemListener)
            10003 -> LoadMoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_community_details_comment_loadmore, parent, false), itemListener)
            else -> CommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_community_details_comment, parent, false), itemListener)
        }
    }

    /**
     * Every holder this adapter creates extends BaseViewHolder, so the cast holds. Data is bound
     * before events so that the listeners capture the same item the row now shows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseHolder = holder as BaseViewHolder
        baseHolder.bindData(list!![position])
        baseHolder.bindEvent(list!![position])
    }

    /**
     * The type stored on each item is returned as is, so it must match one of the codes handled in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return list?.get(position)?.type!!
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * A list is stored only while none is held yet; on every call, notifyDataSetChanged redraws
     * all rows from the list the adapter already holds.
     */
    fun updateData(list: List<CommunityCommentOrTalk>) {
        if(this.list == null){
            this.list = list
        }
        notifyDataSetChanged()
    }

    /**
     * 一级评论
     */
    open class CommentViewHolder(itemView: View, itemListener: ICommunityComment) : BaseViewHolder(itemView, itemListener) {
        /**
         * These views are looked up once per holder and reused each time the holder is bound to a
         * new item.
         */
        val iv_like: ImageView = itemView.findViewById(R.id.iv_like)
        val tv_like_count: TextView = itemView.findViewById(R.id.tv_like_count)
        val tv_user_name: TextView = itemView.findViewById(R.id.tv_user_name)
        val tv_time: TextView = itemView.findViewById(R.id.tv_time)
        val iv_user_head: ImageView = itemView.findViewById(R.id.iv_user_head)
        val tv_comment_content: TextView = itemView.findViewById(R.id.tv_comment_content)

        override fun bindData(data: CommunityCommentOrTalk) {
            // A zanStatus above 0 marks the like icon as selected, so the layout's selector can
            // show the liked state.
            iv_like.isSelected = data.comment.zanStatus > 0
            tv_like_count.text = formatCounts(data.comment.zanCnt)
            tv_time.text = "${data.comment.createTime}"
            tv_user_name.text = "${data.comment.nickName}"
            loadHead(data.comment.headUrl, iv_user_head)
            tv_comment_content.text = "${data.comment.content}"
        }

        /**
         * Listeners are set again on every bind because holders are recycled, and each lambda must
         * capture the current row's data. The long-press lambda returns the listener's Boolean,
         * which tells the view whether the press was consumed.
         */
        override fun bindEvent(data: CommunityCommentOrTalk) {
            tv_like_count.setOnClickListener {
                listener.onClickLike(data)
            }
            iv_like.setOnClickListener {
                listener.onClickLike(data)
            }
            itemView.setOnClickListener {
                listener.onClickComment(data)
            }
            itemView.setOnLongClickListener {
                listener.askDeleteComment(data)
            }
        }
    }

    /**
     * 二级评论
     */
    class TalkViewHolder(itemView: View, itemListener: ICommunityComment) : CommentViewHolder(itemView, itemListener) {

        /**
         * The view fields come from CommentViewHolder, so the level-2 layout must have the same
         * view ids. Values are read from data.talk and not from data.comment, and the name and
         * avatar are the sender's.
         */
        override fun bindData(data: CommunityCommentOrTalk) {
            iv_like.isSelected = data.talk.zanStatus > 0
            tv_like_count.text = formatCounts(data.talk.zanCnt)
            tv_time.text = "${data.talk.createTime}"
            tv_user_name.text = "${data.talk.fromNickName}"
            loadHead(data.talk.fromHeadUrl, iv_user_head)
            // Only level 4 replies name a target user. For a targetNickName of "Ann", str is
            // "@Ann", the text reads "@Ann  " followed by the content, and the colour span covers
            // indices 0 to 4, so only the "@Ann" part is coloured.
            if (data.talk.level != 4) {
                tv_comment_content.text = "${data.talk.content}"
            }
            else {
                val spanStr = SpannableStringBuilder()
                val str="@" + data.talk.targetNickName
                spanStr.append(str).append("  ").append(data.talk.content)
                spanStr.setSpan(ForegroundColorSpan(Color.parseColor("#C59032")), 0, str.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                tv_comment_content.text = spanStr
            }
        }

        override fun bindEvent(data: CommunityCommentOrTalk) {
            tv_like_count.setOnClickListener {
                listener.onClickLike(data)
            }
            iv_like.setOnClickListener {
                listener.onClickLike(data)
            }
            // A reply row reports taps and long presses through the talk callbacks rather than the
            // comment ones, so the listener can tell replies from first-level comments.
            itemView.setOnClickListener {
                listener.onClickTalk(data)
            }
            itemView.setOnLongClickListener {
                listener.askDeleteTalk(data)
            }
        }
    }

    /**
     * 延伸
     */
    class LineViewHolder(itemView: View, itemListener: ICommunityComment) : BaseViewHolder(itemView, itemListener) {
        private val rl_more: View = itemView.findViewById(R.id.rl_more)
        private val tv_more: TextView = itemView.findViewById(R.id.tv_more)

        /**
         * The expand area is hidden unless isLineMore is set. When isExpend is true it shows the
         * expend_more_re text; otherwise the expend_count_number format string is filled with a
         * count.
         */
        override fun bindData(data: CommunityCommentOrTalk) {
            rl_more.visibility = if(data.isLineMore) View.VISIBLE else View.GONE
            if(data.isExpend){
                tv_more.text = ContextManager.getString(R.string.expend_more_re)
            }else{
                val expendTips = ContextManager.getString(R.string.expend_count_number)
                // commentCnt is used unless it is 0, in which case talkTotal is used. For example,
                // commentCnt 0 with talkTotal 7 fills in 7.
                tv_more.text = expendTips.format(if (data.comment.commentCnt != 0)
                    data.comment.commentCnt else data.comment.talkTotal)
            }
        }

        override fun bindEvent(data: CommunityCommentOrTalk) {
            rl_more.setOnClickListener {
                // Only the parent commentId is passed, so the listener decides which replies to
                // show.
                listener.expendTalk(data.commentId)
            }
        }
    }

    /**
     * 加载更多
     */
    class LoadMoreViewHolder(itemView: View, itemListener: ICommunityComment) : BaseViewHolder(itemView, itemListener) {
        private val tv_load_more_comment: TextView = itemView.findViewById(R.id.tv_load_more_comment)
        private val iv_load_more_comment: ImageView = itemView.findViewById(R.id.iv_load_more_comment)

        /**
         * isLoadMore switches between the load_more_comment text with its icon shown and the
         * load_more_comment_not text with the icon gone.
         */
        override fun bindData(data: CommunityCommentOrTalk) {
            if (data.isLoadMore){
                tv_load_more_comment.text = ContextManager.getString(R.string.load_more_comment)
                iv_load_more_comment.visibility = View.VISIBLE
            }else{
                tv_load_more_comment.text = ContextManager.getString(R.string.load_more_comment_not)
                iv_load_more_comment.visibility = View.GONE
            }
        }

        override fun bindEvent(data: CommunityCommentOrTalk) {
            itemView.setOnClickListener {
                // The row stays clickable either way, but a tap does nothing once isLoadMore is
                // false.
                if (data.isLoadMore) listener.onClickLoadMoreComment(data)
            }
        }
    }

    abstract class BaseViewHolder(itemView: View, private val itemListener: ICommunityComment) : RecyclerView.ViewHolder(itemView){
        abstract fun bindData(data: CommunityCommentOrTalk)
        abstract fun bindEvent(data: CommunityCommentOrTalk)
        /**
         * This exposes the listener from the constructor, so subclasses use one shared callback
         * without holding their own copy.
         */
        val listener: ICommunityComment get() = itemListener
        val context: Context get() = ContextManager.getAppContext()

        /**
         * The placeholder and error image depend on the signed-in account's userSex, not on the
         * row's author: 1 gives the man icon, 2 the female icon, and any other value or a
         * signed-out user gives the generic head. Every branch crops the loaded image to a circle.
         */
        fun loadHead(url: String?, imageView: ImageView) {
            if (AccountManager.getInstance().isLogin) {
                when(AccountManager.getInstance().userSex){
                    1 -> {
                        val options = RequestOptions
                            .circleCropTransform()
                            .placeholder(R.drawable.icon_chat_sex_man)
                            .error(R.drawable.icon_chat_sex_man)
                        Glide.with(context).load(url).apply(options).into(imageView)
                    }
                    2 -> {
                        val options = RequestOptions
                            .circleCropTransform()
                            .placeholder(R.drawable.icon_chat_sex_female)
                            .error(R.drawable.icon_chat_sex_female)
                        Glide.with(context).load(url).apply(options).into(imageView)
                    }
                    else -> {
                        val options = RequestOptions
                            .circleCropTransform()
                            .placeholder(R.drawable.app_head_big_img)
                            .error(R.drawable.app_head_big_img)
                        Glide.with(context).load(url).apply(options).into(imageView)
                    }
                }
            } else {
                val options = RequestOptions
                    .circleCropTransform()
                    .placeholder(R.drawable.app_head_big_img)
                    .error(R.drawable.app_head_big_img)
                Glide.with(context).load(url).apply(options).into(imageView)
            }
        }

        /**
         * An empty string is returned for 0, so a row with no likes shows no number. Counts up to
         * 9999 print as they are, and larger counts are shown in units of ten thousand with one
         * decimal: 12345 becomes "1.2w+" and 15000 becomes "1.5w+".
         */
        fun formatCounts(counts: Int): String {
            if (counts == 0) {
                return ""
            }
            // counts of 10000 and more are shown in units of 万 (w)
            return if (counts > 9999) "%.1fw+".format(counts / 10000f) else counts.toString()
        }
    }
}
