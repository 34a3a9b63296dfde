/*
 * Stand-in for StarrySky (com.lzx.starrysky, an audio player library no registry serves): one
 * song of the play list. Only the members the podcast screens call.
 */
package com.lzx.starrysky;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one song's id, address, name, artist, cover and duration, and writes and reads these six
 * through a Parcel in one fixed order that both directions must keep in step.
 */
public class SongInfo implements Parcelable {
    private String songId = "";
    private String songUrl = "";
    private String songName = "";
    private String artist = "";
    private String songCover = "";
    private long duration;
    /** The caller's own object; it stays in this process and is not written to a Parcel. */
    private Object tag;

    public SongInfo() {
    }

    protected SongInfo(Parcel in) {
        songId = in.readString();
        songUrl = in.readString();
        songName = in.readString();
        artist = in.readString();
        songCover = in.readString();
        duration = in.readLong();
    }

    public static final Creator<SongInfo> CREATOR = new Creator<SongInfo>() {
        @Override
        public SongInfo createFromParcel(Parcel in) {
            return new SongInfo(in);
        }

        @Override
        public SongInfo[] newArray(int size) {
            return new SongInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(songId);
        dest.writeString(songUrl);
        dest.writeString(songName);
        dest.writeString(artist);
        dest.writeString(songCover);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSongId() { return songId; }
    public void setSongId(String songId) { this.songId = songId; }
    public String getSongUrl() { return songUrl; }
    public void setSongUrl(String songUrl) { this.songUrl = songUrl; }
    public String getSongName() { return songName; }
    public void setSongName(String songName) { this.songName = songName; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public String getSongCover() { return songCover; }
    public void setSongCover(String songCover) { this.songCover = songCover; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
}
