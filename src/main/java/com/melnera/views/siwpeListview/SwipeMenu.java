package com.melnera.views.siwpeListview;

import java.util.ArrayList;
import java.util.List;

/** The items that a row swiped aside offers. */
public class SwipeMenu {
    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
