/*
 * Pairs one StationLinesBean line with its list of StationTimeBean entries, the unit that
 * StationDetailInfoBean keeps in its traintime list.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.List;

public class StationTrainBean {

    /**
     * 站点线路信息
     */
    private StationLinesBean line;
    /**
     * 站点时刻信息
     */
    private List<StationTimeBean> times;

    public StationLinesBean getLine() {
        return line;
    }

    public void setLine(StationLinesBean line) {
        this.line = line;
    }

    public List<StationTimeBean> getTimes() {
        return times;
    }

    public void setTimes(List<StationTimeBean> times) {
        this.times = times;
    }
}
