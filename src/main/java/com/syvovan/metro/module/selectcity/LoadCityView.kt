/*
 * Callbacks the city-loading presenter uses to show switch progress, status text, completion and
 * failure.
 */
package com.syvovan.metro.module.selectcity

import com.seldarel.commonlib.mvp.ViewTemplate

interface LoadCityView : ViewTemplate {
    fun startSwitchCity()
    fun updateLoadText(text: String)
    fun updateProcessBar(process: Int)
    fun getProcess(): Int
    fun endSwitchCity()
    fun switchCityError()
}
