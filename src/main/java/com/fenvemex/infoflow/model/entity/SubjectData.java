/*
 * Holds a list of Topics and a start time string; the fields are public and also exposed through
 * getters and setters.
 */
package com.fenvemex.infoflow.model.entity;

import java.util.List;

/**
 * This class is for subject data.
 *
 */
public class SubjectData {
    /**
     * Stored by reference, so the caller's list is shared, not copied.
     */
    public List<Topics> topicsListDate;
    public String startTime;

    public List<Topics> getTopicsListDate() {
        return topicsListDate;
    }

    public void setTopicsListDate(List<Topics> topicsListDate) {
        this.topicsListDate = topicsListDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
