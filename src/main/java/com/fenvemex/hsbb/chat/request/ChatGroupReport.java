/*
 * Reports group chat message events to the backend through one shared instance. sendMsgReport
 * posts the group id, the user id and a fixed type of 1, and both callbacks ignore the reply, so
 * callers never learn the outcome.
 */
package com.fenvemex.hsbb.chat.request;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;

/**
 * 群聊天行为统计
 * <p>
 */

public class ChatGroupReport {


    /**
     * Kept volatile so that other threads see a fully built instance once the double-checked lock
     * in getInstance has published it.
     */
    private volatile static ChatGroupReport singleton;

    private ChatGroupReport() {
    }

    public static ChatGroupReport getInstance() {
        if (singleton == null) {
            synchronized (ChatGroupReport.class) {
                if (singleton == null) {
                    singleton = new ChatGroupReport();
                }
            }
        }
        return singleton;
    }


    public void sendMsgReport(Long gid, String uid) {
        // gid must not be null, since comparing it to 0 unboxes it; a zero gid or an empty uid
        // sends nothing.
        if (gid == 0 || StringUtils.isEmpty(uid))
            return;
        CMSRequestBase<HSCMSString> cmsBase = new CMSRequestBase<>(ContextManager.getAppContext(), "https://api.backend.example/uSystem/v1/chat/groupMsgEvent", false, true);
        cmsBase.addParam("gid", gid);
        cmsBase.addParam("uid", uid);
        cmsBase.addParam("type", 1);


        cmsBase.post(HSCMSString.class, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseFailure(HSCMSString response) {

            }

            @Override
            public void onReponseSuccess(HSCMSString response) {

            }
        });
    }

}
