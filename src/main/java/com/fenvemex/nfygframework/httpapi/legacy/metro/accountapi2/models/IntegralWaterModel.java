/*
 * Holds one page of points records: a code and message, the start value, and the list of Points
 * entries.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models;

import java.util.List;

/** One page of the points record, from start. */
public class IntegralWaterModel {
    private String code;
    private String codeMsg;
    private int start;
    private List<Points> lists;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeMsg() {
        return codeMsg;
    }

    public void setCodeMsg(String codeMsg) {
        this.codeMsg = codeMsg;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public List<Points> getLists() {
        return lists;
    }

    /**
     * The setter is named setPointsList while the getter is getLists; both use the same lists
     * field.
     */
    public void setPointsList(List<Points> lists) {
        this.lists = lists;
    }
}
