package com.melnera.views.siwpeListview;

/** One action of a swiped row's menu. */
public class SwipeMenuItem {
    private final String title;

    public SwipeMenuItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
