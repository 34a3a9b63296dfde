/*
 * Keeps buses in a LinkedHashMap keyed by name, so each lifecycle stage reaches them in the order
 * they were added. Adding under an existing name replaces the old bus but keeps its original
 * place. destory is the end: it passes the call on and then empties the map.
 */
package com.fenvemex.infoflow.biz.manager;

import com.fenvemex.infoflow.biz.BaseBus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按名字保存业务总线，并把引擎的生命周期依次传给它们
 */
public class BusManager extends BaseManager {
    private final Map<String, BaseBus> buses = new LinkedHashMap<String, BaseBus>();

    public void addBus(String name, BaseBus bus) {
        buses.put(name, bus);
    }

    public BaseBus getBus(String name) {
        return buses.get(name);
    }

    /**
     * preInit is not forwarded; VCViewEventBus runs its own from its constructor.
     */
    @Override
    public void preInit(Map<String, Object> data) {
    }

    @Override
    public void init(Map<String, Object> data) {
        // The manager's own init runs before any bus's init.
        super.init(data);
        for (BaseBus bus : buses.values()) {
            bus.init(data);
        }
    }

    @Override
    public void start(Map<String, Object> data) {
        for (BaseBus bus : buses.values()) {
            bus.start(data);
        }
    }

    @Override
    public void reset(Map<String, Object> data) {
        for (BaseBus bus : buses.values()) {
            bus.reset(data);
        }
    }

    @Override
    public void pause(Map<String, Object> data) {
        for (BaseBus bus : buses.values()) {
            bus.pause(data);
        }
    }

    @Override
    public void dispose(Map<String, Object> data) {
        for (BaseBus bus : buses.values()) {
            bus.dispose(data);
        }
    }

    @Override
    public void destory(Map<String, Object> data) {
        super.destory(data);
        for (BaseBus bus : buses.values()) {
            bus.destory(data);
        }
        // After this getBus returns null for every name.
        buses.clear();
    }
}
