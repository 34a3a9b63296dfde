/*
 * Decodes the payload as soon as it is set: setData uncompresses the string and parses it as a
 * JSON list of WifiCommunityBean, which getDataList returns.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.WifiCommunityBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.ArrayList;

/**
 * desc:wifi社区
 */

public class HSCMSWifiCommunityResult extends HSCMSBase{
    private String data;
    private ArrayList<WifiCommunityBean> dataList;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        // The parse reads this.data, so uncompressing must come first; the result is cast to
        // ArrayList to match the dataList field type.
        this.data=uncompress(data);
        dataList=(ArrayList<WifiCommunityBean>)JsonBuilder.getObjectLstFromJsonString(this.data,WifiCommunityBean.class);
    }

    public ArrayList<WifiCommunityBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<WifiCommunityBean> dataList) {
        this.dataList = dataList;
    }
}
