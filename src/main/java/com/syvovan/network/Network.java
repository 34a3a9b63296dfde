/*
 * Registry filled once per module by name; BaseObserver reads it through getModuleName whenever it
 * opens or closes the loading dialog.
 */
package com.syvovan.network;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each module's OnNetworkNoticeListener by the module's name.
 */
public class Network {
    private static final Network INSTANCE = new Network();
    private final Map<String, OnNetworkNoticeListener> listeners = new HashMap<>();

    public static Network getInstance() {
        return INSTANCE;
    }

    public void initNetworkNoticeListener(String moduleName, OnNetworkNoticeListener listener) {
        // A second registration under the same name replaces the first; an unknown name looks up
        // as null.
        listeners.put(moduleName, listener);
    }

    public OnNetworkNoticeListener getNetworkNoticeListener(String moduleName) {
        return listeners.get(moduleName);
    }
}
