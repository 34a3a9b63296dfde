package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * Reply of a published comment or reply: the id the server gave it.
 */
public class HSCMSCommunityCommentPushResult extends HSCMSBase {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
