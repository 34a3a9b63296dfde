/*
 * Passes each send overload straight to TalkingData's TCAgent.onEvent with the same context, name,
 * label and map. getName reports this class's name.
 */
package com.fenvemex.nfygframework.statistics.api.module.talkingdata;

import android.content.Context;

import com.fenvemex.nfygframework.statistics.api.module.IStatModule;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

/**
 * TalkingData统计实现类
 */
public class TalkingDataMoudleImpl implements IStatModule {


    @Override
    public void send(Context context, String eventName, String eventLabel, Map<String, String> parametes) {
        TCAgent.onEvent(context, eventName, eventLabel,parametes);
    }

    @Override
    public void send(Context event, String eventName) {
        TCAgent.onEvent(event, eventName);
    }

    @Override
    public void send(Context event, String eventName, String eventLabel) {
        TCAgent.onEvent(event, eventName, eventLabel);
    }

    /**
     * value is not passed on, so this overload sends the same event as the three-argument send.
     */
    @Override
    public void send(Context event, String eventName, String eventLabel, String value) {
        TCAgent.onEvent(event, eventName, eventLabel);
    }

    @Override
    public String getName() {
        return TalkingDataMoudleImpl.class.getName();
    }
}
