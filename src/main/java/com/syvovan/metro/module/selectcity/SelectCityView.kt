/*
 * Callbacks the select-city presenter drives during a switch: start, progress and load text, then
 * endSwitchCity or switchCityError.
 */
package com.syvovan.metro.module.selectcity

import androidx.fragment.app.Fragment

import com.seldarel.commonlib.mvp.ViewTemplate

interface SelectCityView : ViewTemplate {

    fun updateCityList(list: List<Fragment>)

    fun getProcess(): Int

    //开始切换城市
    fun startSwitchCity()

    fun updateProcessBar(process: Int)

    fun updateLoadText(text: String)

    fun endSwitchCity()

    fun switchCityError();
}
