package com.syvovan.metro.service.user.request

/**
 * {"ptype":0}
 */
data class GetSplashInfoRequest(
    val ptype:Int=0
)
