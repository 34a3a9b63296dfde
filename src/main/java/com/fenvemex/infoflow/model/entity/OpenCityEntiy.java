/*
 * Reply type of openCityRequest: an int code and a result string, each stored through a plain
 * setter and read back by its getter.
 */
package com.fenvemex.infoflow.model.entity;

/**
 * 已开通城市列表的返回
 */
public class OpenCityEntiy {
    private int code;
    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
