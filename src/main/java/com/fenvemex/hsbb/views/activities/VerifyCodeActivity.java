/*
 * Second step of phone sign-in: shows the number, lets the user ask for an SMS code, and submits
 * the four-digit code. A code can arrive as an SmsCodeEvent on the EventBus, which fills the grid
 * and submits at once. It can also be typed into the GridPasswordView, whose listener is
 * PasswordChangeListener. submitCode posts a RegisterLoginRequest with the phone number, code and
 * IMSI to SubmitCodeCallback, and connecting blocks further submits. While visible, the screen is
 * registered on the EventBus and bound to WifiRemoteService2.
 */
package com.fenvemex.hsbb.views.activities;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import androidx.appcompat.app.ActionBar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.fenvemex.hsbb.BaseActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSUser;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.utils.NetworkUtil;
import com.fenvemex.hsbb.model.event.SmsCodeEvent;
import com.fenvemex.hsbb.web.request.usercenter.RegisterLoginRequest;
import com.fenvemex.hsbb.web.request.usercenter.VerifyCodeRequest;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.services.WifiRemoteServiceAidl2;
import com.fenvemex.hsbb.services.SmsObserver;
import com.fenvemex.hsbb.services.StatisticsHelper;
import com.fenvemex.hsbb.services.WifiRemoteService2;
import com.fenvemex.hsbb.common.base.LoadingDialog;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyCodeActivity extends BaseActivity implements View.OnClickListener {

    String phoneNumber;
    String verifyCode;

    Button fetchCodeButton;
    LinearLayout sendCodeLayout;
    TextView timeNumText;
    TextView timeNumHintText;
    GridPasswordView passwordView;
    TextView netStatusText;
    RelativeLayout netStatusLayout;
    RelativeLayout netStatusLayout1;
    private TextView netStatusText1;
    private RelativeLayout netStatusLayoutOld;
    private LinearLayout layout;
    private TextView phoneNumberText;
    TextView verifyCodePromptText;
    int countdownSeconds = 60;

    Handler handler = new Handler();

    /**
     * Set by submitCode to drop any further submits.
     */
    boolean connecting = false;

    private LoadingDialog loadingDialog = null;

    /**
     * Starts false, so requestVerifyCode does nothing until it becomes true. requestVerifyCode
     * clears it again before sending.
     */
    boolean canSendCode = false;
    WifiRemoteServiceAidl2 accountService;
    /**
     * Cleared in onActivityStop after unbinding; onActivityResume binds only while it is false.
     */
    boolean serviceBound = false;

    private SmsObserver smsObserver = new SmsObserver(this, new Handler());

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SmsCodeEvent event) {
        // An empty code is ignored. Otherwise the code is put into the grid, and it is submitted
        // only if the grid then holds exactly 4 characters.
        if (!event.getCode().isEmpty()) {
            passwordView.setPassword(event.getCode());
            StatisticsHelper.getInstance().recordMessage(
                    getString(R.string.statistics_08));

            if (passwordView.getPassWord().length() == 4) {
                sendCodeLayout.setVisibility(View.GONE);
                netStatusLayout.setVisibility(View.VISIBLE);
                netStatusText.setText(getResources().getString(R.string.connecting_prompt));
                passwordView.setNumTextColor(R.color.fragment_register_background);
                // Submits the code taken from the event, not the grid's text.
                submitCode(phoneNumber, event.getCode());
            }
        }
    }

    public VerifyCodeActivity() {
        super(R.layout.activity_verify_code);
    }

    private void showPhoneNumber(String phoneNumber) {
        // Splits the number into 3, 4 and the rest, e.g. "13812345678" becomes "138-1234-5678".
        // Fewer than 7 characters throws StringIndexOutOfBoundsException.
        phoneNumberText.setText(phoneNumber.substring(0, 3) + "-" + phoneNumber.substring(3, 7) + "-" +
                phoneNumber.substring(7, phoneNumber.length()));
    }

    private void requestVerifyCode() {
        if (!canSendCode) {
            return;
        }

        // Accepts only 11 characters starting with 1. Input such as "23812345678" or a 10-digit
        // number shows a toast and sends nothing.
        if (phoneNumber.length() != 11 || !phoneNumber.startsWith("1")) {
            showToast(getString(R.string.input_right_phone_number));
            return;
        }

        TCAgent.onEvent(this, getString(R.string.td_event_request_verify_code));

        // Cleared before the request goes out, so a second tap cannot send another code.
        canSendCode = false;
        StatisticsHelper.getInstance().recordMessage(
                this.getResources()
                        .getString(R.string.statistics_05));
        StatisticsHelper.getInstance().recordCode("1");

        VerifyCodeRequest request = new VerifyCodeRequest(application);
        request.addParams(phoneNumber, "1");
        request.post(HSCMSBase.class, new SendCodeCallback(this));
    }

    final void submitCode(final String phoneNumber, final String code) {
        if (connecting) {
            return;
        }

        passwordView.setNumTextColor(R.color.account_item_tittle_color);

        connecting = true;

        StatisticsHelper.getInstance().recordCode("3");
        StatisticsHelper.getInstance().recordMessage(
                this.getString(R.string.statistics_09));

        RegisterLoginRequest request = new RegisterLoginRequest(application);
        request.addParams("1", phoneNumber, code, NetworkUtil.getPhoneImsi());
        request.post(HSUser.class, new SubmitCodeCallback(this));
    }

    /**
     * Hands the number and credentials to AccountManager.authenticate, and the outcome goes to
     * SubmitCredentialsCallback.
     */
    final void submitCredentials(String phoneNumber, String credentials) {
        AccountManager.getInstance().authenticate(phoneNumber, credentials, new SubmitCredentialsCallback(this));
    }

    @Override
    protected void initViews() {
        final ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.back);

        // The number comes from the "phoneNumber" extra, and showPhoneNumber below needs it to be
        // non-null.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        phoneNumberText = findViewById(R.id.phone_number);
        passwordView = findViewById(R.id.pswView);
        netStatusLayout = findViewById(R.id.net_status_layout);
        netStatusText = findViewById(R.id.net_status_textview);
        netStatusText1 = findViewById(R.id.net_status_textview1);
        netStatusText1.setOnClickListener(new NetStatusClickListener(this));
        sendCodeLayout = findViewById(R.id.send_code_layout);
        verifyCodePromptText = findViewById(R.id.verify_code_prompt);
        netStatusLayout1 = findViewById(R.id.net_status_layout1);
        passwordView.setOnPasswordChangedListener(new PasswordChangeListener(this));
        fetchCodeButton = findViewById(R.id.fetch_verify_code);
        timeNumText = findViewById(R.id.time_num);
        timeNumHintText = findViewById(R.id.time_num_hint);
        fetchCodeButton.setOnClickListener(this);
        passwordView.forceInputViewGetFocus();
        showPhoneNumber(phoneNumber);

        // Runs the first countdown step on the main thread as soon as the views exist.
        handler.post(countdownTask);
    }

    /**
     * Assigned when the object is constructed, before initViews runs, even though it is declared
     * below that method.
     */
    Runnable countdownTask = new CountdownRunnable(this);

    @Override
    protected void onActivityStart() {

    }

    @Override
    protected void onActivityResume() {
        // BIND_AUTO_CREATE creates the service if needed. The check avoids binding again on every
        // resume.
        if (!serviceBound) {
            bindService(new Intent(this, WifiRemoteService2.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onActivityPause() {
        // Stops SMS observation when the screen leaves the foreground.
        getContentResolver().unregisterContentObserver(smsObserver);
    }

    @Override
    protected void onActivityStop() {
        // Unbinds only a live binding and resets the flag, so the next resume binds again.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fetch_verify_code:
                requestVerifyCode();
                break;
            default:
                break;
        }
    }

    private ServiceConnection serviceConnection = new WifiServiceConnection(this);

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so SMS events reach this screen only while it
        // is in front.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
