/*
 * Bundles a planned route with its query type and its start and end stations for sharing;
 * metroView may be null, so a share can be built without a view.
 */
package com.syvovan.metro.share

import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.metro.service.metro.response.RoutePlanningInfo
import com.syvovan.metro.widget.metro.MetroView

data class ShareRouteBean(
    val routePlanningInfo: RoutePlanningInfo, //路线
    val type: Int,                        //路线查询方式
    val beginStation: MetroStat,          //起始站
    val endStation: MetroStat,            //到达站
    val metroView: MetroView?             //分享截图
)
