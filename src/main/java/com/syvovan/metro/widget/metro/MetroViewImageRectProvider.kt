/*
 * Singleton function that creates a new empty RectF on every invocation.
 */
package com.syvovan.metro.widget.metro

import android.graphics.RectF

private object MetroViewImageRectProvider : Function0<RectF> by ({ RectF() })
