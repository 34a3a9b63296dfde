/*
 * Holds the text, image resource and optional city id that a download prompt shows.
 */
package com.syvovan.metro.module.download

data class DownloadTips(val title: String, val description: String, val drawable: Int,val cityId:Int=-1)
