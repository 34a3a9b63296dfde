package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.Order;
import com.fenvemex.hsbb.common.request.HSCMSBase;

import java.util.List;

/**
 * Response of the order requests: the user's orders as its data.
 */
public class HSCMSOrderResult extends HSCMSBase {
    private List<Order> data;

    public List<Order> getData() {
        return data;
    }

    public void setData(List<Order> data) {
        this.data = data;
    }
}
