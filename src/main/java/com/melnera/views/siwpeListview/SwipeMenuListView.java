package com.melnera.views.siwpeListview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The favourites' list (FavoriteActivity, whose set-up is packed). */
public class SwipeMenuListView extends ListView {
    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
