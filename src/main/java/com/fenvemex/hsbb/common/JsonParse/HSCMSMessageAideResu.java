/*
 * Response wrapper on HSCMSBase whose data payload is a list of MessageAideResultBean; the setter
 * stores the given list reference and the getter returns it.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.MessageAideResultBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;

import java.util.List;

public class HSCMSMessageAideResu extends HSCMSBase{
    private List<MessageAideResultBean> data;

    public List<MessageAideResultBean> getData() {
        return data;
    }

    public void setData(List<MessageAideResultBean> data) {
        this.data = data;
    }
}
