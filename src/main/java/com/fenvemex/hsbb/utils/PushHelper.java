/*
 * Registers the device with Umeng push and logs the outcome. The device token from a successful
 * registration is only logged here.
 */
package com.fenvemex.hsbb.utils;

import android.content.Context;
import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Registers the device with the Umeng push service once the SDKs are set up.
 */
public class PushHelper {
    private static final String TAG = "PushHelper";

    public static void init(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        // Tells the SDK which package to look up its resources in.
        pushAgent.setResourcePackageName("com.fenvemex.hsbb");
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "push register ok, device token: " + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                // A failure is logged with the SDK's code and message and is not retried.
                Log.e(TAG, "push register failed: " + code + " " + message);
            }
        });
    }
}
