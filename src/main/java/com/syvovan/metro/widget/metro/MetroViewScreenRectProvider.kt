/*
 * Singleton function that creates a new empty RectF for each invocation.
 */
package com.syvovan.metro.widget.metro

import android.graphics.RectF

private object MetroViewScreenRectProvider : Function0<RectF> by ({ RectF() })
