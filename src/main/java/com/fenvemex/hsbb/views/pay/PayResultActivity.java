/*
 * Shows a pay-result screen: a five-tick countdown with a loading image runs first, then the
 * success or failure panel replaces it. The pay code and goods type arrive as intent extras set by
 * goThisAct and are read once in onCreate. A single-thread scheduler drives the countdown, and
 * every view update is posted back to the UI thread. After the countdown ends, showResult sets the
 * tip and button text, and onClick uses the same two values to choose where the user goes next.
 */
package com.fenvemex.hsbb.views.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.views.mine.order.OrderActivity;
import com.fenvemex.hsbb.wxapi.PayUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PayResultActivity extends HSBaseActivity implements View.OnClickListener {
    /**
     * Extra keys written by goThisAct and read back in onCreate; callers must pass both for the
     * result panel to branch correctly.
     */
    public final static String INTENT_PAY_RESULT = "intent_pay_code";//结果
    public final static String INTENT_PAY_RESULT_TYPE = "intent_goods_type";//商品类型
    private LinearLayout layoutCountDown;
    private LinearLayout layoutResult;
    private TextView tip;
    private TextView button;
    private TextView timeCountDown;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Starts at 5 and is decremented before each display, so the first visible value is 4.
     */
    private int countDownTime = 5;
    private int payCode;
    private int goodsType;

    public static void goThisAct(Activity activity, int result, int type) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra(INTENT_PAY_RESULT, result);
        intent.putExtra(INTENT_PAY_RESULT_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_book_pay_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonBackTitle(0, getString(R.string.book_pay_result_title));
        tip = findViewById(R.id.img_result);
        layoutCountDown = findViewById(R.id.result_count_down);
        timeCountDown = findViewById(R.id.text_time_count_down);
        // A missing extra reads as -1; any code other than PayUtil.PAY_ORDER_ERROR, including -1,
        // is shown as a success.
        payCode = getIntent().getIntExtra(INTENT_PAY_RESULT, -1);
        goodsType = getIntent().getIntExtra(INTENT_PAY_RESULT_TYPE, -1);
        layoutResult = findViewById(R.id.layout_result);
        button = findViewById(R.id.result_button);
        button.setOnClickListener(this);
        ImageView imgTimeCountDown = findViewById(R.id.img_time_count_down);
        ImageLoader.loadImage(this, R.drawable.ic_simple_loading, imgTimeCountDown);
        startCountDown();
    }

    private void startCountDown() {
        final Runnable beeper = () ->
                runOnUiThread(() -> {
                    // Decrements on the UI thread, so the count and the views are only touched
                    // from that thread.
                    countDownTime--;
                    if (countDownTime > 0) {
                        timeCountDown.setText(String.format(getString(R.string.pay_result_time), countDownTime));
                    } else {
                        // Reached on the fifth tick, about four seconds after start: ticks show 4,
                        // 3, 2, 1, then 0 swaps the countdown panel for the result panel.
                        layoutCountDown.setVisibility(View.GONE);
                        layoutResult.setVisibility(View.VISIBLE);
                        showResult();
                        // Shutting down stops later ticks; without it the count would go negative
                        // and showResult would run again every second.
                        if (scheduledExecutorService != null) {
                            scheduledExecutorService.shutdown();
                        }
                    }
                });
        scheduledExecutorService = Executors.newScheduledThreadPool(1);
        // An initial delay of 0 makes the first tick fire immediately, with one second between the
        // end of one tick and the start of the next.
        scheduledExecutorService.scheduleWithFixedDelay(beeper, 0, 1, TimeUnit.SECONDS);
    }

    private void showResult() {
        if (PayUtil.PAY_ORDER_ERROR == payCode) {
            tip.setText(R.string.book_pay_fail);
            Drawable top = getResources().getDrawable(R.drawable.icn_pay_fail);
            tip.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            button.setText(R.string.pay_result_order);
        } else {
            tip.setText(R.string.book_pay_success);
            Drawable top = getResources().getDrawable(R.drawable.icn_pay_success);
            tip.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            // For a successful payment, book goods get the pay_result_last label and all other
            // goods get the finish label; onClick branches the same way.
            if (goodsType != PayActivity.GOODS_TYPE_BOOK) {
                button.setText(R.string.finish);
            } else {
                button.setText(R.string.pay_result_last);
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.result_button) {
            // On failure and for non-book goods, the order list opens before this screen closes;
            // for book goods the screen only closes.
            if (PayUtil.PAY_ORDER_ERROR == payCode) {
                OrderActivity.start(this);
                finish();
            } else if (goodsType == PayActivity.GOODS_TYPE_BOOK) {
                finish();
            } else {
                OrderActivity.start(this);
                finish();
            }
        }
    }
}
