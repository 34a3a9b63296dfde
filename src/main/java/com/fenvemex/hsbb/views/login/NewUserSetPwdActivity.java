/*
 * Lets a user set a new password by typing it twice. Both entries are trimmed and must be
 * non-empty, at least 6 characters long and equal. The matching password and the account's stored
 * phone are sent in a ModifyPasswordRequest, and the confirm button stays disabled until a
 * callback re-enables it. On result code 0 the account is marked safe and a toast is shown. Then
 * this screen is finished, along with any SMSVerification held in its static instance field. The
 * back key also finishes that SMSVerification.
 */
package com.fenvemex.hsbb.views.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.fenvemex.hsbb.common.widget.ClearableEditText;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.web.request.usercenter.ModifyPasswordRequest;

public class NewUserSetPwdActivity extends HSBaseActivity implements View.OnClickListener {
    private TextView confirmSetPassword;
    private ClearableEditText setPassword;
    private ClearableEditText againSetPassword;
    private ImageView imgClose;
    private TextView tips;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_newuser_setpwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialView();
        
    }

    private void initialView() {
        try {
            imgClose = findViewById(R.id.img_close);
            setPassword = findViewById(R.id.set_password);
            againSetPassword = findViewById(R.id.again_set_password);
            tips = findViewById(R.id.txt_tip_set_password);
            confirmSetPassword = findViewById(R.id.confirm_set_password);
            confirmSetPassword.setOnClickListener(this);
            imgClose.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_set_password:
                confirmPassword();
                break;
            case R.id.img_close:
                finish();
                break;
            default:
                break;
        }
    }

    private void confirmPassword() {
        try {
            // Leading and trailing spaces are dropped before any check, so "  abc  " counts as 3
            // characters and fails the length rule.
            String pwd = setPassword.getText().toString().trim();
            String againPwd = againSetPassword.getText().toString().trim();

            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(againPwd)) {
                tips.setText(ContextManager.getString(R.string.tip_password_cannot_empty));
                return;
            }
            if (pwd.length() < 6 || againPwd.length() < 6) {
                tips.setText(ContextManager.getString(R.string.tip_password_lenth_error));
                return;
            }
            // Clears any earlier tip once both entries pass the empty and length checks, before
            // the match test can set a new one.
            tips.setText("");

            if (pwd.equals(againPwd)) {
                // Disabling the button stops repeated taps from posting a second request. Each
                // callback re-enables it first.
                confirmSetPassword.setEnabled(false);

                ModifyPasswordRequest request = new ModifyPasswordRequest(ContextManager.getAppContext());
                // The two entries are equal at this point, so sending againPwd is the same as
                // sending pwd.
                request.addParams(againPwd, AccountManager.getInstance().getPhone());
                StatisticsManager.infoLog(NewUserSetPwdActivity.class.getSimpleName() + "-onClick", "mobile:" + AccountManager.getInstance().getPhone());

                request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
                    @Override
                    public void onReponseSuccess(HSCMSBase data) {
                        // Re-enabled before the result is checked, so a null body or a non-zero
                        // code leaves the button usable for a retry.
                        confirmSetPassword.setEnabled(true);
                        if (data != null && data.getResultCode() == 0) {
                            confirmSetPassword.setEnabled(true);
                            AccountManager.getInstance().setIsSafe(true);
                            ToastUtils.showShort("设置成功，下次将使用新密码登录");
                            finish();
                            // SMSVerification.instance is a static reference. When it is set, that
                            // screen is finished as well, so it does not stay beneath the caller.
                            if (SMSVerification.instance != null) SMSVerification.instance.finish();
                        } else if (data != null) {
                            ToastUtils.showShort(data.getResultMsg());
                        }
                    }

                    @Override
                    public void onReponseFailure(HSCMSBase data) {
                        confirmSetPassword.setEnabled(true);
                        // A null body, result code -1 or an empty message shows the generic
                        // failure tip. Otherwise the server's message goes into the tip view.
                        if (data == null || data.getResultCode() == -1 || TextUtils.isEmpty(data.getResultMsg())) {
                            tips.setText(ContextManager.getString(R.string.tip_set_password_fail));
                        } else {
                            tips.setText(data.getResultMsg());
                        }
                    }
                });
            } else {
                tips.setText(ContextManager.getString(R.string.tip_password_check_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, also finishes any SMSVerification screen held in the static field. It then
        // returns the default handling's result, so back behaves as usual for this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (SMSVerification.instance != null) SMSVerification.instance.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
