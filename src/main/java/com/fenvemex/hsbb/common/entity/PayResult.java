package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * The answer of the Alipay SDK's payV2: resultStatus, result and memo.
 */
public class PayResult implements Serializable {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Reads the map that the Alipay SDK's payV2 returns.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
