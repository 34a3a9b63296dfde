/*
 * Decodes the payload as soon as it is set: setData uncompresses the string and parses it as a
 * JSON list of TrafficTitleBean, which getTrafficTitleBeans returns.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.TrafficTitleBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.List;

public class HSCMSTrafficTitle extends HSCMSBase{
    private String data;
    private List<TrafficTitleBean> trafficTitleBeans;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        // The parse reads this.data, so it must run after the uncompressed text is stored; the
        // list is rebuilt on each call to setData.
        this.data=uncompress(data);
        trafficTitleBeans=JsonBuilder.getObjectLstFromJsonString(this.data,TrafficTitleBean.class);
    }

    public List<TrafficTitleBean> getTrafficTitleBeans() {
        return trafficTitleBeans;
    }

    public void setTrafficTitleBeans(List<TrafficTitleBean> trafficTitleBeans) {
        this.trafficTitleBeans = trafficTitleBeans;
    }
}
