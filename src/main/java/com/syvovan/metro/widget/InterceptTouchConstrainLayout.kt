/*
 * ConstraintLayout that claims every touch event delivered to its own onTouchEvent, so touches its
 * children leave unhandled stop here and do not pass up to parent views.
 */
package com.syvovan.metro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class InterceptTouchConstrainLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The base handling still runs first; returning true regardless keeps this view receiving
        // the rest of the gesture.
        super.onTouchEvent(ev)
        return true
    }
}
