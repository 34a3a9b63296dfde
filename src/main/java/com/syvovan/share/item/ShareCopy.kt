/*
 * Copy-link share target. It puts only the share link on the system clipboard as plain text and
 * shows a toast. It does not check for any installed app and reaches no SDK.
 */
package com.syvovan.share.item

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap

import com.syvovan.metro.R
import com.syvovan.share.ShareItemInterface
import com.seldarel.commonlib.utils.toast.ToastUtil
import com.umeng.socialize.UMShareListener

class ShareCopy : ShareItemInterface {



    //复制
    override fun getShareName(): String {
       return "复制"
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
        // title, content, picUrl, bitmap and listener are unused here. The listener is never
        // called, so none of ShareManager's result toasts appear for a copy, only the toast below.
        var myClipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("CopyUrl", shareUrl)
        myClipboard.setPrimaryClip(clip)
        ToastUtil.showMessage("已复制链接")
    }
}
