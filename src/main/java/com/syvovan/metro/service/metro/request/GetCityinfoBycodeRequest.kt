/*
 * Wraps a single required city code string; equality compares that string's value.
 */
package com.syvovan.metro.service.metro.request

data class GetCityinfoBycodeRequest(
    /**citycode*/
    val citycode:String
)
