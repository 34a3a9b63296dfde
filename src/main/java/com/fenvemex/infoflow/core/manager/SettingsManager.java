package com.fenvemex.infoflow.core.manager;

import com.fenvemex.infoflow.AppManager;

/**
 * The old app frame's settings, registered with AppManager by YmActivity: whether an exit is pending.
 */
public class SettingsManager {
    private boolean exitPending;

    public static SettingsManager getInstance() {
        return (SettingsManager) AppManager.registry.get(SettingsManager.class.getSimpleName());
    }

    public void setExitPending(boolean exitPending) {
        this.exitPending = exitPending;
    }
}
