/*
 * Groups a countdown number, an explanatory text and a list of LimitedBean items into one result;
 * countdown is 0 and the other two fields are null until set.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.List;

public class LimitedResult {
    private int countdown;
    private String explain;
    private List<LimitedBean> list;

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public List<LimitedBean> getList() {
        return list;
    }

    public void setList(List<LimitedBean> list) {
        this.list = list;
    }
}
