/*
 * Binds each PodCastSong row of the play list: its text fields, album image, an animated playing
 * icon and a no-more marker. The host supplies GetCurrentPlayId, which is queried on every bind,
 * so the icon appears only on the row whose podcastId matches the current id while playback is
 * active. The marker appears only on the last row, and only while showMore is set.
 */
package com.fenvemex.hsbb.views.podcast

import android.content.Context
import android.view.View

import com.lzx.starrysky.utils.formatTime
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.base.BaseBindViewHolder
import com.fenvemex.hsbb.common.base.SimpleBindingAdapter
import com.fenvemex.hsbb.common.db.entity.podcast.PodCastSong
import com.fenvemex.hsbb.common.utils.ImageLoader
import com.fenvemex.hsbb.databinding.ItemPodcastPlayBinding

class PodcastPlayListAdapter(val context: Context,  defaultLayout: Int,
                             brId: Int,
                             onItemViewClick: SimpleBindingAdapter.ItemViewClick<PodCastSong>, private val getCurrentPlayId: GetCurrentPlayId) : SimpleBindingAdapter<PodCastSong>(context, defaultLayout, brId, onItemViewClick) {

    var showMore =false
    override fun onBindVH(holder: BaseBindViewHolder, position: Int) {
        super.onBindVH(holder, position)
        val binding = holder.binding as ItemPodcastPlayBinding
        val item = mDataList[position]
        binding.tvTitle.text = "${item.title}"
        binding.ivName.text = "${item.nickName}"
        // podcastLength is multiplied by 1000 before formatTime; e.g. 90 becomes 90000.
        binding.ivLength.text = "${formatTime(item.podcastLength * 1000)}"
        binding.ivPlayCount.text = "${formatCounts(item.playCnt)}播放"

        ImageLoader.loadImage(context, item.img, binding.ivAlbum,false, R.drawable.podcast_album_default)

        val currentPlayId = getCurrentPlayId.getCurrentPlayId() ?: ""
        // podcastId is compared as a string against the id supplied by the host.
        if ("${item.podcastId}" == currentPlayId && getCurrentPlayId.getIsPlaying()) {
            binding.ivPlay.visibility = View.VISIBLE
            ImageLoader.loadImageGif(context, R.drawable.podcast_playing, binding.ivPlay)
        } else {
            binding.ivPlay.visibility = View.GONE
        }
        // The marker is reset first because holders are reused; without this, a recycled row could
        // keep showing it.
        binding.falgNoMore.visibility = View.GONE
        if(position == (mDataList.size-1) && showMore){
            binding.falgNoMore.visibility = View.VISIBLE
        }
    }

    interface GetCurrentPlayId {
        fun getCurrentPlayId(): String?
        fun getIsPlaying(): Boolean
    }
    /**
     * Only stores the flag; rows pick it up on their next bind, not immediately.
     */
    fun setMoreData(it:Boolean){
        showMore = it
    }
}
