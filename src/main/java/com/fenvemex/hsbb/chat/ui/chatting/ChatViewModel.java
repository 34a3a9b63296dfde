/*
 * Holds two fire-and-forget network actions for chat. requestBlackList stores the server's message
 * under USER_IS_BLACK when the user is reported as blacklisted. It never clears that value.
 * reportChat sends a report for a chat id. After a successful send it appends the remark to a
 * comma-joined list in settings so that the same remark is not reported twice. Failures in both
 * actions are ignored.
 */
package com.fenvemex.hsbb.chat.ui.chatting;

import android.app.Application;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.chat.request.ChatReportRequest;
import com.fenvemex.hsbb.chat.request.GetIsBlackRequest;
import com.fenvemex.hsbb.common.JsonParse.HSCMSChatIsBlackResult;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;

public class ChatViewModel extends BaseViewModel {

    public ChatViewModel(Application application) {
        super(application);
    }

    public void requestBlackList() {
        GetIsBlackRequest.requestData(getApplication(), new CMSRequestBase.CMSRequestListener<HSCMSChatIsBlackResult>() {
            @Override
            public void onReponseSuccess(HSCMSChatIsBlackResult response) {
                // Stores only when the reply succeeds, has code 0 and data equals 1; any other
                // reply leaves a previous value in place.
                if (response.isSuccess() && response.getResultCode() == 0 && response.getData() == 1) {// 是黑名单用户
                    AppSettingUtil.getInstant().saveString("USER_IS_BLACK", response.getResultMsg());
                }
            }

            @Override
            public void onReponseFailure(HSCMSChatIsBlackResult response) {

            }
        });
    }

    public void reportChat(String chatId, String remark) {
        // An empty chat id or remark sends nothing.
        if (StringUtils.isEmpty(chatId) || StringUtils.isEmpty(remark)) {
            return;
        }
        // Reported values live in one comma-joined string, each compared whole with remark.
        String chatIds = AppSettingUtil.getInstant().readString("ChatReportRequest_IDS", "");
        // Appending a comma makes every entry comma-bounded. For example, with a stored ",a,b",
        // the test string is ",a,b," and contains ",b,", so remark "b" returns here, while "ab"
        // would not match.
        if ((chatIds + ",").contains("," + remark + ",")) {
            return;
        }
        ChatReportRequest request = new ChatReportRequest(ContextManager.getAppContext());
        request.addParams(chatId);
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase response) {
                // The list grows only on success, starting from "" as ",x", so a failed report can
                // be sent again; the request itself carries chatId, not remark.
                AppSettingUtil.getInstant().saveString("ChatReportRequest_IDS", chatIds + "," + remark);
            }

            @Override
            public void onReponseFailure(HSCMSBase response) {

            }
        });
    }

}
