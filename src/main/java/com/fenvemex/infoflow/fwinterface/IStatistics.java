/*
 * Sends statistics either from data the implementer holds or for one flag.
 */
package com.fenvemex.infoflow.fwinterface;

/**
 * 统计发送
 */
public interface IStatistics {

    void sendStatisticsByData();

    void sendStatisticsByFlag(String flag);
}
