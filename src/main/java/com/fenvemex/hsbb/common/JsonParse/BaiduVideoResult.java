/*
 * Holds a response carrying a baiduid string and a list of BaiduVideoItemBean items, exposed
 * through plain getters and setters that do no parsing or checks.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.BaiduVideoItemBean;

import java.util.List;

public class BaiduVideoResult {
    private String baiduid;
    private List <BaiduVideoItemBean> items;

    public String getBaiduid() {
        return baiduid;
    }

    public void setBaiduid(String baiduid) {
        this.baiduid = baiduid;
    }

    public List <BaiduVideoItemBean> getItems() {
        return items;
    }

    public void setItems(List <BaiduVideoItemBean> items) {
        this.items = items;
    }
}
