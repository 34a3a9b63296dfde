/*
 * Response wrapper on HSCMSBase whose data payload is a single InviteInfoBean, stored by the
 * setter and returned unchanged.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.InviteInfoBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSCMSInviteInfo extends HSCMSBase {
    private InviteInfoBean data;

    public InviteInfoBean getData() {
        return data;
    }

    public void setData(InviteInfoBean data) {
        this.data = data;
    }
}
