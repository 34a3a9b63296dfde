/*
 * A named place with latitude before longitude, the reverse of GetNearbystatRequest's order.
 */
package com.syvovan.metro.service.metro.request

data class RoutePlanningPoi(
  /**地点名称*/
    val pname:String,
    /**纬度*/
    val latitude:Double,
    /**经度*/
    val longitude:Double
)
