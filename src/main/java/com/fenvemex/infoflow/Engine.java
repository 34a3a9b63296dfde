/*
 * Holds the feed engine's shared state in static fields, plus a lazily made singleton that owns
 * two signals. initEngine must run first: it stores the context and config that SystemManager
 * reads, then checks the network. init then hands the options to every bus already added to
 * busManager.
 */
package com.fenvemex.infoflow;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.fenvemex.infoflow.biz.manager.BusManager;
import com.fenvemex.infoflow.biz.manager.SystemManager;
import com.fenvemex.infoflow.biz.signals.Signal;

import java.util.Map;

/**
 * 信息流引擎：持有应用、配置、系统与总线管理器，以及系统消息和统计两个信号
 */
public class Engine {
    /**
     * The context the engine was started with (the old cover screen); the news views cast it to
     * Activity.
     */
    public static Context application;
    public static AppConfig config = new AppConfig();
    public static SystemManager systemManager = new SystemManager();
    public static BusManager busManager = new BusManager();
    /**
     * 新闻频道页所在的 FragmentManager，由承载频道页的界面设置
     */
    public static FragmentManager fm;

    private static Engine instance;

    public Signal sysMsgSignal = new Signal();
    public Signal sysStatisticsSignal = new Signal();

    public static synchronized Engine getInstance() {
        if (instance == null) {
            instance = new Engine();
        }
        return instance;
    }

    /**
     * The order matters: chkNetConnectedStatus reads Engine.application and writes
     * Engine.config.hasNet, so both are set before it runs.
     */
    public void initEngine(Context context, AppConfig appConfig) {
        application = context;
        config = appConfig;
        systemManager.init(null);
        systemManager.chkNetConnectedStatus();
    }

    /**
     * 在所有总线加入 busManager 之后调用
     */
    public void init(Map<String, Object> options) {
        busManager.init(options);
    }

    /**
     * 频道新闻页已经建好时为 true
     */
    public boolean isFragmentInited() {
        // Each check guards the next, so a null fm or a null fragment list yields false rather
        // than an exception.
        return fm != null && fm.getFragments() != null && !fm.getFragments().isEmpty();
    }
}
