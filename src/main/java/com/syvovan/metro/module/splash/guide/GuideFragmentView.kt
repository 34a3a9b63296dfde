/*
 * Guide page view contract, declaring no methods beyond ViewTemplate.
 */
package com.syvovan.metro.module.splash.guide

import com.seldarel.commonlib.mvp.ViewTemplate

interface GuideFragmentView : ViewTemplate {
}
