/*
 * Stand-in for the Umeng Push SDK's registration callback (com.umeng.message), see PushAgent.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
