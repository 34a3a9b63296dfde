/*
 * Groups a line id, a station id and a destination name; all three are required.
 */
package com.syvovan.metro.service.metro.request

data class GetCrowdRequest(

    /**线路id*/
    val lineid:Int,
    /**站点id*/
    val statid:Int,
    /**终点站*/
    val destname:String
) {
}
