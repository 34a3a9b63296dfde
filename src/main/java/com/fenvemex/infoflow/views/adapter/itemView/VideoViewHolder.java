/*
 * Extends ViewHolder with a VideoPlayerStandardFresco reference and a title TextView, both null
 * until assigned.
 */
package com.fenvemex.infoflow.views.adapter.itemView;

import android.widget.TextView;

import com.fenvemex.infoflow.views.widget.VideoPlayerStandardFresco;

/**
 * 视频容器
 * 在此Add属性
 */
public class VideoViewHolder extends ViewHolder{
    public VideoPlayerStandardFresco mVideoPlayer;
    public TextView video_item_title;
}
