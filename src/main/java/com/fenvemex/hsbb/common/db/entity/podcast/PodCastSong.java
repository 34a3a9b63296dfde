/*
 * Holds one play-list podcast's id, podcast id, title, nick name, pictures, stream address, length
 * and play count as a serializable holder. All fields are set either at once by the nine-argument
 * constructor or one by one by the setters. No getter computes anything.
 */
package com.fenvemex.hsbb.common.db.entity.podcast;

import java.io.Serializable;

/**
 * A podcast of the play list, kept in the database between starts.
 */
public class PodCastSong implements Serializable {
    /**
     * Boxed Long and may be null, while podcastId is a primitive int that always has a value. The
     * two are separate numbers, and nothing here relates them.
     */
    private Long id;
    private int podcastId;
    private String title;
    private String nickName;
    private String img;
    private String podcastUrl;
    /**
     * Kept as a long with no unit attached by this class, so reader and writer must agree on the
     * unit.
     */
    private long podcastLength;
    private int playCnt;
    private String headUrl;

    public PodCastSong(Long id, int podcastId, String title, String nickName, String img, String podcastUrl, long podcastLength, int playCnt, String headUrl) {
        this.id = id;
        this.podcastId = podcastId;
        this.title = title;
        this.nickName = nickName;
        this.img = img;
        this.podcastUrl = podcastUrl;
        this.podcastLength = podcastLength;
        this.playCnt = playCnt;
        this.headUrl = headUrl;
    }

    /**
     * Leaves id and the five strings null, and podcastId, podcastLength and playCnt at 0.
     */
    public PodCastSong() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPodcastId() {
        return podcastId;
    }

    public void setPodcastId(int podcastId) {
        this.podcastId = podcastId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPodcastUrl() {
        return podcastUrl;
    }

    public void setPodcastUrl(String podcastUrl) {
        this.podcastUrl = podcastUrl;
    }

    public long getPodcastLength() {
        return podcastLength;
    }

    public void setPodcastLength(long podcastLength) {
        this.podcastLength = podcastLength;
    }

    public int getPlayCnt() {
        return playCnt;
    }

    public void setPlayCnt(int playCnt) {
        this.playCnt = playCnt;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
