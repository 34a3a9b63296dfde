package com.fenvemex.nfygframework.httpapi.legacy.metro.base.models;

/** The "hdata" of an old API answer: its error code and the sequence number it answers. */
public class ResponseHeaderData {
    private int errcode;
    private int seqno;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public int getSeqno() {
        return seqno;
    }

    public void setSeqno(int seqno) {
        this.seqno = seqno;
    }
}
