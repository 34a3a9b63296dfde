/*
 * Fetches the user record for an encrypted mobile number plus an IMSI and reconciles the local
 * account with it. addParams takes exactly those two values, and post then sends the request. On
 * success the callback acts only if the record has a mobile and a user id and the app is logged
 * in. A status other than 1 decodes the response and stores the user through AccountManager, while
 * status 1 clears the account data and blanks the saved user id.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenvemex.hsbb.common.JsonParse.HSUser;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;
import com.fenvemex.hsbb.common.utils.AESUtils;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

public class UserInfoRequest extends CMSRequestBase<HSUser> {
    public UserInfoRequest(Context context) {
        super(context, "https://service-api.example/uSystem/v2/userInfo", false, true);
    }

    /**
     * Same endpoint as the one-argument constructor, but the caller chooses needEncrypt instead of
     * always passing true.
     */
    public UserInfoRequest(Context context, boolean needEncrypt) {
        super(context, "https://service-api.example/uSystem/v2/userInfo", false, needEncrypt);
    }

    @Override
    public void addParams(Object... params) {
        // params[0] must be a String mobile number, or the cast fails; params[1] is sent unchanged
        // as imsi.
        if (params.length != 2) {
            throw new IllegalArgumentException("params length is not 2");
        }
        addParam("mobile", AESUtils.encrypt("YOUR_AES_KEY_16B", (String) params[0]));
        addParam("imsi", params[1]);
    }

    public void post() {
        post(HSUser.class, new CMSRequestListener<HSUser>() {
            @Override
            public void onReponseSuccess(HSUser obj) {
                // A null parsed body ends the callback without logging anything.
                if (obj == null) {
                    return;
                }

                User user = obj.getUser();
                if (user != null
                        && !TextUtils.isEmpty(user.getMobile())
                        && !TextUtils.isEmpty(user.getUserId())
                        && AccountManager.getInstance().isLogin()) {
                    StatisticsManager.infoLog(UserInfoRequest.class.getSimpleName() + "-post", "status:" + user.getStatus());
                    if (!(user.getStatus() == 1)) {
                        // Decoding runs on the response before its user object is handed to
                        // updateUser.
                        LoginRequest.decodePhoneNum(obj);
                        LoginRequest.decodeUserId(obj);
                        AccountManager.getInstance().updateUser(user, false);
                        StatisticsManager.infoLog(MoByDevRequest.class.getSimpleName() + "-post", "程序启动更新用户信息成功并写入到手机SD卡");
                    } else {
                        AccountManager.getInstance().clearAccountData();
                        WifiGlobalInfo.saveUserid("");
                    }
                    // The appnet_104 event is sent in both status branches, but only when the
                    // guard above passed.
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_104);
                }

                Log.d("HSBB_APP", "UserInfoRequest onReponseSuccess: ");
            }

            @Override
            public void onReponseFailure(HSUser obj) {
                Log.d("HSBB_APP", "UserInfoRequest onReponseFailure ");
            }
        });
    }
}
