/*
 * Response wrapper on HSCMSBase whose data payload is a single LinkNoticeResp, stored by the
 * setter and returned unchanged.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.LinkNoticeResp;
import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSCMSLinkNotice extends HSCMSBase {
    private LinkNoticeResp data;

    public LinkNoticeResp getData() {
        return data;
    }

    public void setData(LinkNoticeResp data) {
        this.data = data;
    }
}
