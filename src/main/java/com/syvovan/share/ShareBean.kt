/*
 * Holds the title, description, thumbnail address and optional link of one share as an immutable
 * value.
 */
package com.syvovan.share

data class ShareBean(val title: String,  //标题
                     val content: String,    //描述内容
                     val picUrl: String,        //缩略图
                     val shareUrl: String = "")//分享的链接
