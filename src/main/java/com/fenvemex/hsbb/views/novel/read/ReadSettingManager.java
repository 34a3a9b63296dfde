/*
 * Stores the reader's preferences in one private SharedPreferences file, reached through a lazily
 * created singleton. Each getter reads its own key with a fixed default. Each setter writes one
 * key with apply().
 */
package com.fenvemex.hsbb.views.novel.read;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.views.novel.read.page.PageStyle;

/**
 * The reader's settings, kept between sessions.
 */
public class ReadSettingManager {
    /**
     * Name of the preferences file; all keys below live in it.
     */
    private static final String PREFS = "novel_read_setting";
    private static final String KEY_NIGHT_MODE = "night_mode";
    private static final String KEY_FULL_SCREEN = "full_screen";
    private static final String KEY_BRIGHTNESS_AUTO = "brightness_auto";
    private static final String KEY_BRIGHTNESS = "brightness";
    private static final String KEY_VOLUME_TURN_PAGE = "volume_turn_page";
    private static final String KEY_TEXT_SIZE = "text_size";
    private static final String KEY_PAGE_STYLE = "page_style";

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ReadSettingManager instance;
    private final SharedPreferences prefs;

    private ReadSettingManager() {
        // Uses the application context, so the singleton does not keep an activity alive.
        prefs = ContextManager.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ReadSettingManager getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads from both creating one.
        if (instance == null) {
            synchronized (ReadSettingManager.class) {
                if (instance == null) {
                    instance = new ReadSettingManager();
                }
            }
        }
        return instance;
    }

    public boolean isNightMode() {
        return prefs.getBoolean(KEY_NIGHT_MODE, false);
    }

    public void setNightMode(boolean nightMode) {
        // apply() writes in the background, and the value is visible to getters at once.
        prefs.edit().putBoolean(KEY_NIGHT_MODE, nightMode).apply();
    }

    public boolean isFullScreen() {
        return prefs.getBoolean(KEY_FULL_SCREEN, false);
    }

    public void setFullScreen(boolean fullScreen) {
        prefs.edit().putBoolean(KEY_FULL_SCREEN, fullScreen).apply();
    }

    public boolean isBrightnessAuto() {
        // Defaults to true, so brightness follows the system until the user turns this off.
        return prefs.getBoolean(KEY_BRIGHTNESS_AUTO, true);
    }

    public void setAutoBrightness(boolean auto) {
        prefs.edit().putBoolean(KEY_BRIGHTNESS_AUTO, auto).apply();
    }

    /** 0 to 255. */
    public int getBrightness() {
        // Defaults to 40 when no brightness has been stored.
        return prefs.getInt(KEY_BRIGHTNESS, 40);
    }

    public void setBrightness(int brightness) {
        prefs.edit().putInt(KEY_BRIGHTNESS, brightness).apply();
    }

    public boolean isVolumeTurnPage() {
        return prefs.getBoolean(KEY_VOLUME_TURN_PAGE, false);
    }

    /** Text size in pixels; 0 until the reader has chosen one. */
    public int getTextSize() {
        // 0 means no size has been stored yet.
        return prefs.getInt(KEY_TEXT_SIZE, 0);
    }

    public void setTextSize(int textSize) {
        prefs.edit().putInt(KEY_TEXT_SIZE, textSize).apply();
    }

    public PageStyle getPageStyle() {
        // The stored value is an enum ordinal that defaults to 0; a stored number outside the
        // range of PageStyle.values() makes the array access throw.
        return PageStyle.values()[prefs.getInt(KEY_PAGE_STYLE, 0)];
    }

    public void setPageStyle(PageStyle pageStyle) {
        // The style is stored by ordinal, so reordering PageStyle changes which style a saved
        // value means.
        prefs.edit().putInt(KEY_PAGE_STYLE, pageStyle.ordinal()).apply();
    }
}
