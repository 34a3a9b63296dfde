/*
 * Backs the podcast detail screen: it loads a podcast's details and publishes them through
 * LiveData, toggles the like state and count of the loaded detail, opens a share panel and reports
 * the share, builds an album background bitmap, and times the hiding of the seek bar time display.
 * Two fields link the calls: getPodcastDetail sets lastPodcastId at once and podcatDeatil2 on
 * success, and communityLike and onResume both depend on them.
 */
package com.fenvemex.hsbb.views.podcast

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.JsonParse.HSCMSPodcastDetail2Result
import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.common.base.SingleLiveEvent
import com.fenvemex.hsbb.common.entity.PodcastDetail2
import com.fenvemex.hsbb.common.event.ManualLoginEvent
import com.fenvemex.hsbb.common.request.HSCMSBase
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.share.ShareManager
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.movie.data.DataRepository
import com.fenvemex.hsbb.web.request.podcast.PodcastDetailInfo2Request
import com.fenvemex.hsbb.web.request.podcast.PodcastLikeRequest
import com.fenvemex.hsbb.web.request.podcast.PodcastShareRequest

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus

class PodcastViewModel(application: Application) : BaseViewModel<DataRepository>(application) {
    /**
     * Last detail accepted by getPodcastDetail; communityLike reads it and changes its like state
     * and count in place before observers are notified.
     */
    var podcatDeatil2 : PodcastDetail2? = null
    val seekBarTimeShow =  SingleLiveEvent<Boolean>()
    val onOnSeekBarChange = MutableLiveData<Triple<Int, Int, Boolean>>()
    val onAlbumBgChange = SingleLiveEvent<Bitmap>()
    val songInfoChange = MutableLiveData<PodcastDetail2>()
    val commentLikeEvent = SingleLiveEvent<PodcastDetail2>()
    /**
     * Holds the pending hide task; it is replaced on each hide request and cancelled on show and
     * in onDestroy.
     */
    private var timer: Timer? = null

    /**
     * Zero means no podcast has been requested yet, which lets onResume skip the reload.
     */
    private var  lastPodcastId = 0
    /**
     * 延迟seekbar时间UI消失
     */
    fun delaySeekTimes(isShow : Boolean) {
        // A show request first cancels any pending hide, so show, hide, then show again within
        // five seconds keeps the time visible.
        if (isShow) timer?.cancel()
        if (seekBarTimeShow.getValue() == isShow) {
            return
        }
        if (isShow) {
            seekBarTimeShow.setValue(isShow)
        } else {
            timer?.cancel()
            // Each hide gets a fresh Timer because a cancelled Timer cannot schedule again; two
            // hides in a row restart the five-second countdown.
            timer = Timer()
            val timerTask: TimerTask = object : TimerTask() {
                override fun run() {
                    // Runs on the Timer thread, hence postValue instead of setValue.
                    seekBarTimeShow.postValue(false)
                }
            }
            timer?.schedule(timerTask, 5 * 1000L)
        }
    }

    fun drawBlurBg(bitmap: Bitmap, w: Int, h: Int) {
        val porterDuffPaint = Paint()
        porterDuffPaint.color = ContextCompat.getColor(getApplication(), R.color.podcast_detail_bg_color)
        porterDuffPaint.isAntiAlias = true
        // The output is exactly w by h; the source is drawn unscaled at the top left, so a smaller
        // source leaves the fill color showing to the right and below, and a larger one is
        // clipped.
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawRect(0f, 0f, w.toFloat(), h.toFloat(), porterDuffPaint)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        onAlbumBgChange.postValue(out)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the last requested podcast on each resume; nothing is sent before the first
        // getPodcastDetail call.
        if (lastPodcastId != 0) {
            getPodcastDetail(lastPodcastId)
        }
    }

    fun getPodcastDetail(podcastId: Int) {
        lastPodcastId = podcastId
        PodcastDetailInfo2Request.sendPostReq(getApplication(), podcastId, object : CMSRequestBase.CMSRequestListener<HSCMSPodcastDetail2Result> {
            override fun onReponseSuccess(t: HSCMSPodcastDetail2Result) {
                // ignore responses for a podcast that is no longer current
                if (lastPodcastId != podcastId) return
                songInfoChange.postValue(t.detail)
                podcatDeatil2 = t.detail
            }

            // Failures are dropped, so songInfoChange and podcatDeatil2 keep their previous
            // values.
            override fun onReponseFailure(t: HSCMSPodcastDetail2Result) {

            }
        })
    }

    fun communityLike(podcastId: Int) {
        val account = AccountManager.getInstance()
        // Logged-out users get a login prompt through the event bus, and no request is sent.
        if (!account.isLogin()) {
            EventBus.getDefault().post(ManualLoginEvent(ContextManager.appContext, ManualLoginEvent.login_metro))
            return
        }
        // Also returns when no detail is loaded yet, since a null detail id never equals
        // podcastId.
        if (podcatDeatil2?.podcastId != podcastId) return
        var isLike = podcatDeatil2?.zanStatus == 0
        // Type 1 asks to like when zanStatus is 0; any other status sends 2 to unlike.
        val type = if (isLike) {
            1
        } else {
            2
        }

        PodcastLikeRequest.sendPostReq(getApplication(),  podcatDeatil2?.podcastId!!, type, object : CMSRequestBase.CMSRequestListener<HSCMSBase> {
            override fun onReponseSuccess(t: HSCMSBase?) {
                podcatDeatil2?.also { detail->
                    if (podcatDeatil2?.zanStatus == 1) {
                        detail.zanStatus = 0
                        detail.zanCnt--
                    } else {
                        detail.zanStatus = 1
                        detail.zanCnt++
                        showToast(R.string.tanks_like)
                    }
                    commentLikeEvent.value = detail
                }
            }

            override fun onReponseFailure(t: HSCMSBase?) {
                // isLike was captured before the request, so the message matches the action that
                // was attempted.
                if (isLike) {
                    showToast(R.string.like_fail)
                } else {
                    showToast(R.string.unlike_fail)
                }
            }
        })
    }

    fun shareDetail(activity: AppCompatActivity, podcastId: Int, title: String, img: String) {
        val shareurl =  "http://cmsfile.sample-app.example/uploads/wifi/AppH5/bokeDetail/index.html?podcastId=" + podcastId
        val shareTitle = title
        val shareContent = "赶快来看看吧~"
        val shareIcon = img
        // The share link embeds podcastId, and the content text is fixed.
        ShareManager.getInstance().openSharePanel(activity,shareTitle,shareContent
            ,shareurl,shareIcon,"","",null)
        // The share is reported right after the panel opens, whatever the user then does in it,
        // and both outcomes are ignored.
        PodcastShareRequest.sendPostReq(getApplication(), podcastId.toString(),object : CMSRequestBase.CMSRequestListener<HSCMSBase> {
            override fun onReponseSuccess(t: HSCMSBase?) {

            }

            override fun onReponseFailure(t: HSCMSBase?) {

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any pending hide task so the Timer thread does not post after the ViewModel is
        // destroyed.
        timer?.cancel()
        timer = null
    }
}
