package com.fenvemex.infoflow;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

/**
 * The old app frame's manager: the screen and module it is started with, one callback, and the
 * registry of managers by name (YmActivity registers ActivityMessageHandler and SettingsManager).
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    public static final Registry registry = new Registry();
    /** The device's screen. */
    public static final Screen screen = new Screen();

    private Activity activity;
    private AppModule module;
    private Object callback;

    public static AppManager getInstance() {
        return instance;
    }

    public void init(Activity activity, AppModule module) {
        this.activity = activity;
        this.module = module;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }

    public void removeCallback(Object callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    /** Nothing in the frame adds a listener, so there is none to take off. */
    public void removeListener(Object listener) {
    }

    /** The managers by name. */
    public static class Registry {
        private final Map<String, Object> managers = new HashMap<>();

        public void register(String name, Object manager) {
            managers.put(name, manager);
        }

        public Object get(String name) {
            return managers.get(name);
        }
    }

    /** The screen's size in pixels, and dp turned into pixels. */
    public static class Screen {
        private final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

        public int getScreenWidth() {
            return metrics.widthPixels;
        }

        public int getScreenHeight() {
            return metrics.heightPixels;
        }

        public float toPixels(float dp) {
            return dp * metrics.density;
        }
    }
}
