/*
 * Singleton function that hands out a fresh empty RectF each time it is invoked.
 */
package com.syvovan.metro.widget.metro

import android.graphics.RectF

private object MetroViewInitImageRectProvider : Function0<RectF> by ({ RectF() })
