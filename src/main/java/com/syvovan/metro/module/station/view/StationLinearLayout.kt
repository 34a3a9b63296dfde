/*
 * Intercepts every touch before normal dispatch and may also send it to the last child. The check
 * uses the event's y against the first child's measured height. It needs at least one child,
 * because getChildAt(0) is read on every event.
 */
package com.syvovan.metro.module.station.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * @Description: 触摸落在首个子View高度内时，将事件转发给最后一个子View，抬起时改发取消事件
 * @packageName com.syvovan.metro.module.station.view
 */
class StationLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val y = event.y;
        // y is relative to this layout, so the check treats the top strip as the band from 0 to
        // the first child's height. For example, with a 48 px first child, y = 30 is forwarded and
        // y = 60 is not.
        if (y < getChildAt(0).measuredHeight) {
            if (event.action != MotionEvent.ACTION_UP) {
                getChildAt(childCount - 1).dispatchTouchEvent(event);
            } else {
                // The cancel event uses the current uptime as both its down time and its event
                // time, sits at position 0,0, and carries no meta state.
                val aTime = SystemClock.uptimeMillis();
                getChildAt(childCount - 1).dispatchTouchEvent(
                    MotionEvent.obtain(
                        aTime,
                        aTime,
                        MotionEvent.ACTION_CANCEL,
                        0f,
                        0f,
                        0
                    )
                );
            }
        }
        // Whether or not the event was forwarded, normal dispatch still runs, and its result is
        // returned.
        return super.dispatchTouchEvent(event)
    }
}
