/*
 * Drives a screen that shows one comment and the paged list of replies under it, and acts on the
 * taps made there. RefreshList fetches the comment with one page of replies, keeps the comment in
 * currentComment, appends the replies to data and passes data to commentTalkAdapter, which the
 * view shows through the wrapping adapter. The click handlers read currentComment, so liking, the
 * more menu and profile taps do nothing until a load has succeeded. Sending, liking, deleting and
 * reporting each post their own request, and a successful send starts a fresh refresh of the list.
 */
package com.fenvemex.hsbb.chat.ui.forum;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.dialog.DelReplyMsgDialog;
import com.fenvemex.hsbb.chat.dialog.ReportReasonDialog;
import com.fenvemex.hsbb.chat.dialog.ReportReplyMsgDialog;
import com.fenvemex.hsbb.chat.request.CommentTalkRequest;
import com.fenvemex.hsbb.chat.request.DelReplyRequest;
import com.fenvemex.hsbb.chat.request.GiveALikeRequest;
import com.fenvemex.hsbb.chat.request.PushPostRequest;
import com.fenvemex.hsbb.chat.request.ReportRreplyRequest;
import com.fenvemex.hsbb.chat.ui.chatting.ChatActivity;
import com.fenvemex.hsbb.chat.ui.chatting.ChatUserCenterActivity;
import com.fenvemex.hsbb.common.JsonParse.HSCMSCommentResult;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.entity.Comment;
import com.fenvemex.hsbb.common.entity.CommentResult;
import com.fenvemex.hsbb.common.entity.CommentTalkResult;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.InputTools;
import com.fenvemex.hsbb.common.utils.Utils;
import com.fenvemex.hsbb.common.widget.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The constructor registers this presenter as the adapter's listener, so reply-row taps arrive in
 * onItemClickListener and adapter-driven reloads in updateListener.
 */
public class CommentTalkPre extends HSPresenter<ICommentTalk> implements CommentTalkAdapter.Listener, OnRefreshLoadMoreListener {

    private CommentTalkAdapter commentTalkAdapter;
    /**
     * Wraps commentTalkAdapter; RefreshList pushes data into the inner adapter, not into this
     * wrapper.
     */
    public HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * Paging cursor: the talk id of the last reply held in data, sent on load-more; empty before
     * the first page and sent as empty on every refresh.
     */
    private String postId="";
    private CommentTalkActivity mContext;
    /**
     * Every reply loaded so far, in page order; cleared only by a successful refresh and extended
     * by each successful page.
     */
    private List<CommentTalkResult> data;
    /**
     * The comment from the last successful load; it stays null until then, and each click handler
     * checks it before use.
     */
    CommentResult currentComment;

    /**
     * Builds the inner adapter with the screen title, wraps it, then registers this presenter for
     * its callbacks.
     */
    public CommentTalkPre(ICommentTalk iCommentTalk, CommentTalkActivity mContext) {
        super(iCommentTalk);
        this.mContext = mContext;
        data = new ArrayList<>();
        commentTalkAdapter = new CommentTalkAdapter(getActivity(),viewer.title());
        adapter = new HeaderAndFooterRecyclerViewAdapter(commentTalkAdapter);
        commentTalkAdapter.setListener(this);
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        //点赞和发表评论
        if (id == R.id.zan_cnt_number) {
            // Sending and liking both need a login; without one a ManualLoginEvent is posted on
            // the EventBus and nothing else happens.
            if (AccountManager.getInstance().isLogin()) {
                // One view serves as both send button and like counter, so the branch is picked by
                // comparing its label with the send text.
                if(viewer.getZanCntNumber().equals("发送")){
                    // Empty input sends nothing and shows no message.
                    if(TextUtils.isEmpty(viewer.getWriteComments())){
                        return;
                    }
                    // The tag set by onItemClickListener or updateListener picks the reply target;
                    // with no tag, the reply goes to the comment itself as type 3 with an empty
                    // target id.
                    Comment comment = (Comment) viewer.getSendTag();
                    if(comment!=null){
                       String nid = comment.getNid();
                        upload(comment.getSendType(), nid, comment.getTargetId(), viewer.getWriteComments());
                    }else{
                        upload(3, viewer.getCommentId(), "", viewer.getWriteComments());
                    }
                }else {
                    // Skipped until a load has filled currentComment; isHasLiked tells clickZan
                    // whether to remove or add the like.
                    if (currentComment != null) {
                        clickZan(currentComment.isHasLiked(), currentComment);
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_53, StatisticsManager.addExtParameter("title",viewer.title()));
                    }
                }
            } else {
                EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
            }
        } else if (id == R.id.img_topic_more) {
            if (AccountManager.getInstance().isLogin()) {
                if (currentComment != null) {
                    // isMyReple compares the comment's owner with the logged-in user id and so
                    // picks the delete/reply menu or the chat/report menu.
                    moreActions(currentComment.isMyReple(AccountManager.getInstance().getUserId()), currentComment);
                }
            } else {
                EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
            }
        } else if (id == R.id.sdv_head_photo) {
            // The avatar and the name both open the author's profile with the same argument 3.
            if (currentComment != null) {
                ChatUserCenterActivity.start(mContext, currentComment.getUid(), 3);
            }
        } else if (id == R.id.txt_topic_name) {
            if (currentComment != null) {
                ChatUserCenterActivity.start(mContext, currentComment.getUid(), 3);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        RefreshList((SmartRefreshLayout) refreshLayout,false );
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        RefreshList((SmartRefreshLayout) refreshLayout,true);
    }

    /**
     * A refresh sends an empty cursor to get the first page, and a load-more sends postId to ask
     * for replies after the last one held. Either way the comment itself is read again into
     * currentComment. For example, after a first page whose last reply has talk id T, postId is T,
     * and the next load-more asks for the page after T.
     */
    private void RefreshList(final SmartRefreshLayout refreshLayout, final boolean isRefresh){
        CommentTalkRequest requst = new CommentTalkRequest(getActivity());
        requst.addParams(viewer.getCommentId(),isRefresh?"":postId);
        requst.post(HSCMSCommentResult.class, new CMSRequestBase.CMSRequestListener<HSCMSCommentResult>() {
            @Override
            public void onReponseSuccess(final HSCMSCommentResult result) {
                // Code 0 with a comment body counts as success; code 9 shows the message and
                // closes the screen; any other code only stops the spinner.
                if(result.getResultCode()==0&& ObjectUtils.isNotEmpty(result.getDataBean())){
                    currentComment = result.getDataBean();
                    viewer.updateCommentTalk(currentComment);
                    String nid = currentComment.getCommentId();
                    List<CommentTalkResult> commentTalkResult = currentComment.getCommentTalkResults();
                    // The list is cleared only once a refresh answer arrives, so a failed refresh
                    // keeps the rows already shown.
                    if(isRefresh){
                        refreshLayout.resetNoMoreData();
                        data.clear();
                        postId="";
                    }else if(commentTalkResult==null||commentTalkResult.size()==0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if(commentTalkResult!=null){
                        data.addAll(commentTalkResult);
                    }
                    // The full accumulated list goes to the adapter each time, along with the
                    // comment id.
                    commentTalkAdapter.updateData(data,nid);
                    // The spinner stops 700 ms later; on a refresh the result message is also
                    // passed to the view at that moment.
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isRefresh) {
                                viewer.refreshList(result.getResultMsg());
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }, 700);
                    // The cursor moves to the last reply in data; with an empty list it keeps its
                    // value, which is empty right after a refresh.
                    if(ObjectUtils.isNotEmpty(data)){
                        postId= data.get(data.size() - 1).getTalkId();
                    }
                } else if(result.getResultCode()==9){
                    Toast.makeText(getActivity(), result.getResultMsg(), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }else{
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onReponseFailure(HSCMSCommentResult result) {
                if (isRefresh) {
                    viewer.refreshList(result.getResultMsg());
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

        });
    }

    /**
     * Posts a reply with no image. Type 3 with the comment id and an empty targetId replies to the
     * comment itself, while other values come from the tag set by onItemClickListener. The loading
     * dialog is cancelled on every outcome.
     */
    public void upload(int type, String nid, String targetId, String textContent) {
        viewer.showLoading("发送中");
        PushPostRequest pushPostRequest = new PushPostRequest(getActivity());
        pushPostRequest.addParam("type", type);
        pushPostRequest.addParam("nid", nid);
        pushPostRequest.addParam("targetId", targetId);
        pushPostRequest.addParam("content", textContent);
        pushPostRequest.addParam("img", "");

        pushPostRequest.post(HSCMSString.class, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString result) {
                viewer.cancelLoading();
                if (result.resultCode == 0) {
                    viewer.showToast("发送成功");
                    // After a successful send the input is reset and autoRefresh reloads from the
                    // first page, so the new reply shows and paging starts over.
                    viewer.setWriteComments();
                    viewer.refreshLayout().autoRefresh();
                } else if(result.getResultCode()==9){
                    Toast.makeText(getActivity(), result.getResultMsg(), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }else {
                    Toast.makeText(getActivity(), result.getResultMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onReponseFailure(HSCMSString result) {
                viewer.cancelLoading();
                // A code of -1 or an empty message shows the generic network error text instead of
                // the server message.
                if (result.getResultCode() == -1 || TextUtils.isEmpty(result.getResultMsg())) {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                } else {
                    ToastUtils.showShort(result.getResultMsg());
                }
            }
        });
    }

    //点赞
    private void clickZan(final boolean isMine, final CommentResult commentResult) {
        // The same like request is sent for liking and unliking. isMine is the current liked
        // state: when true the count drops by one and the status becomes 0, otherwise it rises by
        // one and becomes 1, so a liked count of 5 becomes 4 and unliked. The local object changes
        // only after the server answers, and a failure leaves it as it is.
        String nid = commentResult.getCommentId();
        GiveALikeRequest.sendPostReq(mContext, nid, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase result) {
                if (isMine) {
                    commentResult.setZanCnt(commentResult.getZanCnt() - 1);
                    commentResult.setZanStatus(0);//取消点赞
                    viewer.updateCommentTalk(commentResult);
                } else {
                    commentResult.setZanCnt(commentResult.getZanCnt() + 1);
                    commentResult.setZanStatus(1);//点赞
                    viewer.updateCommentTalk(commentResult);
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase result) {

            }
        });
    }

    /**
     * On the user's own comment the menu offers delete or reply; on anyone else's it offers chat
     * or report, and report opens a second dialog with five reasons.
     */
    private void moreActions(boolean isMine, CommentResult commentResult) {
        if (isMine) {
            final String nid = commentResult.getCommentId();
            final DelReplyMsgDialog replyMsgDialog = DelReplyMsgDialog.newInstance();
            replyMsgDialog.show(mContext.getFragmentManager(), CommentExpandAdapter.class.getSimpleName());
            replyMsgDialog.setDelReplyMsgListener(new DelReplyMsgDialog.DelReplyMsgListener() {
                @Override
                public void del() {
                    // Delete sends type 2, and on success delReply closes the whole screen.
                    delReply(nid, 2);
                }

                @Override
                public void reply() {
                    // Replying here targets the comment itself, just like the default tag from
                    // updateListener, but the hint names the author.
                    if (currentComment != null) {
                        Comment comment = new Comment();
                        comment.setNid(currentComment.getCommentId());
                        comment.setSendType(3);
                        comment.setTargetId("");
                        comment.setRplyName(currentComment.getNickName());
                        onItemClickListener(comment);
                    }
                }
            });
        } else {
            // Values are copied into finals before the dialog opens so its listeners keep this
            // comment's data.
            final String nickName = commentResult.getNickName();
            final String uid = commentResult.getUid();
            final String userId = commentResult.getUserId();
            final String commentId = commentResult.getCommentId();
            ReportReplyMsgDialog replyMsgDialog = ReportReplyMsgDialog.newInstance();
            replyMsgDialog.show(mContext.getFragmentManager(), CommentExpandAdapter.class.getSimpleName());
            replyMsgDialog.setReplyMsgListener(new ReportReplyMsgDialog.ReportlReplyMsgListener() {
                @Override
                public void goChat() {
                    ChatActivity.startChatDetailActivity(mContext, nickName, uid, userId, "YOUR_APP_KEY");
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_51);
                }

                @Override
                public void report() {
                    // Each of the five choices sends its own reason number, 1 to 5, with type 3
                    // for this comment and logs the same statistics event.
                    ReportReasonDialog replyMsgDialog = ReportReasonDialog.newInstance();
                    replyMsgDialog.show(mContext.getFragmentManager(), CommentExpandAdapter.class.getSimpleName());
                    replyMsgDialog.setDelReplyMsgListener(new ReportReasonDialog.DelReplyMsgListener() {
                        @Override
                        public void clickOne() {
                            reportReply(1, 3, commentId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickTwo() {
                            reportReply(2, 3, commentId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickThree() {
                            reportReply(3, 3, commentId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickFour() {
                            reportReply(4, 3, commentId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickFive() {
                            reportReply(5, 3, commentId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }
                    });
                }
            });
        }
    }

    /**
     * Closes the screen only when isSuccess is true; any other answer or a failure changes
     * nothing.
     */
    private void delReply(String nid, int type) {
        DelReplyRequest.sendPostReq(mContext, nid, type, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase result) {
                if(result.isSuccess()){
                    getActivity().finish();
                }
            }
            @Override
            public void onReponseFailure(HSCMSBase result) {

            }
        });
    }

    /**
     * Shows the server message only on success; otherwise the user sees nothing.
     */
    private void reportReply(int reason, int type, String NId) {
        ReportRreplyRequest.sendReporPost(mContext, reason, type, NId, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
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

    @Override
    public void updateListener() {
        // Reloads from the first page, clears the input and resets the tag to a reply on the
        // comment itself, which drops any target chosen through onItemClickListener. An exception
        // is printed and swallowed, so a step that throws skips the ones after it.
        try {
            viewer.refreshLayout().autoRefresh();
            viewer.setWriteComments();
            Comment commentDetail = new Comment();
            commentDetail.setNid(viewer.getCommentId());
            commentDetail.setSendType(3);
            commentDetail.setTargetId("");
            viewer.txtWriteComments().setTag(commentDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClickListener(Comment commentDetail) {
        // Opens the keyboard for the input, names the reply target in the hint and stores the
        // Comment as the tag that onClick later reads for type, nid and target id.
        try {
            InputTools.KeyBoard(viewer.txtWriteComments());
            viewer.txtWriteComments().setHint("回复" + commentDetail.getRplyName() + " 的评论:");
            viewer.txtWriteComments().setTag(commentDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
