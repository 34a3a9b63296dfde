/*
 * Empty result type: the code reads no fields from a successful log call.
 */
package com.fenvemex.nfygframework.statistics.api.module.nfyg.api;

public class SelfStaticsResponseModel {
}
