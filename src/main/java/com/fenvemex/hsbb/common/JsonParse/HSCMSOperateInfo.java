/*
 * Response wrapper on HSCMSBase whose data payload is a list of HSOprateInfo, held in a public
 * field that the accessors also read and write.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.db.entity.infoflow.HSOprateInfo;
import com.fenvemex.hsbb.common.request.HSCMSBase;

import java.util.ArrayList;

public class HSCMSOperateInfo extends HSCMSBase {
    public ArrayList<HSOprateInfo> data;

    public ArrayList<HSOprateInfo> getData() {
        return data;
    }

    public void setData(ArrayList<HSOprateInfo> data) {
        this.data = data;
    }
}
