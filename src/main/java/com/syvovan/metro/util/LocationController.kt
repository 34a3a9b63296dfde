/*
 * Controls a location session: optionally set notify-once, register a listener, then start and
 * later stop locating.
 */
package com.syvovan.metro.util

interface LocationController {

    /*** 是否只通知一次 （默认只通知一次）   */
    fun setIsOnlyNotifyFirst(isOnlyNotifyFirst: Boolean)

    /*** 定位监听  */
    fun setLocationListener(listener: OnLocationListener)

    /*** 定位录制  */
    fun startLocation()

    /*** 定位录制  */
    fun startLocation(isNeedTip: Boolean)

    /*** 定位结束  */
    fun stopLocation()
}
