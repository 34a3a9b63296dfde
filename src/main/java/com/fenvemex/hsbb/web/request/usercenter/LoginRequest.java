/*
 * Handles login in two forms and decrypts identifiers in the reply. The one-argument constructor
 * targets password or code login, filled in by addParams. The token constructor targets loginAuth,
 * sets loginToken at once, and is paired with addParamsMobile. Mobile numbers are AES-encrypted
 * going out, and the static decode helpers reverse this on the returned user by setting the
 * decrypted value back onto it.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;
import android.text.TextUtils;

import com.fenvemex.hsbb.common.JsonParse.HSUser;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AESUtils;
import com.fenvemex.hsbb.common.utils.MD5Utils;

/**
 * 登录
 */
public class LoginRequest extends CMSRequestBase<HSUser> {
    public LoginRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v2/user/login", false, true);
    }

    //使用 loginToken 登录：loginAuth
    public LoginRequest(Context context, String loginToken){
        super(context, "https://api.service.example/uSystem/v1/user/loginAuth", false, true);
        addParam("loginToken", loginToken);
    }

    @Override
    public void addParams(Object... params) {
        if (params.length != 4) {
            throw new IllegalArgumentException("params length is not 4");
        }
        addParam("type", params[0]);
        addParam("mobile", AESUtils.encrypt("YOUR_AES_KEY_16B", (String) params[1]));
        // Type 1 sends the safety code as given, and any other type sends its MD5 digest. For
        // example, type "2" with code "abc" sends MD5("abc"). The type must be a numeric String,
        // or parseInt throws NumberFormatException after type and mobile are already added.
        if (Integer.parseInt((String) params[0]) == 1){
            addParam("safetyCode", params[2]);
        } else {
            addParam("safetyCode", MD5Utils.encode((String) params[2]));
        }
        addParam("imsi", params[3]);
    }

    //loginAuth 登录参数
    public void addParamsMobile(Object... params) {
        // Same as addParams but without a safety code. It takes exactly three arguments: type,
        // mobile and imsi.
        if (params.length != 3) {
            throw new IllegalArgumentException("params length is not 3");
        }
        addParam("type", params[0]);
        addParam("mobile", AESUtils.encrypt("YOUR_AES_KEY_16B", (String) params[1]));
        addParam("imsi", params[2]);
    }

    public static void decodePhoneNum(HSUser result){
        if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getUser().getMobile())) {
            result.getUser().setMobile(AESUtils.decrypt("YOUR_AES_KEY_16B", result.getUser().getMobile()));
        }
    }

    public static void decodeUserId(HSUser result){
        // Decryption runs only when a user with a non-empty id exists; a null result or user is
        // left untouched.
        if (result != null && result.getUser() != null && !TextUtils.isEmpty(result.getUser().getUserId())) {
            result.getUser().setUserId(AESUtils.decrypt("YOUR_AES_KEY_16B", result.getUser().getUserId()));
        }
    }
}
