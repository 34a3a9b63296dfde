package com.seldarel.commonlib.widget.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The toolbar's two-choice switch (its rb_left and rb_right buttons).
 */
public class SegmentControl extends RadioGroup {
    public SegmentControl(Context context) {
        super(context);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
