/*
 * Stand-in for StarrySky (com.lzx.starrysky, an audio player library no registry serves): the
 * entry point; with() gives the one player of the process.
 */
package com.lzx.starrysky;

import com.lzx.starrysky.control.PlayerControl;

public final class StarrySky {
    private static final PlayerControl PLAYER = new PlayerControl();

    private StarrySky() {
    }

    public static PlayerControl with() {
        return PLAYER;
    }
}
