/*
 * Sends events to the HTTP log endpoint. Each send overload stores its context and passes the
 * name, label and value as positional strings to sendSelfNewStaticOperateStep. That method builds
 * one SelfOpenNetStepRequest1 per call. Results and errors are ignored, so sending does not wait
 * for or report an outcome.
 */
package com.fenvemex.nfygframework.statistics.api.module.nfyg;

import android.content.Context;

import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.fenvemex.nfygframework.statistics.api.module.IStatModule;
import com.fenvemex.nfygframework.statistics.api.module.nfyg.api.SelfOpenNetStepRequest1;
import com.fenvemex.nfygframework.statistics.api.module.nfyg.api.SelfStaticsResponseModel;

import java.util.Map;

public class NfygStatModuleImpl implements IStatModule {

    private Context mContext ;
    // 崩溃信息保存文件的文件名
    private String sCrashFileName = null;

    /**
     * The parameter map is not forwarded: only the name and label reach the request, as args[0]
     * and args[1].
     */
    @Override
    public void send(Context context, String eventName, String eventLabel, Map<String, String> parametes) {
        mContext = context ;
        sendSelfNewStaticOperateStep(context, eventName, eventLabel);
    }

    @Override
    public void send(Context event, String eventName) {
        mContext = event ;
        sendSelfNewStaticOperateStep(event, eventName);
    }

    @Override
    public void send(Context event, String eventName, String eventLabel) {
        mContext = event ;
        sendSelfNewStaticOperateStep(event, eventName, eventLabel);
    }

    @Override
    public void send(Context event, String eventName, String eventLabel, String value) {
        mContext = event ;
        sendSelfNewStaticOperateStep(event, eventName, eventLabel, value);
    }

    @Override
    public String getName() {
        return NfygStatModuleImpl.class.getName();
    }

    //自有统计
    public void sendSelfNewStaticOperateStep(Context context ,String... args) {
        // Argument order matters: the request reads args[0] as the event name, args[1] as the
        // label and args[2] as the value, so at least one argument is needed. Creating a new
        // request per call keeps one event's field values out of the next.
        SelfOpenNetStepRequest1  request = new SelfOpenNetStepRequest1(context);
        // Both callbacks are empty, so the server reply is discarded and a failure is dropped
        // without a retry.
        request.request(new OnResponseListener2<SelfStaticsResponseModel>() {

            @Override
            public void onResponse(SelfStaticsResponseModel responseModel) {

            }

            @Override
            public void onError(String message) {

            }
        },args);
    }
}
