/*
 * Holds a feedback answer's code and message beside the feedbackId it carries, all as strings that
 * stay null until set.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.models;

/** The answer to a feedback message: the id it was filed under. */
public class ResponseSendFeedbackMessageData {
    private String code;
    private String codemsg;
    /**
     * A String, not a number, so an id is stored exactly as given, leading zeros included.
     */
    private String feedbackId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodemsg() {
        return codemsg;
    }

    public void setCodemsg(String codemsg) {
        this.codemsg = codemsg;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }
}
