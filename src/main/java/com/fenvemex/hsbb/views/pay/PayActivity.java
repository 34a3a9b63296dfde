/*
 * Runs the payment page for a submitted order: it reads the order from the intent, lets the user
 * put part of a wallet balance toward the price, shows a payment countdown and starts payment
 * through PayUtil. The wallet checkbox, the amount text watcher and updateWallet share useMoney,
 * maxWalletUse and needPayMoney, and the pay button reads these when it calls PayUtil. A
 * one-thread scheduled executor ticks the countdown once a second and posts each tick to the UI
 * thread; the last tick and onDestroy shut it down. After payment, the result screen is opened and
 * an analytics event records the outcome.
 */
package com.fenvemex.hsbb.views.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.entity.OrderSubmitResultBean;
import com.fenvemex.hsbb.common.entity.PayExtBean;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.TimeUtils;
import com.fenvemex.hsbb.interfaces.view.IPayActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.wxapi.PayUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PayActivity extends HSBaseActivity implements View.OnClickListener, IPayActivity {

    public static final String INTENT_GOODS_ORDER = "intent_order_detail";
    /**
     * Request code that goThisActivity passes to startActivityForResult, so the caller can tell
     * this screen's result apart in onActivityResult.
     */
    public static final int PAY_REQUEST_CODE = 0x3ea;
    public static int GOODS_TYPE_BOOK = 11;
    public static int GOODS_TYPE_OTHER = 12;
    private OrderSubmitResultBean orderDetail;
    private TextView countDownText;
    private TextView surplusMoney;
    private CheckBox isUseWallet;
    private EditText inputUseMoney;
    private TextView textWalletMax;
    private TextView textPayMoney;
    private RadioGroup payType;
    private PayPresenter presenter;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Upper limit for the wallet amount. updateWallet sets it to the smaller of the balance and
     * the payTips cap.
     */
    private float maxWalletUse;
    /**
     * Amount still to pay, kept as text. It is shown in textPayMoney and sent as the PayExtBean
     * money, and equals the order price minus useMoney.
     */
    private String needPayMoney;
    /**
     * Wallet amount the user chose. It is converted to hundredths when it is handed to PayUtil.
     */
    private float useMoney;

    private TextWatcher inputMoneyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (ObjectUtils.isNotEmpty(s)) {
                if (s.toString().contains(".")) {
                    // Keeps at most two digits after the decimal point. For "3.456" the dot is at
                    // index 1, and 5 - 1 - 1 = 3 digits follow it, so the text is cut to "3.45"
                    // and the cursor moves to the end. setText fires this watcher again with the
                    // shortened text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        inputUseMoney.setText(s);
                        inputUseMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after it, so Float.valueOf below gets a
                // number it can parse.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    inputUseMoney.setText(s);
                    inputUseMoney.setSelection(2);
                }


                // A leading zero may only be followed by a dot: "05" is cut back to "0" and this
                // call returns early. The nested call fired by setText then handles the value "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        inputUseMoney.setText(s.subSequence(0, 1));
                        inputUseMoney.setSelection(1);
                        return;
                    }
                }
                useMoney = Float.valueOf(s.toString());
                // The amount is clamped first to maxWalletUse and then to the order price. For
                // example, with a price of 30, a limit of 10 and an input of 15, useMoney becomes
                // 10, the text becomes "10.0" and the payable amount is 30.0 - 10.0 = "20.0".
                if (useMoney > maxWalletUse) {
                    inputUseMoney.setText(String.valueOf(maxWalletUse));
                    useMoney = maxWalletUse;
                }
                if (useMoney > orderDetail.getPrice()) {
                    inputUseMoney.setText(String.valueOf(orderDetail.getPrice()));
                    inputUseMoney.setSelection(String.valueOf(orderDetail.getPrice()).length());
                    useMoney = orderDetail.getPrice();
                } else {
                    // Float.toString gives BigDecimal the short decimal form of each float, so
                    // 30.0 - 10.1 yields "19.9" rather than a binary rounding remainder.
                    BigDecimal bigPrice = new BigDecimal(Float.toString(orderDetail.getPrice()));
                    BigDecimal bigUseMoney = new BigDecimal(Float.toString(useMoney));
                    needPayMoney = String.valueOf(bigPrice.subtract(bigUseMoney).toString());
                    textPayMoney.setText(needPayMoney);
                }
            } else {
                // Clearing the field means no wallet money is used and the full price is payable
                // again.
                useMoney = 0;
                needPayMoney = String.valueOf(orderDetail.getPrice());
                textPayMoney.setText(needPayMoney);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private int countDownTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PayPresenter(this);
        setCommonBackTitle(0, getString(R.string.book_pay_title));
        orderDetail = (OrderSubmitResultBean) getIntent().getSerializableExtra(INTENT_GOODS_ORDER);
        StatisticsManager.infoLog(this.getClass().getSimpleName(), "订单详情：" + orderDetail);
        textPayMoney = findViewById(R.id.text_need_pay_money);
        // All of the view setup below, including the countdown and the pay button listener, runs
        // only when an order was passed in. Without an order, only the title and the payable
        // amount text view are set up.
        if (orderDetail != null) {
            countDownText = findViewById(R.id.text_time_count_down);
            surplusMoney = findViewById(R.id.text_surplus_money);
            isUseWallet = findViewById(R.id.check_use_wallet);
            inputUseMoney = findViewById(R.id.used_money);
            inputUseMoney.addTextChangedListener(inputMoneyTextWatcher);
            // Unchecking the wallet option disables the input and resets useMoney and the payable
            // amount to the full price. Clearing the text also fires the text watcher's empty
            // branch.
            isUseWallet.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                inputUseMoney.setEnabled(isChecked);
                if (!isChecked) {
                    useMoney = 0;
                    inputUseMoney.setText("");
                    needPayMoney = String.valueOf(orderDetail.getPrice());
                    textPayMoney.setText(needPayMoney);
                }

            });
            textWalletMax = findViewById(R.id.text_wallet_max_use);
            needPayMoney = String.valueOf(orderDetail.getPrice());
            textPayMoney.setText(needPayMoney);
            findViewById(R.id.btn_pay).setOnClickListener(this);
            TextView comboName = findViewById(R.id.combo_name);
            comboName.setText(orderDetail.getCouponName());
            TextView comboPrice = findViewById(R.id.combo_price_value);
            comboPrice.setText(String.format(getString(R.string.pay_confirm_order_price), String.valueOf(orderDetail.getCommodityPrice())));
            ImageView imgCombo = findViewById(R.id.commodity_img);
            ImageLoader.loadImage(ContextManager.getAppContext(), orderDetail.getLogo(), imgCombo);
            payType = findViewById(R.id.select_pay_type);
            payType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Records an analytics event on each change of payment type. It sends payment
                    // 2 when select_pay_type_weixin is checked and 1 otherwise, together with the
                    // order's business type.
                    StatisticsManager
                            .Builder()
                            .send(ContextManager.getAppContext(),
                                    StatisticsEvenMgr.apppay_03,
                                    StatisticsManager.addExtParameter("payment", checkedId == R.id.select_pay_type_weixin ? 2 : 1, "type", orderDetail.getBusinessType()));
                }
            });
            // Called here with the balance and the cap taken from the order itself; it also
            // enables the wallet checkbox.
            updateWallet(orderDetail.getUserBalance(), orderDetail.getPayTips());
            startCountDown();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_book_pay;
    }

    public static void goThisActivity(Activity activity, OrderSubmitResultBean bean) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(INTENT_GOODS_ORDER, bean);
        activity.startActivityForResult(intent, PAY_REQUEST_CODE);
    }

    /**
     * Only the pay button registers this listener. The wallet part is sent in hundredths: a
     * useMoney of 12.5 becomes BigDecimal "12.5" through String.valueOf, times 100 gives 1250, and
     * intValue drops any fraction. The payable remainder travels as text in PayExtBean.
     */
    @Override
    public void onClick(View v) {
        PayUtil payUtil = new PayUtil();
        PayExtBean payExtBean = new PayExtBean();
        payExtBean.setMoney(needPayMoney);
        payUtil.pay(PayActivity.this, orderDetail.getBusinessType(), payType.getCheckedRadioButtonId() == R.id.select_pay_type_weixin ?
                        PayUtil.PAY_TYPE_WX : PayUtil.PAY_TYPE_ALI
                , new BigDecimal(String.valueOf(useMoney))
                        .multiply(new BigDecimal(100))
                        .intValue(), "", payExtBean, orderDetail.getOrderCode(), new PayUtil.PayResultListener() {
                    @Override
                    public void onPayResult(int paySuc, String errorMsg, String requestID, String orderID) {
                        // Releases the PayUtil instance as soon as a result arrives, before the
                        // result screen is opened.
                        payUtil.onDestroy();

                        // Analytics parameters shared by both outcomes; only status differs, and
                        // it is added in the branch below.
                        HashMap<String, Object> parameterMap = new HashMap<>();
                        parameterMap.put("payment", payType.getCheckedRadioButtonId() == R.id.select_pay_type_weixin ? 2 : 1);
                        parameterMap.put("type", orderDetail.getBusinessType());
                        parameterMap.put("Amount", needPayMoney);
                        parameterMap.put("title", orderDetail.getCouponName());
                        parameterMap.put("orderid", orderDetail.getOrderCode());


                        // Both outcomes open PayResultActivity with the result code. On
                        // PAY_ORDER_ERROR the event gets status "1" and this screen stays open;
                        // otherwise it gets status "0" and this screen finishes.
                        if (PayUtil.PAY_ORDER_ERROR == paySuc) {
                            PayResultActivity.goThisAct(PayActivity.this, paySuc, orderDetail.getBusinessType());
                            parameterMap.put("status", "1");
                            StatisticsManager
                                    .Builder()
                                    .send(ContextManager.getAppContext(),
                                            StatisticsEvenMgr.apppay_04,
                                            StatisticsManager.addExtParameter(parameterMap));
                        } else {
                            PayResultActivity.goThisAct(PayActivity.this, paySuc, orderDetail.getBusinessType());
                            parameterMap.put("status", "0");
                            StatisticsManager
                                    .Builder()
                                    .send(ContextManager.getAppContext(),
                                            StatisticsEvenMgr.apppay_04,
                                            StatisticsManager.addExtParameter(parameterMap));
                            PayActivity.this.finish();
                        }
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown executor so no tick runs after the activity is gone. The executor is
        // null when no order was passed in or the order had already run out of time.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    private void startCountDown() {
        // The deadline is the order time plus five minutes minus one second, all in milliseconds.
        // With currentTime one minute after orderTime, countDownTime is (300000 - 1000 - 60000) /
        // 1000 = 239 seconds.
        long orderTime = orderDetail.getOrderTime() + (1000 * 60 * 5) - 1000;
        countDownTime = (int) ((orderTime - orderDetail.getCurrentTime()) / 1000);
        // An order past its deadline gets only a toast and no executor, so the timeout dialog is
        // not shown in that case.
        if (countDownTime > 0) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    //需要延时执行的方法
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The value is decremented before it is shown, so the first tick,
                            // which runs with no initial delay, shows one second less than
                            // computed: 238 for 239.
                            countDownTime--;
                            if (countDownTime > 0) {
                                countDownText.setText(Html.fromHtml(getString(R.string.pay_time_count_down, TimeUtils.secMinuteSce(countDownTime))));
                            } else {
                                countDownText.setText("订单已超时");
                                showOrderCountDown();
                                // Shutting the executor down from the final tick stops any further
                                // scheduled ticks.
                                if (scheduledExecutorService != null) {
                                    scheduledExecutorService.shutdown();
                                }
                            }
                        }
                    });

                }
            };
            scheduledExecutorService = Executors.newScheduledThreadPool(1);
            scheduledExecutorService.scheduleWithFixedDelay(runnable, 0,
                    1, TimeUnit.SECONDS);
        } else {
            ToastUtils.showShort("订单已超时");
        }
    }

    @Override
    public void updateWallet(float yue, float payTips) {
        // Picks the smaller of balance and cap, so a balance of 8 and a cap of 10 give 8. The
        // label shows the cap itself, and the balance is shown separately.
        maxWalletUse = yue < payTips ? yue : payTips;
        textWalletMax.setText(String.format(getString(R.string.pay_tips_wallet_max_use), String.valueOf(payTips)));
        surplusMoney.setText(Html.fromHtml(getString(R.string.book_pay_wallet_money_tips, String.valueOf(yue))));
        isUseWallet.setEnabled(true);
    }

    private void showOrderCountDown() {
        // Builds a dialog with the timeout message and one confirm button. Confirming finishes the
        // activity; the negative action does nothing.
        SimpleConfirmDialog confirmDialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.pay_time_out), "确认", ""});
        confirmDialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
            @Override
            public void onPositive() {
                finish();
            }

            @Override
            public void onNegative() {
            }
        });
        confirmDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }
}
