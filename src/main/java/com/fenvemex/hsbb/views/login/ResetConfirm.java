/*
 * Asks for the phone number whose password should be reset. The field is prefilled from the intent
 * extra SMSVerification.INTNET_PHONE, or else from the stored account. Clicks are forwarded to
 * ResetConfirmActivityPresenter, which calls back through IResetConfirmAcitivity: getPhoneNum
 * reads the field and showResetTip shows messages.
 */
package com.fenvemex.hsbb.views.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.TelephoneUtils;
import com.fenvemex.hsbb.common.widget.ClearableEditText;
import com.fenvemex.hsbb.common.widget.PhoneNumberDeleterWatcher;
import com.fenvemex.hsbb.interfaces.view.login.IResetConfirmAcitivity;
import com.fenvemex.hsbb.statistics.StatisticsManager;

public class ResetConfirm extends HSBaseActivity implements View.OnClickListener, IResetConfirmAcitivity {
    ImageView closeImage;
    TextView resetButton;
    ClearableEditText phoneInput;
    TextView resetTip;
    private ResetConfirmActivityPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_resetconfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialView();

        // Created after the listeners are set. Click events are only delivered after onCreate
        // returns, so onClick always finds a presenter.
        presenter = new ResetConfirmActivityPresenter(this);
    }

    private void initialView() {
        try {
            closeImage = findViewById(R.id.img_close);
            resetButton = findViewById(R.id.btn_reset);
            phoneInput = findViewById(R.id.input_phone_number);
            resetTip = findViewById(R.id.txt_tip_reset);
            closeImage.setOnClickListener(this);
            resetButton.setOnClickListener(this);

            // Attached before the field is filled below, so the prefilled number also passes
            // through the watcher.
            phoneInput.addTextChangedListener(new PhoneNumberDeleterWatcher(phoneInput));

            String phoneNum = getIntent().getStringExtra(SMSVerification.INTNET_PHONE);
            StatisticsManager.infoLog(ResetConfirm.class.getSimpleName() + "-initialView", "phoneNum:" + phoneNum);

            // The extra is validated in trimmed form but written as received, while the account
            // number below is written in trimmed form.
            if (!TextUtils.isEmpty(phoneNum) && TelephoneUtils.isValidPhoneNum(TelephoneUtils.trimTelNum(phoneNum))) {
                phoneInput.setText(phoneNum);
            } else {
                String accountPhoneNum = AccountManager.getInstance().getPhone();
                if (!TextUtils.isEmpty(accountPhoneNum) && TelephoneUtils.isValidPhoneNum(TelephoneUtils.trimTelNum(accountPhoneNum))) {
                    phoneInput.setText(TelephoneUtils.trimTelNum(AccountManager.getInstance().getPhone()));
                } else {
                    // When neither source gives a valid number, the stored account file is deleted
                    // and the field is left empty.
                    AccountManager.getInstance().deleteFile();
                    StatisticsManager.infoLog(ResetConfirm.class.getSimpleName() + "-initialView", "手机SD卡中用户信息文件删除成功");
                    phoneInput.setText("");
                }
            }
            // Puts the cursor after the last character; for an empty field that is position 0.
            phoneInput.setSelection(phoneInput.getText().length());
            resetTip.setText("");
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onClick(View view) {
        presenter.onClick(view);
    }

    @Override
    public void showResetTip(String msg) {
        resetTip.setText(msg);
    }

    @Override
    public String getPhoneNum() {
        // Spaces are stripped before validation, e.g. "123 4567 8901" becomes "12345678901".
        return phoneInput.getText().toString().replaceAll(" ", "");
    }
}
