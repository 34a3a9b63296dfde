/*
 * Pairs a required station id with a RoutePlanningPoi place; neither may be null.
 */
package com.syvovan.metro.service.metro.request

data class GetNearMetroStationExitRequest(
     /**站点id*/
     val statid:Int,
    /**poi信息*/
    val poi:RoutePlanningPoi
)
