/*
 * A process-wide singleton that keeps the playlist as SongInfo objects built from stored
 * podcast-song rows and writes it back after merges. Each SongInfo carries its source PodCastSong
 * as its tag, and getAllPodcastSongs reads those tags to rebuild the rows to store. getSongs
 * always reloads from the database into the same list instance, while check loads only when the
 * list has never been created. Both merge methods change the in-memory list and then replace the
 * whole table with its contents.
 */
package com.fenvemex.podcast.manager;

import android.content.Context;
import android.text.TextUtils;

import com.lzx.starrysky.SongInfo;
import com.fenvemex.hsbb.common.db.entity.podcast.PodCastSong;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.podcast.db.DBMusicController;

import java.util.ArrayList;
import java.util.List;

public class MediaManager {

    /**
     * Preference key for the id of the current podcast, read during mergeListFormLocal to keep
     * that item.
     */
    public static final String KEY_CURRENT_PODCAST_ID = "key_current_podcast_id";

    /**
     * Null until first loaded; afterwards the same list object is cleared and refilled, so callers
     * holding the returned reference see later reloads.
     */
    private List<SongInfo> songs;

    private MediaManager(){}

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static MediaManager MEDIAMANAGER= null;

    public static MediaManager getInstance(){
        if(MEDIAMANAGER == null){
            synchronized(MediaManager.class){
                if(MEDIAMANAGER == null){
                    MEDIAMANAGER = new MediaManager();
                }
            }
        }
        return MEDIAMANAGER;
    }

    /**
     * Same load as getSongs; used by check for the first load.
     */
    private List<SongInfo> refreshData(Context context){
        if (songs == null){
            songs = new ArrayList<>();
        }else {
            songs.clear();
        }
        DBMusicController dbMusicController  = new DBMusicController(context);
        List<PodCastSong> podCastSongs = dbMusicController.getSongInfos();
        if (podCastSongs != null){
            for (PodCastSong podCastSong:podCastSongs) {
                songs.add(podcast2SongInfo(podCastSong));
            }
        }
        return songs;
    }

    public List<SongInfo> getSongs(Context context) {
        if (songs == null){
            songs = new ArrayList<>();
        }else {
            songs.clear();
        }
        DBMusicController dbMusicController  = new DBMusicController(context);
        List<PodCastSong> podCastSongs = dbMusicController.getSongInfos();
        if (podCastSongs != null){
            for (PodCastSong podCastSong:podCastSongs) {
                songs.add(podcast2SongInfo(podCastSong));
            }
        }
        return songs;
    }

    public static SongInfo podcast2SongInfo(PodCastSong podCastSong){
        SongInfo songInfo = new SongInfo();
        // The numeric id becomes the string song id, for example 42 gives "42", which getSongInfo
        // and inListPodCastSong compare against.
        songInfo.setSongId(podCastSong.getPodcastId()+"");
        songInfo.setSongUrl(podCastSong.getPodcastUrl());
        songInfo.setSongName(podCastSong.getTitle());
        songInfo.setArtist(podCastSong.getNickName());
        songInfo.setSongCover(podCastSong.getImg());
        songInfo.setDuration(podCastSong.getPodcastLength());
        // The original entity is kept as the tag so getAllPodcastSongs can cast it back when
        // saving.
        songInfo.setTag(podCastSong);
        return songInfo;
    }

    private void check(Context context){
        if(songs == null){
            refreshData(context);
        }
    }

    public SongInfo getSongInfo(Context context,String songId) {
        check(context);
        SongInfo songInfo = null;
        for (SongInfo songInfo1 : songs) {
            // Returns the first match, or null when no song has that id.
            if (songInfo1.getSongId().equals(songId)){
                songInfo = songInfo1;
                break;
            }
        }
        return songInfo;
    }

    /**
     * 返回list中podcastId等于songId的podcastSong，没有则返回null
     */
    public PodCastSong inListPodCastSong(List<PodCastSong> podCastSongs,String songId){
        PodCastSong podCastSong = null;
        for (PodCastSong podCastSong1:podCastSongs) {
            // Compares the string form so it matches ids produced by podcast2SongInfo.
            if ((podCastSong1.getPodcastId() + "").equals(songId)){
                podCastSong = podCastSong1;
                break;
            }
        }
        return podCastSong;
    }

    public boolean inListSong(List<PodCastSong> podCastSongs,String songId){
        return inListPodCastSong(podCastSongs,songId)!= null;
    }

    public List<PodCastSong> getAllPodcastSongs(){
        List<PodCastSong> allPodCastSongs = new ArrayList<>();
        if (songs != null && !songs.isEmpty()){
            for (SongInfo songInfo:songs) {
                // The cast holds because every list entry is built by podcast2SongInfo with the
                // entity as its tag.
                allPodCastSongs.add((PodCastSong) songInfo.getTag());
            }
        }
        return allPodCastSongs;
    }

    /**
     * 将列表合并到播放列表并保存到数据库
     */
    public void mergeListFormLocal(Context context,List<PodCastSong> podCastSongs){
        if (songs == null){
            getSongs(context);
        }

        // An empty input returns before any database write, leaving the table untouched.
        if (podCastSongs.isEmpty()){
            return;
        }

        if (songs.isEmpty()){
            for (PodCastSong podCastSong : podCastSongs){
                songs.add(podcast2SongInfo(podCastSong));
            }
        }else {
            //合并
            String currentSongId = (String) SharePreferenceManager.get(context,KEY_CURRENT_PODCAST_ID,"");
            SongInfo songInfo = null;
            if (TextUtils.isEmpty(currentSongId)){
                songInfo = songs.get(0);
            }else {
                // When the stored id is not in the playlist this yields null and only the input
                // songs remain.
                songInfo = getSongInfo(context,currentSongId);
            }

            // Every other existing song is dropped here, keeping at most the current one.
            songs.clear();
            if (songInfo != null && !inListSong(podCastSongs,songInfo.getSongId())){
                songs.add(songInfo);
            }

            for (PodCastSong podCastSong : podCastSongs){
                songs.add(MediaManager.podcast2SongInfo(podCastSong));
            }
        }

        // The table is emptied and refilled from the tags, so it mirrors the in-memory playlist.
        DBMusicController dbMusicController = new DBMusicController(context);
        dbMusicController.clearAll();
        DBMusicController dbMusicController2 = new DBMusicController(context);
        dbMusicController2.insertAll(getAllPodcastSongs());
    }

    /**
     * Removes the first entry matching id from the caller's list, then appends the rest after the
     * existing playlist without checking it for the same ids, and rewrites the table.
     */
    public void mergeListFromCache(Context context,List<PodCastSong> podcastSongs,String id) {
        PodCastSong present =  inListPodCastSong(podcastSongs,id);
        if (present != null){//从列表中去掉
            podcastSongs.remove(present);
        }

        check(context);
        for (PodCastSong podCastSong : podcastSongs){
            songs.add(MediaManager.podcast2SongInfo(podCastSong));
        }

        DBMusicController dbMusicController = new DBMusicController(context);
        dbMusicController.clearAll();
        DBMusicController dbMusicController2 = new DBMusicController(context);
        dbMusicController2.insertAll(getAllPodcastSongs());
    }

}
