package com.fenvemex.hsbb.interfaces.view;

import com.fenvemex.hsbb.common.base.HSViewer;

/**
 * View contract of the payment screen.
 */
public interface IPayActivity extends HSViewer {
    /**
     * Shows the wallet balance and how much of the price it covers.
     */
    void updateWallet(float yue, float payTips);
}
