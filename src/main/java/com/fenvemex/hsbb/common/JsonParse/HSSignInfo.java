/*
 * Decodes the payload as soon as it is set: setData uncompresses the string and parses it into a
 * SignInfo, while getData returns the uncompressed text.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.db.entity.sign.SignInfo;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

public class HSSignInfo extends HSCMSBase {
    public String data;

    private SignInfo signInfo;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        // The parse reads this.data, so the uncompressed text must be stored first; signInfo is
        // replaced on every setData call.
        this.data=uncompress(data);
        this.signInfo= (SignInfo) JsonBuilder.getObjectFromJsonString(this.data,SignInfo.class);
    }

    public SignInfo getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(SignInfo signInfo) {
        this.signInfo = signInfo;
    }
}
