/*
 * Response wrapper on HSCMSBase whose data payload is a list of HSNav, held in a public field that
 * the accessors also read and write.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.db.entity.infoflow.HSNav;
import com.fenvemex.hsbb.common.request.HSCMSBase;

import java.util.List;

public class HSCMSNavList extends HSCMSBase {
    public List<HSNav> data;

    public List<HSNav> getData() {
        return data;
    }

    public void setData(List<HSNav> data) {
        this.data = data;
    }
}
