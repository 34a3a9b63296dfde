/*
 * Contract through which the presenter delivers the loaded line list.
 */
package com.syvovan.metro.module.line

import com.seldarel.commonlib.mvp.ViewTemplate

interface LinesView : ViewTemplate {
    fun updateLines(lines: List<LineInfoBean>)
}
