package com.seldarel.commonlib.utils.ex

import android.content.Context

/** The screen's width in pixels. */
fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

/** The screen's height in pixels. */
fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
