/*
 * Immutable player settings assembled by the nested Builder: the builder collects a log switch and
 * a player factory, and build() copies them into final fields. A factory left unset or set to null
 * is replaced at construction by ExoMediaPlayerFactory.create(), so mPlayerFactory is filled even
 * when setPlayerFactory was never called.
 */
package com.fenvemex.videoplayer.player;

import com.fenvemex.videoplayer.exo.ExoMediaPlayerFactory;

/**
 * 播放器全局配置，由 VideoViewManager.setConfig 设置
 */
public class VideoViewConfig {

    /**
     * False unless setLogEnabled(true) was called, since the builder's field starts false;
     * VideoViewManager.setConfig passes it to L.
     */
    public final boolean mIsEnableLog;
    public final ExoMediaPlayerFactory mPlayerFactory;

    private VideoViewConfig(Builder builder) {
        mIsEnableLog = builder.mIsEnableLog;
        mPlayerFactory = builder.mPlayerFactory == null ? ExoMediaPlayerFactory.create() : builder.mPlayerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean mIsEnableLog;
        private ExoMediaPlayerFactory mPlayerFactory;

        public Builder setLogEnabled(boolean enableLog) {
            mIsEnableLog = enableLog;
            return this;
        }

        public Builder setPlayerFactory(ExoMediaPlayerFactory playerFactory) {
            mPlayerFactory = playerFactory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
