/*
 * Checkout screen for one commodity, opened with its key and an optional quantity cap. onCreate
 * reads the extras, wires the views and asks the presenter to load the commodity.
 * updateCommodityInfo then fills the page, lowers the cap to the stock and resets the quantity,
 * and reLoadData swaps the page for a tap-to-retry layout. Plus and minus move the quantity
 * between 1 and the cap and recompute the total from disPrice. Confirm checks the quantity and
 * every feedback field before submitting. placeOrder then either shows a dialog for result code 31
 * or opens PayActivity and closes.
 */
package com.fenvemex.hsbb.views.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSOrder;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.entity.CommodityBean;
import com.fenvemex.hsbb.common.entity.CouponBean;
import com.fenvemex.hsbb.common.entity.FeedItem;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.interfaces.view.IConfirmOrderActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.mine.order.OrderActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Description：确认订单页
 */
public class ConfirmOrderActivity extends HSBaseActivity implements View.OnClickListener, IConfirmOrderActivity {

    // 单个商品信息
    private ImageView logo;
    private TextView name, price, number, numberUp, numberDown;
    private LinearLayout layoutContact;
    private TextView count, dCount, orderSum, tips;
    private TextView btnPay;
    private LinearLayout layoutFeedBack;
    private RelativeLayout layoutPrivilege, layoutContent, layoutRefresh;

    private String commodityKey;
    /**
     * Quantity on screen. It is 0 only when the loaded stock leaves a cap below 1, which blocks
     * both buttons and the confirm step.
     */
    private int commodityCount = 1;
    /**
     * Upper bound for the plus button: 999 by default, replaced by the launch extra, then lowered
     * to the stock on every load and never raised back.
     */
    private int maxNum = 999;
    /**
     * Total shown in orderSum: the raw disPrice after a load, then quantity times disPrice at two
     * decimals after each button press.
     */
    private String orderMoney;
    /**
     * Set on each load; the quantity and confirm handlers read its disPrice, tag key and name.
     */
    private CommodityBean commodity;
    private ConfirmOrderPre presenter;

    /**
     * A cap passed as -1 is read back as absent, which leaves the default of 999.
     */
    public static void goThisActivity(Activity from, String commodityKey, int maxNum) {
        Intent intent = new Intent(from, ConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("commodityKey", commodityKey);
        bundle.putInt("maxNum", maxNum);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonBackTitle(8, getString(R.string.pay_confirm_order));

        // 获取参数
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                commodityKey = bundle.getString("commodityKey");
                // -1 marks a missing extra, which keeps the default cap of 999. The shop page's
                // bridge (NewsWebPresenter.peanutMixturePay) hands the cap on as "maxCount".
                int temp = bundle.getInt("maxNum", bundle.getInt("maxCount", -1));
                StatisticsManager.infoLog(getClass().getSimpleName(), "commodityKey=" + commodityKey + "    maxNum=" + maxNum);
                if (temp != -1)
                    maxNum = temp;
            }
        }

        // A missing or empty key ends the screen with a toast.
        if (StringUtils.isEmpty(commodityKey)) {
            ToastUtils.showShort("商品ID错误！！！");
            finish();
        }
        presenter = new ConfirmOrderPre(this);
        // 加载组件
        logo = findViewById(R.id.goods_img);
        name = (TextView) findViewById(R.id.goods_name);
        price = (TextView) findViewById(R.id.goods_price);
        number = (TextView) findViewById(R.id.goods_number);
        numberUp = (TextView) findViewById(R.id.goods_number_up);
        // 设置布局背景
        GradientDrawable gdw = new GradientDrawable();
        gdw.setStroke(1, ContextCompat.getColor(this, R.color.divider_color));

        numberUp.setOnClickListener(this);
        numberUp.setBackground(gdw);
        numberDown = (TextView) findViewById(R.id.goods_number_down);
        numberDown.setOnClickListener(this);
        numberDown.setBackground(gdw);
        layoutContact = findViewById(R.id.layout_contact);
        count = (TextView) findViewById(R.id.goods_buy_require);
        dCount = (TextView) findViewById(R.id.goods_buy_require_sum);
        orderSum = (TextView) findViewById(R.id.goods_order_sum);
        // 支付按钮
        btnPay = findViewById(R.id.btn_confirm);
        btnPay.setOnClickListener(this);
        // 优惠布局
        layoutPrivilege = (RelativeLayout) findViewById(R.id.layout_privilege);
        // 商品详情布局
        layoutContent = (RelativeLayout) findViewById(R.id.layout_content);
        // 重新加载商品详情布局
        layoutRefresh = (RelativeLayout) findViewById(R.id.layout_fresh);
        layoutFeedBack = findViewById(R.id.layout_feed);
        tips = findViewById(R.id.text_tips);

        if (presenter != null) {
            // The page is filled only when updateCommodityInfo is called back.
            presenter.loadCommodity(commodityKey);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void updateCommodityInfo(CommodityBean commodityBean) {
        // An exception while filling is printed and stops the fill, leaving the later views as
        // they were.
        try {
            layoutContent.setVisibility(View.VISIBLE);
            layoutRefresh.setVisibility(View.GONE);
            // 填充数据
            this.commodity = commodityBean;
            StatisticsManager.infoLog(getClass().getSimpleName(), "商品信息=" + commodityBean.toString());
            // The cap becomes the smaller of itself and the stock. Cap 999 with stock 5 gives 5,
            // and cap 3 with stock 5 stays 3. Stock 0 gives 0, which shows the no-stock toast and
            // sets the quantity to 0.
            maxNum = maxNum > commodityBean.getStockNum() ? commodityBean.getStockNum() : maxNum;
            if (maxNum < 1) {
                ToastUtils.showShort("此商品无库存");
                commodityCount = 0;
                number.setText(String.valueOf(commodityCount));
            } else {
                commodityCount = 1;
                number.setText(String.valueOf(commodityCount));
            }
            name.setText(commodityBean.getCouponName());
            ImageLoader.loadImage(this, commodityBean.getLogo(), logo);
            // After a load the total equals disPrice as returned, without the two-decimal rounding
            // that the buttons apply.
            orderMoney = String.valueOf(commodityBean.getDisPrice());
            price.setText(String.format(getString(R.string.pay_confirm_order_price), orderMoney));
            count.setText(String.format(getString(R.string.pay_confirm_order_cnt), commodityBean.getCnt()));
            dCount.setText(String.format(getString(R.string.pay_confirm_order_dc_cnt), commodityBean.getDcCnt()));
            // The privilege layout is hidden whenever dcCnt is below 1.
            if (commodityBean.getDcCnt() < 1) {
                layoutPrivilege.setVisibility(View.GONE);
            } else {
                layoutPrivilege.setVisibility(View.VISIBLE);
            }
            orderSum.setText(orderMoney);
            // Input rows appear only when the feedback flag is 1 and the item list is non-empty.
            if (commodityBean.getFeedback() == 1 && ObjectUtils.isNotEmpty(commodityBean.getFeedItemList())) {
                layoutContact.setVisibility(View.VISIBLE);
                createFeedView(commodityBean.getFeedItemList());
            } else {
                layoutContact.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(commodityBean.getRuleTips())) {
                tips.setVisibility(View.VISIBLE);
                tips.setText(commodityBean.getRuleTips());
            } else {
                tips.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void placeOrder(HSCMSOrder data) {

        // Result code 31 keeps the user on this page with a dialog. Both buttons log a statistics
        // event, and the positive one opens OrderActivity.
        if (31 == data.getResultCode()) {
            String[] content = new String[]{getString(R.string.pay_have_not_done), "立即处理", "取消"};
            SimpleConfirmDialog confirmDialog = SimpleConfirmDialog.newInstance(content);
            confirmDialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
                @Override
                public void onPositive() {
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apppay_07);
                    OrderActivity.start(ConfirmOrderActivity.this);
                }

                @Override
                public void onNegative() {
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apppay_06);
                }
            });
            confirmDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        } else {
            // Otherwise the order payload goes to PayActivity and this page closes; with no
            // payload nothing happens here.
            if (data.getData() != null) {
                PayActivity.goThisActivity(this, data.getData());
                finish();
            }
        }
    }

    @Override
    public void reLoadData() {
        layoutContent.setVisibility(View.GONE);
        layoutRefresh.setVisibility(View.VISIBLE);
        layoutRefresh.setOnClickListener(this);
    }


    @Override
    public void updateGoodCoupon(ArrayList<CouponBean> couponBeans) {

    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.layout_fresh:
                    if (presenter != null) {
                        presenter.loadCommodity(commodityKey);
                    }
                    break;
                case R.id.goods_number_down: // 商品数目减
                    // Minus stops at 1 and plus stops at the cap, so the buttons never reach 0.
                    // With a cap of 0 the quantity sits at 0, because 0 > 1 and 0 < 0 are both
                    // false.
                    if (commodityCount > 1) {
                        commodityCount--;
                        number.setText(String.valueOf(commodityCount));
                        // The total is recomputed from scratch with BigDecimal and rounded half-up
                        // to two decimals: disPrice 9.9 at quantity 3 gives 29.70.
                        orderMoney = String.valueOf(new BigDecimal(commodityCount).multiply(new BigDecimal(commodity.getDisPrice())).setScale(2, BigDecimal.ROUND_HALF_UP));
                        orderSum.setText(orderMoney);
                    }
                    break;
                case R.id.goods_number_up: // 商品数目加
                    if (commodityCount < maxNum) {
                        commodityCount++;
                        number.setText(String.valueOf(commodityCount));
                        orderMoney = String.valueOf(new BigDecimal(commodityCount).multiply(new BigDecimal(commodity.getDisPrice())).setScale(2, BigDecimal.ROUND_HALF_UP));
                        orderSum.setText(orderMoney);
                    }
                    break;
                case R.id.btn_confirm: // 结算
                    if (presenter != null) {
                        // A quantity below 1 occurs only after a no-stock load.
                        if (commodityCount < 1) {
                            ToastUtils.showShort("商品数量错误");
                            return;
                        }
                        ArrayList<FeedItem> feedItems = new ArrayList<>();
                        // The casts expect each row to be a LinearLayout whose first child is the
                        // label TextView and whose second is the input EditText. The first row
                        // whose value is blank after trimming stops the submit with a toast naming
                        // its label. Values are sent untrimmed.
                        if (layoutFeedBack.getChildCount() > 0) {
                            for (int i = 0; i < layoutFeedBack.getChildCount(); i++) {
                                LinearLayout layout = (LinearLayout) layoutFeedBack.getChildAt(i);
                                TextView textView = (TextView) layout.getChildAt(0);
                                EditText editText = (EditText) layout.getChildAt(1);
                                FeedItem feedItem = new FeedItem();
                                feedItem.setFeedDesc(textView.getText().toString());
                                feedItem.setFeedValue(editText.getText().toString());
                                if (StringUtils.isEmpty(feedItem.getFeedValue().trim())) {
                                    showToast("请输入" + feedItem.getFeedDesc());
                                    return;
                                }
                                feedItems.add(feedItem);
                            }
                        }
                        // The quantity goes to the presenter as a string. The statistics event
                        // with the commodity's tag key and name is sent after the request is
                        // started.
                        presenter.submitOrder(commodityKey, String.valueOf(commodityCount), feedItems);
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apppay_05,
                                StatisticsManager.addExtParameter("type", commodity.getTagKey(), "title", commodity.getCouponName()));
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动态添加反馈
     *
     * @param list 反馈项名称
     */
    private void createFeedView(ArrayList<String> list) {
        // Existing rows are removed first, so a reload does not stack duplicates. Each row is
        // inflated against a throwaway RelativeLayout with attach set to false, so its root layout
        // params are read as RelativeLayout params before it is added to layoutFeedBack. Only the
        // label is filled in.
        layoutFeedBack.removeAllViews();
        for (String s : list) {
            View view = LayoutInflater.from(this).inflate(R.layout.include_confirm_order_feedback, new RelativeLayout(this), false);
            TextView textView = view.findViewById(R.id.text_feedback_name);
            textView.setText(s);
            layoutFeedBack.addView(view);
        }
    }
}
