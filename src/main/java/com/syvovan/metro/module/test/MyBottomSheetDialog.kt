/*
 * Bottom sheet dialog that passes each touch event to the standard handling, prints whether it was
 * consumed, and returns that same result.
 */
package com.syvovan.metro.module.test

import android.content.Context
import android.view.MotionEvent

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 描述：Dialog
 */
class MyBottomSheetDialog(context: Context, theme: Int): BottomSheetDialog(context, theme) {
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val use = super.dispatchTouchEvent(ev)
        println("--------------use:$use")
        return use
    }
}
