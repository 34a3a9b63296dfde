/*
 * Holds six request header strings (udi, chnNo, chnPos, clientPos, clientId and clientVer), each
 * with a plain getter and setter and no checks.
 */
package com.fenvemex.hsbb.common.entity;

public class GameRequestHeader {

    /**
     * All six fields start as null, and nothing here fills in defaults, so each value stays null
     * until its setter runs.
     */
    private String udi;
    private String chnNo;
    private String chnPos;
    private String clientPos;
    private String clientId;
    private String clientVer;

    public String getUdi() {
        return udi;
    }

    public void setUdi(String udi) {
        this.udi = udi;
    }

    public String getChnNo() {
        return chnNo;
    }

    public void setChnNo(String chnNo) {
        this.chnNo = chnNo;
    }

    public String getChnPos() {
        return chnPos;
    }

    public void setChnPos(String chnPos) {
        this.chnPos = chnPos;
    }

    /**
     * Accessors appear in a different order from the fields; the order has no effect on behavior.
     */
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientPos() {
        return clientPos;
    }

    public void setClientPos(String clientPos) {
        this.clientPos = clientPos;
    }

    public String getClientVer() {
        return clientVer;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }
}
