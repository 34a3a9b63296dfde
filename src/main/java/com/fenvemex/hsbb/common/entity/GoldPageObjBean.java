/*
 * Pairs an int page with the VipGoldBean records of that page behind plain accessors; the list
 * stays null until setDataList runs, and the getter returns it without copying.
 */
package com.fenvemex.hsbb.common.entity;

import com.fenvemex.hsbb.common.db.entity.usercenter.VipGoldBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the gold records.
 */
public class GoldPageObjBean implements Serializable {
    private int page;
    private List<VipGoldBean> dataList;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<VipGoldBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<VipGoldBean> dataList) {
        this.dataList = dataList;
    }
}
