/*
 * Holds one keypad key: its label and an optional drawable resource.
 */
package com.seldarel.commonlib.dialog.pay

data class PayKeyBoardBean(
    val text: String, val drawable: Int = NONE_DRAWABLE) {

    companion object {
        const val KEY_DELETE = "delete"
        /**
         * -1 marks a text-only key; PayDialogAdapter checks it.
         */
        const val NONE_DRAWABLE = -1
    }

}
