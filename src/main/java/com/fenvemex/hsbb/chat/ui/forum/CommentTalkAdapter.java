/*
 * Shows the second-level replies under one comment as rows with avatar, name, text, time and like
 * count, and turns taps on those rows into actions. updateData replaces the list and records the
 * parent comment id, which goes into each Comment handed to the Listener for a reply. The like
 * count sends a like request, the more button opens either a delete/reply dialog or a chat/report
 * dialog chain, and the avatar and name open the user center. Network callbacks either change the
 * shared list entries and redraw, or ask the listener to reload after a deletion. Like and more
 * taps first check login and otherwise post a ManualLoginEvent on EventBus.
 */
package com.fenvemex.hsbb.chat.ui.forum;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.dialog.DelReplyMsgDialog;
import com.fenvemex.hsbb.chat.dialog.ReportReasonDialog;
import com.fenvemex.hsbb.chat.dialog.ReportReplyMsgDialog;
import com.fenvemex.hsbb.chat.request.DelReplyRequest;
import com.fenvemex.hsbb.chat.request.GiveALikeRequest;
import com.fenvemex.hsbb.chat.request.ReportRreplyRequest;
import com.fenvemex.hsbb.chat.ui.chatting.ChatActivity;
import com.fenvemex.hsbb.chat.ui.chatting.ChatUserCenterActivity;
import com.fenvemex.hsbb.common.entity.Comment;
import com.fenvemex.hsbb.common.entity.CommentTalkResult;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.Utils;
import com.fenvemex.hsbb.common.widget.glide.CenterCropRoundCornerTransform;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 二级评论回复适配器
 */
public class CommentTalkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives reply requests and reload requests. The click and delete handlers call it directly,
     * so setListener must be called before rows can be tapped.
     */
    private Listener mListener;
    /**
     * Owned by the adapter and refilled by copying in updateData, so later changes to the caller's
     * list do not move rows, though the entries themselves are shared and clickZan mutates them.
     */
    private List<CommentTalkResult> listData = new ArrayList<>();
    /**
     * Used for inflation, image loading and toasts, and cast to Activity when dialogs are shown,
     * so the more menu needs an Activity here.
     */
    private Context mContext;
    /**
     * Used only as the "title" extra parameter of the statistics event sent on a like tap.
     */
    private String mTitle;
    /**
     * Parent comment id, set as nid on every reply Comment. It is only replaced when non-empty
     * data arrives, so an empty update keeps the previous id.
     */
    private String commentId;

    /**
     * Looks up the row views once per inflated row, so binding a recycled row only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView replyItemPhoto;
        private TextView replyItemUser;
        private ImageView replyItemMore;
        private TextView replyItemComment;
        private TextView replyItemTime;
        private TextView replyItemZanCnt;
        private TextView replyItemCommentCnt;
        private LinearLayout layoutItemTalk;

        public MyViewHolder(View itemView) {
            super(itemView);

            replyItemPhoto = itemView.findViewById(R.id.reply_item_user_photo);
            replyItemUser = itemView.findViewById(R.id.reply_item_user);
            replyItemMore = itemView.findViewById(R.id.reply_item_more);
            replyItemComment = itemView.findViewById(R.id.reply_item_comment);
            replyItemTime = itemView.findViewById(R.id.reply_item_time);
            replyItemZanCnt = itemView.findViewById(R.id.reply_item_zan_cnt);
            replyItemCommentCnt = itemView.findViewById(R.id.reply_item_comment_cnt);
            layoutItemTalk = itemView.findViewById(R.id.layout_item_talk);

        }
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public CommentTalkAdapter(Context context, String title) {
        this.mContext = context;
        this.mTitle = title;
    }

    /**
     * Always clears first, so empty data leaves no rows rather than stale ones.
     */
    public void updateData(List<CommentTalkResult> data, String commentId) {
        listData.clear();
        if (ObjectUtils.isNotEmpty(data)) {
            listData.addAll(data);
            this.commentId = commentId;
        }
        // The whole list may have changed, so every row is rebound rather than notified by range.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false takes layout params from the parent while leaving the
        // attaching to RecyclerView.
        return new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.include_item_comment_talk, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed, leaving the row with whatever was
        // set before the failure.
        try {
            if (holder instanceof MyViewHolder) {
                if (ObjectUtils.isNotEmpty(listData)) {
                    final CommentTalkResult talk = listData.get(position);

                    String nickName = talk.getFromNickName();
                    String photo = talk.getFromHeadUrl();
                    String comment = talk.getContent();
                    int zanCnt = talk.getZanCnt();
                    int zanStatus = talk.getZanStatus();
                    String time = talk.getCreateTime();
                    int level = talk.getLevel();
                    String targetId = talk.getFromId();

                    String targetName = talk.getTargetNickName();
                    final String finalTargetName = targetName;

                    int sex = talk.getSex();
                    // Sex only picks the placeholder: 1 gives the man icon, 2 the female icon, and
                    // any other value the default head. All three crop with corners of 17dp
                    // converted to pixels.
                    if (sex == 1) {// 男
                        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(17)))
                            .placeholder(R.drawable.icon_chat_sex_man);
                        Glide.with(mContext)
                                .load(photo)
                                .apply(mRequestOptions)
                                .into(((MyViewHolder) holder).replyItemPhoto);

                    } else if (sex == 2) {// 女
                        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(17)))
                            .placeholder(R.drawable.icon_chat_sex_female);

                        Glide.with(mContext)
                                .load(photo)
                                .apply(mRequestOptions)
                                .into(((MyViewHolder) holder).replyItemPhoto);
                    } else {// 默认
                        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(17)))
                            .placeholder(R.drawable.app_head_big_img);

                        Glide.with(mContext)
                                .load(photo)
                                .apply(mRequestOptions)
                                .into(((MyViewHolder) holder).replyItemPhoto);
                    }

                    ((MyViewHolder) holder).replyItemUser.setText(nickName);

                    // Level 4 prefixes the target's name in the reply color. Example: target "Ann"
                    // and content "hi" give "回复Ann:hi", with the span covering characters 0 to 6
                    // (2 + 3 + 1), so "hi" keeps the default color.
                    if (level == 4) {// 回复
                        String text = "回复" + finalTargetName + ":";
                        SpannableStringBuilder builder = new SpannableStringBuilder(text);
                        ForegroundColorSpan mForegroundColorSpan =
                                new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.forum_reply));
                        builder.append(comment);
                        builder.setSpan(mForegroundColorSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ((MyViewHolder) holder).replyItemComment.setText(builder);
                    } else {// 评论
                        ((MyViewHolder) holder).replyItemComment.setText(comment);
                    }

                    ((MyViewHolder) holder).replyItemTime.setText(time);

                    // Status 0 shows the outline icon and any other value the selected one. The
                    // count text is only set when the drawable loads, so with a null drawable a
                    // recycled row keeps the text from its earlier binding.
                    if (zanStatus == 0) {
                        Drawable mDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_topic_zan);
                        if (mDrawable != null) {
                            ((MyViewHolder) holder).replyItemZanCnt.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
                            ((MyViewHolder) holder).replyItemZanCnt.setCompoundDrawablePadding(5);
                            ((MyViewHolder) holder).replyItemZanCnt.setText(String.valueOf(zanCnt));
                        }
                    } else {
                        Drawable mDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_topic_selected_zan);
                        if (mDrawable != null) {
                            ((MyViewHolder) holder).replyItemZanCnt.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
                            ((MyViewHolder) holder).replyItemZanCnt.setCompoundDrawablePadding(5);
                            ((MyViewHolder) holder).replyItemZanCnt.setText(String.valueOf(zanCnt));

                        }
                    }

                    ((MyViewHolder) holder).replyItemZanCnt.setOnClickListener(v -> {
                        // Logged-in users trigger the like request; others are sent to login. The
                        // statistics event is sent in both cases.
                        if (AccountManager.getInstance().isLogin()) {
                            clickZan(talk.isHasLiked(), talk);
                        } else {
                            EventBus.getDefault().post(new ManualLoginEvent(mContext, ManualLoginEvent.login_metro));
                        }
                        StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appchat_53,
                                StatisticsManager.addExtParameter("title",mTitle));
                    });

                    ((MyViewHolder) holder).replyItemMore.setOnClickListener(v -> {
                        if (AccountManager.getInstance().isLogin()) {
                            // Compares this reply's author with the current user id to pick the
                            // own-reply menu or the other-user menu.
                            final boolean isMyReple = talk.isMyReple(AccountManager.getInstance().getUserId());
                            moreActions(isMyReple, talk);
                        } else {
                            EventBus.getDefault().post(new ManualLoginEvent(mContext, ManualLoginEvent.login_metro));
                        }
                    });

                    ((MyViewHolder) holder).replyItemPhoto.setOnClickListener(v -> {
                        // Avatar and name both open the user center with the sender's uid and mode
                        // 3.
                        ChatUserCenterActivity.start(mContext, talk.getFromUid(), 3);

                    });

                    ((MyViewHolder) holder).replyItemUser.setOnClickListener(v -> {
                        ChatUserCenterActivity.start(mContext, talk.getFromUid(), 3);
                    });

                    ((MyViewHolder) holder).layoutItemTalk.setOnClickListener(v -> {
                        // Prepares a reply to this row's sender: nid is the parent comment,
                        // sendType 4, and targetId and rplyName are the sender's id and nickname,
                        // as they were captured when the row was bound.
                        Comment comment1 = new Comment();
                        comment1.setNid(commentId);
                        comment1.setSendType(4);
                        comment1.setTargetId(targetId);
                        comment1.setRplyName(nickName);
                        mListener.onItemClickListener(comment1);
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts only what updateData last copied in, so an empty update gives zero rows.
        return listData.size();
    }

    /**
     * 点赞
     *
     * @param hasLiked
     */
    private void clickZan(final boolean hasLiked, final CommentTalkResult talk) {
        // One request with the reply's id is sent whether liking or unliking. Which way the count
        // moves is decided by isHasLiked when the response arrives, not by the hasLiked argument.
        final String talkId = talk.getTalkId();

        GiveALikeRequest.sendPostReq(mContext, talkId, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase result) {
                if (talk.isHasLiked()) {// 取消
                    // Example: 5 likes, liked at response time, becomes 4 with status 0; not liked,
                    // it becomes 6 with status 1.
                    talk.setZanCnt(talk.getZanCnt() - 1);
                    talk.setZanStatus(0);
                    // Rebinds every row so the changed count and icon appear. The entry was edited
                    // in place, so no reload is needed.
                    notifyDataSetChanged();
                } else {// 点赞
                    talk.setZanCnt(talk.getZanCnt() + 1);
                    talk.setZanStatus(1);
                    notifyDataSetChanged();
                }

            }

            // On failure nothing changes locally and no message is shown.
            @Override
            public void onReponseFailure(HSCMSBase result) {

            }
        });
    }

    /**
     * 回复操作
     *
     * @param isMine
     */
    private void moreActions(boolean isMine, final CommentTalkResult finalResult) {

        // Own replies get a delete/reply menu. Other users' replies get a chat/report menu.
        if (isMine) {//自己的回复
            final String finalTalkId = finalResult.getTalkId();

            DelReplyMsgDialog mDelReplyMsgDialog = DelReplyMsgDialog.newInstance();
            // The cast runs when the more button is tapped, outside onBindViewHolder's try block,
            // so mContext must be an Activity or the tap throws.
            mDelReplyMsgDialog.show(((Activity) mContext).getFragmentManager(), CommentExpandAdapter.class.getSimpleName());
            mDelReplyMsgDialog.setDelReplyMsgListener(new DelReplyMsgDialog.DelReplyMsgListener() {
                @Override
                public void del() {
                    // Type 3 is passed as the delete type for these replies.
                    delReply(finalTalkId, 3);
                }

                @Override
                public void reply() {
                    // Builds the same reply Comment that a tap on the row builds, addressed to
                    // this reply's sender.
                    if (finalResult != null) {
                        Comment comment = new Comment();
                        comment.setNid(commentId);
                        comment.setSendType(4);
                        comment.setTargetId(finalResult.getFromId());
                        comment.setRplyName(finalResult.getFromNickName());
                        mListener.onItemClickListener(comment);
                    }
                }
            });
        } else {// 别人的回复
            // Values are read once when the menu opens, so every dialog callback uses the same
            // sender and reply id.
            final String nickName = finalResult.getFromNickName();
            final String fromId = finalResult.getFromId();
            final String uid = finalResult.getFromUid();
            final String talkId = finalResult.getTalkId();

            ReportReplyMsgDialog mReplyMsgDialog = ReportReplyMsgDialog.newInstance();
            mReplyMsgDialog.show(((Activity) mContext).getFragmentManager(), CommentExpandAdapter.class.getSimpleName());
            mReplyMsgDialog.setReplyMsgListener(new ReportReplyMsgDialog.ReportlReplyMsgListener() {
                // Opens a private chat with the sender, passing nickname, uid and id, and logs
                // appchat_51.
                @Override
                public void goChat() {
                    //私信
                    ChatActivity.startChatDetailActivity(mContext, nickName, uid, fromId, "827511c0412414419abe73c6");
                    StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appchat_51);
                }

                @Override
                public void report() {
                    // Opens a second dialog whose five choices map to report reasons 1 to 5, each
                    // with type 3. appchat_50 is logged on the choice, before any response
                    // arrives.
                    ReportReasonDialog mReportReasonDialog = ReportReasonDialog.newInstance();
                    mReportReasonDialog.show(((Activity) mContext).getFragmentManager(), CommentExpandAdapter.class.getSimpleName());
                    mReportReasonDialog.setDelReplyMsgListener(new ReportReasonDialog.DelReplyMsgListener() {
                        @Override
                        public void clickOne() {
                            reportReply(1, 3, talkId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickTwo() {
                            reportReply(2, 3, talkId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickThree() {
                            reportReply(3, 3, talkId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickFour() {
                            reportReply(4, 3, talkId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickFive() {
                            reportReply(5, 3, talkId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appchat_50);
                        }
                    });
                }
            });

        }
    }

    /**
     * 删除回复
     *
     * @param targetId
     * @param type
     */
    private void delReply(String targetId, int type) {
        // After a successful delete the list is not edited here. The listener is asked to reload
        // instead, and a failure or an unsuccessful result leaves the rows as they are.
        DelReplyRequest.sendPostReq(mContext, targetId, type, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase result) {
                if (result.isSuccess()) {
                    mListener.updateListener();
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase result) {

            }
        });
    }

    /**
     * 举报回复
     *
     * @param reportAbstractId
     * @param type
     * @param talkId
     */
    private void reportReply(int reportAbstractId, int type, String talkId) {
        // The server's result message is shown as a toast only when the result reports success;
        // failures show nothing.
        ReportRreplyRequest.sendReporPost(mContext, reportAbstractId, type, talkId,
                new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
                    @Override
                    public void onReponseSuccess(HSCMSBase result) {
                        if (result.isSuccess()) {
                            Utils.shortToast(mContext, result.getResultMsg());
                        }
                    }

                    @Override
                    public void onReponseFailure(HSCMSBase result) {

                    }
                });
    }

    /**
     * Implemented by the screen hosting the list: onItemClickListener receives a Comment ready for
     * sending a reply, and updateListener is called after a reply is deleted so the data can be
     * fetched again.
     */
    public interface Listener {
        void onItemClickListener(Comment comment);

        void updateListener();
    }
}
