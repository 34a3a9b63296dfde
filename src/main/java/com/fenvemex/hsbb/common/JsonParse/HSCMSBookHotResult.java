/*
 * Adds the hot search entries as a typed data list to what HSCMSBase carries; data is null until
 * setData sets it.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.HotSearchBean;
import java.util.List;
import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * Reply to the hot search words request.
 */
public class HSCMSBookHotResult extends HSCMSBase {

    private List<HotSearchBean> data;

    public List<HotSearchBean> getData() {
        return data;
    }

    public void setData(List<HotSearchBean> data) {
        this.data = data;
    }
}
