package com.fenvemex.hsbb.chat.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * Tells the server of a group event: gid, uid and type (2 left the group, 3 removed by an admin).
 */
public class groupMsgEventRequest extends CMSRequestBase<HSCMSBase> {

    public groupMsgEventRequest(Context context) {
        super(context, "https://api.backend.example/uSystem/v1/chat/groupEvent", false, true);
    }
}
