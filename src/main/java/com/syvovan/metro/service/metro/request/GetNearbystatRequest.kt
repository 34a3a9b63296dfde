/*
 * Holds a coordinate pair with longitude first, the reverse of RoutePlanningPoi's order.
 */
package com.syvovan.metro.service.metro.request

data class GetNearbystatRequest(
    /**经度*/
    val longitude:Double,
    /**纬度*/
    val latitude:Double,
)
