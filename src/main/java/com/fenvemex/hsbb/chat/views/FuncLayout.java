/*
 * A vertical container for the panels under the chat input bar, each added once under an int key
 * and kept in funcViews. showFuncView makes one panel VISIBLE, hides the rest and shows the
 * container; hideAllFuncView hides everything. currentFuncKey records the shown panel, or DEF_KEY
 * when none is shown. onlyShowSoftKeyboard tells when the container is open for the keyboard
 * alone. Every show passes keyBoardHeight to the keyboard listeners, and every hide tells them it
 * closed. setKeyBoardHeight must come before a show for those listeners to get a real height.
 */
package com.fenvemex.hsbb.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenvemex.hsbb.chat.utils.EmoticonsKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The panels under the chat input bar (emoticons, functions, greetings), one shown at a time in
 * place of the soft keyboard.
 */
public class FuncLayout extends LinearLayout {
    /**
     * Value of currentFuncKey while no panel is shown.
     */
    public static final int DEF_KEY = Integer.MIN_VALUE;

    /**
     * The same views are also children of this layout, in the order they were added.
     */
    private final SparseArray<View> funcViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> keyBoardListeners = new ArrayList<>();
    private OnFuncChangeListener onFuncChangeListener;
    private int currentFuncKey = DEF_KEY;
    /**
     * Height passed to OnFuncPop; it stays 0 until setKeyBoardHeight is called.
     */
    private int keyBoardHeight;
    private boolean onlyShowSoftKeyboard;

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addFuncView(int key, View view) {
        // The first view added under a key wins; later calls with that key are ignored and add
        // nothing.
        if (funcViews.get(key) != null) {
            return;
        }
        funcViews.put(key, view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Panels start hidden until showFuncView picks one.
        view.setVisibility(GONE);
    }

    /**
     * Shows the panel of key, or, when it is already shown, goes back to the keyboard.
     */
    public void toggleFuncView(int key, boolean isSoftKeyboardPop, EditText editText) {
        // isShown is true only when this layout and all its ancestors are visible. Pressing the
        // shown panel's key swaps to the keyboard, closing it if it is up and opening it
        // otherwise, and the panel itself is not hidden here.
        if (currentFuncKey == key && isShown()) {
            if (isSoftKeyboardPop) {
                EmoticonsKeyboardUtils.closeSoftKeyboard(editText);
            } else {
                EmoticonsKeyboardUtils.openSoftKeyboard(editText);
            }
            return;
        }
        // The keyboard is closed before a different panel is shown, so the panel takes its place.
        if (isSoftKeyboardPop) {
            EmoticonsKeyboardUtils.closeSoftKeyboard(editText);
        }
        showFuncView(key);
    }

    public void showFuncView(int key) {
        // An unknown key changes nothing and fires no callbacks.
        if (funcViews.get(key) == null) {
            return;
        }
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        currentFuncKey = key;
        // Cleared because a real panel now fills the area.
        onlyShowSoftKeyboard = false;
        // Calls the two-argument overload below, not View.setVisibility(int), so keyboard
        // listeners are told.
        setVisibility(true, false);
        if (onFuncChangeListener != null) {
            onFuncChangeListener.onFuncChange(key);
        }
    }

    public void hideAllFuncView() {
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(GONE);
        }
        currentFuncKey = DEF_KEY;
        setVisibility(false, false);
    }

    /**
     * Shows or hides the panel area; onlySoftKeyboard tells that it is kept open for the keyboard
     * alone, with no panel in it.
     */
    public void setVisibility(boolean visible, boolean onlySoftKeyboard) {
        if (visible) {
            setVisibility(VISIBLE);
            if (onlySoftKeyboard) {
                // This branch only ever sets the flag and never clears it; showFuncView clears it
                // beforehand.
                onlyShowSoftKeyboard = true;
            }
            for (OnFuncKeyBoardListener l : keyBoardListeners) {
                // Listeners are told on every visible call, even when the layout was already
                // visible.
                l.OnFuncPop(keyBoardHeight);
            }
        } else {
            setVisibility(GONE);
            // Hiding always clears the keyboard-only state.
            onlyShowSoftKeyboard = false;
            for (OnFuncKeyBoardListener l : keyBoardListeners) {
                l.OnFuncClose();
            }
        }
    }

    public boolean isOnlyShowSoftKeyboard() {
        return onlyShowSoftKeyboard;
    }

    public int getCurrentFuncKey() {
        return currentFuncKey;
    }

    public void setKeyBoardHeight(int height) {
        this.keyBoardHeight = height;
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        keyBoardListeners.add(listener);
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        this.onFuncChangeListener = listener;
    }

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    public interface OnFuncChangeListener {
        void onFuncChange(int key);
    }
}
