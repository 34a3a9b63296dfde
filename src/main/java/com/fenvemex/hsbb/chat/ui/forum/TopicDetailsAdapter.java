/*
 * Shows a forum topic's posts in a RecyclerView and handles a post's like, comment, delete, report
 * and chat actions. Each entry in the shared list is a post, or, when its type is 1, a placeholder
 * row drawn from a separate layout. Binding picks a 2-column or 3-column image grid, a video
 * thumbnail, or no attachment from the post's enclosure type. Taps route to the details, user
 * center or chat screens, or post a manual-login event when no one is logged in. Network callbacks
 * for likes, deletes and reports change the bound post or call back through the Listener.
 */
package com.fenvemex.hsbb.chat.ui.forum;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.dialog.DelReplyMsgDialog;
import com.fenvemex.hsbb.chat.dialog.ReportReasonDialog;
import com.fenvemex.hsbb.chat.dialog.ReportReplyMsgDialog;
import com.fenvemex.hsbb.chat.request.DelReplyRequest;
import com.fenvemex.hsbb.chat.request.GiveALikeRequest;
import com.fenvemex.hsbb.chat.request.ReportRreplyRequest;
import com.fenvemex.hsbb.chat.ui.chatting.ChatActivity;
import com.fenvemex.hsbb.chat.ui.chatting.ChatUserCenterActivity;
import com.fenvemex.hsbb.common.base.adapter.OnItemChildClickListener;
import com.fenvemex.hsbb.common.entity.Comment;
import com.fenvemex.hsbb.common.entity.PostingsResult;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.Utils;
import com.fenvemex.hsbb.common.widget.glide.CenterCropRoundCornerTransform;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.videoplayer.controller.videocontroller.PrepareView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Owns mListData and is the only place it is changed here; the context is cast to Activity for
 * screens and dialogs, so it must be an Activity.
 */
public class TopicDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for a normal post row, the one returned for any post type other than 1.
     */
    private final static int  TYPE_TOPICDATA=0;
    /**
     * View type for the placeholder row, chosen when a post's getType() is 1.
     */
    private final static int  TYPE_DEFAULT=1;
    private Context mContext;
    /**
     * Replaced with a new image adapter on every image-post bind, so it only refers to the grid
     * bound most recently.
     */
    private CommentPicturesAdapter adapter;
    /**
     * Press coordinates from ACTION_DOWN, kept on the adapter and shared by every row's photo grid
     * touch listener, then compared against ACTION_UP to tell a tap from a drag.
     */
    private float scrollX = 0, scrollY = 0;//平移x坐标

    /**
     * Topic title forwarded to the details screen and sent as the "title" parameter of the like
     * statistics event.
     */
    private String mTitle;
    /**
     * Must be set before a user deletes or replies to their own post, because those paths call it
     * without a null check.
     */
    private Listener mListener;
    /**
     * Receives the row position when a video thumbnail is tapped; it stays null with the
     * two-argument constructor, so video taps then do nothing.
     */
    private OnItemChildClickListener childClickListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Backing list for every row; getListData hands out this same instance, so outside edits must
     * be followed by a notify call.
     */
    private List<PostingsResult> mListData = new ArrayList<>();

    /**
     * Leaves the child click listener null.
     */
    public TopicDetailsAdapter(Context context, String title) {
        mContext = context;
        mTitle=title;
    }

    public TopicDetailsAdapter(Context context,String title, OnItemChildClickListener listener) {
        mContext = context;
        mTitle=title;
        childClickListener = listener;
    }

    /**
     * Replaces the whole list; a null or empty input clears all rows, and a full refresh is always
     * triggered.
     */
    public void updateData(List<PostingsResult> list) {
        mListData.clear();
        if (ObjectUtils.isNotEmpty(list))
            mListData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces one post in place and ignores a null or empty result; position must already exist
     * or set() throws.
     */
    public void updateData(int position, PostingsResult result) {
        if (ObjectUtils.isNotEmpty(result)) {
            mListData.set(position, result);
            // The payload is never read, because only the two-argument onBindViewHolder is
            // overridden, so the row is fully rebound.
            notifyItemChanged(position, mListData);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<PostingsResult> getListData() {
        return mListData;
    }

    /**
     * Inserts a new post at the top and drops the first placeholder row (type 1) if there is one.
     * For example [placeholder] becomes [result], and [A, B] becomes [result, A, B].
     */
    public void updateAdd(PostingsResult result) {
        if (ObjectUtils.isNotEmpty(result)) {
            for (int i=0;i<mListData.size();i++){
                if (mListData.get(i).getType()==1){
                    mListData.remove(i);
                    // Only the first placeholder is removed.
                    break;
                }
            }

            mListData.add(0, result);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A type of 1 marks the placeholder row; every other value is drawn as a post.
        if (mListData.get(position).getType()==1){
            return TYPE_DEFAULT;
        }
        return TYPE_TOPICDATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Placeholder rows get a DefaultViewHolder and all other rows get the post layout,
        // matching getItemViewType.
        if (viewType==TYPE_DEFAULT){
            View view = LayoutInflater.from(mContext).inflate(R.layout.include_item_default_topic, parent, false);
            return new DefaultViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_item_topic_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception thrown while binding is printed and swallowed, so a bad post leaves a
        // partly bound row instead of crashing.
        try {
            if (holder instanceof MyViewHolder) {
                if (ObjectUtils.isNotEmpty(mListData)) {
                    PostingsResult postResult = mListData.get(position);
                    final String postId = postResult.getPostId();
                    String usernameStr = postResult.getNickName();
                    String headUrl = postResult.getHeadUrl();
                    String contentStr = postResult.getContent();
                    String imgStr = postResult.getImg();
                    int zanCount = postResult.getZanCnt();
                    int commentNum = postResult.getCommentCnt();
                    int zanType = postResult.getZanStatus();
                    String time = postResult.getCreateTime();
                    int sex = postResult.getSex();
                    String videoImgStr = postResult.getVideoImg();
                    // Sex 1 and 2 choose gendered placeholder avatars and any other value uses the
                    // generic one; all three crop the avatar with a 20dp rounded corner.
                    if (sex == 1) {
                        RequestOptions options = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(20)))
                                .placeholder(R.drawable.icon_chat_sex_man);
                        Glide.with(mContext).load(headUrl).apply(options).into(((MyViewHolder) holder).headPhoto);
                    } else if (sex == 2) {
                        RequestOptions options = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(20)))
                                .placeholder(R.drawable.icon_chat_sex_female);
                        Glide.with(mContext).load(headUrl).apply(options).into(((MyViewHolder) holder).headPhoto);
                    } else {
                        RequestOptions options = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(20)))
                                .placeholder(R.drawable.app_head_big_img);
                        Glide.with(mContext).load(headUrl).apply(options).into(((MyViewHolder) holder).headPhoto);
                    }
                    ((MyViewHolder) holder).nameText.setText(usernameStr);
                    ((MyViewHolder) holder).timeText.setText(time);
                    Drawable draw = ContextCompat.getDrawable(mContext, R.drawable.icon_topic_comment);
                    // The comment count is only written when the icon resolves.
                    if (draw != null) {
                        ((MyViewHolder) holder).commentText.setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);
                        ((MyViewHolder) holder).commentText.setCompoundDrawablePadding(5);
                        ((MyViewHolder) holder).commentText.setText(String.valueOf(commentNum));
                    }
                    // A zan status of 0 shows the unliked icon; any other value shows the selected
                    // icon. Both keep the same count text and padding.
                    if (zanType == 0) {
                        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_topic_zan);
                        if (drawable != null) {
                            ((MyViewHolder) holder).zanText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            ((MyViewHolder) holder).zanText.setCompoundDrawablePadding(5);
                            ((MyViewHolder) holder).zanText.setText(String.valueOf(zanCount));
                        }
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_topic_selected_zan);
                        if (drawable != null) {
                            ((MyViewHolder) holder).zanText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            ((MyViewHolder) holder).zanText.setCompoundDrawablePadding(5);
                            ((MyViewHolder) holder).zanText.setText(String.valueOf(zanCount));
                        }
                    }

                    ((MyViewHolder) holder).commentaryText.setExpandTextColor(ContextCompat.getColor(mContext, R.color.chat_mate));
                    ((MyViewHolder) holder).commentaryText.setContractTextColor(ContextCompat.getColor(mContext, R.color.chat_mate));
                    ((MyViewHolder) holder).commentaryText.setContent(contentStr);
                    // Enclosure type 1 means images, 2 means a video, and anything else hides both
                    // attachment views, so a recycled row never keeps stale media.
                    if (postResult.getEnclosureType()==1){//图片
                        ((MyViewHolder) holder).videoView.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(imgStr)) {
                            ((MyViewHolder) holder).photoList.setVisibility(View.VISIBLE);
                            // Image URLs are stored as one ';'-separated string, e.g.
                            // "a.jpg;b.jpg" gives two cells.
                            List<String> stringList = Arrays.asList(imgStr.split(";"));
                            // Cell size is one third of the screen width less 60dp. On a 1080px
                            // screen at density 3, (1080 - 180) / 3 = 300px.
                            int widthSize = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(60)) / 3;
                            adapter = new CommentPicturesAdapter(mContext, widthSize);
                            // 禁止NestedScrollView内部嵌套Recyclerview滚动
                            ((MyViewHolder) holder).photoList.setNestedScrollingEnabled(false);
                            ((MyViewHolder) holder).photoList.setFocusable(false);
                            // Exactly four images use 2 columns so they form a 2x2 block; any
                            // other count uses 3 columns.
                            if (stringList.size()==4){
                                ((MyViewHolder) holder).photoList.setLayoutManager(new GridLayoutManager(ContextManager.getAppContext(), 2));
                                ((MyViewHolder) holder).photoList.setAdapter(adapter);
                            }else {
                                ((MyViewHolder) holder).photoList.setLayoutManager(new GridLayoutManager(ContextManager.getAppContext(), 3));
                                ((MyViewHolder) holder).photoList.setAdapter(adapter);
                            }
                            // Fed after the layout manager and adapter are attached to this row's
                            // grid.
                            adapter.updateData(stringList);
                        } else {
                            ((MyViewHolder) holder).photoList.setVisibility(View.GONE);
                        }
                    }else if (postResult.getEnclosureType()==2){//视频
                        // The video thumbnail only appears when a video URL exists; otherwise both
                        // media views are hidden.
                        if (ObjectUtils.isNotEmpty(postResult.getVideoUrl())){
                            ((MyViewHolder) holder).videoView.setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmpty(videoImgStr)) {
                                // Semicolons are stripped from the thumbnail string before
                                // loading, since image fields use ';' as a separator.
                                ImageLoader.loadImageNoCorner(mContext, videoImgStr.replace(";", ""), ((MyViewHolder) holder).videoView.getmThumb());
                            } else {
                                ((MyViewHolder) holder).videoView.getmThumb().setImageResource(R.drawable.bg_default);
                            }
                            ((MyViewHolder) holder).photoList.setVisibility(View.GONE);
                            ((MyViewHolder) holder).videoView.setOnClickListener(view -> {
                                if (childClickListener != null) {
                                    // Passes the position captured at bind time, not the holder's
                                    // current adapter position.
                                    childClickListener.onItemChildClick(position);
                                }
                            });
                        } else {
                            ((MyViewHolder) holder).photoList.setVisibility(View.GONE);
                            ((MyViewHolder) holder).videoView.setVisibility(View.GONE);
                        }
                    }else {
                        ((MyViewHolder) holder).photoList.setVisibility(View.GONE);
                        ((MyViewHolder) holder).videoView.setVisibility(View.GONE);
                    }
                    ((MyViewHolder) holder).photoList.setOnTouchListener((view, motionEvent) -> {
                        // The press point is saved in the adapter-wide fields so the matching
                        // ACTION_UP can measure movement.
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            //记录下x坐标
                            scrollX = motionEvent.getX();
                            scrollY = motionEvent.getY();
                        }
                        // A release within 5px of the press on both axes counts as a tap. For
                        // example, down (100,200) and up (103,198) opens details, but up (110,200)
                        // moves 10px and is ignored.
                        if (motionEvent.getAction() ==MotionEvent.ACTION_UP) {
                            View child = view;
                            // Requires the grid view to have a non-zero id before treating the
                            // release as a tap.
                            if (child.getId() != 0) {

                                float x = motionEvent.getX();
                                float y = motionEvent.getY();
                                if (Math.abs(scrollX - x) <= 5 && Math.abs(scrollY - y) <= 5) {
                                    if (AccountManager.getInstance().isLogin()){
                                        CommentDetailsActivity.start((Activity) mContext, postId, position, mListData.get(position),mTitle);
                                        // The event is consumed only when the details screen
                                        // opens. Returning false otherwise lets the grid keep
                                        // handling scrolls, and lets the logged-out path fall
                                        // through after it posts the login event.
                                        return true;
                                    }else {
                                        EventBus.getDefault().post(new ManualLoginEvent(mContext, ManualLoginEvent.login_metro));
                                    }
                                }
                            }
                        }
                        return false;
                    });
                    ((MyViewHolder) holder).moreButton.setOnClickListener(view -> {
                        if (AccountManager.getInstance().isLogin()){
                            // Ownership is decided by comparing the post with the logged-in user's
                            // id, which chooses between the delete/reply dialog and the
                            // chat/report dialog.
                            moreActions(postResult.isMyReple(AccountManager.getInstance().getUserId()), postResult);
                        }else {
                            EventBus.getDefault().post(new ManualLoginEvent(mContext, ManualLoginEvent.login_metro));
                        }

                    });
                    ((MyViewHolder) holder).commentText.setOnClickListener(view -> {
                        if (AccountManager.getInstance().isLogin()){
                            // Opens the same details screen as a row tap, passing the post, its
                            // bound position and the topic title.
                            CommentDetailsActivity.start((Activity) mContext, postId, position, mListData.get(position),mTitle);
                        }else {
                            EventBus.getDefault().post(new ManualLoginEvent(mContext, ManualLoginEvent.login_metro));
                        }

                    });
                    // 判断是否已经点过赞
                    ((MyViewHolder) holder).zanText.setOnClickListener(view -> {
                        if (AccountManager.getInstance().isLogin()){
                            // Passes isHasLiked, not the zan status used for the icon, to decide
                            // whether this tap removes or adds a like.
                            clickZan(postResult.isHasLiked(), postResult);
                        }else {
                            EventBus.getDefault().post(new ManualLoginEvent(mContext, ManualLoginEvent.login_metro));
                        }
                        // The statistics event is sent whether or not the user is logged in.
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_53,StatisticsManager.addExtParameter("title",mTitle));

                    });

                    ((MyViewHolder) holder).headPhoto.setOnClickListener(view -> {
                        // Avatar and name taps open the user center without a login check, reading
                        // the uid from the list at the bound position.
                        ChatUserCenterActivity.start(mContext, mListData.get(position).getUid(), 3);
                    });
                    ((MyViewHolder) holder).nameText.setOnClickListener(view -> {
                        ChatUserCenterActivity.start(mContext, mListData.get(position).getUid(), 3);
                    });
                    ((MyViewHolder) holder).itemView.setOnClickListener(view -> {
                        // The whole row behaves like a tap on the comment count.
                        if (AccountManager.getInstance().isLogin()){
                            CommentDetailsActivity.start((Activity) mContext, postId, position, mListData.get(position),mTitle);
                        }else {
                            EventBus.getDefault().post(new ManualLoginEvent(mContext, ManualLoginEvent.login_metro));
                        }

                    });
                }
            }
            // Placeholder rows only need their text made visible.
            if (holder instanceof DefaultViewHolder){
                ((DefaultViewHolder) holder).defaultText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Errors are only printed.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Placeholder rows are counted, so an adapter holding just the placeholder reports one
        // item.
        return mListData.size();
    }

    /**
     * Caches the post layout's views; the same instance is also stored as the item view's tag.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView headPhoto;
        TextView nameText;
        ImageView moreButton;
        ExpandableTextView commentaryText;
        RecyclerView photoList;
        TextView timeText;
        TextView commentText;
        TextView zanText;
        /**
         * Custom video preview view whose thumbnail ImageView is reached through getmThumb().
         */
        PrepareView videoView;

        MyViewHolder(View view) {
            super(view);
            headPhoto = view.findViewById(R.id.sdv_head_photo);
            nameText = view.findViewById(R.id.txt_topic_name);
            moreButton = view.findViewById(R.id.img_topic_more);
            commentaryText = view.findViewById(R.id.txt_topic_commentary);
            photoList = view.findViewById(R.id.recycler_topic_commentary_photo);
            timeText = view.findViewById(R.id.txt_topic_commentary_time);
            commentText = view.findViewById(R.id.txt_topic_comment);
            zanText = view.findViewById(R.id.txt_topic_zan);
            videoView = view.findViewById(R.id.video);
            view.setTag(this);
        }
    }

    /**
     * Holds the placeholder row's single text view.
     */
    private class DefaultViewHolder extends RecyclerView.ViewHolder{

        TextView defaultText;
        public DefaultViewHolder(View itemView) {
            super(itemView);
            defaultText=itemView.findViewById(R.id.txt_topic_default);
        }
    }

    /**
     * Sends one like request and, on success, flips the local count and status and then refreshes
     * every row. Failures leave the post unchanged.
     */
    private void clickZan(boolean isPraise, PostingsResult result) {
        String postid = result.getPostId();
        GiveALikeRequest.sendPostReq(mContext, postid, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase response) {
                // isPraise is the value read when the user tapped. For example, with a count of 7
                // and isPraise false, success sets the count to 8 and the status to 1, and the
                // response body is not checked.
                if (isPraise) { // 已点赞
                    result.setZanCnt(result.getZanCnt() - 1);
                    result.setZanStatus(0);
                    TopicDetailsAdapter.this.notifyDataSetChanged();
                } else {
                    result.setZanCnt(result.getZanCnt() + 1);
                    result.setZanStatus(1);
                    TopicDetailsAdapter.this.notifyDataSetChanged();
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase response) {
            }
        });
    }

    /**
     * Callbacks for actions the adapter cannot finish itself: replying to a post, and reloading
     * after a delete.
     */
    public interface Listener {
        /**
         * Receives a Comment whose nid is the post id and whose send type is 2 when the owner
         * chooses reply.
         */
        void onItemClickListener(Comment commentEntity);

        /**
         * Called after the server confirms a delete; the adapter does not remove the row itself.
         */
        void updateListener();

    }


    /**
     * Shows one of two dialogs through the platform fragment manager of the Activity context,
     * tagged with CommentExpandAdapter's simple name.
     */
    private void moreActions(boolean isMyReply, PostingsResult result) {
        if (isMyReply) {
            final String postId = result.getPostId();
            DelReplyMsgDialog dialog = DelReplyMsgDialog.newInstance();
            dialog.show(((Activity) mContext).getFragmentManager(), CommentExpandAdapter.class.getSimpleName());
            dialog.setDelReplyMsgListener(new DelReplyMsgDialog.DelReplyMsgListener() {
                @Override
                public void del() {
                    // Delete uses type 1 for a post.
                    TopicDetailsAdapter.this.delReply(postId, 1, result);
                }

                @Override
                public void reply() {
                    Comment commentEntity = new Comment();
                    commentEntity.setNid(postId);
                    commentEntity.setSendType(2);
                    // Leaves the reply flow to the host, which must have set mListener.
                    TopicDetailsAdapter.this.mListener.onItemClickListener(commentEntity);
                }
            });
        } else {
            // These values are captured now so the dialog callbacks still use this post if the
            // list changes later.
            final String nickName = result.getNickName();
            final String uid = result.getUid();
            final String userId = result.getUserId();
            final String postId = result.getPostId();
            ReportReplyMsgDialog dialog = ReportReplyMsgDialog.newInstance();
            dialog.show(((Activity) mContext).getFragmentManager(), CommentExpandAdapter.class.getSimpleName());
            dialog.setReplyMsgListener(new ReportReplyMsgDialog.ReportlReplyMsgListener() {
                @Override
                public void goChat() {
                    // Opens a chat with the post's author by nickname, uid and user id, together
                    // with a fixed string literal.
                    ChatActivity.startChatDetailActivity(mContext, nickName, uid, userId, "827511c0412414419abe73c6");
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_51);
                }

                @Override
                public void report() {
                    // A second dialog offers five report reasons; reason N is sent as option id N
                    // with type 1 against this post.
                    ReportReasonDialog dialog = ReportReasonDialog.newInstance();
                    dialog.show(((Activity) TopicDetailsAdapter.this.mContext).getFragmentManager(), CommentExpandAdapter.class.getSimpleName());
                    dialog.setDelReplyMsgListener(new ReportReasonDialog.DelReplyMsgListener() {
                        @Override
                        public void clickOne() {
                            TopicDetailsAdapter.this.reportReply(1, 1, postId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickTwo() {
                            TopicDetailsAdapter.this.reportReply(2, 1, postId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickThree() {
                            TopicDetailsAdapter.this.reportReply(3, 1, postId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickFour() {
                            TopicDetailsAdapter.this.reportReply(4, 1, postId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }


                        @Override
                        public void clickFive() {
                            TopicDetailsAdapter.this.reportReply(5, 1, postId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }
                    });
                }
            });
        }
    }

    /**
     * Deletes the post on the server and asks the host to reload only when the response reports
     * success. Transport failures and unsuccessful responses are silently ignored.
     */
    private void delReply(final String delId, final int type, final PostingsResult item) {
        DelReplyRequest.sendPostReq(mContext, delId, type, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase response) {
                if (response.isSuccess()) {
                    TopicDetailsAdapter.this.mListener.updateListener();
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase response) {
            }
        });
    }


    /**
     * Sends a report with a reason option, a target type and the reported id. On success the
     * server's result message is shown as a short toast; failures show nothing.
     */
    private void reportReply(final int optionId, final int type, final String reportId) {
        ReportRreplyRequest.sendReporPost(mContext, optionId, type, reportId, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase response) {
                if (response.isSuccess()) {
                    Utils.shortToast(mContext, response.getResultMsg());
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase response) {
            }
        });
    }

}
