/*
 * Marker view contract for MetroFragment, adding nothing to ViewTemplate.
 */
package com.syvovan.metro.module.sdk

import com.seldarel.commonlib.mvp.ViewTemplate

interface MetroView : ViewTemplate {
}
