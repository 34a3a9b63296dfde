/*
 * Holds a city answer: string code and message plus the city's numeric id and its name.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.models;

/** The city the server located. */
public class ResponseCityModel {
    private String code;
    private String codemsg;
    /**
     * An int, so 0 stands both for an unset id and a stored 0.
     */
    private int cid;
    /**
     * The name SubwayInfo writes into the location cache; null until set.
     */
    private String cname;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodemsg() {
        return codemsg;
    }

    public void setCodemsg(String codemsg) {
        this.codemsg = codemsg;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
