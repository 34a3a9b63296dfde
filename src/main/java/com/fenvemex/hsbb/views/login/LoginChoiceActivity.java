/*
 * Shows a one-tap login screen for a phone number passed in by the launching intent, with a terms
 * line whose two bracketed titles open web pages. It forwards clicks to
 * LoginChoiceActivityPresenter. start() packs the number and loginType into the intent, and
 * initialView reads them back. The activity serves as the presenter's view, exposing the displayed
 * number, the rule checkbox, the login button and a single tip field.
 */
package com.fenvemex.hsbb.views.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.utils.TelephoneUtils;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.interfaces.view.login.ILoginChoiceActivity;
import com.fenvemex.hsbb.statistics.StatisticsManager;

public class LoginChoiceActivity extends HSBaseActivity  implements View.OnClickListener,ILoginChoiceActivity
{
    ImageView closeImage;

    TextView registerTipView;

    TextView phoneText;

    TextView loginButton;

    TextView switchAccountButton;

    TextView agreeText;

    private CheckBox checkRule;

    private LoginChoiceActivityPresenter presenter;

    /**
     * Filled from the intent in initialView, and 0 when the extra is absent.
     */
    public int loginType;


    public LoginChoiceActivity()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // initialView must run first because it fills loginType, which the presenter copies at
        // construction.
        initialView();
        presenter = new LoginChoiceActivityPresenter(this, loginType);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_login_choice;
    }

    private void initialView()
    {
        try
        {
            closeImage = findViewById(R.id.img_close);
            registerTipView = findViewById(R.id.txt_tip_register);
            phoneText = findViewById(R.id.tv_phone);
            loginButton = findViewById(R.id.btn_login);
            switchAccountButton = findViewById(R.id.btn_switch_account);
            agreeText = findViewById(R.id.agree_text);

            // Each span covers a 《 through its matching 》 inclusive; the +1 keeps the closing
            // mark. The first pair is found with indexOf and the second with lastIndexOf, so with
            // only one pair both spans cover the same text. If a mark is missing, indexOf gives
            // -1, setSpan throws, and the catch skips the rest of the setup, including the click
            // listeners.
            SpannableString spannableString = new SpannableString(this.getString(R.string.text_login_capability));

            ClickableSpan clickSpan1 = new ClickableSpan()
            {
                @Override
                public void onClick(View widget)
                {
                    CommonH5Activity.goToThisAct(LoginChoiceActivity.this,"http://cmsfile.example/uploads/wifi/helpV3/helpV3/newProtocol1.html");
                }

                // super is not called, so the default link styling is not applied: the text has no
                // underline and takes its color from the ForegroundColorSpan.
                @Override
                public void updateDrawState(TextPaint ds)
                {
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickSpan1, spannableString.toString().indexOf("《"), spannableString.toString().indexOf("》") + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.text_color_red)), spannableString.toString()
                    .indexOf("《"), spannableString.toString().indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickSpan2 = new ClickableSpan()
            {
                @Override
                public void onClick(View widget)
                {
                    CommonH5Activity.goToThisAct(LoginChoiceActivity.this,"http://cmsfile.example/uploads/wifi/helpV3/helpV3/newProtocol2.html");
                }

                @Override
                public void updateDrawState(TextPaint ds)
                {
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickSpan2,
                    spannableString.toString().lastIndexOf("《"), spannableString.toString().lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.text_color_red)), spannableString.toString()
                    .lastIndexOf("《"), spannableString.toString().lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            agreeText.setText(spannableString);
            // Without LinkMovementMethod the TextView would not pass taps on to the
            // ClickableSpans.
            agreeText.setMovementMethod(LinkMovementMethod.getInstance());

            loginButton.setOnClickListener(this);
            switchAccountButton.setOnClickListener(this);
            closeImage.setOnClickListener(this);

            checkRule = findViewById(R.id.check_rule);
            loginType = getIntent().getIntExtra("loginType",0);
            String mobile = getIntent().getStringExtra("mobile");
            StatisticsManager.infoLog(LoginChoiceActivity.class.getSimpleName() + "-initialView", "mobile:" + mobile);
            // The trimmed form is what appears on screen and what getRegisterPhoneNum later reads
            // back.
            mobile = TelephoneUtils.trimTelNum(mobile);
            StatisticsManager.infoLog(LoginChoiceActivity.class.getSimpleName() + "-initialView", "strMobile:" + mobile);
            phoneText.setText(mobile);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onClick(View view) {
        presenter.onClick(view);
    }

    /**
     * Removes every space from the displayed number before the presenter validates it.
     */
    @Override
    public String getRegisterPhoneNum()
    {
        return phoneText.getText().toString().replaceAll(" ", "");
    }

    /**
     * showLoginTip and showRegisterTip write to the same view, so whichever runs last is what
     * shows.
     */
    @Override
    public void showLoginTip(String msg)
    {
        registerTipView.setText(msg);
    }

    @Override
    public void showRegisterTip(String msg)
    {
        registerTipView.setText(msg);
    }

    /**
     * Pairs with initialView, which reads back the "mobile" and "loginType" extras set here. A
     * failure to start the activity is logged, not thrown.
     */
    public static void start(Activity context, String strMobile,int login_type)
    {
        try
        {
            Intent intent = new Intent(context, LoginChoiceActivity.class);
            intent.putExtra("mobile", strMobile);
            intent.putExtra("loginType", login_type);
            StatisticsManager.infoLog(LoginChoiceActivity.class.getSimpleName()+"-start","mobile:"+strMobile+"loginType:"+login_type);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Hands the login button to the presenter, which disables it while a request runs and
     * re-enables it in the callbacks.
     */
    @Override
    public TextView isLogin()
    {
        return loginButton;
    }

    /**
     * The presenter sends a login request only when this returns true.
     */
    @Override
    public boolean isAgreeRule()
    {
        return checkRule.isChecked();
    }

}
