/*
 * Response wrapper on HSCMSBase whose data payload is a single WalletBean, stored by the setter
 * and returned unchanged.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.WalletBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSCMSWalletConfig extends HSCMSBase {
    private WalletBean data;

    public WalletBean getData() {
        return data;
    }

    public void setData(WalletBean data) {
        this.data = data;
    }
}
