/*
 * Response wrapper on HSCMSBase whose data payload is a single UserNetData, stored by the setter
 * and returned unchanged.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.UserNetData;
import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSUserLinkData extends HSCMSBase {
    private UserNetData data;

    public UserNetData getData() {
        return data;
    }

    public void setData(UserNetData data) {
        this.data = data;
    }
}
