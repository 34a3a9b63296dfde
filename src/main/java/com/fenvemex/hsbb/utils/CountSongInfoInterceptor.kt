/*
 * Runs before each song plays in the StarrySky player: when a song is given it sends a play-count
 * request for that song's id, saves the song id in shared preferences, and then passes the song on
 * so the chain goes on.
 */
package com.fenvemex.hsbb.utils

import android.content.Context
import com.lzx.starrysky.SongInfo
import com.lzx.starrysky.intercept.InterceptCallback
import com.lzx.starrysky.intercept.StarrySkyInterceptor
import com.fenvemex.hsbb.common.request.HSCMSBase
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.SharePreferenceManager
import com.fenvemex.hsbb.web.request.podcast.PodcastCountPlayRequest

class CountSongInfoInterceptor(val mContext: Context) : StarrySkyInterceptor() {

    override fun process(songInfo: SongInfo?, callback: InterceptCallback) {
        super.process(songInfo, callback)
        songInfo?.let {
            // The reply is ignored in both cases, and `songId` must parse as an `Int` here, since
            // `toInt` throws on any other text.
            PodcastCountPlayRequest.sendPostReq(
                mContext, it.songId.toInt(),
                object : CMSRequestBase.CMSRequestListener<HSCMSBase> {
                    override fun onReponseSuccess(t: HSCMSBase?) {
                    }

                    override fun onReponseFailure(t: HSCMSBase?) {
                    }

                })
        }
        // This runs outside the `let`, so when `songInfo` is null a null id is passed to `put` as
        // well.
        SharePreferenceManager.put(mContext, "key_current_podcast_id", songInfo?.songId)
        // Hands the song on to the next step of the interceptor chain; `process` has no other path
        // that reaches the callback.
        callback.onNext(songInfo)
    }

    override fun getTag(): String = "RequestSongInfoInterceptor"
}
