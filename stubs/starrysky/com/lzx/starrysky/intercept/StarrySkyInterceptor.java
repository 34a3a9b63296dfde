/*
 * Stand-in for StarrySky (com.lzx.starrysky.intercept): runs before a song plays; the player
 * plays the song an interceptor hands on.
 */
package com.lzx.starrysky.intercept;

import com.lzx.starrysky.SongInfo;

public abstract class StarrySkyInterceptor {
    public void process(SongInfo songInfo, InterceptCallback callback) {
    }

    public abstract String getTag();
}
