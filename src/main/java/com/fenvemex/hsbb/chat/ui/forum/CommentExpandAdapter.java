/*
 * Adapts a list of top-level comments, each with nested replies, to an ExpandableListView, where
 * groups are comments and children are their replies. updateData replaces the adapter's own list,
 * and getGroupView and getChildView bind each row, loading avatars through Glide and wiring taps
 * for likes, profile pages and a more-actions menu. A like tap goes through clickZan, whose
 * success callback edits the count and status on the shared data object and redraws. The
 * more-actions menu opens delete/reply or chat/report dialogs that lead to delReply or reportReply
 * requests. Taps that need an account post a ManualLoginEvent when the user is not logged in, and
 * deletes and replies report back through the Listener, which must be set before those dialogs are
 * used.
 */
package com.fenvemex.hsbb.chat.ui.forum;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import com.fenvemex.hsbb.common.entity.CommentResult;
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

public class CommentExpandAdapter extends BaseExpandableListAdapter {

    /**
     * Owned by the adapter: updateData clears and refills it, and every group and child lookup
     * indexes into it, so positions handed in by the list view must lie within its current
     * contents.
     */
    private List<CommentResult> commentBeanList;
    private Context mContext;
    /**
     * Set through setListener; delReply and the reply action of the own-item dialog call it, so it
     * must be set before either can run.
     */
    private Listener mListener;
    /**
     * Sent as the "title" extra with like statistics and passed on to CommentTalkActivity when the
     * user opens the full reply list.
     */
    private String mTitle;
    /**
     * Holds the last top-level comment passed to clickZan. The like callback reads its own
     * argument, not this field.
     */
    CommentResult likedComment = null;
    /**
     * Reply counterpart of likedComment, holding the last CommentTalkResult given to clickZan.
     */
    CommentTalkResult likedCommentTalk = null;

    /**
     * 更新适配器数据
     */
    public void updateData(List<CommentResult> list) {
        // Clearing first means a null or empty list leaves the adapter with no groups. addAll
        // copies the element references, so later size changes to the caller's list don't reach
        // this one, but the comment objects themselves are shared and clickZan edits them in
        // place.
        commentBeanList.clear();
        if (ObjectUtils.isNotEmpty(list)) {
            commentBeanList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * The context inflates rows, loads images and hosts dialogs; moreActions casts it to Activity,
     * so it has to be an Activity for the more-actions menu to open. The list starts empty until
     * updateData is called.
     */
    public CommentExpandAdapter(Context context, String title) {
        this.mContext = context;
        commentBeanList = new ArrayList<>();
        this.mTitle = title;
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null reply list and an empty one both give zero children; a list of three replies
        // gives 3.
        if (commentBeanList.get(groupPosition).getCommentTalkResults() == null) {
            return 0;
        }
        return commentBeanList.get(groupPosition).getCommentTalkResults().size() > 0 ?
                commentBeanList.get(groupPosition).getCommentTalkResults().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the reply at childPosition; getChildView casts this same element to
        // CommentTalkResult.
        return commentBeanList.get(groupPosition).getCommentTalkResults().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are list positions, so a group's id tracks where it sits rather than which comment
        // it holds.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the group and child positions into one long id.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // Any exception while binding is printed, and the row view is returned as far as it got
        // bound.
        try {
            CommentResult commentBean = commentBeanList.get(groupPosition);
            // Recycles convertView: a new row is inflated only when none is offered, and its
            // holder is stored in the tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.include_item_comment, parent, false);
                groupHolder = new GroupHolder(convertView);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            String headerUrl = commentBean.getHeadUrl();
            int sex = commentBean.getSex();
            // The placeholder follows sex: 1 uses the male icon, 2 the female icon and any other
            // value the default head; all three crop to a 17dp corner radius converted to pixels.
            if (sex == 1) {
                RequestOptions requestOptions = RequestOptions
                        .bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(17)))
                        .placeholder(R.drawable.icon_chat_sex_man);
                Glide.with(mContext)
                        .load(headerUrl)
                        .apply(requestOptions)
                        .into(groupHolder.sdwHeadPhoto);
            } else if (sex == 2) {
                RequestOptions requestOptions = RequestOptions
                        .bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(17)))
                        .placeholder(R.drawable.icon_chat_sex_female);
                Glide.with(mContext)
                        .load(headerUrl)
                        .apply(requestOptions)
                        .into(groupHolder.sdwHeadPhoto);
            } else {
                RequestOptions requestOptions = RequestOptions
                        .bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(17)))
                        .placeholder(R.drawable.app_head_big_img);
                Glide.with(mContext)
                        .load(headerUrl)
                        .apply(requestOptions)
                        .into(groupHolder.sdwHeadPhoto);
            }
            String userName = commentBean.getNickName();
            String commentary = commentBean.getContent();
            String commentaryTime = commentBean.getCreateTime();
            int commentCount = commentBean.getCommentCnt();
            int zanCount = commentBean.getZanCnt();
            int zanStatus = commentBean.getZanStatus();
            groupHolder.txtTopicName.setText(userName);
            groupHolder.txtTopicCommentary.setText(commentary);
            groupHolder.txtTopicCommentaryTime.setText(commentaryTime);
            // The comment count is written inside the null check, together with the icon and a 5px
            // gap between icon and text.
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_topic_comment);
            if (drawable != null) {
                groupHolder.txtTopicComment.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                groupHolder.txtTopicComment.setCompoundDrawablePadding(5);
                groupHolder.txtTopicComment.setText(String.valueOf(commentCount));
            }
            // Group rows pick the like icon from isHasLiked, while child rows test zanStatus
            // directly.
            boolean zan = commentBean.isHasLiked();
            if (!zan) {
                Drawable zanDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_topic_zan);
                if (zanDrawable != null) {
                    groupHolder.txtTopicZan.setCompoundDrawablesWithIntrinsicBounds(zanDrawable, null, null, null);
                    groupHolder.txtTopicZan.setCompoundDrawablePadding(5);
                    groupHolder.txtTopicZan.setText(String.valueOf(zanCount));
                }
            } else {
                Drawable zanDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_topic_selected_zan);
                if (zanDrawable != null) {
                    groupHolder.txtTopicZan.setCompoundDrawablesWithIntrinsicBounds(zanDrawable, null, null, null);
                    groupHolder.txtTopicZan.setCompoundDrawablePadding(5);
                    groupHolder.txtTopicZan.setText(String.valueOf(zanCount));
                }
            }
            // Listeners are set again on every bind because rows are recycled; each lambda
            // captures this position's commentBean and zan.
            groupHolder.txtTopicZan.setOnClickListener(v -> {
                if (AccountManager.getInstance().isLogin()) {
                    // zan is the value captured at bind time. The like response decides whether
                    // the count goes up or down from the comment's state at that moment.
                    clickZan(zan, commentBean);
                } else {
                    EventBus.getDefault().post(new ManualLoginEvent(mContext, ManualLoginEvent.login_metro));
                }
                // The statistics event is sent on every tap, whether or not the user is logged in.
                StatisticsManager.Builder()
                        .send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_53, StatisticsManager.addExtParameter("title", mTitle));
            });
            // isMyReple compares the item with the current user's id, and that result decides
            // which dialog moreActions opens.
            groupHolder.imgTopicMore.setOnClickListener(v -> {
                if (AccountManager.getInstance().isLogin()) {
                    boolean isMyReplay = commentBean.isMyReple(AccountManager.getInstance().getUserId());
                    moreActions(isMyReplay, commentBean, commentBeanList.get(groupPosition).getCommentId());
                } else {
                    EventBus.getDefault().post(new ManualLoginEvent(mContext, ManualLoginEvent.login_metro));
                }
            });
            // Avatar and name both open the author's profile page with the comment's uid and the
            // constant 3.
            groupHolder.sdwHeadPhoto.setOnClickListener(v -> ChatUserCenterActivity.start(mContext, commentBean.getUid(), 3));
            groupHolder.txtTopicName.setOnClickListener(v -> ChatUserCenterActivity.start(mContext, commentBean.getUid(), 3));
            // INVISIBLE hides the divider but keeps its space, so rows with replies show a blank
            // gap and rows without replies show the line.
            if (ObjectUtils.isNotEmpty(commentBean.getCommentTalkResults())) {
                groupHolder.lineGap.setVisibility(View.INVISIBLE);
            } else {
                groupHolder.lineGap.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.include_reply_item_comment, parent, false);
                childHolder = new ChildHolder(convertView);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            // commentTalkListSize is read from the parent comment's getCommentCnt, not from the
            // size of the loaded reply list.
            int commentTalkListSize = commentBeanList.get(groupPosition).getCommentCnt();
            String commentId = commentBeanList.get(groupPosition).getCommentId();
            // The cast requires each element of the reply list to be a CommentTalkResult; a
            // failing cast is caught below and printed.
            final CommentTalkResult replyBean = (CommentTalkResult) commentBeanList.get(groupPosition).getCommentTalkResults().get(childPosition);
            // A null reply leaves this call without binding anything into the row.
            if (ObjectUtils.isNotEmpty(replyBean)) {
                String headerUrl = replyBean.getFromHeadUrl();
                String fromName = replyBean.getFromNickName();
                String toName = replyBean.getTargetNickName();
                String commentary = replyBean.getContent();
                String commentaryTime = replyBean.getCreateTime();
                int zanCount = replyBean.getZanCnt();
                int zanStatus = replyBean.getZanStatus();
                int level = replyBean.getLevel();
                int sex = replyBean.getSex();
                if (sex == 1) {
                    RequestOptions requestOptions = RequestOptions
                            .bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(17)))
                            .placeholder(R.drawable.icon_chat_sex_man);
                    Glide.with(mContext)
                            .load(headerUrl)
                            .apply(requestOptions)
                            .into(childHolder.replyItemPhoto);
                } else if (sex == 2) {
                    RequestOptions requestOptions = RequestOptions
                            .bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(17)))
                            .placeholder(R.drawable.icon_chat_sex_female);
                    Glide.with(mContext)
                            .load(headerUrl)
                            .apply(requestOptions)
                            .into(childHolder.replyItemPhoto);
                } else {
                    RequestOptions requestOptions = RequestOptions
                            .bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(17)))
                            .placeholder(R.drawable.app_head_big_img);
                    Glide.with(mContext)
                            .load(headerUrl)
                            .apply(requestOptions)
                            .into(childHolder.replyItemPhoto);
                }
                childHolder.replyItemUser.setText(fromName);
                // Level 4 replies get a prefix naming the target: for toName "abc" the prefix is
                // "回复abc:", six characters, and only characters 0 to 6 exclusive get the
                // forum_reply colour, after which the content follows uncoloured.
                if (level == 4) {
                    String reply = "回复" + toName + ":";
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(reply);
                    spannableStringBuilder.append(commentary);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.forum_reply));
                    spannableStringBuilder.setSpan(foregroundColorSpan, 0, reply.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    childHolder.replyItemComment.setText(spannableStringBuilder);
                } else {
                    childHolder.replyItemComment.setText(commentary);
                }
                childHolder.replyItemTime.setText(commentaryTime);
                boolean zan = replyBean.isHasLiked();
                // A zanStatus of 0 shows the plain icon; any other value shows the selected one.
                if (zanStatus == 0) {
                    Drawable zanDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_topic_zan);
                    if (zanDrawable != null) {
                        childHolder.replyItemZanCnt.setCompoundDrawablesWithIntrinsicBounds(zanDrawable, null, null, null);
                        childHolder.replyItemZanCnt.setCompoundDrawablePadding(5);
                        childHolder.replyItemZanCnt.setText(String.valueOf(zanCount));
                    }
                } else {
                    Drawable zanDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_topic_selected_zan);
                    if (zanDrawable != null) {
                        childHolder.replyItemZanCnt.setCompoundDrawablesWithIntrinsicBounds(zanDrawable, null, null, null);
                        childHolder.replyItemZanCnt.setCompoundDrawablePadding(5);
                        childHolder.replyItemZanCnt.setText(String.valueOf(zanCount));
                    }
                }
                // With a parent commentCnt of 3 the link shows, with 1 it is hidden; the test runs
                // on each child row of the group.
                if (commentTalkListSize > 1) {
                    childHolder.replyMore.setVisibility(View.VISIBLE);
                } else {
                    childHolder.replyMore.setVisibility(View.GONE);
                }
                childHolder.replyMore.setOnClickListener(v -> {
                    if (AccountManager.getInstance().isLogin()) {
                        // Opens the full reply thread for the parent comment's id, or asks for
                        // login first.
                        CommentTalkActivity.start(mContext, commentId, mTitle);
                    } else {
                        EventBus.getDefault().post(new ManualLoginEvent(mContext, ManualLoginEvent.login_metro));
                    }
                });
                // zan here comes from the reply's isHasLiked at bind time, while the icon above
                // was chosen from zanStatus.
                childHolder.replyItemZanCnt.setOnClickListener(v -> {
                    if (AccountManager.getInstance().isLogin()) {
                        clickZan(zan, replyBean);
                    } else {
                        EventBus.getDefault().post(new ManualLoginEvent(mContext, ManualLoginEvent.login_metro));
                    }
                    StatisticsManager.Builder()
                            .send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_53, StatisticsManager.addExtParameter("title", mTitle));
                });
                // Passes the parent comment's id, not the reply's talk id, as moreActions'
                // commentId.
                childHolder.replyItemMore.setOnClickListener(v -> {
                    if (AccountManager.getInstance().isLogin()) {
                        boolean isMyReplay = replyBean.isMyReple(AccountManager.getInstance().getUserId());
                        moreActions(isMyReplay, replyBean, commentBeanList.get(groupPosition).getCommentId());
                    } else {
                        EventBus.getDefault().post(new ManualLoginEvent(mContext, ManualLoginEvent.login_metro));
                    }
                });
                // Reply avatars and names open the replying user's profile through getFromUid.
                childHolder.replyItemPhoto.setOnClickListener(v -> ChatUserCenterActivity.start(mContext, replyBean.getFromUid(), 3));
                childHolder.replyItemUser.setOnClickListener(v -> ChatUserCenterActivity.start(mContext, replyBean.getFromUid(), 3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's views; it is built once per inflated row and kept as that row's tag.
     */
    private class GroupHolder {
        private ImageView sdwHeadPhoto;
        private TextView txtTopicName;
        private ImageView imgTopicMore;
        private TextView txtTopicCommentary;
        private TextView txtTopicCommentaryTime;
        private TextView txtTopicComment;
        private TextView txtTopicZan;
        private View lineGap;

        public GroupHolder(View view) {
            sdwHeadPhoto = view.findViewById(R.id.sdv_head_photo);
            txtTopicName = view.findViewById(R.id.txt_topic_name);
            imgTopicMore = view.findViewById(R.id.img_topic_more);
            txtTopicCommentary = view.findViewById(R.id.txt_topic_commentary);
            txtTopicCommentaryTime = view.findViewById(R.id.txt_topic_commentary_time);
            txtTopicComment = view.findViewById(R.id.txt_topic_comment);
            txtTopicZan = view.findViewById(R.id.txt_topic_zan);
            lineGap = view.findViewById(R.id.line_gap);
        }
    }

    /**
     * Caches the reply row's views; it is built once per inflated row and kept as that row's tag.
     */
    private class ChildHolder {
        private ImageView replyItemPhoto;
        private TextView replyItemUser;
        private ImageView replyItemMore;
        private TextView replyItemComment;
        private TextView replyItemTime;
        private TextView replyItemZanCnt;
        private TextView replyMore;

        public ChildHolder(View view) {
            replyItemPhoto = view.findViewById(R.id.reply_item_user_photo);
            replyItemUser = view.findViewById(R.id.reply_item_user);
            replyItemMore = view.findViewById(R.id.reply_item_more);
            replyItemComment = view.findViewById(R.id.reply_item_comment);
            replyItemTime = view.findViewById(R.id.reply_item_time);
            replyItemZanCnt = view.findViewById(R.id.reply_item_zan_cnt);
            replyMore = view.findViewById(R.id.reply_more);
        }
    }

    /**
     * Sends the same like request whether liking or unliking. commentOrReply must be a
     * CommentResult or a CommentTalkResult; anything else fails the cast.
     */
    private void clickZan(final boolean zan, final Object commentOrReply) {
        // id and commentId end up equal: the comment id for a top-level comment, the talk id for a
        // reply.
        String id = "";
        String commentId;
        if (commentOrReply instanceof CommentResult) {
            likedComment = (CommentResult) commentOrReply;
            commentId = likedComment.getCommentId();
            id = commentId;
        } else {
            likedCommentTalk = (CommentTalkResult) commentOrReply;
            commentId = likedCommentTalk.getTalkId();
            id = commentId;
        }
        // Only a successful response changes local state. For example, not liked with zanCnt 7
        // becomes 8 with zanStatus 1, and liked with 7 becomes 6 with zanStatus 0. A failure
        // leaves the counts as they were.
        GiveALikeRequest.sendPostReq(mContext, id, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase responseBase) {
                CommentResult likedComment = commentOrReply instanceof CommentResult ? (CommentResult) commentOrReply : null;
                CommentTalkResult likedCommentTalk = commentOrReply instanceof CommentResult ? null : (CommentTalkResult) commentOrReply;
                if (commentOrReply instanceof CommentResult) {
                    if (likedComment.isHasLiked()) {
                        likedComment.setZanCnt(likedComment.getZanCnt() - 1);
                        likedComment.setZanStatus(0);
                        // Redraws every row so the new count and icon appear (isHasLiked reads
                        // zanStatus).
                        notifyDataSetChanged();
                    } else {
                        likedComment.setZanCnt(likedComment.getZanCnt() + 1);
                        likedComment.setZanStatus(1);
                        notifyDataSetChanged();
                    }
                } else {
                    if (likedCommentTalk.isHasLiked()) {
                        likedCommentTalk.setZanCnt(likedCommentTalk.getZanCnt() - 1);
                        likedCommentTalk.setZanStatus(0);
                        notifyDataSetChanged();
                    } else {
                        likedCommentTalk.setZanCnt(likedCommentTalk.getZanCnt() + 1);
                        likedCommentTalk.setZanStatus(1);
                        notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase responseBase) {
            }
        });
    }

    /**
     * Own items open the delete/reply dialog; other people's items open the chat/report dialog.
     * commentId is always the top-level comment's id, even when commentOrReply is a reply.
     */
    private void moreActions(boolean isMyReplay, Object commentOrReply, String commentId) {
        // For the user's own items, a top-level comment gives sendType 3, an empty target id, its
        // author's nickname and delete type 2; a reply gives sendType 4, the reply author's id and
        // name, and delete type 3.
        if (isMyReplay) {
            String replyId = "";
            int type = 0;
            int delType = 2;
            String toUid = "";
            String toName = "";
            // commentBean is filled before the dialog opens and reaches the Listener only if the
            // user picks reply; its nid is the top-level comment id in both branches.
            final Comment commentBean = new Comment();
            if (commentOrReply instanceof CommentResult) {
                CommentResult comment = (CommentResult) commentOrReply;
                replyId = comment.getCommentId();
                toUid = "";
                toName = comment.getNickName();
                type = 3;
                commentBean.setNid(commentId);
                commentBean.setSendType(type);
                commentBean.setTargetId(toUid);
                commentBean.setRplyName(toName);
            } else {
                CommentTalkResult talk = (CommentTalkResult) commentOrReply;
                replyId = talk.getTalkId();
                toUid = talk.getFromId();
                toName = talk.getFromNickName();
                type = 4;
                commentBean.setNid(commentId);
                commentBean.setSendType(type);
                commentBean.setTargetId(toUid);
                commentBean.setRplyName(toName);
                delType = 3;
            }
            DelReplyMsgDialog delDialog = DelReplyMsgDialog.newInstance();
            // Casting mContext to Activity needs the adapter to have been built with an Activity;
            // the dialog uses the platform FragmentManager with the class's simple name as its
            // tag.
            delDialog.show(((Activity) mContext).getFragmentManager(), CommentExpandAdapter.class.getSimpleName());
            // Copied into finals so the anonymous listener can capture them.
            final String finalReplyId = replyId;
            final int finalType = delType;
            delDialog.setDelReplyMsgListener(new DelReplyMsgDialog.DelReplyMsgListener() {
                @Override
                public void del() {
                    delReply(finalReplyId, finalType);
                }

                @Override
                public void reply() {
                    // Needs mListener to be set; it receives the prepared Comment so the host can
                    // start a reply.
                    mListener.onItemClickListener(commentBean);
                }
            });
        } else {
            // For other people's items, the report type is 2 for a top-level comment and 3 for a
            // reply, and the chat target comes from the comment's uid and userId or the reply's
            // fromUid and fromId.
            String replyId = "";
            String toName = "";
            String toUid = "";
            String toUserId = "";
            int type = 0;
            if (commentOrReply instanceof CommentResult) {
                CommentResult comment = (CommentResult) commentOrReply;
                replyId = comment.getCommentId();
                toName = comment.getNickName();
                toUid = comment.getUid();
                toUserId = comment.getUserId();
                type = 2;
            } else {
                CommentTalkResult talk = (CommentTalkResult) commentOrReply;
                replyId = talk.getTalkId();
                toName = talk.getFromNickName();
                toUid = talk.getFromUid();
                toUserId = talk.getFromId();
                type = 3;
            }
            ReportReplyMsgDialog reportDialog = ReportReplyMsgDialog.newInstance();
            reportDialog.show(((Activity) mContext).getFragmentManager(), CommentExpandAdapter.class.getSimpleName());
            final String finalReplyId1 = replyId;
            final String finalToName = toName;
            final String finalToUid = toUid;
            final String finalToUserId = toUserId;
            final int finalType1 = type;
            reportDialog.setReplyMsgListener(new ReportReplyMsgDialog.ReportlReplyMsgListener() {
                @Override
                public void goChat() {
                    // Opens a chat with the author using the nickname and both ids; the last
                    // argument is a fixed string passed through unchanged.
                    ChatActivity.startChatDetailActivity(mContext, finalToName, finalToUid, finalToUserId, "827511c0412414419abe73c6");
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_51);
                }

                @Override
                public void report() {
                    // Report reasons map one to one from clickOne to clickFive as repType 1 to 5,
                    // each choice also sending the same statistics event.
                    ReportReasonDialog reportReasonDialog = ReportReasonDialog.newInstance();
                    reportReasonDialog.show(((Activity) mContext).getFragmentManager(), CommentExpandAdapter.class.getSimpleName());
                    reportReasonDialog.setDelReplyMsgListener(new ReportReasonDialog.DelReplyMsgListener() {
                        @Override
                        public void clickOne() {
                            reportReply(1, finalType1, finalReplyId1);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickTwo() {
                            reportReply(2, finalType1, finalReplyId1);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickThree() {
                            reportReply(3, finalType1, finalReplyId1);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickFour() {
                            reportReply(4, finalType1, finalReplyId1);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickFive() {
                            reportReply(5, finalType1, finalReplyId1);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }

                    });
                }

            });
        }
    }

    private void delReply(String replayId, int type) {
        // Only a response whose isSuccess is true asks the Listener to reload and sets the static
        // CommentDetailsActivity.isUpdateCommentDetails flag to true; a false result or a failure
        // changes nothing here.
        DelReplyRequest.sendPostReq(mContext, replayId, type, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase responseBase) {
                boolean isSuccess = responseBase.isSuccess();
                if (isSuccess) {
                    mListener.updateListener();
                    CommentDetailsActivity.isUpdateCommentDetails = true;
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase responseBase) {
            }
        });
    }

    private void reportReply(int repType, int type, String replayId) {
        // Only a successful result shows a short toast with the server's message; a false result
        // or a failure shows nothing.
        ReportRreplyRequest.sendReporPost(mContext, repType, type, replayId, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase responseBase) {
                if (responseBase.isSuccess()) {
                    Utils.shortToast(mContext, responseBase.getResultMsg());
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase responseBase) {
            }
        });

    }

    /**
     * Callbacks to the hosting screen: updateListener after a delete succeeds, and
     * onItemClickListener with the prepared Comment when the user chooses reply on their own item.
     */
    public interface Listener {
        void updateListener();

        void onItemClickListener(Comment commentBean);
    }
}
