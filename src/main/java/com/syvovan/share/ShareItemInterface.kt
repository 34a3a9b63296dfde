/*
 * Defines what every share target provides: a display name, a drawable resource id for its icon,
 * and goToShare, which receives the share text, image sources and a listener for the result.
 * ShareManager creates the targets and calls goToShare on them.
 */
package com.syvovan.share

import android.app.Activity
import android.graphics.Bitmap

import com.umeng.socialize.UMShareListener

interface ShareItemInterface {

    /**
     * 分享方法
     */
    fun goToShare(activity: Activity, title: String, content: String,picUrl:String,shareUrl:String,listener: UMShareListener,bitmap:Bitmap?)


    /**
     * 获取分享或者的图片资源
     * @return Int
     */
    fun getSharePic(): Int


    /**
     * 分享名称
     * @return String
     */
    fun getShareName(): String
}
