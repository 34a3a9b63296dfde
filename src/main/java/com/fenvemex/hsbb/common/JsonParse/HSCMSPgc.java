/*
 * Response wrapper on HSCMSBase whose data payload is a list of HSPgc, held in a public field that
 * the accessors also read and write.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgc;
import com.fenvemex.hsbb.common.request.HSCMSBase;

import java.util.List;

public class HSCMSPgc extends HSCMSBase {
    public List<HSPgc> data;

    public List<HSPgc> getData() {
        return data;
    }

    public void setData(List<HSPgc> data) {
        this.data = data;
    }

}
