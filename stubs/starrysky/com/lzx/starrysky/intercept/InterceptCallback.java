/*
 * Stand-in for StarrySky (com.lzx.starrysky.intercept): how an interceptor lets a song go on to
 * be played, or stops it.
 */
package com.lzx.starrysky.intercept;

import com.lzx.starrysky.SongInfo;

public interface InterceptCallback {
    void onNext(SongInfo songInfo);

    void onInterrupt(String msg);
}
