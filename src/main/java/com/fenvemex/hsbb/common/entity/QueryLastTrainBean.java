/*
 * Pairs one TransferLineBean with its list of MetroTimeBean entries, both from the connect SDK, as
 * a holder for a last-train query result; the setters store references as given, and the getters
 * return them unchanged, null until set.
 */
package com.fenvemex.hsbb.common.entity;

import com.fenvemex.connectsdk.bean.MetroTimeBean;
import com.fenvemex.connectsdk.bean.TransferLineBean;

import java.util.List;

public class QueryLastTrainBean {

    private TransferLineBean transferLineBean;
    private List<MetroTimeBean> metroTimeBeanList;

    public List<MetroTimeBean> getMetroTimeBeanList() {
        return metroTimeBeanList;
    }

    public void setMetroTimeBeanList(List<MetroTimeBean> metroTimeBeanList) {
        this.metroTimeBeanList = metroTimeBeanList;
    }

    public TransferLineBean getTransferLineBean() {
        return transferLineBean;
    }

    public void setTransferLineBean(TransferLineBean transferLineBean) {
        this.transferLineBean = transferLineBean;
    }
}
