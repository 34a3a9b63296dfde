/*
 * Holds one video view together with a position index; position defaults to -1 before init assigns
 * it.
 */
package com.fenvemex.hsbb.events

import com.fenvemex.videoplayer.player.VideoView

class VideoEvent(videoView: VideoView<*>, position: Int) {
    var videoView: VideoView<*>

    /** 视频位置  */
    var position = -1

    init {
        this.videoView = videoView
        this.position = position
    }
}
