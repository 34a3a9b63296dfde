/*
 * Carries the feedback messages returned by the server: a status code and message, a latestId
 * string, and a list of FeedbackMessage entries, each with an id, a suname string, the message
 * text and a Joda DateTime add time. Every field starts null and is filled through its setter, and
 * the getters return the stored objects as they are.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.models;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class ResponseFetchFeedbackMessageData {
    private String code;
    private String codemsg;
    private String latestId;
    /**
     * Null until setDatalist is called; getDatalist hands back this same list, so changes a caller
     * makes to it show up in this object.
     */
    private ArrayList<FeedbackMessage> datalist;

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

    public String getLatestId() {
        return latestId;
    }

    public void setLatestId(String latestId) {
        this.latestId = latestId;
    }

    public ArrayList<FeedbackMessage> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<FeedbackMessage> datalist) {
        this.datalist = datalist;
    }

    /**
     * One entry of datalist; its setters store values as given, so an empty or null content is
     * kept unchanged.
     */
    public static class FeedbackMessage {
        private String feedbackId;
        private String suname;
        private String feedbackContent;
        private DateTime addTime;

        public String getFeedbackId() {
            return feedbackId;
        }

        public void setFeedbackId(String feedbackId) {
            this.feedbackId = feedbackId;
        }

        public String getSuname() {
            return suname;
        }

        public void setSuname(String suname) {
            this.suname = suname;
        }

        public String getFeedbackContent() {
            return feedbackContent;
        }

        public void setFeedbackContent(String feedbackContent) {
            this.feedbackContent = feedbackContent;
        }

        public DateTime getAddTime() {
            return addTime;
        }

        public void setAddTime(DateTime addTime) {
            this.addTime = addTime;
        }
    }
}
