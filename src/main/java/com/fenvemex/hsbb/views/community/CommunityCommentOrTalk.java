/*
 * Row model for a community comment list, where type tells a comment, a reply, a line or a
 * load-more row apart. Each constructor fills only the fields for its kind and leaves the others
 * null or false.
 */
package com.fenvemex.hsbb.views.community;

import com.fenvemex.hsbb.common.entity.CommunityComment;
import com.fenvemex.hsbb.common.entity.CommunityCommentTalk;

/**
 * 评论or 评论评论
 */

public class CommunityCommentOrTalk {

    public static final int TYPE_COMMENT = 10000;//输入评论
    public static final int TYPE_TALK = 10001;//回复某人
    public static final int TYPE_LINE = 10002;
    public static final int TYPE_LOADMORE_COMMNET = 10003;//加载更多 评论

    private String commentId;
    private CommunityComment comment;
    private CommunityCommentTalk talk;
    private int type;
    /**
     * False until setExpend is called; no constructor sets it.
     */
    private boolean expend;//是否需要展开
    private boolean loadMore;//是否加载更多


    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isLineMore() {
        return lineMore;
    }

    public void setLineMore(boolean lineMore) {
        this.lineMore = lineMore;
    }

    /**
     * Set only by the comment constructor or by setLineMore.
     */
    private boolean lineMore;//是否有回复多条


    /**
     * For rows with no payload: commentId, comment and talk stay null.
     */
    public CommunityCommentOrTalk(int type, boolean loadMore) {
        super();
        this.type = type;
        this.loadMore = loadMore;
    }


    /**
     * comment must not be null. lineMore is true when either count is above zero; e.g. commentCnt
     * 0 and talkTotal 3 give true, and both 0 give false.
     */
    public CommunityCommentOrTalk(int type, String commentId, CommunityComment comment) {
        super();
        this.commentId = commentId;
        this.type = type;
        this.comment = comment;
        lineMore = comment.getCommentCnt() > 0;
        if(!lineMore) lineMore = comment.getTalkTotal() > 0;
    }

    /**
     * Reply rows leave comment null and both lineMore and loadMore false.
     */
    public CommunityCommentOrTalk(int type, String commentId, CommunityCommentTalk talk) {
        super();
        this.commentId = commentId;
        this.type = type;
        this.talk = talk;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CommunityComment getComment() {
        return comment;
    }

    public void setComment(CommunityComment comment) {
        this.comment = comment;
    }

    public CommunityCommentTalk getTalk() {
        return talk;
    }

    public void setTalk(CommunityCommentTalk talk) {
        this.talk = talk;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }
}
