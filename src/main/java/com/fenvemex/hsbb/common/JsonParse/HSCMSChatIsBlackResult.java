package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * Reply of the blacklist check: 1 when the user is blacklisted.
 */
public class HSCMSChatIsBlackResult extends HSCMSBase {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
