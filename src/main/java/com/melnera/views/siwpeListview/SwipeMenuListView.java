/*
 * Turns a leftward swipe over a row into a popup menu: the touch handler compares the lift point
 * with the press point, ends the list's own gesture, and showMenu builds a fresh menu from the
 * creator, anchors it to the swiped row and passes the chosen index on.
 */
package com.melnera.views.siwpeListview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.PopupMenu;

/**
 * The favourites' list (FavoriteActivity, whose set-up is packed) and the downloads list: a row
 * swiped to the left offers the menu that the creator fills; the listener gets the chosen item.
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private float downX;
    private float downY;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A swipe counts at lift when the finger moved left more than three touch slops and less
        // up or down than left: with a slop of 8, a press at (300, 100) lifted at (250, 120) moves
        // 50 left and 20 down, so the menu opens.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && menuCreator != null
                && downX - ev.getX() > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3
                && Math.abs(ev.getY() - downY) < downX - ev.getX()) {
            // The row is found from the press point, so the menu belongs to the row where the
            // swipe began.
            int position = pointToPosition((int) downX, (int) downY);
            if (position != INVALID_POSITION) {
                // A copy marked CANCEL ends the gesture the list was tracking without the lift
                // reaching it; the copy leaves the caller's event untouched.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                showMenu(position);
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    /** The swiped row's menu. */
    private void showMenu(final int position) {
        final SwipeMenu menu = new SwipeMenu();
        menuCreator.create(menu);
        View row = getChildAt(position - getFirstVisiblePosition());
        // A row scrolled off screen has no child view, so the list itself anchors the popup.
        PopupMenu popup = new PopupMenu(getContext(), row != null ? row : this);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            // Each item's id is its index in the menu's list, which is the index the listener
            // receives.
            popup.getMenu().add(0, i, i, menu.getMenuItems().get(i).getTitle());
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onMenuItemClickListener != null && onMenuItemClickListener.onMenuItemClick(position, menu, item.getItemId());
            }
        });
        popup.show();
    }
}
