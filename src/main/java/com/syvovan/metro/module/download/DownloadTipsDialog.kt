/*
 * Shows a non-cancelable prompt built from a DownloadTips. Its button either opens an installed
 * companion app through a deep link or asks the service for a download address. The button label
 * is chosen once in onCreate, using the same install check that downloadApp repeats on click. Both
 * paths report back through OnDownLoadListener, and the dialog dismisses itself from those
 * callbacks. Network subscriptions go into the dialog's CompositeDisposable, which is cleared when
 * the window detaches.
 */
package com.syvovan.metro.module.download

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.syvovan.commonmodel.network.movie.MovieBaseResponse
import com.syvovan.commonmodel.network.movie.MovieBeanObserver
import com.syvovan.metro.R
import com.syvovan.metro.manager.MetroSDK
import com.syvovan.metro.service.metro.MetroServiceImpl
import com.syvovan.metro.service.metro.request.GetDownLoadUrlRequest
import com.syvovan.metro.service.metro.response.DownLoadUrl
import com.seldarel.commonlib.utils.intent.IntentUtils

import io.reactivex.disposables.CompositeDisposable

/**
 * activity is both the dialog context and the launcher for the deep-link intent.
 */
class DownloadTipsDialog(
    val activity: Activity, private val downloadTips: DownloadTips,
    private val onOperationListener: OnOperationListener? = null
) : Dialog(activity, R.style.dialog_dim), View.OnClickListener {

    companion object {
        /**
         * Builds and shows the dialog in one call, so the caller keeps no reference to it.
         */
        fun show(
            activity: Activity, downloadTips: DownloadTips,
            onOperationListener: OnOperationListener? = null
        ) {
            DownloadTipsDialog(activity, downloadTips,onOperationListener).show()
        }

        fun isInstallMetroApp(context: Context): Boolean {
            return IntentUtils.judgeInstallApp(context, "com.syvovan.palmmetro")
        }

        /**
         * Lives in the companion so it can run without a dialog; a cityId of -1 means no city, and
         * the listener is optional.
         */
        fun downloadApp(activity: Activity, mCompositeDisposable: CompositeDisposable,cityId:Int=-1,onDownLoadListener:OnDownLoadListener?=null) {
            //判断是否已安装最美地铁APP
            if (isInstallMetroApp(activity)) {
                // A cityId of 5 gives the query from=metro_sdk&type=2&cityId=5, while the default
                // -1 gives only from=metro_sdk.
                val url=if(cityId!=-1){
                    "hskj://"+"com.syvovan.palmmetro"+"?from=metro_sdk&type=2&cityId="+cityId
                }else{
                    "hskj://"+"com.syvovan.palmmetro"+"?from="+"metro_sdk"
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // If no activity resolves the URL, nothing starts, yet installDealFinish still
                // runs below, so the dialog still closes.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                }
                onDownLoadListener?.installDealFinish()
            } else {
                //请求下载地址
                getDownLoadUrl(mCompositeDisposable,onDownLoadListener)
            }
        }

        /**
         * Creates a new MetroServiceImpl for each call and ties the subscription to the passed
         * container, so clearing that container drops the pending response.
         */
        private fun getDownLoadUrl(mCompositeDisposable: CompositeDisposable,onDownLoadListener:OnDownLoadListener?) {
            val metroServiceImpl = MetroServiceImpl()
            metroServiceImpl.getDownloadUrl(
                mCompositeDisposable,
                GetDownLoadUrlRequest(),
                object : MovieBeanObserver<DownLoadUrl>() {
                    // Only this success callback is overridden, so only a successful response
                    // notifies the listener; other outcomes leave the dialog open.
                    override fun onBusinessSuccess(
                        movieBaseResponse: MovieBaseResponse<DownLoadUrl>,
                        bean: DownLoadUrl
                    ) {
                        super.onBusinessSuccess(movieBaseResponse, bean)
                        val appurl = bean.appurl

                        // The URL goes to whatever listener is registered on the MetroSDK
                        // instance. If none is set, the URL is dropped but downloadFinish still
                        // fires.
                        MetroSDK.getInstance().getListener()?.downloadApp(appurl)
                        onDownLoadListener?.downloadFinish()

                    }
                })
        }
    }

    /**
     * Owned by this dialog instance and cleared in onDetachedFromWindow.
     */
    private val mCompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metro_dialog_download_tips)
        initView()
        setListener()
        // With cancel and outside touch disabled, only the close icon or the download flow can
        // dismiss the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Window attributes are applied after setContentView so the dialog spans the full width,
        // wraps its height and is centered.
        window?.apply {
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            lp.windowAnimations = R.style.AnimTopOverShoot
            attributes = lp
        }
    }

    private fun setListener() {
        findViewById<Button>(R.id.btnDownload).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)

    }

    private fun initView() {
        //如果安装了最美地铁，按钮文字展示为打开；没安装展示下载体验
        if (isInstallMetroApp(activity)) {
            findViewById<Button>(R.id.btnDownload).text = "打开体验"
        } else {
            findViewById<Button>(R.id.btnDownload).text = "下载体验"
        }
        findViewById<ImageView>(R.id.ivPic).setImageResource(downloadTips.drawable)
        findViewById<TextView>(R.id.tvTitle).apply {
            text = downloadTips.title
        }
        findViewById<TextView>(R.id.tvDescription).apply {
            text = downloadTips.description
        }
    }

    /**
     * Operation callbacks fire before the action, so observers see the click even if the download
     * request never succeeds.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> {
                onOperationListener?.clickClose()
                dismiss()
            }
            R.id.btnDownload -> {
                onOperationListener?.clickDownload()
                // Both completion callbacks dismiss, so the dialog closes after the deep-link
                // attempt or after a successful URL fetch.
                downloadApp(activity, mCompositeDisposable,downloadTips.cityId,object :OnDownLoadListener{
                    override fun downloadFinish() {
                        dismiss()
                    }

                    override fun installDealFinish() {
                        dismiss()
                    }
                })

            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes pending requests, so a late response is not delivered to a detached
        // dialog.
        mCompositeDisposable.clear()
    }

    interface OnOperationListener {
        fun clickClose()
        fun clickDownload()
    }
    /**
     * installDealFinish follows the deep-link path, and downloadFinish follows a successful URL
     * fetch.
     */
    interface OnDownLoadListener{
        fun downloadFinish()
        fun installDealFinish()
    }
}
