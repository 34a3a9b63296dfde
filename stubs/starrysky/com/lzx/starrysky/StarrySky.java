/*
 * Stand-in for StarrySky (com.lzx.starrysky, an audio player library no registry serves): the
 * entry point; init() takes the configuration (its interceptors), with() gives the one player of
 * the process.
 */
package com.lzx.starrysky;

import android.app.Application;

import com.lzx.starrysky.control.PlayerControl;
import com.lzx.starrysky.intercept.StarrySkyInterceptor;

import java.util.Collections;
import java.util.List;

public final class StarrySky {
    private static final PlayerControl PLAYER = new PlayerControl();
    private static StarrySkyConfig config;

    private StarrySky() {
    }

    public static void init(Application application, StarrySkyConfig starrySkyConfig) {
        config = starrySkyConfig;
    }

    /** The interceptors of the configuration given to init, in their order. */
    public static List<StarrySkyInterceptor> interceptors() {
        return config == null ? Collections.emptyList() : config.getInterceptors();
    }

    public static PlayerControl with() {
        return PLAYER;
    }
}
