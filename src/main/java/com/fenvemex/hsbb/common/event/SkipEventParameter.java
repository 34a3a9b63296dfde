/*
 * Mutable bundle of navigation details used by SkipEvent. navKey and cid are public fields that
 * also have accessors, while the other two strings and the way integer can be reached only through
 * their getters and setters.
 */
package com.fenvemex.hsbb.common.event;

public class SkipEventParameter {

    public String navKey;
    public String cid;
    private String otherParameter;
    private String operationParameter;

    /**
     * Stays 0 until setWay is called.
     */
    private int way;

    public String getNavKey() {
        return navKey;
    }

    public void setNavKey(String navKey) {
        this.navKey = navKey;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getOtherParameter() {
        return otherParameter;
    }

    public void setOtherParameter(String otherParameter) {
        this.otherParameter = otherParameter;
    }

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }

    public String getOperationParameter() {
        return operationParameter;
    }

    public void setOperationParameter(String operationParameter) {
        this.operationParameter = operationParameter;
    }

    @Override
    public String toString() {
        // String fields are printed in single quotes, so an unset one shows as 'null'. way is
        // printed without quotes.
        return "SkipEventParameter{" +
                "navKey='" + navKey + '\'' +
                ", cid='" + cid + '\'' +
                ", otherParameter='" + otherParameter + '\'' +
                ", operationParameter='" + operationParameter + '\'' +
                ", way=" + way +
                '}';
    }
}
