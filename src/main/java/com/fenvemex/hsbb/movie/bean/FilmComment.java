/*
 * Holds one viewer comment as text (nick name, content and comment time as a string) plus a float
 * score; the setters store values without checks, so any range for remark comes from the sender.
 */
package com.fenvemex.hsbb.movie.bean;

/**
 * A viewer comment on a film, with the score (remark) the viewer gave.
 */
public class FilmComment {
    private String nickName;
    private String content;
    private String commentTime;
    /**
     * Kept as a float so fractional scores survive, e.g. 4.5.
     */
    private float remark;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public float getRemark() {
        return remark;
    }

    public void setRemark(float remark) {
        this.remark = remark;
    }
}
