/*
 * Screen for re-entering an account. It fills the phone number field from the locally stored user
 * whose uuid matches the current account, and sends taps from several views through one onClick
 * switch. Tapping the rule-agreement icon or its text flips a flag and repaints both the check
 * icon and the login button background. The button turns blue only when both the agreement flag
 * and canPressRegister are true. Back closes the screen, and the re-verify text hands off to
 * gotoLoginActivity.
 */
package com.fenvemex.hsbb.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.hsbb.BaseActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.db.dao.UserDao;

import java.util.List;

public class ReLoginActivity extends BaseActivity implements View.OnClickListener{

    private ImageView imageAgreeRule;
    private TextView textAgreeRule;
    private Button buttonLogin;
    private TextView reStartLogin;
    private boolean canPressRegister = false;
    /**
     * Starts true, so the first tap on the agreement icon or text turns agreement off.
     */
    private boolean isAgreedRule = true;

    private ImageView buttonExit;

    private TextView text_number;

    private UserDao daoUser;

    public ReLoginActivity() {
        super(R.layout.activity_relogin);
    }

    @Override
    protected void installService() {
    }

    @Override
    protected void uninstallService() {
    }

    @Override
    protected void initialView() {
        imageAgreeRule= findViewById(R.id.agree_rule);
        textAgreeRule= findViewById(R.id.agree_text);
        buttonLogin= findViewById(R.id.button_relogin);
        reStartLogin= findViewById(R.id.text_reverify);
        buttonExit= findViewById(R.id.back_img);
        text_number= findViewById(R.id.phone_number);

        imageAgreeRule.setOnClickListener(this);
        textAgreeRule.setOnClickListener(this);
        buttonLogin.setOnClickListener(this);
        reStartLogin.setOnClickListener(this);
        buttonExit.setOnClickListener(this);

        daoUser = DbManager.getDaoSession(application).getUserDao();

        // Every stored user is scanned instead of querying by uuid. If more than one row matched,
        // the mobile of the last one loaded would be shown; with no match, the field keeps
        // whatever text the layout gives it.
        List<User> listUser = daoUser.loadAll();
        for (User user : listUser) {
            if (user.getUuid().equals(AccountManager.getInstance().getUuid())) {
                text_number.setText(user.getMobile());
            }
        }
    }

    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void uninstallBroadcast() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.agree_rule:
            case R.id.agree_text:
                agreeRule();
                break;
            case R.id.text_reverify:
                gotoLoginActivity();
                break;
        }
    }

    private void agreeRule(){
        isAgreedRule = !isAgreedRule;
        imageAgreeRule.setImageResource(isAgreedRule?R.drawable.login_ic_right_h:R.drawable.login_ic_right_n);
        buttonLogin.setBackgroundResource(isAgreedRule && canPressRegister?R.drawable.blue_button:R.drawable.grey_button);
    }

}
