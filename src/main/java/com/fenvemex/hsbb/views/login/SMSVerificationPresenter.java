/*
 * Handles the SMS screen's clicks: it validates the phone number, requests an SMS code, checks the
 * typed code, and falls back to a slide-picture check when the server asks for one. A tap on the
 * fetch button goes to fetchCode. When that request fails with result code 17, refreshCode loads
 * picture data, decrypts it and opens a SlideVerifyDialog. The dialog's callback runs
 * checkPicVerifyCode, which repeats the SMS request with the dialog's value. A successful send
 * starts the view's 90-second countdown and stores the send time. The next button runs
 * goCheckVerify, which checks the code and opens a password activity chosen by curType. The flags
 * isFetching, isRefreshCode and isVerification block duplicate requests. The view also clears
 * isFetching through setIsFetching.
 */
package com.fenvemex.hsbb.views.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSPicVerify;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AESUtils;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.TelephoneUtils;
import com.fenvemex.hsbb.interfaces.view.login.ISMSVerification;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.dialog.SlideVerifyDialog;
import com.fenvemex.hsbb.web.request.usercenter.CheckVerifyCodeRequest;
import com.fenvemex.hsbb.web.request.usercenter.PicVerifyCodeRequest;
import com.fenvemex.hsbb.web.request.usercenter.VerifyCodeRequest;

/**
 * 短信验证码请求
 */
public class SMSVerificationPresenter extends HSPresenter<ISMSVerification> {
    /**
     * Intent extra key read by SMSVerification; its values are the three constants below.
     */
    public static final String LOGIN_TYPE = "loginType";
    public static final int TYPE_NORMAL = 0;//普通登录
    public static final int TYPE_NEW_SET_PASSWORD = 1;//新号码设置密码
    public static final int CASE_FORGET_PASSWORD = 2;//忘记密码
    /**
     * Set from the intent by the view; goCheckVerify only compares it with TYPE_NEW_SET_PASSWORD.
     */
    private int curType = TYPE_NORMAL;
    /**
     * Overwritten for each decrypted entry in refreshCode, so after a refresh it holds the last
     * one.
     */
    private String picCode;
    private boolean isRefreshCode;
    private boolean isVerification;
    /**
     * Not cleared when fetchCode succeeds: it stays true until the view's countdown ends or
     * showRegisterLayout runs, so the button cannot start a second request meanwhile.
     */
    private boolean isFetching = false;

    public SMSVerificationPresenter(ISMSVerification mViewer) {
        super(mViewer);
    }

    public int getCurType() {
        return curType;
    }

    public void setCurType(int curType) {
        this.curType = curType;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                getActivity().finish();
                break;
            case R.id.register_phone_number:
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.applogin_07);
                break;
            case R.id.fetch_verify_code:
                // Checked here and again in fetchCode; a bad number only sets the tip and sends no
                // statistics event.
                if (!TelephoneUtils.isValidPhoneNum(viewer.getRegisterPhoneNum())) {
                    viewer.showRegisterTip(getActivity().getString(R.string.tip_enter_right_phone));
                    return;
                }
                fetchCode();
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.applogin_08);
                break;
            case R.id.btn_next:
                goCheckVerify();
                break;
            default:
                break;
        }
    }

    private void goCheckVerify() {
        final String registerPhoneNum = viewer.getRegisterPhoneNum();
        final String verifyCode = viewer.getVerifyCode();
        if (!TelephoneUtils.isValidPhoneNum(registerPhoneNum)) {
            viewer.showRegisterTip(ContextManager.getString(R.string.tip_enter_right_phone));
            return;
        }
        // TextUtils.isEmpty also covers null; any length other than exactly four is rejected
        // before a request is made.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 4) {
            viewer.showRegisterTip(ContextManager.getString(R.string.tip_enter_right_code));
            return;
        } else {
            viewer.showRegisterTip("");
        }
        // Set until a response arrives, so repeated taps on next send only one check.
        if (isVerification) {
            return;
        }
        isVerification = true;
        StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appnet_383);
        CheckVerifyCodeRequest request = new CheckVerifyCodeRequest(ContextManager.getAppContext());
        request.addParams(verifyCode, registerPhoneNum);
        // Logs the phone number but masks the code.
        StatisticsManager.infoLog(SMSVerificationPresenter.class.getSimpleName() + "-goCheckVerify", "verifyCode:**** phoneNum:" + registerPhoneNum);
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase hsAccount) {
                isVerification = false;
                AccountManager.getInstance().savePhone2Setting(registerPhoneNum);
                if (getCurType() == TYPE_NEW_SET_PASSWORD) {
                    Intent intent = new Intent(getActivity(), NewUserSetPwdActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SetNewPwdActivity.class);
                    // Only the SetNewPwdActivity path receives the phone number as an extra.
                    intent.putExtra(SMSVerification.INTNET_PHONE, registerPhoneNum);
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase hscmsBase) {
                isVerification = false;
                // The server's message is shown only for a non-null response with a result code
                // other than -1 and a non-empty message; otherwise a generic failure tip appears.
                if (hscmsBase != null && hscmsBase.getResultCode() != -1 && !TextUtils.isEmpty(hscmsBase.getResultMsg())) {
                    viewer.showRegisterTip(hscmsBase.getResultMsg());
                } else {
                    viewer.showRegisterTip(getActivity().getString(R.string.tip_verify_code_fail));
                }
            }
        });
    }

    public void setIsFetching(boolean fetching) {
        isFetching = fetching;
    }

    private void fetchCode() {
        final String phoneNum = viewer.getRegisterPhoneNum();
        if (!TelephoneUtils.isValidPhoneNum(phoneNum)) {
            viewer.showRegisterTip(getActivity().getString(R.string.tip_enter_right_phone));
            return;
        }
        // Blocks a second request while one is in flight or a countdown is running.
        if (isFetching) {
            return;
        }
        isFetching = true;
        viewer.disableFetchVerifyCode();
        viewer.showRegisterTip("");
        VerifyCodeRequest request = new VerifyCodeRequest(ContextManager.getAppContext());
        // The same second parameter is sent again by checkPicVerifyCode.
        request.addParams(phoneNum, String.valueOf(1));
        StatisticsManager.infoLog(SMSVerificationPresenter.class.getSimpleName() + "-fetchCode", "phoneNum:" + phoneNum + " type:" + 1);
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase hsAccount) {
                Log.d("VerifyCodeRequest", "VerifyCodeRequest success");
                viewer.startTimer(SMSVerification.TIME_COUNT);
                // Stored so a reopened screen can resume the countdown in showRegisterLayout.
                AppSettingUtil.getInstant().saveLong(RegisterActivityPresenter.LAST_FETCH_TIME, System.currentTimeMillis());
                ToastUtils.showShort(ContextManager.getString(R.string.text_graphical_code_prompt));
            }

            @Override
            public void onReponseFailure(HSCMSBase hscmsBase) {
                Log.d("VerifyCodeRequest", "VerifyCodeRequest onReponseFailure");
                // Re-enabled on every failure, including the picture-check path below.
                viewer.enableFetchVerifyCode();
                // Returns before clearing isFetching; refreshCode clears it when its own request
                // finishes.
                if (hscmsBase != null && hscmsBase.getResultCode() == 17) {
                    refreshCode(null);
                    return;
                }
                if (hscmsBase != null && hscmsBase.getResultCode() != -1 && !TextUtils.isEmpty(hscmsBase.getResultMsg())) {
                    viewer.showRegisterTip(hscmsBase.getResultMsg());
                    // Code 13 shows only the inline tip; other codes with a message also raise a
                    // toast.
                    if (hscmsBase.getResultCode() != 13) {
                        viewer.showToast(hscmsBase.getResultMsg());
                    }
                } else {
                    viewer.showRegisterTip(getActivity().getString(R.string.tip_get_code_fail));
                }
                isFetching = false;
            }
        });
    }

    public void refreshCode(final SlideVerifyDialog dialog) {
        // Ignores taps while a picture request is in flight.
        if (isRefreshCode) {
            return;
        }
        isRefreshCode = true;

        PicVerifyCodeRequest request = new PicVerifyCodeRequest(ContextManager.getAppContext());

        request.post(HSPicVerify.class, new CMSRequestBase.CMSRequestListener<HSPicVerify>() {
            @Override
            public void onReponseSuccess(HSPicVerify obj) {
                if (obj != null && obj.getData() != null) {
                    StringBuilder sb = new StringBuilder();
                    // Joins the decrypted entries with a trailing comma, e.g. two entries "a" and
                    // "b" give "a,b,".
                    for (String s : obj.getData()) {
                        picCode = AESUtils.decrypt("YOUR_AES_KEY_16B", s);
                        sb.append(picCode);
                        sb.append(",");
                    }
                    // Each pass appends at least a comma, so the text is empty only when the data
                    // list has no entries.
                    if (TextUtils.isEmpty(sb.toString())) {
                        isRefreshCode = false;
                        isFetching = false;
                        viewer.showRegisterTip(getActivity().getString(R.string.tip_get_pic_code_fail));
                        return;
                    }
                    // With no dialog a new one is shown and its callback leads to
                    // checkPicVerifyCode; with a dialog the existing one is refilled in place.
                    if (dialog == null) {
                        final SlideVerifyDialog dialog1 = SlideVerifyDialog.newInstance(sb.toString());
                        dialog1.setCallBack(new SlideVerifyDialog.slideVerifyCallBack() {
                            @Override
                            public void slideVerify(String deviceId) {
                                // The string the dialog returns becomes the third parameter of the
                                // SMS request.
                                checkPicVerifyCode(dialog1, deviceId);
                            }
                        });
                        dialog1.show(getActivity().getFragmentManager(), "SlideVerifyDialog");
                    } else {
                        dialog.setCode(sb.toString());
                        dialog.createPicVerify();
                    }
                }
                // Both flags are cleared even when the response or its data is null, in which case
                // nothing is shown.
                isRefreshCode = false;
                isFetching = false;
            }

            @Override
            public void onReponseFailure(HSPicVerify obj) {
                // Failure tips go inside the dialog when one is open, otherwise to the screen's
                // tip view.
                if (obj != null && obj.getResultCode() != -1 && !TextUtils.isEmpty(obj.getResultMsg())) {
                    if (dialog != null) {
                        dialog.showTip(obj.getResultMsg());
                    } else {
                        viewer.showRegisterTip(obj.getResultMsg());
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
        });
    }

    //图形验证码验证
    private void checkPicVerifyCode(final SlideVerifyDialog dialog, String picCode) {
        // A repeated slide result is ignored while the request it started is pending.
        if (isFetching) {
            return;
        }
        isFetching = true;
        viewer.disableFetchVerifyCode();
        viewer.showRegisterTip("");
        VerifyCodeRequest request = new VerifyCodeRequest(ContextManager.getAppContext());
        request.addParams(viewer.getRegisterPhoneNum(), String.valueOf(1), picCode);
        StatisticsManager.infoLog(SMSVerificationPresenter.class.getSimpleName() + "-checkPicVerifyCode", "registerPhoneNum:" + viewer.getRegisterPhoneNum() + " type:" + 1 + " picCode:****");
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase hsAccount) {
                viewer.startTimer(SMSVerification.TIME_COUNT);
                AppSettingUtil.getInstant().saveLong(RegisterActivityPresenter.LAST_FETCH_TIME, System.currentTimeMillis());
                if (dialog != null) {
                    // Closes the picture check once the SMS request succeeds; the countdown has
                    // already started.
                    dialog.dismiss();
                }
                ToastUtils.showShort(ContextManager.getString(R.string.text_graphical_code_prompt));
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_15);
            }

            @Override
            public void onReponseFailure(HSCMSBase hscmsBase) {
                // The dialog here is the one refreshCode created, so the tip appears inside it for
                // another attempt.
                if (hscmsBase != null && hscmsBase.getResultCode() != -1 && !TextUtils.isEmpty(hscmsBase.getResultMsg())) {
                    dialog.showTip(hscmsBase.getResultMsg());
                } else {
                    dialog.showTip(getActivity().getString(R.string.tip_verify_code_fail));
                }
                viewer.enableFetchVerifyCode();
                isFetching = false;
                // Records the failure together with the result code, or with null when no response
                // object came back.
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_16,
                        hscmsBase == null ? StatisticsManager.addErrorCode(null)
                                : StatisticsManager.addErrorCode(hscmsBase.getResultCode()));
            }
        });
    }


}
