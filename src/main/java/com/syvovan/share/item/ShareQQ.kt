/*
 * QQ share target. After checking that QQ is installed, it builds a web-link card with a title,
 * description and thumbnail. It then passes the card to the Umeng ShareAction, which reports the
 * outcome through the given listener.
 */
package com.syvovan.share.item

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils

import com.syvovan.metro.R
import com.syvovan.share.ShareItemInterface
import com.seldarel.commonlib.utils.toast.ToastUtil
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class ShareQQ : ShareItemInterface {

    override fun getShareName(): String {
      return "QQ"
    }

    override fun getSharePic(): Int {
       return R.drawable.pic_loopview_cancel
    }

    override fun goToShare(
        activity: Activity,
        title: String,
        content: String,
        picUrl: String,
        shareUrl: String,
        listener: UMShareListener,
        bitmap:Bitmap?
    ) {
        // If QQ is missing, it shows a toast and returns before any media is built, so the
        // listener is never called.
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
            ToastUtil.showMessage("您还未安装QQ客户端")
            return
        }
        // A non-empty picUrl takes priority. The bitmap is used only when picUrl has no
        // characters, for example a blank picUrl plus a bitmap gives a bitmap thumbnail.
        var image = if (!TextUtils.isEmpty(picUrl)) UMImage(activity, picUrl) else UMImage(activity, bitmap)
        val web = UMWeb(shareUrl)
        web.setTitle(title)
        web.setThumb(image)
        web.setDescription(content)
        ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(listener).share()
    }
}
