/*
 * Pairs a label with a Bitmap icon. Unlike most beans here it does not implement Serializable, so
 * as it stands it cannot go through Java serialization.
 */
package com.fenvemex.hsbb.common.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A platform of the share panel: its icon and name.
 */
public class ShareItem {
    private Bitmap itemIcon;
    private String itemText;

    /**
     * Sets both fields at once. There is no no-argument constructor, and either value may be null.
     */
    public ShareItem(String itemText, Bitmap itemIcon) {
        this.itemText = itemText;
        this.itemIcon = itemIcon;
    }

    public Bitmap getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(Bitmap itemIcon) {
        this.itemIcon = itemIcon;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }
}
