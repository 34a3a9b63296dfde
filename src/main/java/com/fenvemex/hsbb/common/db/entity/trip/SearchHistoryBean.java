/*
 * Records one searched name and a long time value as a serializable holder with a nullable id.
 */
package com.fenvemex.hsbb.common.db.entity.trip;

import java.io.Serializable;

/**
 * A searched place of the trip search, kept as history.
 */
public class SearchHistoryBean implements Serializable {
    private Long id;
    private String name;
    /**
     * Defaults to 0 through the no-argument constructor. Since nothing here sets the time, callers
     * must supply it.
     */
    private long time;

    public SearchHistoryBean(Long id, String name, long time) {
        this.id = id;
        this.name = name;
        this.time = time;
    }

    public SearchHistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
