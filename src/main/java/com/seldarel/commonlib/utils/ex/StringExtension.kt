package com.seldarel.commonlib.utils.ex

/**
 * String helpers of the metro module.
 */
class StringExtension {
    companion object {
        /** The text, or "" for null. */
        @JvmStatic
        fun getNotNullString(value: String?): String = value ?: ""
    }
}
