package com.fenvemex.hsbb.common.JsonParse;

/**
 * Reply of the partner's log receiver to XiGuangUserLogRequest; the app only logs it.
 */
public class HSCMSXiGuang {
}
