/*
 * Each call returns a new float ValueAnimator that lasts 300 ms and has no values set.
 */
package com.syvovan.metro.module.main.search.dialog

import android.animation.ValueAnimator

internal object SwitchChooseAnimator : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofFloat().apply {
            duration = 300
        }
    }
}
