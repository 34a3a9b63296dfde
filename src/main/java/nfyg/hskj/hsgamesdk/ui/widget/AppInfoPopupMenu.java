package nfyg.hskj.hsgamesdk.ui.widget;

import android.view.View;
import android.widget.PopupWindow;

/** The detail screen's menu (report, permissions), shown below the action bar. */
public class AppInfoPopupMenu extends PopupWindow {

    /** Moves the showing menu back below its anchor, e.g. after a rotation. */
    public void updateLocation(View anchor) {
        if (isShowing()) {
            update(anchor, 0, 0, -1, -1);
        }
    }
}
