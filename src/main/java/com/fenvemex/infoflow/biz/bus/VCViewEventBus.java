/*
 * Holds the tab bar signal and a cache of ad views keyed by name; TabBarSetVisiable sends the
 * visibility through callBack, and dispose empties both.
 */
package com.fenvemex.infoflow.biz.bus;

import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.biz.BaseBus;
import com.fenvemex.infoflow.biz.signals.Signal;
import com.fenvemex.infoflow.utils.BundleBuilder;
import com.garlera.ads.AdView;

import java.util.HashMap;
import java.util.Map;

/**
 * 界面事件总线：列表滚动时通知底栏显示或隐藏，并缓存已加载的横幅广告视图
 */
public class VCViewEventBus extends BaseBus {
    public Signal tabBarSignal;
    public Map<String, AdView> adViews = new HashMap<String, AdView>();

    public VCViewEventBus() {
        // Creating the signal in the constructor lets screens add listeners before the bus manager
        // runs any lifecycle step.
        preInit(null);
    }

    public static VCViewEventBus getInstanceBus() {
        // The lookup uses the simple class name, so this returns null unless the bus was added to
        // busManager under "VCViewEventBus".
        return (VCViewEventBus) Engine.busManager.getBus(VCViewEventBus.class.getSimpleName());
    }

    public void TabBarSetVisiable(boolean visiable) {
        // Listeners read the flag under the key "visiable".
        callBack(tabBarSignal, BundleBuilder.build().append("visiable", visiable).commit());
    }

    @Override
    public void preInit(Map<String, Object> configMap) {
        super.preInit(configMap);
        tabBarSignal = new Signal();
    }

    @Override
    public void dispose(Map<String, Object> configMap) {
        super.dispose(configMap);
        if (tabBarSignal != null) {
            tabBarSignal.dispose();
        }
        adViews.clear();
    }
}
