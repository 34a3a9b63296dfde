/*
 * Wraps a single required map code string; it has no default value.
 */
package com.syvovan.metro.service.metro.request

data class GetCityInfoByPeanutRequet(
    /**city code*/
    val mapcode:String
)
