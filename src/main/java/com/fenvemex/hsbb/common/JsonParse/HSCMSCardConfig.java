/*
 * Response whose data is a list of CardConfigBean; the setter stores the list reference as given,
 * with no copying or null check.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.CardConfigBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;

import java.util.List;

/**
 * 金币商城配置
 */
public class HSCMSCardConfig extends HSCMSBase {

    private List <CardConfigBean> data;

    public List <CardConfigBean> getData() {
        return data;
    }

    public void setData(List <CardConfigBean> data) {
        this.data = data;
    }
}
