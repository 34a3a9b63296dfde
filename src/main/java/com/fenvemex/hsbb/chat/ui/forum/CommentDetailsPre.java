/*
 * Runs the post detail screen: it loads the post and pages of its comments, sends new comments,
 * toggles the like, and opens the owner or visitor menu dialogs. Taps arrive through onClick, and
 * the adapter calls back into onItemClickListener and updateListener. The refresh layout's
 * onRefresh and onLoadMore both go through RefreshList, which stores the newest post in
 * postingsResult; the like, menu and profile actions read that field and do nothing until a page
 * has loaded. A Comment stored as the input view's tag chooses what the next send targets, and
 * each send response sets it back to a direct comment on the post. Result code 9 from a send or a
 * load, or a successful delete, sets CommentDetailsActivity.isUpdateCommentDetails to true and
 * leaves the screen.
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
import com.fenvemex.hsbb.chat.request.DelReplyRequest;
import com.fenvemex.hsbb.chat.request.GiveALikeRequest;
import com.fenvemex.hsbb.chat.request.PushPostRequest;
import com.fenvemex.hsbb.chat.request.ReportRreplyRequest;
import com.fenvemex.hsbb.chat.request.TopicCommentListRequest;
import com.fenvemex.hsbb.chat.ui.chatting.ChatActivity;
import com.fenvemex.hsbb.chat.ui.chatting.ChatUserCenterActivity;
import com.fenvemex.hsbb.common.JsonParse.HSCMSPostingsResult;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.entity.Comment;
import com.fenvemex.hsbb.common.entity.CommentResult;
import com.fenvemex.hsbb.common.entity.PostingsResult;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.InputTools;
import com.fenvemex.hsbb.common.utils.Utils;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter，继承自HSPresenter
 */
public class CommentDetailsPre extends HSPresenter<ICommentDetails> implements CommentExpandAdapter.Listener, OnRefreshLoadMoreListener {

    /**
     * Built in the constructor with this presenter as its listener, and given the same data list
     * again after every page that loads.
     */
    public CommentExpandAdapter commentExpandAdapter;
    /**
     * Comments gathered across all pages. A refresh response clears it and a load-more response
     * appends to it, and the same list object goes to both the adapter and the viewer.
     */
    private List<CommentResult> data;
    /**
     * Post returned by the most recent successful page. It stays null until then, and the click
     * handlers check it before use.
     */
    PostingsResult postingsResult;
    /**
     * 分页向上滑动时记录最后一页的commentID
     */
    private String postId = "";

    /**
     * Hosting activity, used to start other activities and to show dialogs through its fragment
     * manager.
     */
    private CommentDetailsActivity mContext;

    public CommentDetailsPre(ICommentDetails viewer, CommentDetailsActivity pContext) {
        super(viewer);
        this.mContext = pContext;
        data = new ArrayList<>();
        // The title is read from the viewer once, here, and the adapter keeps that value.
        commentExpandAdapter = new CommentExpandAdapter(getActivity(), viewer.title());
        commentExpandAdapter.setListener(this);
    }


    @Override
    public void onClick(View pView) {
        int viewId = pView.getId();
        // One button does two jobs: while its label is the send text it posts the typed content,
        // and otherwise it toggles the like on the post.
        if (viewId == R.id.zan_cnt_number) {
            if (AccountManager.getInstance().isLogin()) {
                if (viewer.getZanCntNumber().equals("发送")) {
                    String content = viewer.getWriteComments();
                    // Empty input is ignored with no message and no request.
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // The tag set by onItemClickListener or by the last send response picks the
                    // send type and target; with no tag the content goes out as a type 2 comment
                    // on the post's nid with an empty target.
                    Comment comment = viewer.getSendTag();
                    if (comment != null) {
                        String nodeId = comment.getNid();
                        upload(comment.getSendType(), nodeId, comment.getTargetId(), content);
                    } else {
                        //上传直论
                        upload(2, viewer.getNid(), "", content);
                    }
                } else {
                    //校验
                    if (postingsResult != null) {
                        // The current liked flag is passed along so clickZan knows which way to
                        // adjust the count.
                        clickZan(postingsResult.isHasLiked(), postingsResult);
                        StatisticsManager.Builder().
                                send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_53, StatisticsManager.addExtParameter("title", viewer.title()));
                    }
                }
            } else {
                // When nobody is logged in, a login event is posted instead of acting on the tap.
                EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
            }
        } else if (viewId == R.id.img_topic_more) {
            if (AccountManager.getInstance().isLogin()) {
                if (postingsResult != null) {
                    // Whether the current user wrote the post decides between the delete/reply
                    // menu and the chat/report menu.
                    moreActions(postingsResult.isMyReple(AccountManager.getInstance().getUserId()), postingsResult);
                }
            } else {
                EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
            }
        } else if (viewId == R.id.sdv_head_photo) {
            if (postingsResult != null) {
                // The avatar and the name both open the author's profile with the same arguments.
                ChatUserCenterActivity.start(mContext, postingsResult.getUid(), 3);
            }
        } else if (viewId == R.id.txt_topic_name) {
            if (postingsResult != null) {
                ChatUserCenterActivity.start(mContext, postingsResult.getUid(), 3);
            }
        } else if (viewId == R.id.common_back) {
            viewer.onBackPressed();
            // Cleared on this back path, while the code-9 and delete paths set it to true before
            // leaving.
            CommentDetailsActivity.isUpdateCommentDetails = false;
        }
    }

    /**
     * 发送
     */
    public void upload(final int type, String nid, String targetId, final String content) {
        // The loading indicator stays up until one of the two callbacks cancels it.
        viewer.showLoading("发送中");
        PushPostRequest request = new PushPostRequest(getActivity());
        request.addParam("type", type);
        request.addParam("nid", nid);
        request.addParam("targetId", targetId);
        request.addParam("content", content);
        // The image parameter is always sent empty, so only text goes out.
        request.addParam("img", "");
        request.post(HSCMSString.class, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString pData) {
                // The tag is reset to a direct comment before the result code is checked, so any
                // server response, even a rejected one, drops a pending reply target; a transport
                // failure leaves the tag as it was.
                viewer.cancelLoading();
                Comment comment = new Comment();
                comment.setNid(viewer.getNid());
                comment.setSendType(2);
                comment.setTargetId("");
                viewer.txtWriteComments().setTag(comment);
                if (pData.resultCode == 0) {
                    viewer.showToast("发送成功");

                    //清空输入框内容
                    viewer.setWriteComments();


                    //只刷新评论列表
                    viewer.refreshLayout().autoRefresh();
                    // Only direct comments (type 2) raise the visible comment count; replies leave
                    // it unchanged.
                    if (type == 2) {
                        viewer.updateCommentCnt(true);
                    }
                } else if (pData.getResultCode() == 9) {
                    Toast.makeText(getActivity(), pData.getResultMsg(), Toast.LENGTH_SHORT).show();
                    CommentDetailsActivity.isUpdateCommentDetails = true;
                    viewer.onBackPressed();
                } else {
                    Toast.makeText(getActivity(), pData.getResultMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onReponseFailure(HSCMSString pData) {
                viewer.cancelLoading();
                // A code of -1 or an empty message shows the generic network error string;
                // otherwise the server's message is shown.
                if (pData.getResultCode() == -1 || TextUtils.isEmpty(pData.getResultMsg())) {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                } else {
                    ToastUtils.showShort(pData.getResultMsg());
                }
            }
        });
    }

    @Override
    public void updateListener() {
        // Errors while refreshing or clearing the input are caught and printed so the adapter
        // callback never throws.
        try {
            viewer.refreshLayout().autoRefresh();
            viewer.setWriteComments();
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }


    @Override
    public void onItemClickListener(Comment comment) {
        try {
            // Opens the keyboard on the input, names the target author in the hint, and stores the
            // comment as the tag that the next send reads.
            InputTools.KeyBoard(viewer.txtWriteComments());
            viewer.txtWriteComments().setHint("回复" + comment.getRplyName() + " 的评论:");
            viewer.txtWriteComments().setTag(comment);
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout pRefreshLayout) {
        // The cast assumes the layout that calls this is a SmartRefreshLayout.
        RefreshList((SmartRefreshLayout) pRefreshLayout, false);
    }

    @Override
    public void onRefresh(RefreshLayout pRefreshLayout) {
        RefreshList((SmartRefreshLayout) pRefreshLayout, true);
    }


    /**
     * 刷新或加载更多评论列表
     */
    private void RefreshList(final SmartRefreshLayout pSmartRefreshLayout, final boolean pRefresh) {
        //刷新清空评论id
        // A refresh asks for the first page; the cursor itself is cleared only when that page
        // arrives, so a load-more after a failed refresh still continues after the old cursor.
        TopicCommentListRequest request = new TopicCommentListRequest(getActivity());
        // The cursor is the commentId of the last comment held; a refresh sends an empty cursor to
        // ask for the first page.
        request.addParams(viewer.getNid(), pRefresh ? "" : postId);
        request.post(HSCMSPostingsResult.class, new CMSRequestBase.CMSRequestListener<HSCMSPostingsResult>() {
            @Override
            public void onReponseSuccess(HSCMSPostingsResult pData) {
                // A page counts as loaded only when the code is 0 and the data bean is not empty.
                if (pData.getResultCode() == 0 && ObjectUtils.isNotEmpty(pData.getDataBean())) {
                    // The post details are replaced on every page, load-more included, so the like
                    // count and flags follow the newest response.
                    postingsResult = pData.getDataBean();
                    viewer.updateCommentDetails(postingsResult);
                    List<CommentResult> MonomerComment = pData.getDataBean().getCommentResults();

                    if (pRefresh) {
                        // A refresh turns load-more back on and drops the old comments before the
                        // new page is appended.
                        pSmartRefreshLayout.resetNoMoreData();
                        data.clear();
                        postId = "";
                    } else {
                        // A load-more page that is null or empty ends paging; an empty refresh
                        // page does not.
                        if (MonomerComment == null || MonomerComment.size() == 0) {
                            pSmartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                    }
                    //判断是否为空
                    if (MonomerComment != null) {
                        data.addAll(MonomerComment);
                    }
                    commentExpandAdapter.updateData(data);
                    viewer.updateCommentList(data);
                    // The layout is finished 700 ms later, and only a refresh also hands the
                    // result message to the viewer.
                    pSmartRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (pRefresh) {
                                viewer.refreshList(pData.getResultMsg());
                                pSmartRefreshLayout.finishRefresh();
                            } else {
                                pSmartRefreshLayout.finishLoadMore();
                            }
                        }
                    }, 700);

                    //获取分页参数
                    if (ObjectUtils.isNotEmpty(data)) {
                        // Example: after a refresh returns 10 comments the cursor is the 10th
                        // one's id, and after the next load-more appends 10 more it moves to the
                        // 20th one's id. If the list is empty the cursor keeps its value: empty
                        // after a refresh, unchanged after a load-more.
                        postId = data.get(data.size() - 1).getCommentId();
                    }

                } else if (pData.getResultCode() == 9) {
                    Toast.makeText(getActivity(), pData.getResultMsg(), Toast.LENGTH_SHORT).show();
                    CommentDetailsActivity.isUpdateCommentDetails = true;
                    viewer.onBackPressed();
                } else {
                    // Any other code stops the indicator and leaves the data and the cursor
                    // untouched.
                    if (pRefresh) {
                        pSmartRefreshLayout.finishRefresh();
                    } else {
                        pSmartRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onReponseFailure(HSCMSPostingsResult pData) {
                // On failure a refresh passes the message to the viewer at once with no delay, and
                // the held comments and cursor stay as they were.
                if (pRefresh) {
                    viewer.refreshList(pData.getResultMsg());
                    pSmartRefreshLayout.finishRefresh();
                } else {
                    pSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void clickZan(final boolean isLike, final PostingsResult postingsResult) {
        // This local postId is the post's own id, not the paging cursor field of the same name.
        String postId = postingsResult.getPostId();
        // The same request is sent whether liking or unliking; only the local update depends on
        // isLike, and a failure changes nothing.
        GiveALikeRequest.sendPostReq(mContext, postId, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase pData) {
                // If already liked, the count drops by one and the status becomes 0, so 5 becomes
                // 4; otherwise it rises by one, 5 to 6, with status 1.
                if (isLike) {
                    postingsResult.setZanCnt(postingsResult.getZanCnt() - 1);
                    postingsResult.setZanStatus(0);
                    viewer.updateCommentDetails(postingsResult);
                    viewer.updateZanCnt(isLike);
                } else {
                    postingsResult.setZanCnt(postingsResult.getZanCnt() + 1);
                    postingsResult.setZanStatus(1);
                    viewer.updateCommentDetails(postingsResult);
                    viewer.updateZanCnt(isLike);
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase pData) {
            }
        });
    }


    /**
     * The post's author gets a delete/reply dialog; anyone else gets a chat/report dialog. Both
     * read their data from the post passed in.
     */
    private void moreActions(boolean isMyReple, final PostingsResult myRple) {
        if (isMyReple) {
            final String replyId = myRple.getPostId();
            final DelReplyMsgDialog dialog = DelReplyMsgDialog.newInstance();
            dialog.show(mContext.getFragmentManager(), CommentExpandAdapter.class.getSimpleName());
            dialog.setDelReplyMsgListener(new DelReplyMsgDialog.DelReplyMsgListener() {
                @Override
                public void del() {
                    // Deletes the post by its id with type 1; see delReply for what happens after.
                    delReply(replyId, 1);
                }

                @Override
                public void reply() {
                    // The reply builds a type 2 comment with an empty target, so the hint names
                    // the author but the send still posts a direct comment on the post.
                    if (postingsResult != null) {
                        Comment comment = new Comment();
                        comment.setNid(viewer.getNid());
                        comment.setSendType(2);
                        comment.setTargetId("");
                        comment.setRplyName(postingsResult.getNickName());
                        onItemClickListener(comment);
                    }
                }
            });
        } else {
            final String nickName = myRple.getNickName();
            final String uid = myRple.getUid();
            final String userId = myRple.getUserId();
            final String replyId = myRple.getPostId();
            final ReportReplyMsgDialog dialog = ReportReplyMsgDialog.newInstance();
            dialog.show(mContext.getFragmentManager(), CommentExpandAdapter.class.getSimpleName());
            dialog.setReplyMsgListener(new ReportReplyMsgDialog.ReportlReplyMsgListener() {
                @Override
                public void goChat() {
                    // Opens a chat with the author, passing the nickname, uid and userId read
                    // before the dialog was shown.
                    ChatActivity.startChatDetailActivity(mContext, nickName, uid, userId, "827511c0412414419abe73c6");
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_51);
                }

                @Override
                public void report() {
                    // A second dialog collects the reason before anything is reported.
                    final ReportReasonDialog dialog1 = ReportReasonDialog.newInstance();
                    dialog1.show(mContext.getFragmentManager(), CommentExpandAdapter.class.getSimpleName());
                    dialog1.setDelReplyMsgListener(new ReportReasonDialog.DelReplyMsgListener() {

                        @Override
                        public void clickOne() {
                            // Each of the five options sends reason 1 to 5 with type 1 for the
                            // same post id and logs the same statistics event.
                            reportReply(1, 1, replyId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickTwo() {
                            reportReply(2, 1, replyId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickThree() {
                            reportReply(3, 1, replyId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickFour() {
                            reportReply(4, 1, replyId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }

                        @Override
                        public void clickFive() {
                            reportReply(5, 1, replyId);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_50);
                        }
                    });
                }
            });
        }
    }

    /**
     * Only a response that reports success flags the details for update and closes the screen; a
     * failure is ignored with no message.
     */
    private void delReply(String postId, int type) {
        DelReplyRequest.sendPostReq(mContext, postId, type, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase pData) {
                if (pData.isSuccess()) {
                    CommentDetailsActivity.isUpdateCommentDetails = true;
                    viewer.onBackPressed();
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase pData) {
            }
        });
    }

    /**
     * The server's message is shown as a toast only when the report succeeds; failures show
     * nothing.
     */
    private void reportReply(int reason, int type, String reportId) {
        ReportRreplyRequest.sendReporPost(mContext, reason, type, reportId, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase pData) {
                if (pData.isSuccess()) {
                    Utils.shortToast(mContext, pData.getResultMsg());
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase pData) {
            }
        });
    }
}
