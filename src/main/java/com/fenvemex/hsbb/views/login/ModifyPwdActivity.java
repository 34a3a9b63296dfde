/*
 * Lets a signed-in user change the password by entering the old one and a new one. A tap on the OK
 * button runs the checks in changePassword. It then sends the old password, the new password and
 * the account's stored phone number in a ModifyPasswordRequest2. A success with result code 0
 * marks the account safe, shows a toast and closes the screen. The click handler and both response
 * callbacks share the isChanging flag, so a second tap is ignored until a response arrives.
 */
package com.fenvemex.hsbb.views.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.TelephoneUtils;
import com.fenvemex.hsbb.common.widget.ClearableEditText;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.web.request.usercenter.ModifyPasswordRequest2;

public class ModifyPwdActivity extends HSBaseActivity implements View.OnClickListener {
    ImageView closeImage;
    TextView changePasswordTip;
    ClearableEditText oldPassword;
    ClearableEditText newPassword;
    TextView okButton;
    /**
     * Set just before a request is posted and cleared in each response callback. While it is set,
     * further OK taps return after validation without sending anything.
     */
    private boolean isChanging = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialView();
    }

    private void initialView() {

        // Any exception while binding views or listeners is printed and reported to
        // StatisticsManager instead of crashing onCreate. Fields that were not reached stay null.
        try {
            closeImage = findViewById(R.id.img_close);
            changePasswordTip = findViewById(R.id.txt_tip_change_password);
            oldPassword = findViewById(R.id.et_old_password);
            newPassword = findViewById(R.id.et_new_password);
            okButton = findViewById(R.id.btn_ok);
            closeImage.setOnClickListener(this);
            okButton.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                changePassword();
                break;
            case R.id.img_close:
                finish();
                break;
            default:
                break;
        }
    }

    private void changePassword() {
        String oldPwd = oldPassword.getText().toString();
        String newPwd = newPassword.getText().toString();

        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            showChangePasswordTip(getString(R.string.tip_password_cannot_empty));
            return;
        }
        // Checked on the raw, untrimmed text, so spaces count: "12345" (length 5) is rejected, but
        // "12345 " (length 6) passes.
        if (oldPwd.length() < 6 || newPwd.length() < 6) {
            showChangePasswordTip(getString(R.string.tip_password_lenth_error));
            return;
        }

        // The phone number is not typed on this screen. It comes from the stored account, and an
        // invalid one stops the change with a tip.
        String phoneNum = AccountManager.getInstance().getPhone();
        if (!TelephoneUtils.isValidPhoneNum(phoneNum)) {
            showChangePasswordTip(getString(R.string.tip_enter_right_phone));
            return;
        }

        // Placed after validation, so invalid input still shows a tip while an earlier request is
        // pending.
        if (isChanging) {
            return;
        }
        isChanging = true;

        ModifyPasswordRequest2 request = new ModifyPasswordRequest2(ContextManager.getAppContext());
        request.addParams(oldPwd, newPwd, phoneNum);
        StatisticsManager.infoLog(LoginActivityPresenter.class.getSimpleName() + "-changePassword", "phoneNum:" + phoneNum);
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase data) {
                // Cleared before the result is examined, so a non-zero result code or a null body
                // still lets the user try again.
                isChanging = false;
                if (data != null && data.getResultCode() == 0) {
                    afterPasswordChanged();
                    isChanging = false;
                } else if (data != null) {
                    ToastUtils.showShort(data.getResultMsg());
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase data) {
                // A null body, result code -1 or an empty message falls back to the generic
                // failure text. Otherwise the server's own message is shown.
                if (data == null || data.getResultCode() == -1 || TextUtils.isEmpty(data.getResultMsg())) {
                    showChangePasswordTip(getString(R.string.tip_set_password_fail));
                } else {
                    showChangePasswordTip(data.getResultMsg());
                }
                isChanging = false;
            }
        });
    }

    private void afterPasswordChanged() {
        AccountManager.getInstance().setIsSafe(true);
        showToast(getString(R.string.set_password_success));
        finish();
    }

    public void showChangePasswordTip(String str) {
        changePasswordTip.setText(str);
    }

}
