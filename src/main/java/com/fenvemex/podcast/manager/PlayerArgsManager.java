/*
 * A lazily created singleton whose getters return the current playback position and duration by
 * asking StarrySky's player on each call.
 */
package com.fenvemex.podcast.manager;

import com.lzx.starrysky.StarrySky;

public class PlayerArgsManager {

    private long currentPos;

    private long currentDu;

    private PlayerArgsManager(){}

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static PlayerArgsManager MEDIAMANAGER= null;

    public static PlayerArgsManager getInstance(){
        if(MEDIAMANAGER == null){
            synchronized(PlayerArgsManager.class){
                if(MEDIAMANAGER == null){
                    MEDIAMANAGER = new PlayerArgsManager();
                }
            }
        }
        return MEDIAMANAGER;
    }

    /**
     * A live value from the player, not a cached one.
     */
    public long getCurrentPos() {
        return StarrySky.with().getPlayingPosition();
    }

    public void setCurrentPos(long currentPos) {
        this.currentPos = currentPos;
    }

    public long getCurrentDu() {
        return StarrySky.with().getDuration();
    }

    public void setCurrentDu(long currentDu) {
        this.currentDu = currentDu;
    }
}
