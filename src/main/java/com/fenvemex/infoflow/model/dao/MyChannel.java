/*
 * A plain bean for one MY_CHANNEL row with name, sort and stable, all nullable. MyChannelDao
 * builds it through the four-argument constructor, and id stays null until the row is inserted.
 */
package com.fenvemex.infoflow.model.dao;

/**
 * 用户自己排好的频道
 */
public class MyChannel {

    private Long id;
    private String name;
    /**
     * Stored in SORT; nothing here keeps the values unique or in sequence.
     */
    private Integer sort;
    private Boolean stable;

    public MyChannel() {
    }

    public MyChannel(Long id, String name, Integer sort, Boolean stable) {
        this.id = id;
        this.name = name;
        this.sort = sort;
        this.stable = stable;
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

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Boolean getStable() {
        return stable;
    }

    public void setStable(Boolean stable) {
        this.stable = stable;
    }
}
