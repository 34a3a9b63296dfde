/*
 * Gives every bus empty lifecycle stages to override and one way to report results: callBack hands
 * a Bundle to a signal. The web service is fetched with Engine.application when the bus is built,
 * so it sees whatever context initEngine had stored by then.
 */
package com.fenvemex.infoflow.biz;

import android.os.Bundle;

import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.biz.manager.BaseManager;
import com.fenvemex.infoflow.biz.signals.Signal;

import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseWebService;

import java.util.Map;

/**
 * 业务总线的基类：生命周期默认不做事，结果经 callBack 由信号发给监听者
 */
public abstract class BaseBus extends BaseManager {
    /**
     * 业务总线的网络请求（旧接口的广告/日志队列）
     */
    protected BaseWebService service = BaseWebService.getInstance(Engine.application);


    /**
     * 发出一个空结果，供调试时检查监听者是否连上
     */
    public void testBus(String dataJson, Signal signal) {
        // dataJson is not read; every listener gets the same empty Bundle.
        callBack(signal, new Bundle());
    }

    /**
     * signal 为空（总线已销毁）时什么也不发
     */
    public void callBack(Signal signal, Bundle data) {
        if (signal != null) {
            signal.disptach(data);
        }
    }

    @Override
    public void preInit(Map<String, Object> configMap) {
    }

    @Override
    public void start(Map<String, Object> configMap) {
    }

    @Override
    public void reset(Map<String, Object> configMap) {
    }

    @Override
    public void pause(Map<String, Object> configMap) {
    }

    @Override
    public void dispose(Map<String, Object> configMap) {
    }
}
