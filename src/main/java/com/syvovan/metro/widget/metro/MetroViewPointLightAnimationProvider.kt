/*
 * Singleton function that returns a fresh, unconfigured ValueAnimator on every invocation.
 */
package com.syvovan.metro.widget.metro

import android.animation.ValueAnimator

private object MetroViewPointLightAnimationProvider : Function0<ValueAnimator> by ({
    ValueAnimator()
})
