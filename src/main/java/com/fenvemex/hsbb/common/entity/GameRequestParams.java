package com.fenvemex.hsbb.common.entity;

/**
 * The body of a game list request: which group, which page (from 1) and how many per page.
 */
public class GameRequestParams {

    private int groupid;
    private int pageindex;
    private int pagesize;

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
