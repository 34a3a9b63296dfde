/*
 * Loads one topic and its posts through TopicDetailsRequest and keeps the posts in data, handing
 * the adapter a copy each time. A refresh asks with an empty cursor and replaces both the topic
 * header and the list; a load-more asks with postId, the id of the last post held, and appends.
 * The sort toggle flips openType and asks the layout to refresh, so the new order starts from the
 * first page. The liked state lives in topic, so like() does nothing until a refresh has loaded
 * it, and each change is broadcast as a TopicLikeChangeEvent.
 */
package com.fenvemex.hsbb.chat.ui.forum;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.request.TopicDetailsRequest;
import com.fenvemex.hsbb.chat.request.TopicLikeRequest;
import com.fenvemex.hsbb.common.JsonParse.HSCMSGetPostingsResult;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.entity.Comment;
import com.fenvemex.hsbb.common.entity.GetPostingsResult;
import com.fenvemex.hsbb.common.entity.PostingsResult;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.event.TopicLikeChangeEvent;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of TopicDetailsActivity: loads the topic and its posts page by page (sorted by heat or
 * by time), likes the topic and opens the writer of a new post or a reply.
 */
public class TopicDetailsPresenter extends HSPresenter<ITopicDetails> implements TopicDetailsAdapter.Listener, OnRefreshLoadMoreListener {

    /** openType of the posting list: 1 sorts by heat, 2 by time. */
    private int openType = 1;
    /** postId of the last post loaded: the next page starts after it; "" asks for the first page. */
    private String postId = "";
    /**
     * All posts loaded since the last refresh, in server order; the adapter receives a copy of
     * this list.
     */
    private final List<PostingsResult> data = new ArrayList<>();
    /**
     * Topic returned by the last successful refresh; null until then.
     */
    private GetPostingsResult topic;

    public TopicDetailsPresenter(ITopicDetails viewer) {
        super(viewer);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_publish) {
            // Writing a post needs a login; otherwise a ManualLoginEvent is posted.
            if (AccountManager.getInstance().isLogin()) {
                SendCommentActivity.start(getActivity(), 1, viewer.getNid(), "", viewer.forumTitle());
            } else {
                EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
            }
        } else if (id == R.id.txt_topic_screen) {
            // Flips between 1 (heat) and 2 (time), then reloads from the first page in the new
            // order through the layout's refresh.
            openType = openType == 1 ? 2 : 1;
            viewer.setTopicScreen(openType == 1 ? R.string.topic_rank_degree_heat : R.string.topic_rank_time);
            viewer.refreshLayout().autoRefresh();
        }
    }

    /**
     * Likes the topic, or takes the like back when it is liked already (type 1 likes, 0 cancels).
     */
    public void like() {
        if (!AccountManager.getInstance().isLogin()) {
            EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
            return;
        }
        if (topic == null) {
            return;
        }
        // The opposite of the current state: a liked topic (1) sends 0 to cancel, and any other
        // value sends 1.
        final int isZan = topic.getIsZan() == 1 ? 0 : 1;
        TopicLikeRequest request = new TopicLikeRequest(getActivity());
        request.addParams(viewer.getNid(), isZan);
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase pData) {
                // The local copy changes only after the server accepts. Example: a liked topic
                // with 5 likes sends 0, then shows 4 likes and not liked.
                topic.setIsZan(isZan);
                topic.setZanCount(topic.getZanCount() + (isZan == 1 ? 1 : -1));
                viewer.setZanStatus(topic.getIsZan(), topic.getZanCount());
                // TopicFragment listens for this event to update the count in its row.
                EventBus.getDefault().post(new TopicLikeChangeEvent(viewer.getNid(), topic.getZanCount(), topic.getIsZan()));
            }

            @Override
            public void onReponseFailure(HSCMSBase pData) {
                if (!TextUtils.isEmpty(pData.getResultMsg())) {
                    viewer.showToast(pData.getResultMsg());
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout pRefreshLayout) {
        load((SmartRefreshLayout) pRefreshLayout, true);
    }

    @Override
    public void onLoadMore(RefreshLayout pRefreshLayout) {
        load((SmartRefreshLayout) pRefreshLayout, false);
    }

    private void load(final SmartRefreshLayout layout, final boolean refresh) {
        // A refresh always starts from the first page; a load-more continues after the last post
        // held.
        final String cursor = refresh ? "" : postId;
        TopicDetailsRequest request = new TopicDetailsRequest(getActivity());
        request.addParams(viewer.getNid(), cursor, openType);
        request.post(HSCMSGetPostingsResult.class, new CMSRequestBase.CMSRequestListener<HSCMSGetPostingsResult>() {
            @Override
            public void onReponseSuccess(HSCMSGetPostingsResult pData) {
                GetPostingsResult result = pData.getDataBean();
                if (result == null) {
                    // With no data bean the spinner is still stopped, while the list and cursor
                    // stay as they were.
                    finish(layout, refresh, pData.getResultMsg());
                    return;
                }
                List<PostingsResult> page = result.getPostingsResults();
                if (refresh) {
                    topic = result;
                    viewer.setTopicPhoto(result);
                    // A refresh clears the no-more flag set by an earlier empty load-more and
                    // drops the old posts.
                    layout.resetNoMoreData();
                    data.clear();
                    postId = "";
                } else if (ObjectUtils.isEmpty(page)) {
                    // An empty page ends load-more; a refresh never sets this flag, even when it
                    // returns nothing.
                    layout.finishLoadMoreWithNoMoreData();
                }
                if (page != null) {
                    data.addAll(page);
                }
                if (!data.isEmpty()) {
                    // The cursor for the next load-more is the postId of the last post now held.
                    postId = data.get(data.size() - 1).getPostId();
                }
                // The sort toggle is shown only when there is at least one post.
                viewer.txtTopicScreen(!data.isEmpty());
                // With no post yet the list shows one placeholder row (type 1), which the first
                // new post replaces.
                List<PostingsResult> rows = new ArrayList<>(data);
                if (rows.isEmpty()) {
                    PostingsResult placeholder = new PostingsResult();
                    placeholder.setType(1);
                    rows.add(placeholder);
                }
                viewer.getAdapter().updateData(rows);
                finish(layout, refresh, pData.getResultMsg());
            }

            @Override
            public void onReponseFailure(HSCMSGetPostingsResult pData) {
                finish(layout, refresh, pData.getResultMsg());
            }
        });
    }

    /**
     * Every response path ends here so the refresh or load-more spinner stops; refreshList gets
     * the server message only after a refresh.
     */
    private void finish(SmartRefreshLayout layout, boolean refresh, String msg) {
        if (refresh) {
            viewer.refreshList(msg);
            layout.finishRefresh();
        } else {
            layout.finishLoadMore();
        }
    }

    /**
     * A reply from the "more" menu of the user's own post opens the writer for it.
     */
    @Override
    public void onItemClickListener(Comment comment) {
        // A null target id is sent as an empty string.
        String targetId = comment.getTargetId() == null ? "" : comment.getTargetId();
        SendCommentActivity.start(getActivity(), comment.getSendType(), comment.getNid(), targetId, viewer.forumTitle());
    }

    /**
     * A post was deleted: the list loads again.
     */
    @Override
    public void updateListener() {
        // Reloads from the first page, so the deleted post leaves the list.
        viewer.refreshLayout().autoRefresh();
    }
}
