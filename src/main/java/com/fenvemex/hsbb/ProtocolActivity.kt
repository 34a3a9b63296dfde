/*
 * Runs the first-launch consent screen: the agree button opens a privacy dialog, and closing that
 * dialog requests the STORAGE and PHONE permission groups. Both the granted and the denied
 * callback go on to goMainActivity, so a refusal does not block entry, while disagree just closes
 * the screen. The explanatory text gets two red clickable titles that open web pages.
 * goMainActivity saves the consent flag, initialises the third-party SDK synchronously behind a
 * loading dialog, then starts the main screen.
 */
package com.fenvemex.hsbb

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.fenvemex.hsbb.common.base.AppStateManager
import com.fenvemex.hsbb.common.base.LoadingDialog
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.SharePreferenceManager
import com.fenvemex.hsbb.common.utils.StatusBarUtil
import com.fenvemex.hsbb.common.web.SystemH5Activity
import com.fenvemex.hsbb.databinding.ActivityProtocolBinding
import com.fenvemex.hsbb.utils.ThirdSdkUtil
import com.fenvemex.hsbb.views.HSMainActivity
import com.fenvemex.hsbb.views.dialog.PrivacyPolicyDialog

class ProtocolActivity : AppCompatActivity() {
    /**
     * Null until the first showLoading; each showLoading replaces it, and cancelLoading dismisses
     * whichever dialog is current.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityProtocolBinding>(
            this, R.layout.activity_protocol
        )
        StatusBarUtil.setRootViewFitsSystemWindows(this, true)
        // The light-background color is used only when dark status-bar icons were applied;
        // otherwise a darker fallback color keeps the icons readable.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000)
        }else{
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.white))
        }
        // Both state flags are set on every creation, before the user has chosen agree or
        // disagree.
        AppStateManager.setSystemRestarted(false)
        AppStateManager.setDealed(true)
        binding.btnAgree.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                PrivacyPolicyDialog.show(this@ProtocolActivity).setOnCloseListener {
                    // Permission group names are passed as strings; the callbacks fire once the
                    // user answers.
                    PermissionUtils.permission("STORAGE", "PHONE")
                        .callback(object : PermissionUtils.FullCallback{
                            override fun onGranted(permissionsGranted: List<String>) {
                                LogUtils.i("permissionsGranted")
                                goMainActivity()
                            }
                            override fun onDenied(
                                permissionsDeniedForever: List<String>,
                                permissionsDenied: List<String>
                            ) {
                                LogUtils.i("onDenied")
                                goMainActivity()
                            }

                        }).request()
                    // Written right after the request is issued, whatever the permission outcome;
                    // goMainActivity writes the same key again.
                    SharePreferenceManager.put(this@ProtocolActivity, "isShowProtocol", true)
                }
            }
        })
        binding.btnDisagree.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Leaves without storing the flag, so the consent screen is not marked as shown.
                finish()
            }
        })

        // The first and the last 《…》 titles become red clickable links
        val ss = SpannableString(getString(R.string.protocol_link))
        val protocolClickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                SystemH5Activity.goToThisAct(
                    this@ProtocolActivity,
                    "http://cms.app.example/uploads/wifi/helpV3/helpV3/newProtocol1.html"
                )
            }

            // Skipping super leaves out the default link underline and link color, so the red
            // comes only from the ForegroundColorSpan.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // indexOf picks the first 《…》 pair, brackets included; for "Read 《A》 and 《B》" that is 5 to
        // 7+1, so [5,8). The string resource must contain both brackets, since a missing one gives
        // -1, which setSpan rejects.
        ss.setSpan(
            protocolClickSpan, ss.toString().indexOf("《"),
            ss.toString().indexOf("》") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val colorSpan1 = ForegroundColorSpan(ContextCompat.getColor(this,R.color.text_color_red))
        ss.setSpan(
            colorSpan1, ss.toString().indexOf("《"),
            ss.toString().indexOf("》") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val protocolClickSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                SystemH5Activity.goToThisAct(
                    this@ProtocolActivity,
                    "http://cms.app.example/uploads/wifi/helpV3/helpV3/newProtocol2.html"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // lastIndexOf picks the last pair, [11,14) in the same example. With only one pair in the
        // text, both link spans land on the same title and the later one added wins the tap.
        ss.setSpan(
            protocolClickSpan2, ss.toString().lastIndexOf("《"),
            ss.toString().lastIndexOf("》") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val colorSpan2 = ForegroundColorSpan(ContextCompat.getColor(this,R.color.text_color_red))
        ss.setSpan(
            colorSpan2, ss.toString().lastIndexOf("《"),
            ss.toString().lastIndexOf("》") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.protocolLink.text = ss
        // Without this movement method, taps on the text are never routed to the ClickableSpans.
        binding.protocolLink.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun goMainActivity() {
        // The dialog is shown and cancelled within this same call, around a blocking initSDK on
        // the calling thread; the elapsed milliseconds are logged as an error-level line.
        showLoading("")
        SharePreferenceManager.put(this, "isShowProtocol", true)
        var startTime = System.currentTimeMillis()
        ThirdSdkUtil.initSDK(ContextManager.getAppContext())
        LogUtils.e("ThirdSdkUtil:" + (System.currentTimeMillis() - startTime))
        cancelLoading()
        // The "PNUrl" extra from the launching intent is forwarded, or an empty string when it is
        // absent.
        HSMainActivity.startMain(this@ProtocolActivity, intent.extras?.getString("PNUrl").orEmpty())
        // Zero resource ids turn off the transition animation.
        overridePendingTransition(0, 0)
    }

    private fun showLoading(msg: String) {
        try {
            // Dismisses the previous dialog before the reference is overwritten, so it is not left
            // on screen with no way to close it.
            if (loadingDialog != null) {
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
            }
            loadingDialog = LoadingDialog(this, R.style.loadding_style)
            loadingDialog!!.creatSimpleDialog(msg)

            loadingDialog!!.setCancelable(true)
            loadingDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun cancelLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }
}
