package com.syvovan.commonmodel.network.movie;

import com.syvovan.network.BaseResponseInterface;

/**
 * An answer of the metro server: {"_ddata":{"code":0,"msg":"","data":...}}; code 0 is a business
 * success.
 */
public class MovieBaseResponse<T> implements BaseResponseInterface {
    public static final int CODE_SUCCESS = 0;
    /** The refusal that means there is no data for the request. */
    public static final int CODE_EMPTY = 101;

    private Ddata<T> _ddata;

    public Ddata<T> get_ddata() {
        return _ddata;
    }

    @Override
    public boolean isRightCodeResponse() {
        return _ddata != null && _ddata.code == CODE_SUCCESS;
    }

    public T getData() {
        return _ddata == null ? null : _ddata.data;
    }

    public String getMsg() {
        return _ddata == null ? "" : _ddata.msg;
    }

    public static class Ddata<T> {
        public int code;
        public String msg;
        public T data;

        public int getCode() {
            return code;
        }
    }
}
