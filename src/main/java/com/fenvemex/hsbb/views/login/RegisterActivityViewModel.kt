/*
 * Drives the SMS-code and password login screen. Edit-field bindings keep the phone number, code
 * and password. fetchCode asks the server for an SMS code. When the server answers with code 17, a
 * slide-picture check is shown first, and its answer re-sends the request through
 * checkPicVerifyCode. login validates the input, then posts either a password or an SMS-code
 * request through one shared listener. On success that listener stores the user, broadcasts login
 * events and opens the main screen. The flags isFetching and isLogining keep at most one request
 * of each kind in flight.
 */
package com.fenvemex.hsbb.views.login

import android.app.Application
import android.text.TextUtils

import androidx.databinding.ObservableField

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.JsonParse.HSPicVerify
import com.fenvemex.hsbb.common.JsonParse.HSUser
import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.common.base.SingleLiveEvent
import com.fenvemex.hsbb.common.binding.command.BindingAction
import com.fenvemex.hsbb.common.binding.command.BindingCommand
import com.fenvemex.hsbb.common.binding.command.BindingConsumer
import com.fenvemex.hsbb.common.request.HSCMSBase
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.AESUtils
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.AppSettingUtil
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.TelephoneUtils
import com.fenvemex.hsbb.data.DataRepository
import com.fenvemex.hsbb.events.LoginStatusEvent
import com.fenvemex.hsbb.events.LoginStatusEvent2
import com.fenvemex.hsbb.events.PersonalMessageEvent
import com.fenvemex.hsbb.utils.NetworkUtil
import com.fenvemex.hsbb.views.HSMainActivity
import com.fenvemex.hsbb.views.dialog.SlideVerifyDialog
import com.fenvemex.hsbb.web.request.usercenter.LoginRequest
import com.fenvemex.hsbb.web.request.usercenter.PicVerifyCodeRequest
import com.fenvemex.hsbb.web.request.usercenter.RegisterLoginRequest
import com.fenvemex.hsbb.web.request.usercenter.VerifyCodeRequest

import org.greenrobot.eventbus.EventBus

/**
 * Login by SMS code (which also registers a new number) or by password, for RegisterActivity. The
 * texts come from the layout's edit fields; verifyCodeStatus enables or disables the fetch button
 * and countDownStatus starts or stops its countdown.
 */
class RegisterActivityViewModel(application: Application) : BaseViewModel<DataRepository>(application) {

    /**
     * Chooses what login() checks and sends: a non-empty password with LoginRequest when true, or
     * a 4-character SMS code with RegisterLoginRequest when false.
     */
    var isPasswordLogin = false

    /**
     * Shared by fetchCode and checkPicVerifyCode so that taps during a pending code request are
     * ignored. It is cleared on failure and once the picture check has loaded, but a successful
     * send in this class leaves it set.
     */
    private var isFetching = false
    /**
     * Set while a login request is pending; both login callbacks clear it, so a repeated tap
     * before the answer does nothing.
     */
    private var isLogining = false
    private var phoneNum = ""
    private var verifyCode = ""
    private var password = ""

    /**
     * False disables the fetch button while a code request is in flight; true re-enables it after
     * a failed request.
     */
    val verifyCodeStatus = SingleLiveEvent<Boolean>()
    /**
     * True starts the fetch-button countdown after a code has been sent; false stops it after a
     * successful login.
     */
    val countDownStatus = SingleLiveEvent<Boolean>()
    /**
     * The single tip line under the form. It is emptied at the start of each request and set to
     * the latest error text.
     */
    val registerTip = ObservableField<String>("")

    // The field shows the number as "138 1234 5678" (PhoneNumberDeleterWatcher); the digits are kept.
    val phoneNumChanged = BindingCommand<String>(BindingConsumer { phoneNum = it.replace(" ", "") })
    val verifyCodeChanged = BindingCommand<String>(BindingConsumer { verifyCode = it })
    val passwordChanged = BindingCommand<String>(BindingConsumer { password = it })

    /**
     * The binding's String type is not used; the action takes no argument and only triggers
     * fetchCode.
     */
    val fetchCodeClick = BindingCommand<String>(BindingAction { fetchCode() })
    val loginClick = BindingCommand<String>(BindingAction { login() })

    /**
     * Lets the screen reset the fetch guard from outside, since this class does not clear it after
     * a successful send.
     */
    fun setIsFetching(fetching: Boolean) {
        isFetching = fetching
    }

    private fun fetchCode() {
        // The number is validated before the guard is checked, so an invalid number still gets its
        // tip while a fetch is pending.
        if (!TelephoneUtils.isValidPhoneNum(phoneNum)) {
            registerTip.set(ContextManager.getString(R.string.tip_enter_right_phone))
            return
        }
        if (isFetching) {
            return
        }
        // The guard is set and the button disabled before posting, so a second tap between here
        // and the answer returns early.
        isFetching = true
        verifyCodeStatus.value = false
        registerTip.set("")
        val request = VerifyCodeRequest(ContextManager.getAppContext())
        request.addParams(phoneNum, "1")
        request.post(HSCMSBase::class.java, object : CMSRequestBase.CMSRequestListener<HSCMSBase> {
            override fun onReponseSuccess(result: HSCMSBase?) {
                countDownStatus.value = true
                // The time of the last successful send is stored under the presenter's
                // LAST_FETCH_TIME key, the same key the presenter uses.
                AppSettingUtil.getInstant().saveLong(RegisterActivityPresenter.LAST_FETCH_TIME, System.currentTimeMillis())
                ToastUtils.showShort(ContextManager.getString(R.string.text_graphical_code_prompt))
            }

            override fun onReponseFailure(result: HSCMSBase?) {
                // The button is re-enabled before the code-17 branch, so it is usable again even
                // while the picture check loads.
                verifyCodeStatus.value = true
                if (result != null && result.resultCode == 17) {
                    // The number asks too often: the picture check comes first; isFetching is
                    // cleared once its numbers have loaded.
                    showPictureCheck()
                    return
                }
                isFetching = false
                // A resultCode of -1, a null result or an empty message falls back to the generic
                // text. For example, code 5 with the message "x" shows "x", while code -1 shows
                // tip_get_code_fail.
                if (result != null && result.resultCode != -1 && !TextUtils.isEmpty(result.resultMsg)) {
                    registerTip.set(result.resultMsg)
                } else {
                    registerTip.set(ContextManager.getString(R.string.tip_get_code_fail))
                }
            }
        })
    }

    /** Loads the numbers of the picture check and shows it (SlideVerifyDialog), as RegisterActivityPresenter did. */
    private fun showPictureCheck() {
        // The picture-check request is posted without parameters; its data list holds the
        // encrypted values that the dialog needs.
        PicVerifyCodeRequest(ContextManager.getAppContext()).post(HSPicVerify::class.java, object : CMSRequestBase.CMSRequestListener<HSPicVerify> {
            override fun onReponseSuccess(result: HSPicVerify?) {
                isFetching = false
                // "a,b,c,d,target," as the dialog reads it: four numbers to slide between, then the one to slide to.
                val codes = result?.data?.joinToString("") { AESUtils.decrypt("YOUR_AES_KEY_16B", it) + "," }
                if (TextUtils.isEmpty(codes)) {
                    registerTip.set(ContextManager.getString(R.string.tip_get_pic_code_fail))
                    return
                }
                val dialog = SlideVerifyDialog.newInstance(codes)
                // The dialog is passed along with the slid value so that checkPicVerifyCode can
                // dismiss it on success or show a tip in it on failure.
                dialog.setCallBack { checkPicVerifyCode(dialog, it) }
                // The dialog is shown on whichever activity is on top, through that activity's
                // framework fragment manager.
                dialog.show(ActivityUtils.getTopActivity().fragmentManager, "SlideVerifyDialog")
            }

            override fun onReponseFailure(result: HSPicVerify?) {
                isFetching = false
                if (result != null && result.resultCode != -1 && !TextUtils.isEmpty(result.resultMsg)) {
                    registerTip.set(result.resultMsg)
                } else {
                    registerTip.set(ContextManager.getString(R.string.tip_get_pic_code_fail))
                }
            }
        })
    }

    /** Asks for the SMS code again with the number slid to; a wrong one keeps the dialog open with its tip. */
    private fun checkPicVerifyCode(dialog: SlideVerifyDialog, picCode: String) {
        // Uses the same guard as fetchCode, so a picture answer sent while another code request is
        // pending is dropped.
        if (isFetching) {
            return
        }
        isFetching = true
        verifyCodeStatus.value = false
        registerTip.set("")
        val request = VerifyCodeRequest(ContextManager.getAppContext())
        // Same request as in fetchCode, with the slid picture value added as a third parameter.
        request.addParams(phoneNum, "1", picCode)
        request.post(HSCMSBase::class.java, object : CMSRequestBase.CMSRequestListener<HSCMSBase> {
            override fun onReponseSuccess(result: HSCMSBase?) {
                countDownStatus.value = true
                AppSettingUtil.getInstant().saveLong(RegisterActivityPresenter.LAST_FETCH_TIME, System.currentTimeMillis())
                // The dialog closes only on success; on failure it stays open, so the user can
                // slide again.
                dialog.dismiss()
                ToastUtils.showShort(ContextManager.getString(R.string.text_graphical_code_prompt))
            }

            override fun onReponseFailure(result: HSCMSBase?) {
                isFetching = false
                verifyCodeStatus.value = true
                if (result != null && result.resultCode != -1 && !TextUtils.isEmpty(result.resultMsg)) {
                    dialog.showTip(result.resultMsg)
                } else {
                    dialog.showTip(ContextManager.getString(R.string.tip_verify_code_fail))
                }
            }
        })
    }

    /**
     * Checks run in order: phone number, then password or code depending on the mode, then the
     * in-flight guard. Only after all of them does the tip clear and the progress dialog show.
     */
    private fun login() {
        if (!TelephoneUtils.isValidPhoneNum(phoneNum)) {
            registerTip.set(ContextManager.getString(R.string.tip_enter_right_phone))
            return
        }
        if (isPasswordLogin) {
            if (TextUtils.isEmpty(password)) {
                registerTip.set(ContextManager.getString(R.string.tip_password_cannot_empty))
                return
            }
        } else if (verifyCode.length != 4) {
            // The SMS code has exactly 4 characters.
            registerTip.set(ContextManager.getString(R.string.tip_enter_right_code))
            return
        }
        // The guard comes after validation, so invalid input still shows its tip while a login is
        // pending.
        if (isLogining) {
            return
        }
        isLogining = true
        registerTip.set("")
        showDialog()
        // The phone's IMSI is read once and sent with either kind of login request.
        val imsi = NetworkUtil.getPhoneImsi()
        // One listener serves both the password and the SMS-code requests, so the success and
        // failure handling is identical for both modes.
        val listener = object : CMSRequestBase.CMSRequestListener<HSUser> {
            override fun onReponseSuccess(hsUser: HSUser?) {
                isLogining = false
                dismissDialog()
                // Only a user with a mobile number and a userId is logged in; both are decoded first.
                if (hsUser?.user != null && !TextUtils.isEmpty(hsUser.user.mobile) && !TextUtils.isEmpty(hsUser.user.userId)) {
                    // The phone number and user id are decoded in place on hsUser before the user
                    // is handed to AccountManager.
                    LoginRequest.decodePhoneNum(hsUser)
                    LoginRequest.decodeUserId(hsUser)
                    AccountManager.getInstance().updateUser(hsUser.user, false)
                    // Three events go out on the default EventBus, so other screens can react to
                    // the login and refresh their personal-message state.
                    EventBus.getDefault().post(LoginStatusEvent(true))
                    EventBus.getDefault().post(LoginStatusEvent2(true))
                    EventBus.getDefault().post(PersonalMessageEvent(PersonalMessageEvent.redAll))
                    countDownStatus.value = false
                    startActivity(HSMainActivity::class.java)
                } else {
                    // A success answer without a usable user shows the server's resultMsg, which
                    // may be null and then sets no text.
                    registerTip.set(hsUser?.resultMsg)
                }
            }

            override fun onReponseFailure(hsUser: HSUser?) {
                isLogining = false
                dismissDialog()
                registerTip.set(loginErrorTip(hsUser))
            }
        }
        if (isPasswordLogin) {
            val request = LoginRequest(ContextManager.getAppContext())
            // Password login sends "2", the number, the password and the IMSI, in this order.
            request.addParams("2", phoneNum, password, imsi)
            request.post(HSUser::class.java, listener)
        } else {
            val request = RegisterLoginRequest(ContextManager.getAppContext())
            // SMS login sends "1", the number, the 4-character code and the IMSI; the same call
            // serves a new number as a registration.
            request.addParams("1", phoneNum, verifyCode, imsi)
            request.post(HSUser::class.java, listener)
        }
    }

    /** The server's message for a known code, else the generic failure text. */
    private fun loginErrorTip(hsUser: HSUser?): String {
        // A null result or code -1 gives register_fail. Known codes map to fixed texts, and any
        // other code uses the server message. For example, 24 gives tip_user_freeze, and 30 with
        // an empty message gives register_fail.
        if (hsUser == null || hsUser.resultCode == -1) {
            return ContextManager.getString(R.string.register_fail)
        }
        return when (hsUser.resultCode) {
            24 -> ContextManager.getString(R.string.tip_user_freeze)
            11 -> ContextManager.getString(R.string.tip_enter_right_code)
            10 -> ContextManager.getString(R.string.tip_enter_right_password_1)
            12 -> ContextManager.getString(R.string.tp_code_invalide)
            else -> if (TextUtils.isEmpty(hsUser.resultMsg)) ContextManager.getString(R.string.register_fail) else hsUser.resultMsg
        }
    }
}
