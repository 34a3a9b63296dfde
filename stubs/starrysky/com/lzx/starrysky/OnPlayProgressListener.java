/*
 * Stand-in for StarrySky (com.lzx.starrysky): told the position and length of the playing song,
 * in milliseconds, while it plays.
 */
package com.lzx.starrysky;

public interface OnPlayProgressListener {
    void onPlayProgress(long currPos, long duration);
}
