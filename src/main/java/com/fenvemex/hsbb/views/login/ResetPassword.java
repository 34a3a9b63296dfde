/*
 * Shows part of the phone number passed in SMSVerification.INTNET_PHONE in the txt_password view,
 * and offers two ways out. The login button posts an AutoLoginEvent carrying that number on the
 * default EventBus and closes the screen. The close button only closes it.
 */
package com.fenvemex.hsbb.views.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.events.AutoLoginEvent;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import org.greenrobot.eventbus.EventBus;

public class ResetPassword extends HSBaseActivity implements View.OnClickListener {
    ImageView closeImage;
    TextView loginButton;
    TextView passwordText;
    /**
     * Read once from the intent in initialView and reused by the login click. It is null if the
     * extra was absent.
     */
    private String phoneNum;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_resetpassword;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialView();
    }

    private void initialView() {
        try {
            closeImage = findViewById(R.id.img_close);
            loginButton = findViewById(R.id.btn_login);
            passwordText = findViewById(R.id.txt_password);
            closeImage.setOnClickListener(this);
            loginButton.setOnClickListener(this);

            phoneNum = getIntent().getStringExtra(SMSVerification.INTNET_PHONE);
            StatisticsManager.infoLog(ResetPassword.class.getSimpleName() + "-initialView", "phoneNum:" + phoneNum);
            StringBuffer stringBuffer = new StringBuffer();
            // With an empty or missing number, the text view keeps whatever text the layout sets.
            if (!TextUtils.isEmpty(phoneNum)) {
                // Each character from index 5 on is followed by a space, e.g. "12345678901" gives
                // "6 7 8 9 0 1 ".
                char[] charArray = phoneNum.substring(5).toCharArray();
                for (int i = 0; i < charArray.length; i++) {
                    stringBuffer.append(charArray[i]);
                    stringBuffer.append(" ");
                }
                passwordText.setText(stringBuffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Posted before finish, with phoneNum possibly null. Subscribers receive it
                // through the default bus.
                EventBus.getDefault().post(new AutoLoginEvent(phoneNum));
                finish();
                break;
            case R.id.img_close:
                finish();
                break;
            default:
                break;
        }
    }

}
