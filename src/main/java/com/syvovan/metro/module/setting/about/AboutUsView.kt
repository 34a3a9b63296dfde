/*
 * An empty view contract, so the about presenter has a typed view.
 */
package com.syvovan.metro.module.setting.about

import com.seldarel.commonlib.mvp.ViewTemplate

interface AboutUsView: ViewTemplate {
}
