package com.fenvemex.infoflow.core.manager;

import androidx.fragment.app.Fragment;

import com.fenvemex.infoflow.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The old app frame's pages, registered with AppManager by YmActivity.
 */
public class ActivityMessageHandler {
    public final List<Fragment> fragments = new ArrayList<>();

    public static ActivityMessageHandler getInstance() {
        return (ActivityMessageHandler) AppManager.registry.get(ActivityMessageHandler.class.getSimpleName());
    }
}
