/*
 * Carries one station id, which defaults to zero when omitted.
 */
package com.syvovan.metro.service.metro.request

data class GetStatinfoRequest(
  /**站点id*/
    val statid:Int =0
)
