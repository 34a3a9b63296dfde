/*
 * Singleton function that creates a new empty integer Rect on every invocation.
 */
package com.syvovan.metro.widget.metro

import android.graphics.Rect

private object MetroViewTempRectProvider : Function0<Rect> by ({ Rect() })
