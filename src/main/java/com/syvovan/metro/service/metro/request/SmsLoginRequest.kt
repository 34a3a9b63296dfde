/*
 * Only the phone number is required; smscode may be left at its default.
 */
package com.syvovan.metro.service.metro.request

data class SmsLoginRequest(
    /**手机号*/
    val uphone:String,
    /**短信验证码，不传时为空字符串*/
    val smscode:String=""
)
