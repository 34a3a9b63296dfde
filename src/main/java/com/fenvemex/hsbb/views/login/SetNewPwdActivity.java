/*
 * Lets the user set a new login password for the phone number handed in through the launching
 * intent. Taps are dispatched by view id: the eye icon toggles masking, the close icon finishes,
 * and the button validates the entry and posts it with the phone in a password request. On success
 * the next screen depends on the account state: the main screen when logged in, the login choice
 * screen for a stored user with a mobile number, otherwise the login screen. Errors are shown in
 * the tip text or a toast, and the button stays disabled only while a request is pending.
 */
package com.fenvemex.hsbb.views.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.widget.ClearableEditText;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.web.request.usercenter.ModifyPasswordRequest;

/**
 * desc:设置登录密码
 */
public class SetNewPwdActivity extends HSBaseActivity implements View.OnClickListener {

    TextView setPasswordButton;
    TextView tipText;
    ClearableEditText passwordInput;
    ImageView imgClose;
    ImageView imgPasswordVisible;
    private String phone;
    /**
     * Starts false, matching the masked input, so the first tap on the eye icon reveals the text.
     */
    private boolean isPasswordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_new_pwd;
    }


    private void initialView() {
        // If any lookup or listener setup throws, the error is logged and the screen stays open
        // with the listeners after that point unset.
        try {
            imgClose = findViewById(R.id.img_close);
            setPasswordButton = findViewById(R.id.btn_set_pwd);
            tipText = findViewById(R.id.txt_tip_set_password);
            passwordInput = findViewById(R.id.set_password);
            imgPasswordVisible = findViewById(R.id.img_password_visible);
            // Stays null when the extra is absent; it is then passed unchanged into the request.
            phone = getIntent().getStringExtra(SMSVerification.INTNET_PHONE);
            setPasswordButton.setOnClickListener(this);
            imgClose.setOnClickListener(this);
            imgPasswordVisible.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_set_pwd) {
            setPassword();
        } else if (id == R.id.img_close) {
            finish();
        } else if (id == R.id.img_password_visible) {
            changePasswordVisible();
        }
    }

    public void changePasswordVisible() {
        try {
            // HideReturnsTransformationMethod shows the typed characters and
            // PasswordTransformationMethod masks them; the flag and icon are flipped together so
            // the next tap does the opposite.
            if (isPasswordVisible) {
                imgPasswordVisible.setImageResource(R.drawable.password_hide);
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                isPasswordVisible = false;
            } else {
                imgPasswordVisible.setImageResource(R.drawable.password_show);
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                isPasswordVisible = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }

    }


    /**
     * 设置密码
     */
    private void setPassword() {
        // Reads the same view as passwordInput, found again by its id.
        String password = ((TextView) findViewById(R.id.set_password)).getText().toString();
        if (TextUtils.isEmpty(password)) {
            tipText.setText(ContextManager.getString(R.string.tip_password_cannot_empty));
            return;
        }
        // Six characters is the minimum: "12345" shows the length tip and sends nothing, while
        // "123456" goes on to the request.
        if (password.length() < 6) {
            tipText.setText(ContextManager.getString(R.string.tip_password_lenth_error));
            return;
        }
        // Disabled to block repeated submissions; each callback re-enables it first, whatever the
        // outcome.
        setPasswordButton.setEnabled(false);
        ModifyPasswordRequest request = new ModifyPasswordRequest(ContextManager.getAppContext());
        request.addParams(password, phone);
        StatisticsManager.infoLog(SetNewPwdActivity.class.getSimpleName()+"-setPassword"," phone:"+phone);
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase o) {
                setPasswordButton.setEnabled(true);
                // Result code 0 means success; a non-null body with another code only shows its
                // message as a toast, and a null body does nothing beyond re-enabling the button.
                if (o != null && o.getResultCode() == 0) {
                    if (AccountManager.getInstance().isLogin()) {
                        Intent intent = new Intent(SetNewPwdActivity.this, HSMainActivity.class);
                        startActivity(intent);
                    } else if (AccountManager.getInstance().getUser() != null) {
                        if (!TextUtils.isEmpty(AccountManager.getInstance().getUser().getMobile())) {
                            final String sdPhoneNum = AccountManager.getInstance().getUser().getMobile();
                            LoginChoiceActivity.start(SetNewPwdActivity.this, sdPhoneNum, ManualLoginEvent.login_metro);
                            StatisticsManager.infoLog(SetNewPwdActivity.class.getSimpleName()+"-setPassword","sdPhoneNum:"+sdPhoneNum);
                        }
                    } else {
                        Intent intent = new Intent(SetNewPwdActivity.this, LoginActivity.class);
                        intent.putExtra("loginType", ManualLoginEvent.login_metro);
                        startActivity(intent);
                    }
                    // Every success branch closes this screen, so going back does not return to
                    // it.
                    finish();
                } else if (o != null) {
                    ToastUtils.showShort(o.getResultMsg());
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase o) {
                setPasswordButton.setEnabled(true);
                // A result code of -1, a null body or an empty message all fall back to the
                // generic failure text.
                if (o != null && o.getResultCode() != -1 && !TextUtils.isEmpty(o.getResultMsg())) {
                    tipText.setText(o.getResultMsg());
                } else {
                    tipText.setText(ContextManager.getString(R.string.tip_set_password_fail));
                }
            }
        });
    }


}
