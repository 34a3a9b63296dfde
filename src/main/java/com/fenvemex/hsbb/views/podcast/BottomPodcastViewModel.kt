/*
 * Fetches podcast pages with PodcastListRequest, merges each page into the MediaManager singleton
 * on a worker thread, and publishes the results through songListData (PodCastSong) and
 * songListChange (SongInfo). The page field acts as the cursor: onRefresh resets it to
 * DEFAULT_PAGE, onLoadMore leaves it as is, and it advances only after a non-empty response. The
 * first page is merged with mergeListFormLocal and later pages with mergeListFromCache. The
 * SingleLiveEvent fields tell the UI when a refresh or load-more has ended, whether more pages may
 * follow, and whether to show the no-more marker.
 */
package com.fenvemex.hsbb.views.podcast

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ObjectUtils
import com.lzx.starrysky.SongInfo
import com.fenvemex.hsbb.common.JsonParse.HSCMSPodcastListResult
import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.common.base.SingleLiveEvent
import com.fenvemex.hsbb.common.db.entity.podcast.PodCastSong
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.SharePreferenceManager
import com.fenvemex.hsbb.data.DataRepository
import com.fenvemex.hsbb.web.request.podcast.PodcastListRequest
import com.fenvemex.podcast.manager.MediaManager

import kotlin.concurrent.thread

open class BottomPodcastViewModel(application: Application) : BaseViewModel<DataRepository>(application) {
    companion object {
        var DEFAULT_PAGE: Int = 1
            private set
    }

    val songListData = MutableLiveData<List<PodCastSong>>()
    val songListChange = MutableLiveData<List<SongInfo>>()

    var onLoadFinish = SingleLiveEvent<Boolean>()
    var canLoadMore = SingleLiveEvent<Boolean>()
    var showNoMoreFlag = SingleLiveEvent<Boolean>()


    /**
     * Next page to request. It starts at DEFAULT_PAGE and is also compared against it to tell a
     * first-page response from a later one.
     */
    var page = DEFAULT_PAGE

    /**
     * Reads the current song list off the main thread and posts it, so observers receive it
     * asynchronously.
     */
    fun getSongs() {
        thread {
            songListData.postValue(MediaManager.getInstance().allPodcastSongs)
        }
    }

    fun onRefresh() {
        page = DEFAULT_PAGE
        requestData()
    }

    fun onLoadMore() {
        requestData(true)
    }

    fun requestData(isLoadMore: Boolean = false) {

        val context: Context = getApplication<Application>()
        var request = PodcastListRequest(context)
        request.addParams(page)
        request.post(HSCMSPodcastListResult::class.java, object : CMSRequestBase.CMSRequestListener<HSCMSPodcastListResult> {
            override fun onReponseSuccess(t: HSCMSPodcastListResult?) {
                // True when the response was for a later page; e.g. page 1 gives false and page 3
                // gives true.
                onLoadFinish.value = page != DEFAULT_PAGE
                val podcastRespList = t?.resp?.podcastRespList
                if (ObjectUtils.isEmpty(podcastRespList)) {
                    showNoMoreFlag(true)
                    canLoadMore.value = false
                    // A load-more that still sees the first page, because no earlier page
                    // succeeded, would otherwise report false, so it is forced to true.
                    if (isLoadMore && onLoadFinish.value == false) {
                        onLoadFinish.value = true
                    }
                } else {
                    if (page == DEFAULT_PAGE) {
                        pageFirstMerge(podcastRespList!!)
                    } else {
                        pageMoreMerge(podcastRespList!!)
                    }
                    // Because page advances only here, an empty or failed response leaves it
                    // unchanged, and the next request asks for the same page again.
                    page++
                    if (isLoadMore && onLoadFinish.value == false) {
                        onLoadFinish.value = true
                    }
                    canLoadMore.value = true
                }
            }

            override fun onReponseFailure(t: HSCMSPodcastListResult?) {
                onLoadFinish.value = page != DEFAULT_PAGE
                if (isLoadMore && onLoadFinish.value == false) {
                    onLoadFinish.value = true
                }
            }
        })
    }


    private fun showNoMoreFlag(isShow: Boolean){
        // Uses postValue rather than value because the merge helpers call this from worker
        // threads.
        showNoMoreFlag.postValue(isShow)
    }

    private fun pageMoreMerge(list: List<PodCastSong>) {
        // Any Throwable from the merge is caught and dropped, and in that case neither list is
        // posted for this page.
        thread {
            try {
                showNoMoreFlag(false)
                // Later pages are merged together with the podcast id saved under
                // KEY_CURRENT_PODCAST_ID in shared preferences.
                MediaManager.getInstance().mergeListFromCache(getApplication(), list, SharePreferenceManager.get(getApplication(), MediaManager.KEY_CURRENT_PODCAST_ID, "") as String);
                songListChange.postValue(MediaManager.getInstance().getSongs(getApplication()))
                songListData.postValue(MediaManager.getInstance().allPodcastSongs)
            } catch (e: Throwable) {

            }
        }
    }

    private fun pageFirstMerge(list: List<PodCastSong>) {
        thread {
            try {
                showNoMoreFlag(false)
                MediaManager.getInstance().mergeListFormLocal(getApplication(), list);
                songListChange.postValue(MediaManager.getInstance().getSongs(getApplication()))
                songListData.postValue(MediaManager.getInstance().allPodcastSongs)
            } catch (e: Throwable) {

            }
        }
    }
}
