/*
 * Holds a wallet summary: the presented amount, the amount not yet in effect, and the list of
 * wallet flow entries as WalletWaterListBean objects.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.List;

public class WalletBean {

    /**
     * 钱包赠送金额
     */
    private float presentedAmount;
    /**
     * 钱包未生效金额
     */
    private float notEffectiveAmount;
    /**
     * 钱包流水
     */
    private List<WalletWaterListBean> walletWaterList;

    /**
     * Amounts are float, about seven significant digits, so an amount like 123456.78 is stored as
     * 123456.78125.
     */
    public float getPresentedAmount() {
        return presentedAmount;
    }

    public void setPresentedAmount(float presentedAmount) {
        this.presentedAmount = presentedAmount;
    }

    public float getNotEffectiveAmount() {
        return notEffectiveAmount;
    }

    public void setNotEffectiveAmount(float notEffectiveAmount) {
        this.notEffectiveAmount = notEffectiveAmount;
    }

    public List<WalletWaterListBean> getWalletWaterList() {
        return walletWaterList;
    }

    public void setWalletWaterList(List<WalletWaterListBean> walletWaterList) {
        this.walletWaterList = walletWaterList;
    }
}
