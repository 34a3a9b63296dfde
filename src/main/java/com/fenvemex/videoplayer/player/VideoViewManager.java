/*
 * Keeps one global config and one singleton registry of players keyed by tag. setConfig stores the
 * config and pushes its log switch into L, and getConfig builds and sets a default config on first
 * use if none was set. Registering a player under a taken tag releases the player it displaces,
 * and back presses are offered to the registered players in insertion order until one handles it.
 */
package com.fenvemex.videoplayer.player;

import com.fenvemex.videoplayer.util.L;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按 tag 管理播放器：同一 tag 只保留一个，新加入的替换并释放旧的
 */
public class VideoViewManager {

    public static final String TAG_NEWS = "news";
    public static final String TAG_TOPIC = "topic";

    private static VideoViewConfig sConfig;
    private static final VideoViewManager sInstance = new VideoViewManager();

    private final LinkedHashMap<String, VideoView> mVideoViews = new LinkedHashMap<>();

    private VideoViewManager() {
    }

    public static void setConfig(VideoViewConfig config) {
        sConfig = config;
        L.setDebug(config.mIsEnableLog);
    }

    public static VideoViewConfig getConfig() {
        if (sConfig == null) {
            setConfig(VideoViewConfig.newBuilder().build());
        }
        return sConfig;
    }

    public static VideoViewManager instance() {
        return sInstance;
    }

    public void add(VideoView videoView, String tag) {
        // put returns the previous player, so adding the same instance again under its tag does
        // not release it.
        VideoView old = mVideoViews.put(tag, videoView);
        if (old != null && old != videoView) {
            old.release();
        }
    }

    public VideoView get(String tag) {
        return mVideoViews.get(tag);
    }

    public void releaseByTag(String tag) {
        VideoView videoView = mVideoViews.remove(tag);
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * Only forgets the players; unlike releaseByTag, it does not call release on them.
     */
    public void removeAll() {
        mVideoViews.clear();
    }

    /**
     * Leaves full screen for the player of tag (any player when tag is empty); true if one did.
     */
    public boolean onBackPress(String tag) {
        Iterator<Map.Entry<String, VideoView>> it = mVideoViews.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, VideoView> entry = it.next();
            // An empty tag matches every entry, so the first player in insertion order that
            // handles the press wins; a null tag throws here.
            if ((tag.isEmpty() || tag.equals(entry.getKey())) && entry.getValue().onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
