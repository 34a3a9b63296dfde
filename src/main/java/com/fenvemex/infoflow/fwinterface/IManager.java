/*
 * Seven stages share one signature taking an option map; BusManager forwards its map to each bus
 * for every stage but preInit.
 */
package com.fenvemex.infoflow.fwinterface;

import java.util.Map;

/**
 * 引擎内各管理器的生命周期
 */
public interface IManager {

    void preInit(Map<String, Object> data);

    void init(Map<String, Object> data);

    void start(Map<String, Object> data);

    void reset(Map<String, Object> data);

    void pause(Map<String, Object> data);

    void dispose(Map<String, Object> data);

    void destory(Map<String, Object> data);
}
