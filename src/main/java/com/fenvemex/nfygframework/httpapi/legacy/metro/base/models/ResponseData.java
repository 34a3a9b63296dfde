package com.fenvemex.nfygframework.httpapi.legacy.metro.base.models;

/** An old API answer: its header and its parsed "ddata". */
public class ResponseData<T> {
    private ResponseHeaderData hdata;
    private T ddata;

    public ResponseHeaderData getHdata() {
        return hdata;
    }

    public void setHdata(ResponseHeaderData hdata) {
        this.hdata = hdata;
    }

    public T getDdata() {
        return ddata;
    }

    public void setDdata(T ddata) {
        this.ddata = ddata;
    }
}
