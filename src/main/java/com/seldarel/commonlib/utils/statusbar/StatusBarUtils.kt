package com.seldarel.commonlib.utils.statusbar

import android.view.View
import android.view.Window

/**
 * Status bar helpers of the metro module.
 */
class StatusBarUtils {
    companion object {
        /** Dark status bar icons and text on a light bar when dark is true, light ones otherwise. */
        @JvmStatic
        fun setStatusBarTextColor(window: Window, dark: Boolean) {
            val decor = window.decorView
            decor.systemUiVisibility = if (dark) {
                decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
