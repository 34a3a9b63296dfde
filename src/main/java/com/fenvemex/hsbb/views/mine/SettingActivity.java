/*
 * Builds the settings screen: it finds each row, sends every row click and the push checkbox to a
 * SettingActivityPresenter, and lets that presenter reach the quit row and the cache label through
 * ISettingActivity. Login state from AccountManager decides whether the quit row and the password
 * row are shown. onResume refreshes the cache size label and the password row each time the screen
 * returns. Each lifecycle step and helper catches any exception and logs it with
 * StatisticsManager, so a failure leaves the screen partly set up instead of crashing it.
 */
package com.fenvemex.hsbb.views.mine;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.interfaces.view.mine.ISettingActivity;
import com.fenvemex.hsbb.statistics.StatisticsManager;

/*
    设置信息
 */
public class SettingActivity extends HSBaseActivity implements View.OnClickListener, ISettingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views and their click listeners are set up before the presenter is assigned; this is
        // fine because clicks are only dispatched after onCreate returns, and by then the
        // presenter field is set.
        initialView();
        presenter = new SettingActivityPresenter(this);
    }


    private RelativeLayout mQuitLayout;//退出登录layout
    private TextView mTxtCache;//缓存size
    private RelativeLayout setPWLayout;
    private TextView textPasswordState;

    private void initialView() {
        try {
            setCommonBackTitle(0, getString(R.string.item_setting));


            findViewById(R.id.img_line).setVisibility(View.VISIBLE);

            RelativeLayout mCheckAppLayout = findViewById(R.id.check_update_app_layout);
            RelativeLayout mCleanCacheLayout = findViewById(R.id.clean_cache_layout);
            RelativeLayout mLayoutPrivacy = findViewById(R.id.layout_privacy);

            mQuitLayout = findViewById(R.id.layout_quit_login);
            setPWLayout = findViewById(R.id.set_password_layout);
            mTxtCache = findViewById(R.id.text_clean_cache);
            textPasswordState = findViewById(R.id.text_password_state);
            CheckBox checkBoxPush = findViewById(R.id.push_switch);
            mLayoutPrivacy.setOnClickListener(this);
            mQuitLayout.setOnClickListener(this);
            mCheckAppLayout.setOnClickListener(this);
            mCleanCacheLayout.setOnClickListener(this);
            setPWLayout.setOnClickListener(this);
            checkBoxPush.setOnClickListener(this);


            TextView mTxtAppVersion = findViewById(R.id.text_check_app);
            mTxtAppVersion.setText("5.9.6");


            // The quit row shows only for a logged-in user; the presenter can change it later
            // through updateQuitVisibility.
            if (AccountManager.getInstance().isLogin()) {
                mQuitLayout.setVisibility(View.VISIBLE);
            } else {
                mQuitLayout.setVisibility(View.GONE);
            }
            setPassWordState();

            // The checkbox starts from the stored flag, which defaults to true when it was never
            // saved; the presenter reads the same key with the same default before toggling, so
            // the box and the flag start in step.
            checkBoxPush.setChecked(AppSettingUtil.getInstant().readBoolean(
                    SettingActivityPresenter.PUSH_SWITCH_KEY, true));
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Logged out hides the password row; logged in with a safe account relabels it as change
     * password; otherwise the label keeps its layout text.
     */
    private void setPassWordState() {
        try {
            if (!AccountManager.getInstance().isLogin()) {
                setPWLayout.setVisibility(View.GONE);
            } else {
                if (AccountManager.getInstance().getIsSafe()) {
                    textPasswordState.setText(getString(R.string.txt_change_password));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After finishing, the item is still passed to the base class, and its result is
            // returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Both values are recomputed on every resume, because the cache may have been cleared
            // and the password state may have changed on a screen opened from here.
            getCacheSize();
            setPassWordState();
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Package-private and assigned at the end of onCreate; every click goes through it.
     */
    SettingActivityPresenter presenter;

    @Override
    public void onClick(View view) {
        presenter.onClick(view);
    }

    @Override
    public void updateQuitVisibility(int v) {
        // Expects one of the View visibility constants.
        mQuitLayout.setVisibility(v);
    }

    @Override
    public TextView getCacheView() {
        // The presenter reads this label's text to decide whether to clear, and passes the label
        // on so it can be updated.
        return mTxtCache;
    }

    @Override
    public void showDialog() {
        try {
            // Runs the base no-argument dialog first, then the overload that takes the exit
            // message.
            super.showDialog();
            showDialog(new String[]{ContextManager.getString(R.string.dialog_exit)});
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void cancelDialog() {
        try {
            super.cancelDialog();
            // Cancels the base dialog and also any loading indicator.
            cancelLoading();
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Hands the cache label to PersonalManager, which fills in the size text.
     */
    private void getCacheSize() {
        try {
            //获取缓存大小
            PersonalManager.getCacheSize(this, getCacheView());
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }
}
