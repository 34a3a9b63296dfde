/*
 * Asks the server for the user bound to this device's imsi, then syncs the local account. The
 * reply's user must have a non-empty mobile and id, and the mobile must pass phone validation. In
 * that case the user is marked as not exited, stored through AccountManager, and a statistics
 * event is sent. On failure, the stored local user, if any, is marked as exited instead. addParams
 * must run before post.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;
import android.text.TextUtils;

import com.fenvemex.hsbb.common.JsonParse.HSUser;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.TelephoneUtils;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

/**
 * 用户免登录
 */
public class MoByDevRequest extends CMSRequestBase<HSUser> {
    public MoByDevRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v1/getMoByDev", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Exactly one argument, the imsi.
        if (params.length != 1) {
            throw new IllegalArgumentException("params length is not 1");
        }
        addParam("imsi", params[0]);
    }

    public void post() {
        post(HSUser.class, new CMSRequestListener<HSUser>() {
            @Override
            public void onReponseSuccess(HSUser result) {
                if(result == null) return;
                User userInfo = result.getUser();
                // The decode helpers run before the checks below, so those checks see the mobile
                // and id as the helpers leave them.
                LoginRequest.decodePhoneNum(result);
                LoginRequest.decodeUserId(result);
                // Any failed check drops the reply silently: the stored account is neither updated
                // nor flagged.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getMobile())
                        && !TextUtils.isEmpty(userInfo.getUserId())
                        && TelephoneUtils.isValidPhoneNum(userInfo.getMobile())
                        ) {

                    userInfo.setUserExit(false);
                    AccountManager.getInstance().updateUser(userInfo,false);
                    StatisticsManager.infoLog(MoByDevRequest.class.getSimpleName() + "-post","devicecode请求成功并更新到手机SD卡");
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_101);
                }
            }

            @Override
            public void onReponseFailure(HSUser result) {
                StatisticsManager.infoLog(MoByDevRequest.class.getSimpleName() + "-post","devicecode请求失败了");
                // Failure does not remove the account. It keeps the stored user but flags it as
                // exited, and does nothing when no user is stored.
                User userInfo = AccountManager.getInstance().getUser();
                if (userInfo != null) {
                    userInfo.setUserExit(true);
                    AccountManager.getInstance().updateUser(userInfo,false);
                }
            }
        });
    }
}
