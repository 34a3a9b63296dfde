/*
 * Carries a single city type flag, which defaults to zero when omitted.
 */
package com.syvovan.metro.service.metro.request

data class GetCityMetroListRequest(
    /**城市的正式&demo版*/
    val ctype:Int =0
)
