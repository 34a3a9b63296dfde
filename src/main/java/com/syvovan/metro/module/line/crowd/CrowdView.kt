/*
 * Contract a crowd screen's view implements, letting a presenter push station lists, line and
 * station statistics and three crowd levels, reset it, scroll it, and ask whether it is resumed.
 */
package com.syvovan.metro.module.line.crowd

import com.syvovan.metro.module.line.LineInfoBean
import com.syvovan.metro.service.metro.response.CrowdInfo
import com.seldarel.commonlib.mvp.ViewTemplate

interface CrowdView : ViewTemplate {
    fun updateListStations(beanList: List<CrowdItemBean>)
    fun updateLineInfo(lineInfo: LineInfoBean)
    fun updateStatInfo(statInfo: CrowdInfo.StatInfo)
    fun updateThreeTimetable()
    fun updateThreeCrowd(upCrowd: Int, nowCrowd: Int, downCrowd: Int)
    fun reset()
    fun goPosition(position: Int)
    fun notifyAdapter()
    fun getViewOnResume():Boolean
}
