package com.melnera.swipe;

import android.content.Context;

/** The context that the old screens' swipe lists run in (the application's), set at start. */
public class SwipeMenuCreator {
    private static final SwipeMenuCreator instance = new SwipeMenuCreator();
    private Context context;

    public static SwipeMenuCreator getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
