/*
 * Callbacks that a community comment view fires for one CommunityCommentOrTalk item: opening a
 * comment or talk, liking, loading more comments, and expanding every talk under a comment id. The
 * two askDelete methods return a Boolean, so the implementer decides the result of each delete
 * request.
 */
package com.fenvemex.hsbb.interfaces.view

import com.fenvemex.hsbb.views.community.CommunityCommentOrTalk

interface ICommunityComment {
    /**
     * 評論
     */
    fun onClickComment(data: CommunityCommentOrTalk)

    /**
     * 刪除評論
     */
    fun askDeleteComment(data: CommunityCommentOrTalk): Boolean

    /**
     * 刪除留言
     */
    fun askDeleteTalk(date: CommunityCommentOrTalk): Boolean


    /**
     * 點擊留言
     */
    fun onClickTalk(data: CommunityCommentOrTalk)

    /**
     * 點贊
     */
    fun onClickLike(data: CommunityCommentOrTalk)

    /**
     * 加載評論
     */
    fun onClickLoadMoreComment(data: CommunityCommentOrTalk)

    /**
     * 展開全部留言
     */
    fun expendTalk(commentId: String)

}
