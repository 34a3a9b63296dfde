/*
 * Drives the reset confirmation screen. A reset tap reads the number from the view, checks it with
 * TelephoneUtils and posts a ResetPasswordRequest. A success response opens ResetPassword with the
 * number as the SMSVerification.INTNET_PHONE extra. A failure shows a tip and, for result code 18,
 * also opens SMSVerification with the same number.
 */
package com.fenvemex.hsbb.views.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.TelephoneUtils;
import com.fenvemex.hsbb.interfaces.view.login.IResetConfirmAcitivity;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.web.request.usercenter.ResetPasswordRequest;

public class ResetConfirmActivityPresenter extends HSPresenter<IResetConfirmAcitivity> {

    public ResetConfirmActivityPresenter(IResetConfirmAcitivity iview) {
        super(iview);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                resetPassword();
                break;
            case R.id.img_close:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    private void resetPassword() {
        try {
            // Already free of spaces, since the view strips them in getPhoneNum.
            String phoneNum = viewer.getPhoneNum();

            if (!TelephoneUtils.isValidPhoneNum(phoneNum)) {
                viewer.showResetTip(getActivity().getString(R.string.tip_enter_right_phone));
                return;
            }

            reSetPwd(phoneNum);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * phoneNum is final because the anonymous listener below captures it for the follow-up
     * intents.
     */
    private void reSetPwd(final String phoneNum) {
        ResetPasswordRequest request = new ResetPasswordRequest(ContextManager.getAppContext());
        request.addParams(phoneNum);
        StatisticsManager.infoLog(ResetConfirmActivityPresenter.class.getSimpleName() + "-reSetPwd", "phoneNum:" + phoneNum);

        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase data) {
                // The response body is not inspected, so any success opens ResetPassword. This
                // screen is not finished and stays beneath it.
                Intent intent = new Intent(getActivity(), ResetPassword.class);
                intent.putExtra(SMSVerification.INTNET_PHONE, phoneNum);
                getActivity().startActivity(intent);
            }

            @Override
            public void onReponseFailure(HSCMSBase data) {
                // A null body, result code -1 or an empty message falls back to the generic reset
                // failure text.
                if (data == null || data.getResultCode() == -1 || TextUtils.isEmpty(data.getResultMsg())) {
                    viewer.showResetTip(getActivity().getString(R.string.tip_reset_password_fail));
                } else {
                    viewer.showResetTip(data.getResultMsg());
                }
                // Runs after the tip is set, so for code 18 the message is shown and
                // SMSVerification is opened as well.
                if (data != null && data.getResultCode() == 18) {
                    Intent intent = new Intent(getActivity(), SMSVerification.class);
                    intent.putExtra(SMSVerification.INTNET_PHONE, phoneNum);
                    getActivity().startActivity(intent);
                }
            }
        });
    }
}
