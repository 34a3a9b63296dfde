/*
 * Callback contract for receiving a keyboard height together with an orientation value.
 */
package com.syvovan.metro.util.keyboard

interface KeyboardHeightObserver {
    fun onKeyboardHeightChanged(height: Int, orientation: Int)
}
