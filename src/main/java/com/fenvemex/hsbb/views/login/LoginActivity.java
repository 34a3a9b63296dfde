/*
 * Login screen that gathers a phone number and password and hands every button click and the back
 * key to LoginActivityPresenter, which calls back through the ILoginActivity methods to read
 * inputs, show tips, toggle password visibility and exit. onCreate builds the views before
 * creating the presenter, because the presenter receives loginType read from the launching intent.
 * The phone field is prefilled from the intent, or else from the stored account when it is valid.
 * The agreement text turns its bracketed titles into red clickable spans that open pages in
 * CommonH5Activity. Exiting while logged out posts LoginStatusEvent(false).
 */
package com.fenvemex.hsbb.views.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.TelephoneUtils;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.common.widget.ClearableEditText;
import com.fenvemex.hsbb.common.widget.PhoneNumberDeleterWatcher;
import com.fenvemex.hsbb.events.LoginStatusEvent;
import com.fenvemex.hsbb.interfaces.view.login.ILoginActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends HSBaseActivity implements View.OnClickListener, ILoginActivity {

    /**
     * Values the launching intent can pass as the loginType extra; when the extra is absent,
     * loginType is 0.
     */
    public static final int LOGINTYPE_SMS = 1;
    public static final int LOGINTYPE_PASSWORD = 2;

    ImageView closeImage;
    TextView forgetPasswordText;
    TextView loginTipText;
    ClearableEditText phoneNumInput;
    ClearableEditText passwordInput;
    TextView loginButton;
    TextView smsLoginText;
    TextView ruleAgreementText;
    ImageView passwordVisibleImage;
    LoginActivityPresenter presenter;
    /**
     * Read from the intent in initialView and passed by value to the presenter once at creation,
     * so later changes here do not reach it.
     */
    public int loginType;

    private boolean isPasswordVisible = false;
    private String phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the presenter is built, so that loginType holds the intent value rather
        // than its default 0.
        initialView();
        presenter = new LoginActivityPresenter(this, loginType);
    }

    private void initialView() {
        // Any exception, such as the agreement text lacking a 《 or 》 (indexOf returns -1 and
        // setSpan rejects the range), is logged and skips every later step, including the click
        // listener setup.
        try {
            loginType = getIntent().getIntExtra("loginType", 0);
            closeImage = findViewById(R.id.img_close);
            forgetPasswordText = findViewById(R.id.txt_forget_password);
            loginTipText = findViewById(R.id.txt_tip_login);
            phoneNumInput = findViewById(R.id.input_phone_number);
            passwordInput = findViewById(R.id.input_password);
            loginButton = findViewById(R.id.btn_login);
            smsLoginText = findViewById(R.id.txt_short_message_login);
            ruleAgreementText = findViewById(R.id.wifi_rule_password);
            passwordVisibleImage = findViewById(R.id.img_password_visible);

            SpannableString spannableString = new SpannableString(getString(R.string.text_login_capability));

            // The first span runs from the first 《 through the first 》 inclusive, hence the +1 on
            // the end index.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    CommonH5Activity.goToThisAct(LoginActivity.this, "http://docs.example/uploads/help/newProtocol1.html");
                }

                @Override
                public void updateDrawState(TextPaint ds) {

                    // Drops the underline; the link color comes from the separate
                    // ForegroundColorSpan.
                    ds.setUnderlineText(false);
                }
            }, spannableString.toString().indexOf("《"), spannableString.toString().indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_red)),
                    spannableString.toString().indexOf("《"), spannableString.toString().indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // lastIndexOf targets the second bracketed title; if the text has only one pair, both
            // clickable spans cover the same range.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    CommonH5Activity.goToThisAct(LoginActivity.this, "http://docs.example/uploads/help/newProtocol2.html");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, spannableString.toString().lastIndexOf("《"), spannableString.toString().lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_red)),
                    spannableString.toString().lastIndexOf("《"), spannableString.toString().lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ruleAgreementText.setText(spannableString);
            // Without LinkMovementMethod, the TextView would not deliver taps to the
            // ClickableSpans.
            ruleAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
            phoneNumInput.addTextChangedListener(new PhoneNumberDeleterWatcher(phoneNumInput));
            // The intent's phone extra takes priority. Next comes the stored account phone, if it
            // passes validation after trimming. Otherwise the stored account file is deleted and
            // the field is cleared.
            phoneNum = getIntent().getStringExtra(SMSVerification.INTNET_PHONE);
            StatisticsManager.infoLog(LoginActivity.class.getSimpleName() + "-initialView", "phoneNum:" + phoneNum);
            if (!TextUtils.isEmpty(phoneNum)) {
                phoneNumInput.setText(phoneNum);
            } else {
                String phone = AccountManager.getInstance().getPhone();
                StatisticsManager.infoLog(LoginActivity.class.getSimpleName() + "-initialView", "phone:" + phone);
                if (!TextUtils.isEmpty(phone) && TelephoneUtils.isValidPhoneNum(TelephoneUtils.trimTelNum(phone))) {
                    phoneNumInput.setText(phone);
                } else {
                    AccountManager.getInstance().deleteFile();
                    StatisticsManager.infoLog(LoginActivity.class.getSimpleName() + "-initialView", "手机SD卡中用户信息文件删除成功");
                    phoneNumInput.setText("");
                }
            }
            // Places the cursor after any prefilled number.
            phoneNumInput.setSelection(phoneNumInput.getText().length());

            forgetPasswordText.setOnClickListener(this);
            closeImage.setOnClickListener(this);
            smsLoginText.setOnClickListener(this);
            passwordVisibleImage.setOnClickListener(this);
            loginButton.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        finishAdActivity();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        // Every click is routed to the presenter, which receives the clicked view and decides what
        // to do.
        presenter.onClick(v);
    }


    @Override
    public String getLoginPhoneNum() {//输入的手机号
        // Spaces are removed, so an input of "12 34 56" yields "123456".
        return phoneNumInput.getText().toString().replaceAll(" ", "");
    }

    @Override
    public void showLoginTip(String tip) {//显示提示
        loginTipText.setText(tip);
    }

    @Override
    public String getPassword() {//输入的密码
        return passwordInput.getText().toString();
    }

    @Override
    public void confirmExit() {
        try {
            // The event is posted only when the user leaves without being logged in; the activity
            // finishes in both cases.
            if (!AccountManager.getInstance().isLogin()) {
                EventBus.getDefault().post(new LoginStatusEvent(false));
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void setPassword(String password) {//输入的密码
        passwordInput.setText(password);
    }

    @Override
    public void setPhoneNum(String phoneNum) {//输入的手机号
        phoneNumInput.setText(phoneNum);
    }

    @Override
    public void showExitConfirmDialog() {
        try {
            // The strings are passed in this order: title, confirm label, cancel label.
            SimpleConfirmDialog exitDialog = SimpleConfirmDialog.newInstance(
                    new String[]{getString(R.string.dialog_title_confirm_exit), getString(R.string.button_confirm), getString(R.string.button_cancel)});
            exitDialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
                @Override
                public void onPositive() {
                    // Confirming exits and then logs a statistics event, while cancelling only
                    // logs one.
                    confirmExit();
                    StatisticsManager.Builder().send(LoginActivity.this, StatisticsEvenMgr.appnet_3811);
                }

                @Override
                public void onNegative() {
                    StatisticsManager.Builder().send(LoginActivity.this, StatisticsEvenMgr.appnet_3812);
                }
            });
            exitDialog.show(getSupportFragmentManager(), LoginActivity.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void changePasswordVisible() {
        try {
            // Each call flips isPasswordVisible together with the icon and the transformation
            // method, so the three always stay consistent.
            if (isPasswordVisible) {//当前显示密码时切换为隐藏
                passwordVisibleImage.setImageResource(R.drawable.password_hide);
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                isPasswordVisible = false;
            } else {
                passwordVisibleImage.setImageResource(R.drawable.password_show);
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                isPasswordVisible = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public boolean isAgreeRule() {
        // Looks up the checkbox on each call instead of caching it.
        return ((CheckBox) findViewById(R.id.check_agree_rule)).isChecked();
    }

    @Override//手机的返回键
    public void onBackPressed() {
        // The back key does not finish directly; the presenter decides what happens.
        presenter.exit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Forwards activity results to UMShareAPI so that its share and login callbacks can
            // complete.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }
}
