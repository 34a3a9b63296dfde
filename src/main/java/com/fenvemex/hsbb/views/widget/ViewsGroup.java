/*
 * ConstraintLayout Group that sets the same alpha on every view it references in one call.
 */
package com.fenvemex.hsbb.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public class ViewsGroup extends Group {

    public ViewsGroup(Context context) {
        super(context);
    }

    public ViewsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewsGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getViews looks up the referenced ids in the given layout, and a null array skips the loop.
     * alpha must not be null, because it is unboxed for each view.
     */
    public void setAlpha(Float alpha, ConstraintLayout constraintLayout) {

        View[] views = getViews(constraintLayout);

        if (views != null) {
            for (View view : views) {

                view.setAlpha(alpha);

            }
        }

    }

}
