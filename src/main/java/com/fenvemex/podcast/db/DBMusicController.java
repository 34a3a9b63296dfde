/*
 * Thin access layer over the podcast-song table that reads all rows, deletes all rows or inserts a
 * list of rows. Each call fetches the DAO session from DbManager with the stored context.
 */
package com.fenvemex.podcast.db;

import android.content.Context;

import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.entity.podcast.PodCastSong;

import java.util.List;

public class DBMusicController {
    private final Context context;

    public DBMusicController(Context context) {
        this.context = context;
    }

    public List<PodCastSong> getSongInfos() {
        return DbManager.getDaoSession(context).getPodCastSongDao().queryBuilder().list();
    }

    public void clearAll() {
        DbManager.getDaoSession(context).getPodCastSongDao().deleteAll();
    }

    /**
     * Rows are inserted one call at a time in list order; a null list throws before any insert.
     */
    public void insertAll(List<PodCastSong> podCastSongs) {
        for (PodCastSong podCastSong : podCastSongs) {
            DbManager.getDaoSession(context).getPodCastSongDao().insert(podCastSong);
        }
    }

    public void close() {

    }
}
