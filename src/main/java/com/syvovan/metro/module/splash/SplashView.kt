/*
 * The contract SplashPresenter drives: countdown text, first-run or returning layout, ad display,
 * and access to the launching URI.
 */
package com.syvovan.metro.module.splash

import android.net.Uri
import com.syvovan.metro.service.metro.response.SplashInfo
import com.seldarel.commonlib.mvp.ViewTemplate

interface SplashView : ViewTemplate {
    fun updateCountDownTimeText(time: Long)
    fun showUIStatus(isFirst: Boolean)
    /**
     * Returns the launching intent's data URI, or null, which the presenter parses for
     * route-planning parameters.
     */
    fun getIntentData(): Uri?
    fun showAdUI(bean: SplashInfo)
}
