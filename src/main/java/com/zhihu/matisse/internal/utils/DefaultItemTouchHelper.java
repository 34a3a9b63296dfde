/*
 * An ItemTouchHelper that keeps a reference to its DefaultItemTouchHelpCallback, so drag and swipe
 * can be switched on and off through the helper itself.
 */
package com.zhihu.matisse.internal.utils;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * ItemTouchHelper。
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {

    private DefaultItemTouchHelpCallback itemTouchHelpCallback;

    /**
     * The same callback instance goes to the superclass and to this field, so the setters below
     * affect the active gesture handling.
     */
    public DefaultItemTouchHelper(DefaultItemTouchHelpCallback callback) {
        super(callback);
        this.itemTouchHelpCallback = callback;
    }

    public void setDragEnable(boolean canDrag){
        itemTouchHelpCallback.setDragEnable(canDrag);
    }

    public void setSwipeEnable(boolean canSwipe){
        itemTouchHelpCallback.setSwipeEnable(canSwipe);
    }
}
