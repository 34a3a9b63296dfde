package com.syvovan.metro.service.metro.response;


/**
 * The answer of the metro server's SMS login: the user's token.
 */
public class SmsLoginInfo {
    private String utoken;

    public SmsLoginInfo() {
    }

    public String getUtoken() {
        return utoken;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

}
