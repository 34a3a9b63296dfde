/*
 * Reports a new like state for one news item: its id, the updated zanCount and the isZan integer
 * flag. All three are public and set by the constructor.
 */
package com.fenvemex.hsbb.common.event;

public class TopicLikeChangeEvent {

    public String newsId;

    public int zanCount;
    public int isZan;

    public TopicLikeChangeEvent(String newsId, int zanCount, int isZan) {
        this.newsId = newsId;
        this.zanCount = zanCount;
        this.isZan = isZan;
    }

    @Override
    public String toString() {
        return "TopicLikeChangeEvent{" +
                "newsId='" + newsId + '\'' +
                ", zanCount=" + zanCount +
                ", isZan=" + isZan +
                '}';
    }
}
