/*
 * Immutable bundle of three integer ids, each defaulting to zero when omitted.
 */
package com.syvovan.metro.service.metro.request

data class GeMetroInfoRequest(
     /**城市id*/
    val cityid:Int =0,
    /**交通场景*/
    val datatime:Int =0,
    /**城市codemap接口返回的id*/
    val mapid:Int =0
)
