package nfyg.hskj.hsgamesdk.adapter;

import android.view.View;

/** The items of the game SDK's popup menus. */
public class MenuAdapter {

    /** A tap on a menu item: its view and index. */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(View v, int resId);
    }
}
