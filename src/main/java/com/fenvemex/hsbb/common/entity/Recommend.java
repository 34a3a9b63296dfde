/*
 * Groups a type code and a title with a list of Hot items as a plain Serializable bean. The list
 * is kept and returned by reference and is null until set, and no value is checked.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A recommendation group of the novel choice page.
 */
public class Recommend implements Serializable {
    private int type;
    private String title;
    private List<Hot> hotList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Hot> getHotList() {
        return hotList;
    }

    public void setHotList(List<Hot> hotList) {
        this.hotList = hotList;
    }
}
