/*
 * Pairs a city id with a map id; both default to zero.
 */
package com.syvovan.metro.service.metro.request

data class GetCityInfoRequest(
    /**城市id*/
    val cityid:Int =0,
    /**城市codemap接口返回的id*/
    val mapid:Int =0
)
