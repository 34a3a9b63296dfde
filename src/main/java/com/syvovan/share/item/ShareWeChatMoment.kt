/*
 * WeChat Moments share target. It checks the Moments platform, then sends the same kind of
 * web-link card as the chat target through the Umeng ShareAction. The outcome is reported to the
 * given listener.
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

class ShareWeChatMoment : ShareItemInterface {

    override fun getShareName(): String {
      return "朋友圈"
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
        // The installed check uses the Moments platform, but the toast names the WeChat client. On
        // failure it returns before building any media, and the listener is not called.
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            ToastUtil.showMessage("您还未安装微信客户端")
            return
        }

        // A non-empty picUrl is used as the thumbnail. Otherwise the bitmap is used, for example a
        // blank picUrl together with a bitmap gives a bitmap thumbnail.
        var image = if (!TextUtils.isEmpty(picUrl)) UMImage(activity, picUrl) else UMImage(activity, bitmap)
        val web = UMWeb(shareUrl)
        web.setTitle(title)

        web.setThumb(image)
        web.setDescription(content)
        ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(listener).share()
    }
}
