/*
 * Response whose data is a list of ExResultBean, stored by reference with no copying, filtering or
 * null handling.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.ExResultBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;

import java.util.List;

/**
 * 兑换商品详情/获取商品列表
 */
public class HSCMSExResult extends HSCMSBase {

    private List <ExResultBean> data;

    public List <ExResultBean> getData() {
        return data;
    }

    public void setData(List <ExResultBean> data) {
        this.data = data;
    }
}
