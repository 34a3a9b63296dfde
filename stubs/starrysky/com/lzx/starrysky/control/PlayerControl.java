/*
 * Stand-in for StarrySky's player (com.lzx.starrysky, an audio player library no registry
 * serves): a play list with a current song, played by the platform's MediaPlayer; its state goes
 * out as PlaybackStage values and its position to the progress listener once a second. Before a
 * song plays, the interceptors of StarrySky.init run in order; the last one's onNext plays it.
 */
package com.lzx.starrysky.control;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.OnPlayProgressListener;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.intercept.InterceptCallback;
import com.lzx.starrysky.intercept.StarrySkyInterceptor;
import com.lzx.starrysky.manager.PlaybackStage;

import java.util.ArrayList;
import java.util.List;

public class PlayerControl {
    private final List<SongInfo> playList = new ArrayList<>();
    private final MutableLiveData<PlaybackStage> stage = new MutableLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SongInfo nowPlaying;
    private int currIndex = -1;
    /**
     * Songs play through the platform's MediaPlayer here, while the library plays through
     * ExoPlayer.
     */
    private MediaPlayer player;
    private boolean prepared;
    private OnPlayProgressListener progressListener;
    /** Counts the songs asked for; an interceptor's late onNext for an older one plays nothing. */
    private int requests;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (progressListener != null && isPlaying()) {
                progressListener.onPlayProgress(getPlayingPosition(), getDuration());
            }
            if (isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public void updatePlayList(List<SongInfo> songs) {
        playList.clear();
        playList.addAll(songs);
        updateCurrIndex();
    }

    /** Finds the playing song again in the (new) play list. */
    public void updateCurrIndex() {
        currIndex = nowPlaying == null ? -1 : indexOf(nowPlaying.getSongId());
    }

    public LiveData<PlaybackStage> playbackState() {
        return stage;
    }

    public void playMusicById(String songId) {
        int index = indexOf(songId);
        if (index >= 0) {
            play(index);
        }
    }

    public SongInfo getNowPlayingSongInfo() {
        return nowPlaying;
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void pauseMusic() {
        if (isPlaying()) {
            player.pause();
            post(PlaybackStage.PAUSE, null);
        }
    }

    /** Goes on with the song where it stopped; a song not loaded yet starts from the beginning. */
    public void restoreMusic() {
        if (player != null && prepared) {
            if (!player.isPlaying()) {
                player.start();
                playing();
            }
        } else if (currIndex >= 0) {
            play(currIndex);
        }
    }

    public void seekTo(int pos, boolean isPlayWhenPaused) {
        if (player == null || !prepared) {
            return;
        }
        player.seekTo(pos);
        if (isPlayWhenPaused && !player.isPlaying()) {
            player.start();
            playing();
        } else if (progressListener != null) {
            progressListener.onPlayProgress(getPlayingPosition(), getDuration());
        }
    }

    public void skipToNext() {
        if (currIndex >= 0 && currIndex + 1 < playList.size()) {
            play(currIndex + 1);
        }
    }

    public void skipToPrevious() {
        if (currIndex > 0) {
            play(currIndex - 1);
        }
    }

    public void setOnPlayProgressListener(OnPlayProgressListener listener) {
        progressListener = listener;
    }

    public long getPlayingPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        if (player != null && prepared) {
            return player.getDuration();
        }
        return nowPlaying == null ? 0 : nowPlaying.getDuration();
    }

    private int indexOf(String songId) {
        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).getSongId().equals(songId)) {
                return i;
            }
        }
        return -1;
    }

    private void play(int index) {
        SongInfo song = playList.get(index);
        boolean switched = nowPlaying == null || !nowPlaying.getSongId().equals(song.getSongId());
        nowPlaying = song;
        currIndex = index;
        release();
        if (switched) {
            post(PlaybackStage.SWITCH, null);
        }
        intercept(song, 0, ++requests);
    }

    /** Hands the song to the interceptor at position, or plays it after the last one. */
    private void intercept(SongInfo song, int position, int request) {
        List<StarrySkyInterceptor> interceptors = StarrySky.interceptors();
        if (position < interceptors.size()) {
            interceptors.get(position).process(song, new InterceptCallback() {
                @Override
                public void onNext(SongInfo songInfo) {
                    intercept(songInfo, position + 1, request);
                }

                @Override
                public void onInterrupt(String msg) {
                    post(PlaybackStage.ERROR, msg);
                }
            });
        } else if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> start(song, request));
        } else {
            start(song, request);
        }
    }

    private void start(SongInfo song, int request) {
        if (request != requests) {
            return;
        }
        if (song == null) {
            post(PlaybackStage.ERROR, "no song");
            return;
        }
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            if (player == mp) {
                prepared = true;
                mp.start();
                playing();
            }
        });
        mp.setOnCompletionListener(p -> {
            if (player == mp) {
                if (currIndex + 1 < playList.size()) {
                    skipToNext();
                } else {
                    post(PlaybackStage.IDEA, null);
                }
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (player == mp) {
                release();
                post(PlaybackStage.ERROR, "error " + what);
            }
            return true;
        });
        try {
            mp.setDataSource(song.getSongUrl());
            mp.prepareAsync();
        } catch (Exception e) {
            release();
            post(PlaybackStage.ERROR, String.valueOf(e.getMessage()));
        }
    }

    private void playing() {
        post(PlaybackStage.PLAYING, null);
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    private void release() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    private void post(String name, String errorMsg) {
        PlaybackStage value = new PlaybackStage(name, nowPlaying, errorMsg);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stage.setValue(value);
        } else {
            handler.post(() -> stage.setValue(value));
        }
    }
}
