/*
 * Shows the result screen after a withdrawal, with a message taken from the launching intent, and
 * decides where the back icon leads. goThisAct puts the message and an isTask flag into the intent
 * extras. initialView reads them in onCreate and binds the title, the back listener and the
 * message. The back icon opens HSMainActivity when isTask is true and WalletActivity otherwise,
 * and finishes this screen in both cases.
 */
package com.fenvemex.hsbb.views.mine.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.HSMainActivity;

public class WalletSuccessActivity extends HSBaseActivity implements View.OnClickListener {

    /**
     * Read from the intent in initialView. It defaults to false, so a missing extra sends the back
     * icon to the wallet screen.
     */
    private boolean isTask = false;
    private static String INTENT_KEY_MSG = "wallet_success_msg";
    private static String INTENT_KEY_IS_TASK = "wallet_success_is_task";

    public static void goThisAct(Activity activity, String msg, boolean isTask) {
        Intent intent = new Intent(activity, WalletSuccessActivity.class);
        intent.putExtra(INTENT_KEY_MSG, msg);
        intent.putExtra(INTENT_KEY_IS_TASK, isTask);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialView();
    }

    private void initialView() {
        try {
            // The message extra fills the payment_time view; it is null if the caller did not
            // supply one.
            String paymentTime = getIntent().getStringExtra(INTENT_KEY_MSG);
            isTask = getIntent().getBooleanExtra(INTENT_KEY_IS_TASK, false);
            TextView textView = findViewById(R.id.common_title);
            textView.setText(getString(R.string.wallet_success));
            ImageView imageView = findViewById(R.id.iv_left);
            imageView.setOnClickListener(this);
            TextView time = findViewById(R.id.payment_time);
            time.setText(paymentTime);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                //返回提现明细界面
                if (isTask) {//返回到任务界面
                    startActivity(new Intent(this, HSMainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, WalletActivity.class));
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
