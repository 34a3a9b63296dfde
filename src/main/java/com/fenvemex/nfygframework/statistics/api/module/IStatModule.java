/*
 * Declares the contract each statistics backend follows: four send overloads that take a context,
 * an event name and, optionally, a label, a parameter map or a value, plus getName to identify the
 * backend.
 */
package com.fenvemex.nfygframework.statistics.api.module;

import android.content.Context;

import java.util.Map;

/**
 * 统计模块接口
 */
public interface IStatModule {
    void send(Context context, String eventName, String eventLabel, Map<String, String> parametes);
    void send(Context event, String eventName);
    void send(Context event, String eventName, String eventLabel);

    /**
     * 自定义接口，因为自有的需要自定注参数。
     */
    void send(Context event, String eventName, String eventLabel, String value);

    String getName();
}
