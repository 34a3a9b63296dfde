/*
 * Routes a share request to one of five share targets, chosen by an integer type, and supplies the
 * one listener that all of them receive. Each target builds and sends its own share. The listener
 * turns the SDK's success, failure and cancel callbacks into toasts. The hosting activity must
 * also pass its activity results to shareActivityResult, so the Umeng SDK receives results from
 * shares that go through another app.
 */
package com.syvovan.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap

import com.syvovan.share.item.ShareCopy
import com.syvovan.share.item.ShareQQ
import com.syvovan.share.item.ShareSina
import com.syvovan.share.item.ShareWeChat
import com.syvovan.share.item.ShareWeChatMoment
import com.seldarel.commonlib.utils.toast.ToastUtil
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareManager {


    companion object {

        /**
         * One listener object is shared by every target and call. onStart does nothing, and each
         * other callback shows a fixed toast.
         */
        val shareListener: UMShareListener = object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA?) {

            }

            override fun onResult(share_media: SHARE_MEDIA?) {
                ToastUtil.showMessage("分享成功")
            }

            override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                ToastUtil.showMessage("分享失败")
            }

            override fun onCancel(share_media: SHARE_MEDIA?) {
                ToastUtil.showMessage("取消分享")
            }
        }


        //友盟分享回调
        fun shareActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
            // Hands the result to the Umeng SDK instance obtained for this activity.
            UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
        }

        /**
         * 分享到
         * @param type Int 0 微信 1 朋友圈 2 QQ 3 新浪 4 复制
         */
        fun share(activity: Activity, title: String, content: String, url: String, imageUrl: String,bitmap:Bitmap?,type: Int) {
            // A type outside 0 to 4 matches no branch, so the call does nothing. Each branch
            // creates a new target object on every call.
            when(type){
                0 ->{
                    // goToShare takes the image before the link, so imageUrl and url are passed in
                    // the reverse of this method's parameter order.
                    ShareWeChat().goToShare(activity,title,content,imageUrl,url,shareListener,bitmap)
                }
                1 ->{
                    ShareWeChatMoment().goToShare(activity,title,content,imageUrl,url,shareListener,bitmap)
                }
                2 ->{
                    ShareQQ().goToShare(activity,title,content,imageUrl,url,shareListener,bitmap)
                }
                3 ->{
                    ShareSina().goToShare(activity,title,content,imageUrl,url,shareListener,bitmap)
                }
                4 ->{
                    ShareCopy().goToShare(activity,title,content,imageUrl,url,shareListener,bitmap)
                }
            }
        }
    }


}
