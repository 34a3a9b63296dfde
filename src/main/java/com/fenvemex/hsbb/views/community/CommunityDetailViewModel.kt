/*
 * Drives a community post detail screen: it loads the post and pages of its comments, keeps them
 * as one flat row list, and reports changes to the view through SingleLiveEvent fields. loadDetail
 * fills communityDetail and commentList, and most post-level actions do nothing while
 * communityDetail is still null. The loading, insertion, like and delete paths all edit that row
 * list in place and then re-emit the same list instance on commentListEvent. Each server call goes
 * through a request class with a listener, and only the success callback changes local state such
 * as counters, flags and rows; failures mostly just show a toast.
 */
package com.fenvemex.hsbb.views.community

import android.app.Application
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableField

import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.JsonParse.HSCMSCommunityCommentPushResult
import com.fenvemex.hsbb.common.JsonParse.HSCMSCommunityCommentResult
import com.fenvemex.hsbb.common.JsonParse.HSCMSCommunityDetailResult
import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.common.base.SingleLiveEvent
import com.fenvemex.hsbb.common.db.DbManager
import com.fenvemex.hsbb.common.db.dao.HSNewsCollectDao
import com.fenvemex.hsbb.common.entity.CommunityComment
import com.fenvemex.hsbb.common.entity.CommunityCommentTalk
import com.fenvemex.hsbb.common.entity.CommunityDetail
import com.fenvemex.hsbb.common.event.ManualLoginEvent
import com.fenvemex.hsbb.common.request.HSCMSBase
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.share.ShareManager
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout
import com.fenvemex.hsbb.common.widget.refresh.listener.OnRefreshLoadMoreListener
import com.fenvemex.hsbb.movie.data.DataRepository
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.utils.CommunityDetailToHSNewsCollectUtils
import com.fenvemex.hsbb.web.request.community.CommunityCommentLikeRequest
import com.fenvemex.hsbb.web.request.community.CommunityCommentPushRequest
import com.fenvemex.hsbb.web.request.community.CommunityCommentTalkRequest
import com.fenvemex.hsbb.web.request.community.CommunityCountClickRequest
import com.fenvemex.hsbb.web.request.community.CommunityDeleteAllRequest
import com.fenvemex.hsbb.web.request.community.CommunityDeleteRequest
import com.fenvemex.hsbb.web.request.community.CommunityDetailInfoRequest
import com.fenvemex.hsbb.web.request.community.CommunityFavoritesRequest
import com.fenvemex.hsbb.web.request.community.CommunityFollowRequest
import com.fenvemex.hsbb.web.request.community.CommunityLikeRequest
import com.fenvemex.hsbb.web.request.community.CommunityShareRequest
import com.fenvemex.hsbb.web.request.community.CommunityTipOffRequest

import com.umeng.socialize.bean.SHARE_MEDIA

import org.greenrobot.eventbus.EventBus

class CommunityDetailViewModel(application: Application) : BaseViewModel<DataRepository>(application), OnRefreshLoadMoreListener {

    /**
     * Starts false; no method in this class changes it.
     */
    val toolBarVisable = ObservableField<Boolean>(false)

    val communityLikeEvent = SingleLiveEvent<Boolean>()
    /**
     * Emitted only when the first page of loadDetail succeeds, with the freshly loaded post.
     */
    val communityDetailEvent = SingleLiveEvent<CommunityDetail>()
    /**
     * Always emitted with the same commentList instance, so observers get the live list after each
     * in-place edit rather than a copy.
     */
    val commentListEvent = SingleLiveEvent<List<CommunityCommentOrTalk>>()
    /**
     * Carries the post after communityLike has toggled its like state and count.
     */
    val commentLikeEvent = SingleLiveEvent<CommunityDetail>()
    /**
     * Carries the post after its comment or share count changes, from commentPush,
     * deleteCommentInList and a successful share report.
     */
    val commentCommentEvent = SingleLiveEvent<CommunityDetail>()
    /**
     * True after communityFav succeeds and false after communityUnFav; commentFollowEvent does the
     * same for follow and unfollow.
     */
    val commentFavEvent = SingleLiveEvent<Boolean>()
    val commentFollowEvent = SingleLiveEvent<Boolean>()
    /**
     * Posted with true when the detail request fails with resultCode 1.
     */
    val show404Event = SingleLiveEvent<Boolean>()

    /**
     * Set only by the first page of loadDetail and null until then; the actions that need it do
     * nothing while it is null.
     */
    var communityDetail: CommunityDetail? = null

    /**
     * In-flight guards for loadDetail and loadTalk: a call made while one is pending returns at
     * once, and both the success and failure callbacks clear the flag.
     */
    var loadCommenting: Boolean = false
    var loadCommentTalking: Boolean = false

    //评论列表
    private val commentList = ArrayList<CommunityCommentOrTalk>()

    /**
     * When the user is not logged in, this posts a ManualLoginEvent and sends no request. The
     * statistics event is sent before communityDetail is checked for null.
     */
    fun communityLike() {
        if (!AccountManager.getInstance().isLogin) {
            EventBus.getDefault()
                    .post(ManualLoginEvent(ContextManager.appContext, ManualLoginEvent.login_metro))
            return
        }
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_48,
                StatisticsManager.addExtParameter("title", communityDetail?.title))
        // isZan uses 1 for liked and 2 for not liked. Only 1 sends action 2 (unlike); any other
        // value, including 0, sends 1.
        val action = if (communityDetail?.isZan == 1) 2 else 1
        communityDetail?.let {
            CommunityLikeRequest.sendPostReq(getApplication(), it.communityId, action, object : CMSRequestBase.CMSRequestListener<HSCMSBase> {
                override fun onReponseSuccess(result: HSCMSBase) {
                    // The local toggle reads isZan again when the response arrives: isZan 2 with
                    // zanCnt 4 becomes isZan 1 with zanCnt 5 and shows the thanks toast, while
                    // isZan 1 with zanCnt 5 becomes 2 and 4 with no toast.
                    communityDetail?.let { communityDetail ->
                        if (communityDetail.isZan == 1) {
                            communityDetail.zanCnt--
                            communityDetail.isZan = 2
                        } else {
                            communityDetail.zanCnt++
                            communityDetail.isZan = 1
                            showToast(R.string.tanks_like)
                        }
                        commentLikeEvent.value = communityDetail
                    }
                }

                // The failure toast follows the action that was sent: 1 shows like_fail and 2
                // shows unlike_fail.
                override fun onReponseFailure(result: HSCMSBase?) {
                    if (action == 1) {
                        showToast(R.string.like_fail)
                    } else {
                        showToast(R.string.unlike_fail)
                    }
                }
            })
        }
    }

    /**
     * Likes or unlikes one row of commentList, edits it in place and re-emits the list. This
     * method has no login check, unlike communityLike.
     */
    fun communityLikeCommentOrTalk(commentOrTalk: CommunityCommentOrTalk) {
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_48,
                StatisticsManager.addExtParameter("title", communityDetail?.title))
        if (communityDetail == null) return
        // A comment row (type 10000) is sent with level 1. Any other row is treated as a talk and
        // sends its talk's own level.
        val level = if (commentOrTalk.type == 10000) 1 else commentOrTalk.talk.level
        // As with the post, zanStatus 1 sends action 2 and any other value sends 1.
        val action = if (commentOrTalk.type == 10000) {
            if (commentOrTalk.comment.zanStatus == 1) 2 else 1
        } else {
            if (commentOrTalk.talk.zanStatus == 1) 2 else 1
        }
        val id: String = if (commentOrTalk.type == 10000) commentOrTalk.comment.commentId else commentOrTalk.talk.talkId
        val a = action
        CommunityCommentLikeRequest.sendPostReq(getApplication(), id, level, action, object : CMSRequestBase.CMSRequestListener<HSCMSBase> {
            override fun onReponseSuccess(result: HSCMSBase) {
                // Here 0 is the not-liked value: zanStatus 1 with zanCnt 3 becomes 0 and 2, and
                // zanStatus 0 with zanCnt 3 becomes 1 and 4. Rows of other types are left
                // unchanged, but the list is still re-emitted.
                when (commentOrTalk.type) {
                    10000 -> {
                        if (commentOrTalk.comment.zanStatus == 1) {
                            commentOrTalk.comment.zanCnt--
                            commentOrTalk.comment.zanStatus = 0
                        } else {
                            commentOrTalk.comment.zanCnt++
                            commentOrTalk.comment.zanStatus = 1
                        }
                    }
                    10001 -> {
                        if (commentOrTalk.talk.zanStatus == 1) {
                            commentOrTalk.talk.zanCnt--
                            commentOrTalk.talk.zanStatus = 0
                        } else {
                            commentOrTalk.talk.zanCnt++
                            commentOrTalk.talk.zanStatus = 1
                        }
                    }
                }
                commentListEvent.value = commentList
                // Only a like (action 1) shows the thanks toast; a successful unlike shows
                // nothing.
                if (a == 1) {
                    showToast(R.string.tanks_like)
                }
            }

            override fun onReponseFailure(result: HSCMSBase?) {
                if (a == 1) {
                    showToast(R.string.like_fail)
                } else {
                    showToast(R.string.unlike_fail)
                }
            }
        })
    }

    /**
     * Toggles on isFavorites: 1 removes the favorite, and any other value, such as 0 or 2, adds
     * it.
     */
    fun communityFavClick() {
        if (!AccountManager.getInstance().isLogin) {
            EventBus.getDefault()
                    .post(ManualLoginEvent(ContextManager.appContext, ManualLoginEvent.login_metro))
            return
        }
        communityDetail?.let {
            if (it.isFavorites == 1) {
                communityUnFav()
            }else{
                communityFav()
            }
        }
    }

    /**
     * The same toggle, on isFollow: 1 unfollows and any other value follows.
     */
    fun communityFollowClick() {
        if (!AccountManager.getInstance().isLogin) {
            EventBus.getDefault()
                    .post(ManualLoginEvent(ContextManager.appContext, ManualLoginEvent.login_metro))
            return
        }
        communityDetail?.let {
            if (it.isFollow== 1) {
                communityUnFollow()
            }else{
                communityFollow()
            }
        }
    }

    /**
     * isFavorites is set to 1 only after the server accepts. On failure the server's resultMsg is
     * shown and the local state stays as it was.
     */
    private fun communityFav() {
        communityDetail?.let {
            CommunityFavoritesRequest.sendPostReq(getApplication(), it.communityId, 1, object : CMSRequestBase.CMSRequestListener<HSCMSBase> {
                override fun onReponseSuccess(result: HSCMSBase) {
                    commentFavEvent.value = true
                    it.isFavorites = 1
                    showToast(R.string.comment_fav_ok)
                }

                override fun onReponseFailure(result: HSCMSBase?) {
                    showToast(result?.resultMsg)
                }
            })
        }
    }

    /**
     * Writes 2 as the not-favorited value, which communityFavClick treats as "add" on the next
     * tap.
     */
    private fun communityUnFav() {
        communityDetail?.let {
            CommunityFavoritesRequest.sendPostReq(getApplication(), it.communityId, 2, object : CMSRequestBase.CMSRequestListener<HSCMSBase> {
                override fun onReponseSuccess(result: HSCMSBase) {
                    commentFavEvent.value = false
                    it.isFavorites = 2
                }

                override fun onReponseFailure(result: HSCMSBase?) {
                    showToast(result?.resultMsg)
                }
            })
        }
    }

    private fun communityFollow() {
        communityDetail?.let {
            // Following targets the post author's userId, not the post. Success sets isFollow to 1
            // and emits true.
            CommunityFollowRequest.sendPostReq(getApplication(), it.userId, 1, object : CMSRequestBase.CMSRequestListener<HSCMSBase> {
                override fun onReponseSuccess(result: HSCMSBase) {
                    commentFollowEvent.value = true
                    it.isFollow = 1
                    showToast("关注成功了~")
                }

                override fun onReponseFailure(result: HSCMSBase?) {
                    showToast(result?.resultMsg)
                }
            })
        }
    }

    /**
     * Success sets isFollow to 2, which communityFollowClick treats as not followed.
     */
    private fun communityUnFollow() {
        communityDetail?.let {
            CommunityFollowRequest.sendPostReq(getApplication(), it.userId, 2, object : CMSRequestBase.CMSRequestListener<HSCMSBase> {
                override fun onReponseSuccess(result: HSCMSBase) {
                    commentFollowEvent.value = false
                    it.isFollow = 2
                }

                override fun onReponseFailure(result: HSCMSBase?) {
                    showToast(result?.resultMsg)
                }
            })
        }
    }

    /**
     * Checks only the local database, not isFavorites or the server. It returns true when at least
     * one HSNewsCollect row has an ArticleCode equal to the key derived from communityDetail.
     */
    fun communityIsFav():Boolean{
        val key = CommunityDetailToHSNewsCollectUtils.communityDetailGetKey(communityDetail)
        // The count query runs immediately on the calling thread.
        return DbManager.getDaoSession(ContextManager.getAppContext()).hsNewsCollectDao.queryBuilder()
                .where(HSNewsCollectDao.Properties.ArticleCode.eq(key))
                .count() > 0
    }

    /**
     * Called with only communityId for the first page and through loadDetailMore for later pages.
     * A call made while loadCommenting is set is dropped, not queued.
     */
    fun loadDetail(communityId: Int, lastCommentId: String? =null) {
        if (loadCommenting) return
        loadCommenting = true
        if (lastCommentId == null) {
            uiChange.showDialogEvent.call()
        }
        // A null id is sent as "", the same value loadDetailMore sends when no comment row exists.
        CommunityDetailInfoRequest.sendPostReq(getApplication(), communityId, lastCommentId ?: "", object : CMSRequestBase.CMSRequestListener<HSCMSCommunityDetailResult> {
            override fun onReponseSuccess(result: HSCMSCommunityDetailResult) {
                // The number of comments in this page; a null list counts as 0.
                val commentLoadSize = result.detail.commentList?.size ?: 0
                // Only a null lastCommentId counts as a first page here: the detail is replaced and
                // the 10003 row is appended. The loading dialog is likewise shown and dismissed
                // only for null. loadDetailMore passes "" when 10003 is the only row.
                if (lastCommentId == null) {
                    communityDetail = result.detail
                    communityDetailEvent.value = result.detail
                    tranCommentList(result.detail.commentList, 0)
                    // The trailing 10003 row's flag says whether the post has more comments than
                    // this page holds: commentCnt 25 with 10 loaded gives true, and commentCnt 3
                    // with 3 loaded gives false. The first page is inserted at index 0.
                    commentList.add(CommunityCommentOrTalk(10003, result.detail.commentCnt > commentLoadSize))
                }else{
                    // Later pages go in at size - 1, just before the 10003 row, so that row stays
                    // last: with 5 rows, the new rows start at index 4.
                    tranCommentList(result.detail.commentList,commentList.size - 1)
                }
                if (commentLoadSize == 0) {
                    // An empty page turns off isLoadMore on the last row, which is the 10003 row
                    // added by the first page.
                    commentList.last().isLoadMore = false
                }
                commentListEvent.value = commentList
                if (lastCommentId == null) {
                    uiChange.dismissDialogEvent.call()
                }
                // The flag is cleared only after the list has been updated and emitted, so the
                // guard covers the whole success handling.
                loadCommenting = false
            }

            override fun onReponseFailure(result: HSCMSCommunityDetailResult) {
                Log.d("TAG", "onReponseFailure: ${result.resultMsg}")
                loadCommenting = false
                if (lastCommentId == null) {
                    uiChange.dismissDialogEvent.call()
                }
                // resultCode 1 is reported through show404Event; other failure codes are only
                // logged.
                if (result.resultCode == 1) {
                    show404Event.postValue(true)
                }
            }
        })
    }

    /**
     * Expands each comment into two consecutive rows, a 10000 row and a 10002 row. Both are keyed
     * by commentId and hold the same comment. The whole batch is inserted at index in order, so
     * comments A and B give [A/10000, A/10002, B/10000, B/10002]. A null list adds nothing.
     */
    private fun tranCommentList(list: List<CommunityComment>?,index:Int) {
        list?.let {
            val loadCommentList = ArrayList<CommunityCommentOrTalk>()
            for (item in it) {
                loadCommentList.add(CommunityCommentOrTalk(10000, item.commentId, item))
                loadCommentList.add(CommunityCommentOrTalk(10002, item.commentId, item))
            }
            commentList.addAll(index,loadCommentList)
        }
    }

    /**
     * Loads more talks under comment nid. The cursor is the talkId of the last 10001 row already
     * in the list for that comment, or "" when none are loaded, so each call continues after what
     * is shown.
     */
    fun loadTalk(nid: String) {
        if (loadCommentTalking) return
        loadCommentTalking = true
        var talkLastId = ""
        for (talk in commentList) {
            if (talk.type == 10001 && nid == talk.commentId) {
                talkLastId = talk.talk.talkId
            }
        }

        CommunityCommentTalkRequest.sendPostReq(getApplication(), nid, talkLastId, object : CMSRequestBase.CMSRequestListener<HSCMSCommunityCommentResult> {
            override fun onReponseSuccess(result: HSCMSCommunityCommentResult) {
                findCommentInsertTalk(nid, result.commentResp.commentTalkResults)
                commentListEvent.postValue(commentList)
                loadCommentTalking = false
            }

            // Failure only releases the guard; the rows stay as they were.
            override fun onReponseFailure(result: HSCMSCommunityCommentResult?) {
                loadCommentTalking = false
            }
        })
    }

    /**
     * Inserts the loaded talks right after the last row that belongs to comment nid, which is the
     * comment row or its last loaded talk. This keeps the talks in load order above the comment's
     * 10002 row.
     */
    fun findCommentInsertTalk(nid: String, talkList: List<CommunityCommentTalk>?) {
        val loadCount = talkList?.size ?: 0
        var index = 0
        var findIndex = 0
        commentList.forEach {
            // findIndex ends at the last match; if nothing matches, it stays 0.
            if (nid == it.commentId && (it.type == 10000 || it.type == 10001)) {
                findIndex = index
            }
            index++
        }
        val list = ArrayList<CommunityCommentOrTalk>()
        talkList?.forEach {
            list.add(CommunityCommentOrTalk(10001, nid, it))
        }

        // Example: with [C/10000, T1/10001, C/10002] and two new talks, findIndex is 1. The 10002
        // row at index 2 gets isExpend true and isLineMore true, and the talks land at 2 and 3,
        // pushing the 10002 row to 4. An empty result sets isLineMore to false.
        if (commentList.size > findIndex + 1) {
            if (commentList[findIndex + 1].type == 10002) {
                commentList[findIndex + 1].isLineMore = loadCount !=0
                commentList[findIndex + 1].isExpend = true
            }
            commentList.addAll(findIndex + 1, list)
        } else {
            commentList.addAll(findIndex, list)
        }
    }

    /**
     * Opens the share panel for the post; nothing happens while communityDetail is null.
     */
    fun shareDetail(activity: AppCompatActivity) {
        communityDetail?.let {it->
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_51,StatisticsManager.addExtParameter("title", it.title))
            // The link carries only the communityId as a query parameter.
            val url = "http://share.example/uploads/wifi/AppH5/communityDetail/detail.html?communityId=${it.communityId}"
            // A post without pictures is shared without one.
            val imgUrl = it.imgList.firstOrNull() ?: ""
            ShareManager.getInstance().openSharePanel(activity, it.title, "赶快来看看吧~", url,
                    imgUrl, "", "", object : ShareManager.OnShareListener {
                // The share count is reported when the user picks a platform in onShareStart, not
                // when the share finishes; onShareResult does nothing.
                override fun onShareStart(shareMedia: SHARE_MEDIA?) {
                    // WEIXIN, WEIXIN_CIRCLE, SINA, QQ and QZONE map to 1 through 5 in that order;
                    // any other platform, or null, sends 0.
                    val sharePlatform = when (shareMedia) {
                        SHARE_MEDIA.WEIXIN -> 1
                        SHARE_MEDIA.WEIXIN_CIRCLE -> 2
                        SHARE_MEDIA.SINA -> 3
                        SHARE_MEDIA.QQ -> 4
                        SHARE_MEDIA.QZONE -> 5
                        else -> 0
                    }
                    CommunityShareRequest.sendPostReq(getApplication(), "${communityDetail?.communityId}", sharePlatform, object : CMSRequestBase.CMSRequestListener<HSCMSBase> {
                        override fun onReponseSuccess(result: HSCMSBase) {
                            // Increments shareCnt on the post captured when the panel opened and
                            // emits it. A failed report changes nothing.
                            it.shareCnt +=1
                            commentCommentEvent.setValue(it)
                        }

                        override fun onReponseFailure(result: HSCMSBase?) {

                        }
                    })
                }

                override fun onShareResult(errCode: Int, errorMsg: String?) = Unit
            })
        }
    }

    /**
     * Both refresh-layout callbacks are empty; comment paging runs through loadDetailMore instead.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    /**
     * Posts a top-level comment. The request gets the communityId as a string, level 1 and an
     * empty target user id.
     */
    fun commentPush(content: String) {
        showToast("发表中")
        communityDetail?.let { detail ->
            CommunityCommentPushRequest.sendPostReq(getApplication(), "${detail.communityId}", content, 1, "", object : CMSRequestBase.CMSRequestListener<HSCMSCommunityCommentPushResult> {
                override fun onReponseSuccess(result: HSCMSCommunityCommentPushResult) {
                    showToast("发表成功")
                    // On success the new comment is added locally from the id the server returns
                    // and commentCnt rises by one. Both the post and the list are re-emitted
                    // without a reload.
                    insertComment(result.data, content)
                    detail.commentCnt++
                    commentCommentEvent.value = detail
                    commentListEvent.value = commentList
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_47,
                            StatisticsManager.addExtParameter("title", communityDetail?.title))
                }

                override fun onReponseFailure(result: HSCMSCommunityCommentPushResult?) {
                    // A failure result with resultCode 0 shows a fixed message. Otherwise the
                    // server's resultMsg is passed, which is null when result itself is null.
                    if (result != null && result.resultCode == 0) {
                        showToast("发表失败")
                    } else {
                        showToast(result?.resultMsg)
                    }
                }
            })
        }
    }

    /**
     * Replies to a row of the list. A comment row (10000) sends level 2 with an empty target user;
     * any other row sends level 3 and targets its talk's fromId.
     */
    fun commentOrTaskPublish(content: String, data: CommunityCommentOrTalk) {
        showToast("发表中")
        communityDetail?.let { detail ->
            val commentId = if (data.type != 10000) data.commentId else data.commentId
            val level = if (data.type != 10000) 3 else 2
            val targetUserId = if (data.type == 10000) "" else data.talk.fromId
            // The target nickname is filled only for talk rows (10001). It is stored on the new
            // local talk and is not sent with the request.
            val targetNickName = if (data.type != 10001) "" else data.talk.fromNickName
            CommunityCommentPushRequest.sendPostReq(getApplication(), commentId, content, level, targetUserId, object : CMSRequestBase.CMSRequestListener<HSCMSCommunityCommentPushResult> {
                override fun onReponseSuccess(result: HSCMSCommunityCommentPushResult) {
                    showToast("发表成功")
                    // The local talk is stored with level + 1, so a reply to a comment is kept as
                    // level 3 and a reply to a talk as level 4. It is anchored on data.commentId,
                    // the parent comment.
                    insertCommentOrTask(result.data, data.commentId, content,level+1, targetNickName)
                    commentListEvent.value = commentList
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_47,
                            StatisticsManager.addExtParameter("title", communityDetail?.title))
                }

                override fun onReponseFailure(result: HSCMSCommunityCommentPushResult?) {
                    if (result != null && result.resultCode == 0) {
                        showToast("发表失败")
                    } else {
                        showToast(result?.resultMsg)
                    }
                }
            })
        }
    }

    /**
     * Builds the new comment from the logged-in user and puts its two rows at the top of the list,
     * at index 0 and 1. They form the same 10000/10002 pair that tranCommentList makes, with
     * zanCnt and zanStatus starting at 0.
     */
    private fun insertComment(id: String, content: String) {
        val user = AccountManager.getInstance().user
        val detailComment = CommunityComment()
        detailComment.commentId = id
        detailComment.nickName = user.nickName
        detailComment.headUrl = user.headUrl
        detailComment.zanCnt = 0
        detailComment.zanStatus = 0
        detailComment.userId = user.userId
        detailComment.content = content
        // createTime is a fixed display string here, not a time value.
        detailComment.createTime = "刚刚"
        val list = ArrayList<CommunityCommentOrTalk>()
        list.add(CommunityCommentOrTalk(10000, id, detailComment))
        list.add(CommunityCommentOrTalk(10002, id, detailComment))
        commentList.addAll(0,list)
    }

    /**
     * Inserts a new talk directly after the comment row for commentId, so it appears above any
     * talks already loaded for that comment.
     */
    private fun insertCommentOrTask(id: String, commentId: String, content: String,level:Int, targetNickName: String) {
        var findIndex = 0
        var index = 0
        commentList.forEach {
            // findIndex keeps the first matching comment row.
            if (commentId == it.commentId && it.type == 10000 && findIndex == 0) {
                findIndex = index
            }
            index++
        }

        findIndex+=1
        // The talk is inserted only when the slot right after the comment row is below the last
        // index. Example: [A, A/10002, B, B/10002, footer] has size 5; B is at 2, so findIndex
        // becomes 3, which is below 4, and the talk goes between B and its 10002 row.
        if (findIndex < commentList.size-1) {
            val user = AccountManager.getInstance().user
            val commentTalk = CommunityCommentTalk()
            commentTalk.talkId = id
            commentTalk.fromId = user.userId
            commentTalk.fromNickName = user.nickName
            commentTalk.fromHeadUrl = user.headUrl
            commentTalk.content = content
            commentTalk.zanStatus = 0
            commentTalk.zanCnt = 0
            commentTalk.level = level
            commentTalk.createTime = "刚刚"
            commentTalk.targetNickName = targetNickName
            commentList.add(findIndex, CommunityCommentOrTalk(10001, commentId, commentTalk))
        }
    }

    /**
     * Reports a view count for the post. Both callbacks are empty, so the result is ignored.
     */
    fun  addCountClick(communityid:Int){
        CommunityCountClickRequest.sendPostReq(getApplication(),communityid,object:CMSRequestBase.CMSRequestListener<HSCMSBase>{
            override fun onReponseSuccess(result: HSCMSBase) {

            }

            override fun onReponseFailure(result: HSCMSBase?) {

            }

        })
    }

    /**
     * Deletes one talk by sending its talkId with 3. On success only that row is removed, and
     * commentCnt is not changed.
     */
    fun deleteTalk(data: CommunityCommentOrTalk) {
        CommunityDeleteRequest.sendPostReq(getApplication(),data.talk.talkId,3,object:CMSRequestBase.CMSRequestListener<HSCMSBase>{
            override fun onReponseSuccess(result: HSCMSBase) {
                deleteTalkList(data)
                showToast("删除成功")
            }

            override fun onReponseFailure(result: HSCMSBase?) {
                showToast("删除失败")
            }

        })
    }

    /**
     * Deletes the whole post when one is loaded, and calls finish() only after the server accepts.
     */
    fun deleteCommunity() {
        if (communityDetail != null){
            CommunityDeleteAllRequest.sendPostReq(getApplication(),communityDetail?.communityId!!,object:CMSRequestBase.CMSRequestListener<HSCMSBase>{
                override fun onReponseSuccess(result: HSCMSBase) {
                    showToast("删除成功")
                    finish()
                }

                override fun onReponseFailure(result: HSCMSBase?) {
                    showToast("删除失败")
                }

            })
        }
    }

    /**
     * Deletes a comment by sending its commentId with 1; on success deleteCommentInList drops its
     * rows.
     */
    fun deleteComment(data: CommunityCommentOrTalk) {
        CommunityDeleteRequest.sendPostReq(getApplication(),data.comment.commentId,1,object:CMSRequestBase.CMSRequestListener<HSCMSBase>{
            override fun onReponseSuccess(result: HSCMSBase) {
                deleteCommentInList(data)
                showToast("删除成功")
            }

            override fun onReponseFailure(result: HSCMSBase?) {
                showToast("删除失败")
            }

        })
    }

    /**
     * Removes every row keyed by data.commentId with type 10000, 10001 or 10002: the comment, its
     * talks and its 10002 row. The 10003 row stays. Example: [A, A-talk, A/10002, B, B/10002,
     * footer] without A leaves [B, B/10002, footer].
     */
    fun deleteCommentInList(data: CommunityCommentOrTalk){
        var removeList = ArrayList<CommunityCommentOrTalk>()
        commentList.forEach {
            if ((it.type == 10002 ||
                    it.type == 10001 ||
                    it.type == 10000) &&
                    data.commentId == it.commentId
            ) {
                removeList.add(it)
            }
        }
        commentList.removeAll(removeList)
        // commentCnt drops by one and both events fire only while communityDetail is set.
        // Otherwise the rows are removed but nothing is re-emitted.
        communityDetail?.let {
            it.commentCnt--;
            commentCommentEvent.value = it
            commentListEvent.value = commentList
        }
    }

    /**
     * Removes the given row from the list and re-emits it; the comment count is not touched.
     */
    fun deleteTalkList(data: CommunityCommentOrTalk){
        commentList.remove(data)
        commentListEvent.value = commentList
    }

    /**
     * Uses the commentId of the last row that is not the 10003 row as the paging cursor. All rows
     * of a comment share its id, so this is the last comment in the list even when its talks are
     * expanded.
     */
    fun loadDetailMore(communityid: Int, data: CommunityCommentOrTalk) {
        var lastCommentId = ""
        commentList.forEach {
            if (it.type != 10003) {
                lastCommentId = it.commentId
            }
        }
        // Goes through the same loadCommenting guard, so a tap while a page is loading is ignored.
        loadDetail(communityid,lastCommentId)
    }

    /**
     * Reports the post: it sends communityId and the author's userId, with 0 and 1, alongside the
     * chosen reason.
     */
    fun tipOffCommunity(reason: Int) {
        communityDetail?.let { it->
            CommunityTipOffRequest.sendPostReq(getApplication(),"${it.communityId}","${communityDetail?.userId}",0,1,reason,object : CMSRequestBase.CMSRequestListener<HSCMSBase> {
                override fun onReponseSuccess(result: HSCMSBase) {
                    showToast("举报成功")
                }

                override fun onReponseFailure(result: HSCMSBase?) {
                    showToast(result?.resultMsg)
                }
            })
        }
    }

    /**
     * Reports one row and runs only while communityDetail is set. A talk (isTalk) sends its
     * talkId, its fromId and type 3; otherwise the commentId, the comment author's userId and type
     * 1 are sent, each with 2 and the reason.
     */
    fun tipOffCommentOrTalk(reason: Int,data: CommunityCommentOrTalk,isTalk:Boolean = false) {
        communityDetail?.let { it->
            val dataId = if (isTalk) data.talk.talkId else data.commentId
            val type = if (isTalk) 3 else 1
            val beReportUid = if (isTalk) data.talk.fromId else data.comment.userId
            CommunityTipOffRequest.sendPostReq(getApplication(),dataId,beReportUid,type,2,reason,object : CMSRequestBase.CMSRequestListener<HSCMSBase> {
                override fun onReponseSuccess(result: HSCMSBase) {
                    showToast("举报成功")
                }

                override fun onReponseFailure(result: HSCMSBase?) {
                    showToast(result?.resultMsg)
                }
            })
        }
    }

}
