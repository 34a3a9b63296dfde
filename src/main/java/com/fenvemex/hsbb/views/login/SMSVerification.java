/*
 * Runs the screen where a user enters a phone number and a four-digit SMS code, and hands every
 * click to SMSVerificationPresenter. The presenter reads the inputs and drives the UI back through
 * the ISMSVerification methods implemented here. startTimer runs a once-per-second countdown on a
 * java.util.Timer and posts each tick to the UI thread. When the countdown ends it re-enables the
 * fetch button and clears the presenter's fetching flag. On creation, showRegisterLayout reads the
 * last fetch time from settings and resumes any countdown that has not yet run out.
 */
package com.fenvemex.hsbb.views.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.InputTools;
import com.fenvemex.hsbb.common.widget.ClearableEditText;
import com.fenvemex.hsbb.common.widget.PhoneNumberDeleterWatcher;
import com.fenvemex.hsbb.interfaces.view.login.ISMSVerification;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 短信验证码界面
 */
public class SMSVerification extends HSBaseActivity implements View.OnClickListener, ISMSVerification {

    /**
     * Replaced on each startTimer call; a cancelled Timer cannot be rescheduled, which is why
     * startTimer always builds a new one.
     */
    private Timer timer;

    @Override
    public String getRegisterPhoneNum() {
        // Removes every space, so a number shown as "138 0000 0000" is validated and sent as
        // "13800000000".
        return phoneInput.getText().toString().replaceAll(" ", "");
    }

    @Override
    public String getVerifyCode() {
        return verifyCodeInput.getText().toString();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_smsverification;
    }

    @Override
    public void enableFetchVerifyCode() {
        fetchCodeButton.setTextColor(getResources().getColor(R.color.primary));
        fetchCodeButton.setClickable(true);
    }

    @Override
    public void disableFetchVerifyCode() {
        fetchCodeButton.setTextColor(Color.LTGRAY);
        fetchCodeButton.setClickable(false);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void startTimer(final int time) {
        // Disables the button before counting, and cancels any previous timer so only one
        // countdown updates the field and the label.
        try {
            disableFetchVerifyCode();
            timeCount = time;
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // With delay 0 and period 1000 the first tick runs at once, so startTimer(90) shows 89
            // straight away, reaches 0 after about 89 s and ends on the next tick at -1.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's background thread, so every view change is
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (fetchCodeButton == null) {
                                return;
                            }
                            timeCount -= 1;
                            fetchCodeButton.setText(String.format(getString(R.string.txt_refetch) + "(%d)", timeCount));

                            // Below zero the countdown ends: the "(-1)" label just set is
                            // replaced, and clearing the presenter's isFetching lets fetchCode
                            // send a new request.
                            if (timeCount < 0) {
                                timer.cancel();
                                presenter.setIsFetching(false);
                                try {
                                    fetchCodeButton.setText(getString(R.string.txt_refetch));
                                    enableFetchVerifyCode();
                                } catch (IllegalStateException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void showRegisterTip(String tip) {
        registerTipView.setText(tip);
    }

    /**
     * Seconds between SMS requests; also the upper bound for a countdown resumed in
     * showRegisterLayout.
     */
    public static final int TIME_COUNT = 90;
    /**
     * Decremented by the timer ticks; showRegisterLayout uses a local variable of the same name.
     */
    private int timeCount = TIME_COUNT;
    /**
     * Intent extra key for the phone number, read in initialView and also used by the presenter
     * when it opens SetNewPwdActivity.
     */
    public static String INTNET_PHONE = "intnet_phone";
    public static String CUSTOMER_SERVICE = "customer_service";
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so an
     * older instance being destroyed does not clear a newer one.
     */
    public static SMSVerification instance = null;
    protected TextWatcher verifyCodeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Four characters is the code length goCheckVerify requires, so the keyboard hides as
            // soon as a full code is typed.
            if (s.length() >= 4) {
                InputTools.HideKeyboard(verifyCodeInput);
            }
            if (s.length() <= 3) {
                verifyCodeInput.setTextColor(Color.parseColor("#353535"));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    SMSVerificationPresenter presenter;
    TextView headTitle;
    ImageView closeButton;
    ClearableEditText phoneInput;
    TextView fetchCodeButton;
    ClearableEditText verifyCodeInput;
    TextView registerTipView;
    TextView loginHintView;
    TextView nextButton;
    private String phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initialView, which calls presenter.setCurType and, through
        // showRegisterLayout, presenter.setIsFetching.
        presenter = new SMSVerificationPresenter(this);
        initialView();
        instance = this;
    }

    private void initialView() {
        try {
            closeButton = findViewById(R.id.img_close);
            headTitle = findViewById(R.id.txt_head);
            phoneInput = findViewById(R.id.register_phone_number);
            fetchCodeButton = findViewById(R.id.fetch_verify_code);
            verifyCodeInput = findViewById(R.id.input_verify_code);
            registerTipView = findViewById(R.id.txt_tip_register);
            nextButton = findViewById(R.id.btn_next);
            phoneInput.addTextChangedListener(new PhoneNumberDeleterWatcher(phoneInput));
            phoneInput.setOnClickListener(this);
            verifyCodeInput.addTextChangedListener(verifyCodeWatcher);
            closeButton.setOnClickListener(this);
            fetchCodeButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            // loginHintView is never looked up, so guard it to let the rest of the setup run
            if (loginHintView != null) {
                loginHintView.setOnClickListener(this);
            }
            phoneNum = getIntent().getStringExtra(INTNET_PHONE);
            // The default 2 equals CASE_FORGET_PASSWORD; only TYPE_NEW_SET_PASSWORD changes where
            // goCheckVerify goes next.
            int type = getIntent().getIntExtra(SMSVerificationPresenter.LOGIN_TYPE, 2);
            presenter.setCurType(type);
            phoneInput.setText(phoneNum);
            // Puts the cursor after the prefilled number.
            phoneInput.setSelection(phoneInput.getText().length());
            showRegisterLayout();
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showRegisterLayout() {
        try {
            // Clears any running countdown and the fetching flag before deciding whether to resume
            // one.
            stopTimer();
            presenter.setIsFetching(false);
            fetchCodeButton.setText(R.string.button_fetch_verify_code);
            fetchCodeButton.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.primary));
            registerTipView.setText("");
            verifyCodeInput.setText("");
            long lastTime = AppSettingUtil.getInstant().readLong(RegisterActivityPresenter.LAST_FETCH_TIME, 0L);
            // Remaining seconds = 90 minus the seconds since the last fetch, e.g. a fetch 30 s ago
            // gives 60 and startTimer(60); a stored 0 gives a large negative value and no timer.
            long timeCount = SMSVerification.TIME_COUNT - (System.currentTimeMillis() - lastTime) / 1000;
            // The upper bound also rejects a stored time later than now, which would give a value
            // above 90.
            if (timeCount > 0 && timeCount <= SMSVerification.TIME_COUNT) {
                startTimer((int) timeCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks so none are posted after the activity is gone.
        stopTimer();
        if (instance == this) {
            instance = null;
        }
    }

}
