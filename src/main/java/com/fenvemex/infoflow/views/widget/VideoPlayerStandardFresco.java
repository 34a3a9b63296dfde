package com.fenvemex.infoflow.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import fm.jiecao.jcvideoplayer_lib.JCBuriedPointStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The list's video player whose cover picture is loaded by Fresco (ivThumb, in place of the
 * player's own thumb image).
 */
public class VideoPlayerStandardFresco extends JCVideoPlayerStandard {
    public SimpleDraweeView ivThumb;

    public VideoPlayerStandardFresco(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        ivThumb = new SimpleDraweeView(context);
        ViewGroup parent = (ViewGroup) thumbImageView.getParent();
        parent.addView(ivThumb, parent.indexOfChild(thumbImageView) + 1, thumbImageView.getLayoutParams());
    }

    /** A list row's video: its url, and the title, entity and holder handed back to the callbacks. */
    public boolean setUp(String url, Object... objects) {
        return setUp(url, SCREEN_LAYOUT_LIST, objects);
    }

    public void setJcBuriedPointStandard(JCBuriedPointStandard buriedPoint) {
        JCVideoPlayer.setJcUserAction(buriedPoint);
    }
}
