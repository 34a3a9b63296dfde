package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.request.HSCMSBase;

import java.util.List;

/**
 * Reply of the picture verification code request: the encrypted code entries.
 */
public class HSPicVerify extends HSCMSBase {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
