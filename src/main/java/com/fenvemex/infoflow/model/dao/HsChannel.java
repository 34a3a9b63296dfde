/*
 * Holds one HS_CHANNEL row as a plain bean with nullable wrapper fields; HsChannelDao reads and
 * writes it field by field, and ChannelModle carries a list of these objects.
 */
package com.fenvemex.infoflow.model.dao;

/**
 * 新闻频道；type 1 为我的频道，2 为推荐频道
 */
public class HsChannel {

    /**
     * Key of the row; it is null until the first insert assigns it.
     */
    private Long id;
    private String item_id;
    private Boolean stable;
    private String name;
    private Integer sort;
    private Integer type;
    private Integer is_del_channel;
    private Integer sort_type;

    public HsChannel() {
    }

    /**
     * A shorter form for callers that do not have the last two fields. It sets is_del_channel and
     * sort_type to 0, not null, so rows built this way store 0 in those columns.
     */
    public HsChannel(Long id, String item_id, Boolean stable, String name, Integer sort, Integer type) {
        this(id, item_id, stable, name, sort, type, 0, 0);
    }

    /**
     * The full form, in column order; HsChannelDao uses it when it reads a row, and null arguments
     * stay null.
     */
    public HsChannel(Long id, String item_id, Boolean stable, String name, Integer sort, Integer type, Integer is_del_channel, Integer sort_type) {
        this.id = id;
        this.item_id = item_id;
        this.stable = stable;
        this.name = name;
        this.sort = sort;
        this.type = type;
        this.is_del_channel = is_del_channel;
        this.sort_type = sort_type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public Boolean getStable() {
        return stable;
    }

    public void setStable(Boolean stable) {
        this.stable = stable;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIs_del_channel() {
        return is_del_channel;
    }

    public void setIs_del_channel(Integer is_del_channel) {
        this.is_del_channel = is_del_channel;
    }

    public Integer getSort_type() {
        return sort_type;
    }

    public void setSort_type(Integer sort_type) {
        this.sort_type = sort_type;
    }
}
