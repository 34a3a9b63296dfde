/*
 * Plain holder for one F_MESSAGE row, which FMessageDao binds and reads field by field. Every
 * field is a nullable boxed type, so a NULL column stays null rather than becoming zero, and id
 * stays null until an insert sets it.
 */
package com.fenvemex.hsbb.services.dao;

/**
 * A feedback message of the user (uuid) and its answer, kept on the device (FeekbackFragment, OPinionFeedbackActivity).
 */
public class FMessage {
    private Long id;
    private String uuid;
    private String suName;
    private String feedbackContent;
    /**
     * Read and written as a long in the FEEDBACK_ADD_TIME column; nothing here fixes its unit.
     */
    private Long feedbackAddTime;

    public FMessage() {
    }

    public FMessage(Long id, String uuid, String suName, String feedbackContent, Long feedbackAddTime) {
        this.id = id;
        this.uuid = uuid;
        this.suName = suName;
        this.feedbackContent = feedbackContent;
        this.feedbackAddTime = feedbackAddTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSuName() {
        return suName;
    }

    public void setSuName(String suName) {
        this.suName = suName;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public Long getFeedbackAddTime() {
        return feedbackAddTime;
    }

    public void setFeedbackAddTime(Long feedbackAddTime) {
        this.feedbackAddTime = feedbackAddTime;
    }
}
