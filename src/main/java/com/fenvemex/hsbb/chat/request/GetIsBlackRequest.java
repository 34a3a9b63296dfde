/*
 * Asks the backend whether a block is in place and parses the answer into HSCMSChatIsBlackResult.
 */
package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSChatIsBlackResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class GetIsBlackRequest extends CMSRequestBase<HSCMSChatIsBlackResult> {

    public GetIsBlackRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/chat/isBlack", false, true);
    }

    /**
     * Posts without adding any parameters; the listener receives the parsed result.
     */
    public static void requestData(Context context, CMSRequestListener<HSCMSChatIsBlackResult> listener) {
        GetIsBlackRequest req = new GetIsBlackRequest(context);
        req.post(HSCMSChatIsBlackResult.class, listener);
    }
}
