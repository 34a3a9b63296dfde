/*
 * Holds one record as a plain mutable Serializable bean: a title, an amount as display text and a
 * time.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A record of the wallet's money flow.
 */
public class WalletWaterListBean implements Serializable {
    private String title;
    private String amountDes;
    /**
     * A long with no unit stated in this class, and it reads 0 when unset.
     */
    private long recorderTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmountDes() {
        return amountDes;
    }

    public void setAmountDes(String amountDes) {
        this.amountDes = amountDes;
    }

    public long getRecorderTime() {
        return recorderTime;
    }

    public void setRecorderTime(long recorderTime) {
        this.recorderTime = recorderTime;
    }
}
