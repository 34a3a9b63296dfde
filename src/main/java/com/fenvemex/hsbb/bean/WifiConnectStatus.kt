/*
 * Title and subtitle text for a Wi-Fi connection state, plus whether to start an animation.
 */
package com.fenvemex.hsbb.bean

data class WifiConnectStatus(
    var title: String,
    var subTitle: String,
    //是否有动画
    var startAnim: Boolean
)
