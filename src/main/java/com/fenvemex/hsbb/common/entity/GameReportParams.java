/*
 * Wraps a single list of GameReportedInfo entries. The list is null until setReportedInfo is
 * called, and getReportedInfo returns that same list.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.ArrayList;

public class GameReportParams {

    private ArrayList<GameReportedInfo> reportedInfo;

    public ArrayList<GameReportedInfo> getReportedInfo() {
        return reportedInfo;
    }

    public void setReportedInfo(ArrayList<GameReportedInfo> reportedInfo) {
        this.reportedInfo = reportedInfo;
    }

}
