/*
 * Holds one share option: its label, its icon resource and one of the TYPE_ constants below that
 * names the target.
 */
package com.syvovan.metro.share

data class ShareItemBean(
    val text: String,
    val res: Int,
    val type: Int) {
    companion object {

        const val TYPE_WECHAT = 0
        const val TYPE_WECHAT_MOMENT = 1
        const val TYPE_QQ = 2
        const val TYPE_SINA = 3
        const val TYPE_COPY = 4

    }


}
