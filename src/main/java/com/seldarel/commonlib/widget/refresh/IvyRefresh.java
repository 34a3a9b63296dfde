/*
 * Replaces the view that the pull-to-refresh frame moves. It swaps the child and then points the
 * frame's private content field at the new view.
 */
package com.seldarel.commonlib.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The metro module's pull-to-refresh frame (Ultra-PTR). setContentView puts a view (a
 * StatusLayout) in place of the frame's content.
 */
public class IvyRefresh extends PtrFrameLayout {
    public IvyRefresh(Context context) {
        super(context);
    }

    public IvyRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentView(View content) {
        View old = getContentView();
        // The old content is removed only if it is a different view that is still a child of this
        // frame.
        if (old != null && old != content && old.getParent() == this) {
            removeView(old);
        }
        if (content.getParent() == null) {
            addView(content);
        }
        try {
            // The parent class keeps its content in the private mContent field, so the field is
            // set by reflection; any reflective failure is rethrown as an IllegalStateException.
            java.lang.reflect.Field field = PtrFrameLayout.class.getDeclaredField("mContent");
            field.setAccessible(true);
            field.set(this, content);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
