/*
 * Singleton function that creates a new, unconfigured ValueAnimator on every invocation.
 */
package com.syvovan.metro.widget.metro

import android.animation.ValueAnimator

private object MetroViewMetroLineAnimationProvider : Function0<ValueAnimator> by ({
    ValueAnimator()
})
