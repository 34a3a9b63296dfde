package com.melnera.swipe;

import android.content.Context;

/** The context that the old screens' swipe lists run in (the application's), set at start. */
public class SwipeContext {
    private static final SwipeContext instance = new SwipeContext();
    private Context context;

    public static SwipeContext getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
