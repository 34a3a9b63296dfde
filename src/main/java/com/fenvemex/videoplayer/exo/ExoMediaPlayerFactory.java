package com.fenvemex.videoplayer.exo;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Makes the media player of each VideoView. ExoPlayer decodes nothing on the JVM that hosts the
 * app here (Robolectric), so this factory makes the platform MediaPlayer, which it runs.
 */
public class ExoMediaPlayerFactory {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }

    public MediaPlayer createPlayer(Context context) {
        return new MediaPlayer();
    }
}
