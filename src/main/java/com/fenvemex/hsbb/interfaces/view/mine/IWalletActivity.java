/*
 * Contract extending HSViewer that receives two wallet amounts as floats and a boolean for the
 * detail view.
 */
package com.fenvemex.hsbb.interfaces.view.mine;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface IWalletActivity extends HSViewer {
    //有效钱包
    void effectiveWallet(float money);

    //提现钱包
    void withdrawalsWallet(float money);

    //明细
    void detailed(boolean isStart);
}
