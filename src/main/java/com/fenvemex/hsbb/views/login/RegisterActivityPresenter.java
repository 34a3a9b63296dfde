/*
 * Drives the phone registration and login screen: it checks the number and the four-character code
 * typed into the view, asks the server for an SMS code, switches to a slide picture check when the
 * server asks for one, and then sends the register-login request. onClick is the entry point.
 * fetchCode, checkPicVerifyCode, refreshCode and goCheckVerify post network requests whose
 * listeners update the view, the dialog and the stored account. The isFetching flag is shared by
 * the three code methods, and refreshCode clears it when the picture step ends. isRegister guards
 * the login submission in the same way. After a good login, status events are posted and the next
 * screen is picked from the login type given at construction.
 */
package com.fenvemex.hsbb.views.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSPicVerify;
import com.fenvemex.hsbb.common.JsonParse.HSUser;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AESUtils;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.TelephoneUtils;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.events.LoginStatusEvent;
import com.fenvemex.hsbb.events.LoginStatusEvent2;
import com.fenvemex.hsbb.events.PersonalMessageEvent;
import com.fenvemex.hsbb.interfaces.view.login.IRegisterActivity;
import com.fenvemex.hsbb.movie.ui.MovieMainActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.NetworkUtil;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.dialog.SlideVerifyDialog;
import com.fenvemex.hsbb.web.request.usercenter.LoginRequest;
import com.fenvemex.hsbb.web.request.usercenter.PicVerifyCodeRequest;
import com.fenvemex.hsbb.web.request.usercenter.RegisterLoginRequest;
import com.fenvemex.hsbb.web.request.usercenter.VerifyCodeRequest;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivityPresenter extends HSPresenter<IRegisterActivity> {

    /**
     * Set before an SMS code request is sent. While it is true, fetchCode and checkPicVerifyCode
     * return at once. The failure listeners, refreshCode's listener and setIsFetching clear it.
     */
    private boolean isFetching = false;
    /**
     * Preference key under which AppSettingUtil stores the time, in milliseconds, of the last
     * successful SMS code request.
     */
    public static final String LAST_FETCH_TIME = "LAST_FETCH_TIME";
    /**
     * True while the register-login request is pending, so repeated taps on the next button send
     * it only once. Both of its listener callbacks reset it.
     */
    private boolean isRegister;
    /**
     * True while a picture verification request is pending. refreshCode ignores calls until its
     * listener resets this flag.
     */
    private boolean isRefreshCode;
    /**
     * Holds the last decrypted item of the picture data. The whole list is passed on as one joined
     * string.
     */
    private String picCode;
    /**
     * Compared with ManualLoginEvent.login_metro to choose the screen opened after login. It is
     * also forwarded to LoginActivity.
     */
    private int loginType;

    public RegisterActivityPresenter(IRegisterActivity viewer, int loginType) {
        super(viewer);
        this.loginType = loginType;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 校验滑动图形验证码并获取短信验证码
     */
    private void checkPicVerifyCode(final SlideVerifyDialog dialog, String picVerifyCode) {
        // Returns without touching the UI when a code request is already running, so the dialog
        // keeps its current state.
        if (isFetching) {
            return;
        }
        isFetching = true;
        viewer.disableFetchVerifyCode();
        viewer.showRegisterTip("");
        VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest(ContextManager.getAppContext());
        // Same request type "1" as fetchCode, with the slide answer added as a third parameter.
        verifyCodeRequest.addParams(viewer.getRegisterPhoneNum(), "1", picVerifyCode);
        StatisticsManager.infoLog(RegisterActivityPresenter.class.getSimpleName() + "-checkPicVerifyCode", "registerPhoneNum:" + viewer.getRegisterPhoneNum() + " type:1" + " picCode:" + picVerifyCode);
        verifyCodeRequest.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseFailure(HSCMSBase hsCmsBase) {
                // A result code of -1 or an empty server message falls back to the generic tip.
                // The text goes to the dialog, which is still open on failure.
                if (hsCmsBase != null && hsCmsBase.getResultCode() != -1 && !TextUtils.isEmpty(hsCmsBase.getResultMsg())) {
                    dialog.showTip(hsCmsBase.getResultMsg());
                } else {
                    dialog.showTip(getActivity().getString(R.string.tip_verify_code_fail));
                }
                // Re-enabled together with clearing the flag below, so the user can slide again.
                viewer.enableFetchVerifyCode();
                isFetching = false;
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_16, (hsCmsBase == null ? StatisticsManager.addErrorCode(null) : StatisticsManager.addErrorCode(hsCmsBase.getResultCode())));
            }

            @Override
            public void onReponseSuccess(HSCMSBase hsPicCode) {
                // Starts a 90-unit countdown on the view and records the fetch time. The dialog is
                // closed only on this success path.
                viewer.startTimer(90);
                AppSettingUtil.getInstant().saveLong(LAST_FETCH_TIME, System.currentTimeMillis());
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showShort(ContextManager.getString(R.string.text_graphical_code_prompt));
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_15);
            }
        });
    }

    /**
     * 获取验证码
     */
    private void fetchCode() {

        final String phoneNum = viewer.getRegisterPhoneNum();
        // The number is checked again here even though onClick checked it, so the method is
        // correct on its own.
        if (!TelephoneUtils.isValidPhoneNum(phoneNum)) {
            viewer.showRegisterTip(getActivity().getString(R.string.tip_enter_right_phone));
            return;
        }
        if (isFetching) {
            return;
        }
        isFetching = true;
        viewer.disableFetchVerifyCode();
        viewer.showRegisterTip("");
        VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest(ContextManager.getAppContext());
        verifyCodeRequest.addParams(phoneNum, "1");
        StatisticsManager.infoLog(RegisterActivityPresenter.class.getSimpleName() + "-fetchCode", "phoneNum:" + phoneNum + " type:1");
        verifyCodeRequest.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseFailure(HSCMSBase hsCmsBase) {
                Log.d("VerifyCodeRequest", "VerifyCodeRequest onReponseFailure");
                viewer.enableFetchVerifyCode();
                // Result code 17 passes null to refreshCode, which fetches picture data and opens
                // a new slide dialog. The fetch button is re-enabled above, but taps are ignored
                // until isFetching is cleared.
                if (hsCmsBase != null && hsCmsBase.getResultCode() == 17) {
                    // 需要图形验证码，isFetching 由 refreshCode 复位
                    refreshCode(null);
                    return;
                } else {
                    if (hsCmsBase != null && hsCmsBase.getResultCode() != -1 && !TextUtils.isEmpty(hsCmsBase.getResultMsg())) {
                        viewer.showRegisterTip(hsCmsBase.getResultMsg());
                        // Code 13 shows the server message only as the tip. Any other code with a
                        // message also shows a toast; for example, code 5 with text "x" gives both
                        // a tip and a toast.
                        if (hsCmsBase.getResultCode() != 13) {
                            viewer.showToast(hsCmsBase.getResultMsg());
                        }
                    } else {
                        viewer.showRegisterTip(getActivity().getString(R.string.tip_get_code_fail));
                    }
                }
                isFetching = false;
            }

            @Override
            public void onReponseSuccess(HSCMSBase hsCmsBase) {
                Log.d("VerifyCodeRequest", "VerifyCodeRequest success");
                // Same 90-unit countdown and saved timestamp as the picture path, with no dialog
                // to close.
                viewer.startTimer(90);
                AppSettingUtil.getInstant().saveLong(LAST_FETCH_TIME, System.currentTimeMillis());
                ToastUtils.showShort(ContextManager.getString(R.string.text_graphical_code_prompt));
            }
        });
    }

    private void goCheckVerify() {

        final String phoneNum = viewer.getRegisterPhoneNum();
        final String verifyCode = viewer.getVerifyCode();
        if (!TelephoneUtils.isValidPhoneNum(phoneNum)) {
            viewer.showRegisterTip(ContextManager.getString(R.string.tip_enter_right_phone));
            return;
        }
        // The code must be exactly four characters, so "123" and "12345" are both rejected before
        // any request.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 4) {
            viewer.showRegisterTip(ContextManager.getString(R.string.tip_enter_right_code));
            return;
        }

        viewer.showRegisterTip("");

        // Checked after validation, so bad input still gets a tip while a request is pending.
        if (isRegister) {
            return;
        }
        isRegister = true;
        StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.applogin_11);
        viewer.showLoading(ContextManager.getString(R.string.login_ing));
        // The IMSI read from the device goes out with the number and code.
        final String imsi = NetworkUtil.getPhoneImsi();

        final RegisterLoginRequest registerRequest = new RegisterLoginRequest(ContextManager.getAppContext());
        registerRequest.addParams("1", phoneNum, verifyCode, imsi);
        StatisticsManager.infoLog(RegisterActivityPresenter.class.getSimpleName() + "-goCheckVerify", "loginType:1" + " phoneNum:" + phoneNum + " imsi:" + imsi);
        registerRequest.post(HSUser.class, new CMSRequestBase.CMSRequestListener<HSUser>() {
            @Override
            public void onReponseFailure(HSUser hsUser) {
                viewer.cancelLoading();
                isRegister = false;
                // A usable server response goes through showRegisterErrInfo. Codes it has no case
                // for leave the tip empty, as it was cleared before the request.
                if (hsUser != null && hsUser.getResultCode() != -1 && !TextUtils.isEmpty(hsUser.getResultMsg())) {
                    showRegisterErrInfo(hsUser.getResultCode(), hsUser.getResultMsg());
                } else {
                    viewer.showRegisterTip(ContextManager.getString(R.string.register_fail));
                }
                // Code 24, shown as the frozen-account tip, removes the stored user through
                // updateUser(null, true). Any other failure, including a null response, marks the
                // stored user as exited but keeps it.
                if (hsUser == null || 24 != hsUser.getResultCode()) {
                    User user = AccountManager.getInstance().getUser();
                    if (user != null) {
                        user.setUserExit(true);
                        AccountManager.getInstance().updateUser(user, false);
                    }
                } else {
                    AccountManager.getInstance().updateUser(null, true);
                }
            }

            @Override
            public void onReponseSuccess(HSUser hsUser) {
                viewer.cancelLoading();
                isRegister = false;
                // Success needs a user with a non-empty mobile and userId. Otherwise the server
                // message is shown, or register_fail when the response itself is null.
                if (hsUser != null && hsUser.getUser() != null && !TextUtils.isEmpty(hsUser.getUser().getMobile()) && !TextUtils.isEmpty(hsUser.getUser().getUserId())) {
                    // Decoding happens before updateUser, so the account manager gets the decoded
                    // number and id on the same object.
                    LoginRequest.decodePhoneNum(hsUser);
                    LoginRequest.decodeUserId(hsUser);
                    AccountManager.getInstance().updateUser(hsUser.getUser(), false);
                    // Login status events and the red-dot event are posted before the next
                    // activity starts.
                    gotoOpenNet();
                    EventBus.getDefault().post(new PersonalMessageEvent(PersonalMessageEvent.redAll));

                    // login_metro opens HSMainActivity. Any other login type opens the movie main
                    // screen. This activity is not finished here.
                    if (loginType == ManualLoginEvent.login_metro) {
                        Intent intent = new Intent(getActivity(), HSMainActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        MovieMainActivity.startMovieMainActivity(getActivity());
                    }
                } else {
                    viewer.showRegisterTip(hsUser != null ? hsUser.resultMsg : ContextManager.getString(R.string.register_fail));
                }
                // The statistic is sent whether or not the returned user data was complete.
                StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appnet_383);
            }
        });
    }

    /**
     * 发送登录状态事件
     */
    private void gotoOpenNet() {
        // An exception from either post is logged and swallowed, so the login flow goes on.
        try {
            EventBus.getDefault().post(new LoginStatusEvent(true));
            EventBus.getDefault().post(new LoginStatusEvent2(true));
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Maps a server result code to a local tip. Code 1 shows the server text as is. Unlisted codes
     * change nothing.
     */
    private void showRegisterErrInfo(int loginCode, String msgInfo) {
        switch (loginCode) {
            case 1:
                viewer.showRegisterTip(msgInfo);
                break;
            case 24:
                viewer.showRegisterTip(ContextManager.getString(R.string.tip_user_freeze));
                break;
            case 13:
                viewer.showRegisterTip(ContextManager.getString(R.string.tip_user_alread_exist));
                break;
            case 11:
                viewer.showRegisterTip(ContextManager.getString(R.string.tip_enter_right_code));
                break;
            case 10:
                viewer.showRegisterTip(ContextManager.getString(R.string.tip_enter_right_password_1));
                break;
            case 12:
                viewer.showRegisterTip(ContextManager.getString(R.string.tp_code_invalide));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids with no case are ignored.
        switch (v.getId()) {
            case R.id.img_close:
                StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appnet_381);
                getActivity().finish();
                break;
            case R.id.register_phone_number:
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.applogin_07);
                break;
            case R.id.fetch_verify_code:
                // Checked here as well as in fetchCode, so the fetch statistic is sent only for a
                // valid number.
                if (!TelephoneUtils.isValidPhoneNum(viewer.getRegisterPhoneNum())) {
                    viewer.showRegisterTip(getActivity().getString(R.string.tip_enter_right_phone));
                    break;
                }

                fetchCode();
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.applogin_08);
                break;
            case R.id.txt_password_login:
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                String phoneNum = viewer.getRegisterPhoneNum();

                // LoginActivity gets the number entered so far and the same login type.
                intent.putExtra(SMSVerification.INTNET_PHONE, phoneNum);
                intent.putExtra("loginType", loginType);
                getActivity().startActivity(intent);
                break;
            case R.id.btn_next:
                // The keyboard is hidden first. Then the agreement must be accepted before
                // goCheckVerify runs.
                KeyboardUtils.hideSoftInput(getActivity());
                if (viewer.isAgreeRule()) {
                    goCheckVerify();
                } else {
                    viewer.showToast(ContextManager.getString(R.string.text_login_agree_rule));
                }
                break;
            case R.id.agree_text:
                // Opens the user agreement page in an in-app web screen titled with
                // label_user_rule.
                String loginUrl = "http://docs.example/uploads/helpV3/protocol.html";
                CommonH5Activity.goToThisAct(getActivity(), loginUrl, getActivity().getString(R.string.label_user_rule));
                break;
        }

    }

    /**
     * 刷新验证码
     */
    public void refreshCode(final SlideVerifyDialog dialog) {
        // fetchCode calls this with null to open a new dialog. A caller holding an open dialog
        // passes it in to reload that dialog. A second call while one is pending is dropped.
        if (isRefreshCode) {
            return;
        }
        isRefreshCode = true;
        final PicVerifyCodeRequest request = new PicVerifyCodeRequest(ContextManager.getAppContext());
        request.post(HSPicVerify.class, new CMSRequestBase.CMSRequestListener<HSPicVerify>() {
            @Override
            public void onReponseFailure(HSPicVerify hsPicVerify) {
                // The failure text goes to the dialog when there is one, otherwise to the screen
                // tip. Both flags are then cleared so the user can fetch again.
                if (hsPicVerify != null && hsPicVerify.getResultCode() != -1 && !TextUtils.isEmpty(hsPicVerify.getResultMsg())) {
                    if (dialog != null) {
                        dialog.showTip(hsPicVerify.getResultMsg());
                    } else {
                        viewer.showRegisterTip(hsPicVerify.getResultMsg());
                    }
                } else {
                    if (dialog != null) {
                        dialog.showTip(getActivity().getString(R.string.tip_get_pic_code_fail));
                    } else {
                        viewer.showRegisterTip(getActivity().getString(R.string.tip_get_pic_code_fail));
                    }
                }
                isRefreshCode = false;
                isFetching = false;
            }

            @Override
            public void onReponseSuccess(HSPicVerify hsPicVerify) {
                if (hsPicVerify != null && hsPicVerify.getData() != null) {
                    StringBuilder sb = new StringBuilder();
                    // Each data item is decrypted and joined with a trailing comma. For example,
                    // items that decrypt to "a" and "b" give "a,b,".
                    for (String item : hsPicVerify.getData()) {
                        picCode = AESUtils.decrypt("AES_KEY_PLACEHOLDER", item);
                        sb.append(picCode).append(",");
                    }
                    // A comma is appended for each item, so the string is empty only when the data
                    // list has no items.
                    if (TextUtils.isEmpty(sb.toString())) {
                        isRefreshCode = false;
                        isFetching = false;
                        viewer.showRegisterTip(getActivity().getString(R.string.tip_get_pic_code_fail));
                        return;
                    }
                    // With no dialog, a new one is shown whose callback sends the slide answer to
                    // checkPicVerifyCode. An existing dialog gets the new code and redraws its
                    // puzzle.
                    if (dialog == null) {
                        SlideVerifyDialog dialog = SlideVerifyDialog.newInstance(sb.toString());
                        dialog.setCallBack(new SlideVerifyDialog.slideVerifyCallBack() {
                            @Override
                            public void slideVerify(String picVerifyCode) {
                                checkPicVerifyCode(dialog, picVerifyCode);
                            }
                        });
                        dialog.show(getActivity().getFragmentManager(), "SlideVerifyDialog");
                    } else {
                        dialog.setCode(sb.toString());
                        dialog.createPicVerify();
                    }
                }
                // Also reached when the response or its data is null. In that case nothing is
                // shown and only the flags are cleared.
                isRefreshCode = false;
                isFetching = false;
            }
        });
    }

    /**
     * Lets code outside the presenter set the fetch guard directly, apart from the resets done by
     * the listeners.
     */
    public void setIsFetching(boolean isFetching) {
        this.isFetching = isFetching;
    }
}
