/*
 * Runs a settings screen that switches personalisation on or off, opens the permission and
 * feedback screens, and freezes the logged-in account after confirmation. onCreate calls
 * initialView, which wires click listeners to three rows and sets up the personalisation switch.
 * onClick routes each row by view id, and the delete row and feedback row first require a login,
 * posting ManualLoginEvent otherwise. The delete flow goes through showLogoutDialog: its left
 * button posts a freeze request, success clears the local account and closes the screen, and
 * failure picks a toast from the result code.
 */
package com.fenvemex.hsbb.views.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Switch

import com.blankj.utilcode.util.ToastUtils
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.base.HSBaseActivity
import com.fenvemex.hsbb.common.event.ManualLoginEvent
import com.fenvemex.hsbb.common.request.HSCMSBase
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.AppSettingUtil
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.events.LoginStatusEvent
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.utils.PersonaliseUtils
import com.fenvemex.hsbb.views.dialog.LogoutDialog
import com.fenvemex.hsbb.views.mine.wallet.PermissionActivity
import com.fenvemex.hsbb.web.request.app.ConfigRequest
import com.fenvemex.hsbb.web.request.app.PersonaliseRequest
import com.fenvemex.hsbb.web.request.usercenter.UserStatusRequest

import org.greenrobot.eventbus.EventBus

class PermanentlyDeleteAccountActivity : HSBaseActivity(), View.OnClickListener {

    /**
     * Assigned in showLogoutDialog and read with !! inside the request callbacks; those callbacks
     * only exist after this field is set, since the request starts from the dialog's button.
     */
    private var dialog: LogoutDialog? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_other
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialView()
    }

    private fun initialView() {
        setCommonBackTitle(0, getString(R.string.setting_set_other))
        (findViewById<View>(R.id.check_permanently_delete_account) as RelativeLayout).setOnClickListener(this)
        findViewById<View>(R.id.layout_permission).setOnClickListener(this)
        findViewById<View>(R.id.layout_services).setOnClickListener(this)

        val switch = findViewById<Switch>(R.id.btn_switch)
        val manager = AccountManager.getInstance()
        // A logged-in user's state comes from privacySwitch, where 0 means on, so privacySwitch 1
        // leaves the switch off. A guest uses the stored "Personalise" flag, which defaults to
        // true.
        var open = true
        if (manager.isLogin) {
            val user = manager.user
            open = user.privacySwitch == 0
        } else {
            open = AppSettingUtil.getInstant().readBoolean("Personalise", true)
        }
        // The checked state is set before the listener is attached, so this initial value is not
        // saved again or sent to the server.
        switch.isChecked = open
        switch.setOnCheckedChangeListener { compoundButton, isChecked ->
            AppSettingUtil.getInstant().saveBoolean("Personalise", isChecked)
            PersonaliseUtils.changePersonaliseStatus(isChecked)
            val accountManager = AccountManager.getInstance()
            if (accountManager.isLogin) {
                // the server flag is inverted: 1 means personalisation is switched off
                val request = PersonaliseRequest(this@PermanentlyDeleteAccountActivity)
                request.Request(if (!isChecked) 1 else 0)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.check_permanently_delete_account ->{
                // Only a logged-in user reaches the confirmation dialog and the statistics event.
                // A guest is sent to login instead.
                val manager = AccountManager.getInstance()
                if (manager.isLogin) {
                    showLogoutDialog()
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_13)
                } else {
                    EventBus.getDefault().post(ManualLoginEvent(application, ManualLoginEvent.login_metro))
                }
            }
            R.id.layout_permission -> {
                val i = Intent(this@PermanentlyDeleteAccountActivity, PermissionActivity::class.java)
                startActivity(i)
            }
            R.id.layout_services -> {
                goFeedback()
            }
        }
    }

    private fun showLogoutDialog() {
        dialog = LogoutDialog(this@PermanentlyDeleteAccountActivity)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setButtonLeftOnClickListener {
            // The request targets the account by the phone number held in AccountManager and marks
            // it with the freeze status type.
            val request = UserStatusRequest(this)
            request.addParams(UserStatusRequest.USER_STATUS_TYPE_FREEZE,AccountManager.getInstance().phone)
            StatisticsManager.infoLog(PermanentlyDeleteAccountActivity::class.java.simpleName+"-showLogoutDialog","userStatusType:"+UserStatusRequest.USER_STATUS_TYPE_FREEZE+" phone:"+AccountManager.getInstance().phone)
            request.post(HSCMSBase::class.java, object : CMSRequestBase.CMSRequestListener<HSCMSBase> {
                override fun onReponseSuccess(hscmsBase: HSCMSBase?) {
                    // After success the stored user id is cleared, a logged-out status is posted
                    // and the activity finishes, so the user returns to the previous screen.
                    dialog!!.dismiss()
                    ToastUtils.showShort(R.string.setting_logout_success_content)
                    // The account (stored file, rows and the cached user) is removed before the
                    // logged-out event is posted, so anything reacting to that event sees no user.
                    AccountManager.getInstance().deleteFile()
                    WifiGlobalInfo.saveUserid("")
                    EventBus.getDefault().post(LoginStatusEvent(false))
                    finish()
                }

                override fun onReponseFailure(hscmsBase: HSCMSBase?) {
                    dialog!!.dismiss()
                    // A missing response or result code -1 gives the generic failure text. Code 18
                    // gives the device-code error text. Any other code shows the server's own
                    // resultMsg.
                    if (hscmsBase == null || hscmsBase.resultCode == -1) {
                        ToastUtils.showShort(R.string.setting_logout_fail)
                    } else if (hscmsBase.resultCode == 18) {
                        ToastUtils.showShort(R.string.setting_logout_fail_device_code_error)
                    } else {
                        ToastUtils.showShort(hscmsBase.resultMsg, *emptyArray<Any>())
                    }
                }
            })
        }
        dialog!!.setButtonRightOnClickListener(null)
        dialog!!.show()
    }

    private fun goFeedback() {
        try {

            val manager = AccountManager.getInstance()
            if (manager.isLogin) {
                // A nonzero IS_USETTALK setting opens FeedbackActivity. Zero, or a value never
                // stored, opens OldFeedbackActivity, assuming readInt returns 0 in that case.
                val readInt = AppSettingUtil.getInstant().readInt(ConfigRequest.IS_USETTALK)
                StatisticsManager.infoLog(UserCenterFragmentViewModel::class.java.simpleName+"-goFeedback","usetTalk:"+readInt)
                if(readInt!=0){
                    val i = Intent(this@PermanentlyDeleteAccountActivity, FeedbackActivity::class.java)
                    startActivity(i)
                }else{
                    val i = Intent(this@PermanentlyDeleteAccountActivity, OldFeedbackActivity::class.java)
                    startActivity(i)
                }
            } else {
                EventBus.getDefault().post(ManualLoginEvent(application, ManualLoginEvent.login_metro))
            }
            // This statistics event is sent after either branch, including the login prompt. If
            // starting an activity throws, it is skipped and the exception goes to the error log
            // instead.
            StatisticsManager.Builder().send(application, StatisticsEvenMgr.appsetting_06)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }
}
