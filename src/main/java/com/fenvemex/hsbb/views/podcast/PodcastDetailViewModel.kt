/*
 * Backs a podcast detail screen by loading the podcast and its comments through request classes,
 * keeping them as one flat row list, and pushing changes to observers through SingleLiveEvent
 * fields. Each comment becomes two rows, type 10000 then 10002. Replies are type 10001 rows placed
 * after their comment. One 10003 row is appended after the first page. Every callback mutates
 * commentList or communityDetail in place and then re-emits the same list object. Several actions
 * read communityDetail and do nothing until a first loadDetail call has succeeded.
 */
package com.fenvemex.hsbb.views.podcast

import android.app.Application
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.JsonParse.HSCMSPodcastCommentResult
import com.fenvemex.hsbb.common.JsonParse.HSCMSPodcastDetailResult
import com.fenvemex.hsbb.common.JsonParse.HSCMSCommunityCommentPushResult
import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.common.base.SingleLiveEvent
import com.fenvemex.hsbb.common.entity.CommunityComment
import com.fenvemex.hsbb.common.entity.CommunityCommentTalk
import com.fenvemex.hsbb.common.entity.PodcastDetail
import com.fenvemex.hsbb.common.event.ManualLoginEvent
import com.fenvemex.hsbb.common.request.HSCMSBase
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase.CMSRequestListener
import com.fenvemex.hsbb.common.share.ShareManager
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout
import com.fenvemex.hsbb.common.widget.refresh.listener.OnRefreshLoadMoreListener
import com.fenvemex.hsbb.movie.data.DataRepository
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.views.community.CommunityCommentOrTalk
import com.fenvemex.hsbb.web.request.community.CommunityDeleteRequest
import com.fenvemex.hsbb.web.request.podcast.PodcastCommentLikeRequest
import com.fenvemex.hsbb.web.request.podcast.PodcastCommentPushRequest
import com.fenvemex.hsbb.web.request.podcast.PodcastCommentTalkRequest
import com.fenvemex.hsbb.web.request.podcast.PodcastDeleteRequest
import com.fenvemex.hsbb.web.request.podcast.PodcastDetailInfoRequest
import com.fenvemex.hsbb.web.request.podcast.PodcastLikeRequest
import com.fenvemex.hsbb.web.request.podcast.PodcastShareRequest
import com.fenvemex.hsbb.web.request.podcast.PodcastTipOffRequest

import org.greenrobot.eventbus.EventBus

/**
 * Both refresh callbacks have empty bodies, so further comment pages arrive through loadDetailMore
 * instead.
 */
class PodcastDetailViewModel(application: Application) : BaseViewModel<DataRepository>(application), OnRefreshLoadMoreListener {
    /**
     * Set only on a first-page load, with the parsed PodcastDetail.
     */
    val communityDetailEvent = SingleLiveEvent<PodcastDetail>()
    val commentListEvent = SingleLiveEvent<List<CommunityCommentOrTalk>>()
    /**
     * Emitted after the podcast's own like state flips; commentCommentEvent below is emitted
     * whenever commentCnt or shareCnt changes.
     */
    val commentLikeEvent = SingleLiveEvent<PodcastDetail>()
    val commentCommentEvent = SingleLiveEvent<PodcastDetail>()
    /**
     * Posted only when a detail load fails with resultCode 1.
     */
    val show404Event = SingleLiveEvent<Boolean>()

    /**
     * Busy flags that drop overlapping requests; each is cleared in both the success and failure
     * callbacks, so a request that never answers leaves its flag set.
     */
    var loadCommentTalking: Boolean = false
    var loadCommenting: Boolean = false

    /**
     * Null until the first page arrives; later pages do not replace it.
     */
    var communityDetail: PodcastDetail? = null

    /**
     * The same instance is passed to every commentListEvent emission, so observers hold a
     * reference to this live list.
     */
    private val commentList = arrayListOf<CommunityCommentOrTalk>()

    /**
     * A null or empty b loads the first page. A non-empty b is the comment id to page after; both
     * cases share the loadCommenting guard.
     */
    fun loadDetail(podcastId: Int, b: String? = null) {


        if (loadCommenting) {

            return
        }
        loadCommenting = true
        PodcastDetailInfoRequest.sendPostReq(getApplication<Application>(), podcastId, b ?: "", object : CMSRequestListener<HSCMSPodcastDetailResult> {
            override fun onReponseSuccess(t: HSCMSPodcastDetailResult) {
                // Number of comments in this page, not the server total.
                val commentCnt = t.detail.commentRespList?.size ?: 0
                // First page: stores the detail and appends rows to commentList without clearing
                // it first.
                if (b.isNullOrEmpty()) {
                    communityDetail = t.detail
                    communityDetailEvent.setValue(t.detail)
                    tranCommentList(t.detail.commentRespList, 0)
                    // The trailing 10003 row is built with whether more comments exist. For
                    // example, a server total of 25 with 10 returned gives true.
                    commentList.add(CommunityCommentOrTalk(10003, t.detail.commentCnt > commentCnt))
                } else {
                    // Later pages go in before the last row, which keeps the 10003 row at the end.
                    tranCommentList(t.detail.commentRespList, commentList.size - 1)
                }
                // An empty page turns off load-more on the last row.
                if (commentCnt == 0) {
                    commentList.last().setLoadMore(false)
                }
                commentListEvent.setValue(commentList)
                // Only a null b dismisses the dialog, so an empty-string b is treated as a first
                // page for data but leaves the dialog up.
                if (b == null) {
                    uiChange.dismissDialogEvent.call()
                }
                loadCommenting = false
            }

            override fun onReponseFailure(t: HSCMSPodcastDetailResult) {
                Log.d("TAG", "onReponseFailure: ${t.resultMsg}")
                loadCommenting = false
                if (b == null) {
                    uiChange.dismissDialogEvent.call()
                }
                // Uses postValue, unlike the setValue calls elsewhere in this callback pair.
                if (t.resultCode == 1) {
                    show404Event.postValue(true)
                }
            }
        })
    }

    /**
     * Each comment yields a 10000 row and then a 10002 row sharing its commentId, so 3 comments
     * insert 6 rows, in order, at insertIndex. A null list leaves commentList unchanged.
     */
    private fun tranCommentList(list: List<CommunityComment>?, insertIndex: Int) {
        list ?: return
        val arrayList = arrayListOf<CommunityCommentOrTalk>()
        for (c in list) {
            arrayList.add(CommunityCommentOrTalk(10000, c.commentId, c))
            arrayList.add(CommunityCommentOrTalk(10002, c.commentId, c))
        }
        commentList.addAll(insertIndex, arrayList)
    }

    fun communityLike() {
        if (!AccountManager.getInstance().isLogin()) {
            // A logged-out user gets a login event and no request is sent.
            EventBus.getDefault().post(ManualLoginEvent(ContextManager.appContext, ManualLoginEvent.login_metro))

            return
        }
        // Requests 1 when the podcast is currently un-liked and 2 otherwise. The run block below
        // skips the request when communityDetail is null.
        val zanCount = if (communityDetail != null && communityDetail!!.zanStatus == 0) 1 else 2
        communityDetail?.run {
            PodcastLikeRequest.sendPostReq(getApplication<Application>(), podcastId, zanCount, object : CMSRequestListener<HSCMSBase> {
                override fun onReponseSuccess(t: HSCMSBase) {
                    // Local counts flip only on success, based on zanStatus at response time. The
                    // thanks toast appears only on the like branch.
                    communityDetail?.apply {
                        if (zanStatus == 1) {
                            zanCnt--
                            zanStatus = 0
                        } else {
                            zanCnt++
                            zanStatus = 1
                            showToast(R.string.tanks_like)
                        }
                        commentLikeEvent.setValue(this)
                    }
                }

                // The failure toast follows the requested action, not the current state.
                override fun onReponseFailure(t: HSCMSBase) {
                    if (zanCount == 1) {
                        showToast(R.string.like_fail)
                    } else {
                        showToast(R.string.unlike_fail)
                    }
                }
            })
        }
    }

    /**
     * Posts a top-level comment with level 1 and an empty fromId.
     */
    fun commentPush(content: String) {
        showToast("发表中")
        communityDetail?.run {
            PodcastCommentPushRequest.sendPostReq(getApplication<Application>(), podcastId.toString(), content, 1, "", object : CMSRequestListener<HSCMSCommunityCommentPushResult> {
                override fun onReponseSuccess(t: HSCMSCommunityCommentPushResult) {
                    showToast("发表成功")
                    // The response data is used as the new comment's id, and its rows go to the
                    // top of the list.
                    insertComment(t.data, content)
                    // Increments the podcast's comment total so observers of commentCommentEvent
                    // can redraw it.
                    commentCnt++
                    commentCommentEvent.setValue(this@run)
                    commentListEvent.setValue(commentList)

                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_47,
                            StatisticsManager.addExtParameter("title", this@PodcastDetailViewModel.communityDetail?.title))
                }

                // A response with resultCode 0 shows a fixed toast. Anything else shows the server
                // message, which is null when t is null.
                override fun onReponseFailure(t: HSCMSCommunityCommentPushResult?) {
                    if (t != null && t.resultCode == 0) {
                        showToast("发表失败")
                    } else {
                        showToast(t?.resultMsg)
                    }
                }
            })
        }
    }

    /**
     * Replies to a comment row (type 10000) or to any other row through its talk.
     */
    fun commentOrTaskPublish(content: String, data: CommunityCommentOrTalk) {
        showToast("发表中")
        communityDetail?.run {
            // The request target is data.commentId in both branches.
            val zanCount = if (data.type != 10000) data.commentId else data.commentId
            // Level 2 for replying to a comment and 3 otherwise. The local row is stored with
            // level + 1, so 3 or 4.
            val level = if (data.type != 10000) 3 else 2
            val fromId = if (data.type != 10000) data.talk.fromId else ""
            // The target nickname is taken only from 10001 rows and is empty for the rest.
            val nickName = if (data.type != 10001) "" else data.talk.fromNickName
            PodcastCommentPushRequest.sendPostReq(getApplication<Application>(), zanCount, content, level, fromId, object : CMSRequestListener<HSCMSCommunityCommentPushResult> {
                override fun onReponseSuccess(t: HSCMSCommunityCommentPushResult) {
                    showToast("发表成功")

                    // Unlike commentPush, this leaves commentCnt unchanged.
                    insertCommentOrTask(t.data, data.commentId, content, level + 1, nickName)
                    commentListEvent.setValue(commentList)

                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_47,
                            StatisticsManager.addExtParameter("title", this@PodcastDetailViewModel.communityDetail?.title))
                }

                override fun onReponseFailure(t: HSCMSCommunityCommentPushResult?) {
                    if (t != null && t.resultCode == 0) {
                        showToast("发表失败")
                    } else {
                        showToast(t?.resultMsg)
                    }
                }
            })
        }
    }

    fun communityLikeCommentOrTalk(b: CommunityCommentOrTalk) {

        // Does nothing before the detail has loaded, even though the row carries its own data.
        communityDetail ?: return

        // Comment rows always use level 1, and talk rows send their stored level.
        val level = if (b.type != 10000) b.talk.level else 1

        // Sends 2 when the row is already liked and 1 otherwise, read from the comment for 10000
        // rows and from the talk for all others.
        val zanCount = if (b.type != 10000) (if (b.talk.zanStatus == 1) 2 else 1) else if (b.comment.zanStatus == 1) 2 else 1
        val talkId = if (b.type != 10000) b.talk.talkId else b.comment.commentId
        PodcastCommentLikeRequest.sendPostReq(getApplication<Application>(), talkId, level, zanCount, object : CMSRequestListener<HSCMSBase> {
            override fun onReponseSuccess(t: HSCMSBase) {
                // Only 10000 and 10001 rows have their counts flipped. Other row types still
                // trigger a list re-emit and a toast.
                when (b.type) {
                    10000 -> {
                        if (b.comment.zanStatus == 1) {
                            b.comment.zanCnt--
                            b.comment.zanStatus = 0
                        } else {
                            b.comment.zanCnt++
                            b.comment.zanStatus = 1
                        }
                    }
                    10001 -> {
                        if (b.talk.zanStatus == 1) {
                            b.talk.zanCnt--
                            b.talk.zanStatus = 0
                        } else {
                            b.talk.zanCnt++
                            b.talk.zanStatus = 1
                        }
                    }
                }
                commentListEvent.setValue(commentList)
                if (zanCount == 1) {
                    showToast(R.string.tanks_like)
                }
            }

            override fun onReponseFailure(t: HSCMSBase) {
                if (zanCount == 1) {
                    showToast(R.string.like_fail)
                } else {
                    showToast(R.string.unlike_fail)
                }
            }
        })

    }

    /**
     * Builds a comment from the current user with zero likes. It is inserted at index 0 as the
     * same 10000 and 10002 pair that tranCommentList makes.
     */
    private fun insertComment(commentId: String, content: String) {
        val user = AccountManager.getInstance().getUser()
        val comment = CommunityComment()
        comment.commentId = commentId
        comment.nickName = user.nickName
        comment.headUrl = user.headUrl
        comment.zanCnt = 0
        comment.zanStatus = 0
        comment.userId = user.userId
        comment.content = content
        comment.createTime = "刚刚"
        val arrayList = arrayListOf<CommunityCommentOrTalk>()
        arrayList.add(CommunityCommentOrTalk(10000, commentId, comment))
        arrayList.add(CommunityCommentOrTalk(10002, commentId, comment))
        commentList.addAll(0, arrayList)
    }

    /**
     * Scans the whole list and keeps the commentId of the last row that is not type 10003. For
     * rows [c1, c1, c2, t(c2), c2, 10003], that gives "c2", which becomes the paging cursor for
     * loadDetail.
     */
    fun loadDetailMore(communityid: Int, data: CommunityCommentOrTalk) {
        var commentId = ""
        for (c in commentList) {
            if (c.type != 10003) {
                commentId = c.commentId
            }
        }
        loadDetail(communityid, commentId)
    }

    /**
     * b is a comment id; replies load once per call under the loadCommentTalking guard.
     */
    fun loadTalk(b: String) {
        if (loadCommentTalking) {
            return
        }
        loadCommentTalking = true
        var talkId = ""
        // Picks the talkId of the last 10001 row under this comment as the cursor, or leaves it
        // empty when none are loaded yet.
        for (c in commentList) {
            if (c.type == 10001 && c.commentId == b) {
                talkId = c.talk.talkId
            }
        }
        PodcastCommentTalkRequest.sendPostReq(getApplication<Application>(), b, talkId ?: "", object : CMSRequestListener<HSCMSPodcastCommentResult> {
            override fun onReponseSuccess(t: HSCMSPodcastCommentResult) {
                findCommentInsertTalk(b, t.commentTalkResults)
                // Posted rather than set, unlike the other list emissions.
                commentListEvent.postValue(commentList)
                loadCommentTalking = false
            }

            override fun onReponseFailure(t: HSCMSPodcastCommentResult) {
                loadCommentTalking = false
            }
        })
    }

    /**
     * Anchors on the last 10000 or 10001 row with this comment id, so new talks follow the comment
     * or its last loaded talk. If nothing matches, the anchor is 0.
     */
    fun findCommentInsertTalk(nid: String, list: List<CommunityCommentTalk>?) {
        val count = list?.size ?: 0
        var insertIndex = 0
        for ((index, c) in commentList.withIndex()) {
            if (nid == c.commentId && (c.type == 10000 || c.type == 10001)) {
                insertIndex = index
            }
        }
        val arrayList = arrayListOf<CommunityCommentOrTalk>()
        list?.let {
            for (c in it) {
                arrayList.add(CommunityCommentOrTalk(10001, nid, c))
            }
        }
        // When a row follows the anchor and it is the comment's 10002 row, it is marked expanded,
        // with line-more set by whether this batch was non-empty. Example: the comment is at 4 and
        // its 10002 row at 5; two talks arrive and go to 5 and 6, row 5 is flagged true, and the
        // 10002 row shifts to 7. A later empty batch anchors at 6 and sets row 7 false.
        if (commentList.size > insertIndex + 1) {
            commentList[insertIndex + 1].apply {
                if (type == 10002) {
                    this.setLineMore(count != 0)
                    this.setExpend(true)
                }
            }
            commentList.addAll(insertIndex + 1, arrayList)
        } else {
            // When the anchor is the last row, the batch goes before it instead.
            commentList.addAll(insertIndex, arrayList)
        }

    }

    fun addCountClick(podcastId: Int) {}

    fun shareDetail(activity: AppCompatActivity) {
        communityDetail?.let {
            // Share link built from the podcast id; the panel opens before the share is reported.
            val linkUrl = "http://cmsfile.example/uploads/wifi/AppH5/bokeDetail/index.html?podcastId=${it.podcastId}"
            ShareManager.getInstance().openSharePanel(activity, it.title, "赶快来看看吧~", linkUrl, it.img, "", "", null)
            PodcastShareRequest.sendPostReq(getApplication<Application>(), "${communityDetail?.podcastId}", object : CMSRequestListener<HSCMSBase> {
                override fun onReponseSuccess(t: HSCMSBase) {
                    // shareCnt grows only after the server accepts the share, and failures are
                    // ignored.
                    it.shareCnt += 1
                    commentCommentEvent.setValue(it)
                }

                override fun onReponseFailure(t: HSCMSBase) {

                }
            })
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    fun tipOffCommunity(postType: Int) {}

    fun tipOffCommentOrTalk(d: Int, c: CommunityCommentOrTalk, b: Boolean = false) {
        communityDetail ?: return
        // b true reports the talk (talkId, its fromId, type 3). Otherwise it reports the comment
        // (commentId, comment.userId, type 1). d is passed through unchanged.
        PodcastTipOffRequest.sendPostReq(getApplication<Application>(), if (b) c.talk.talkId else c.commentId, if (b) c.talk.fromId else c.comment.userId, if (b) 3 else 1, 2, d, object : CMSRequestListener<HSCMSBase> {
            override fun onReponseSuccess(t: HSCMSBase) {
                showToast("举报成功")
            }

            override fun onReponseFailure(t: HSCMSBase?) {
                showToast(t?.resultMsg)
            }

        })
    }

    /**
     * Builds a local talk for a reply that was just posted, so the list updates without reloading.
     */
    private fun insertCommentOrTask(talkId: String, commentId: String, content: String, level: Int, targetNickName: String) {
        // the new talk goes right after its comment row
        val insertIndex = commentList
                .foldIndexed(0) { i, res, talk ->
                    var result = res
                    // Keeps the first 10000 row whose commentId matches. With no match the fold
                    // yields 0, so insertIndex becomes 1.
                    if (commentId == talk.commentId && talk.type == 10000 && result == 0) {
                        result = i
                    }
                    result
                } + 1
        // Inserts only when at least one row lies after insertIndex. Example: with 6 rows and the
        // comment at 2, the talk lands at 3 and the 10002 row moves to 4.
        if (insertIndex < commentList.size - 1) {
            val user = AccountManager.getInstance().getUser()
            val talk = CommunityCommentTalk()
            talk.talkId = talkId
            talk.fromId = user.userId
            talk.fromNickName = user.nickName
            talk.fromHeadUrl = user.headUrl
            talk.content = content
            talk.zanStatus = 0
            talk.zanCnt = 0
            talk.level = level
            talk.createTime = "刚刚"
            // Empty when the reply targeted a comment rather than a talk.
            talk.targetNickName = targetNickName
            commentList.add(insertIndex, CommunityCommentOrTalk(10001, commentId, talk))
        }

    }

    /**
     * The list changes only after the server confirms the delete.
     */
    fun deleteComment(b: CommunityCommentOrTalk) {
        CommunityDeleteRequest.sendPostReq(getApplication<Application>(), b.comment.commentId, 1, object : CMSRequestListener<HSCMSBase> {
            override fun onReponseSuccess(t: HSCMSBase) {
                deleteCommentInList(b)
                showToast("删除成功")
            }

            override fun onReponseFailure(t: HSCMSBase) {
                showToast("删除失败")
            }
        })


    }

    /**
     * Removes every 10000, 10001 and 10002 row sharing the comment id, so the comment, its
     * trailing row and all loaded talks go together. The 10003 row stays.
     */
    fun deleteCommentInList(data: CommunityCommentOrTalk) {
        val deleteList = arrayListOf<CommunityCommentOrTalk>()
        for (c in commentList) {
            if (c.type == 10001 || c.type == 10000 || c.type == 10002) {
                if (c.commentId == data.commentId) {
                    deleteList.add(c)
                }
            }
        }
        commentList.removeAll(deleteList)

        // The total drops by one for the comment, whatever number of talks were removed. Events
        // are emitted only while communityDetail is set.
        communityDetail?.run {
            commentCnt--
            commentCommentEvent.setValue(this)
            commentListEvent.setValue(commentList)
        }
    }

    /**
     * The talk's row is removed only after the server confirms.
     */
    fun deleteTalk(b: CommunityCommentOrTalk) {
        PodcastDeleteRequest.sendPostReq(getApplication<Application>(), b.talk.talkId, 3, object : CMSRequestListener<HSCMSBase> {
            override fun onReponseSuccess(t: HSCMSBase) {
                deleteTalkList(b)
                showToast("删除成功")
            }

            override fun onReponseFailure(t: HSCMSBase) {
                showToast("删除失败")
            }
        })
    }

    fun deleteTalkList(data: CommunityCommentOrTalk) {
        // Removes the first row equal to data and leaves commentCnt unchanged.
        commentList.remove(data)
        commentListEvent.setValue(commentList)
    }
}
