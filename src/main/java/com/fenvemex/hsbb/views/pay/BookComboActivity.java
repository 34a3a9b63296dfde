/*
 * Shows the user's remaining reading time, a list of book combos to buy, and the selected combo's
 * amount, then starts an order for that combo. onCreate builds BookComboPre and binds the list to
 * the presenter's adapter, and the presenter drives the screen back through updateDuration,
 * updateReadCombo, updateSelect and placeOrder. onResume and onDestroy are forwarded to the
 * presenter. The buy button submits the selected combo's commodity key, and placeOrder either
 * shows a pending-payment dialog for result code 31 or opens PayActivity and closes this screen.
 */
package com.fenvemex.hsbb.views.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSOrder;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.entity.BookComboBean;
import com.fenvemex.hsbb.common.entity.BookComboConfig;
import com.fenvemex.hsbb.common.entity.ReadDurationBean;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.TimeUtils;
import com.fenvemex.hsbb.common.widget.recycleview.SpacesItemDecoration;
import com.fenvemex.hsbb.interfaces.view.novel.IBookComboActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.mine.order.OrderActivity;

import java.util.List;

public class BookComboActivity extends HSBaseActivity implements View.OnClickListener, IBookComboActivity {

    private TextView freeTip;
    private TextView freeDayVale;
    private TextView freeDay;
    private TextView freeHourValue;
    private TextView freeHour;
    private TextView freeMinValue;
    private TextView freeMin;
    private RecyclerView comboList;
    private BookComboPre presenter;


    /**
     * Compared with ReadDurationBean.getType() in updateDuration: TYPE_VIP selects the VIP
     * countdown branch, and any other value uses the free-time branch.
     */
    private final int TYPE_VIP = 1;
    private final int TYPE_UN_RECEIVE_DURATION = 2;
    private final int TYPE_RECEIVED_DURATION = 3;
    private TextView ruleText;
    private TextView payBookMoney;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_book_combo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonBackTitle(0, getString(R.string.book_combo_title));
        presenter = new BookComboPre(this);
        freeTip = findViewById(R.id.text_tip_time);
        freeDayVale = findViewById(R.id.text_tip_day_value);
        freeDay = findViewById(R.id.text_tip_day);
        freeHourValue = findViewById(R.id.text_tip_hour_value);
        freeHour = findViewById(R.id.text_tip_hour);
        freeMinValue = findViewById(R.id.text_tip_min_value);
        freeMin = findViewById(R.id.text_tip_min);
        comboList = findViewById(R.id.combo_list);
        //线性布局，纵向，超过屏幕部分可滚动
        comboList.setLayoutManager(new LinearLayoutManager(this));
        final int spacingInPixels = ConvertUtils.dp2px(5);
        //增加item的间隔
        comboList.addItemDecoration(new SpacesItemDecoration(0, spacingInPixels, 0, spacingInPixels));
        //item动画效果
        comboList.setItemAnimator(new DefaultItemAnimator());
        // The adapter belongs to the presenter, so presenter.updateComboData changes what this
        // list shows without the activity touching the adapter.
        comboList.setAdapter(presenter.adapter);
        findViewById(R.id.btn_buy).setOnClickListener(this);
        ruleText = findViewById(R.id.rule);
        payBookMoney = findViewById(R.id.pay_book_money);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // Forwarded on every resume, not only the first, so the presenter's resume work
            // repeats each time the screen returns.
            presenter.onResume();
        }
    }

    @Override
    public void updateDuration(ReadDurationBean durationBean) {
        String[] time;
        if (TYPE_VIP == durationBean.getType()) {
            freeTip.setText(R.string.book_vip_time_tip);
            // For VIP, surplus and current time are both in milliseconds and their difference
            // becomes seconds: surplus 1,000,090,000 minus current 1,000,000,000 gives 90,000 ms,
            // which passes 90. Non-VIP passes surplus time unchanged, without dividing.
            time = TimeUtils.dayHourMinute((int) ((durationBean.getSurplusTime() - durationBean.getCurrentTime()) / 1000));
        } else {
            freeTip.setText(R.string.book_free_time_tip);
            time = TimeUtils.dayHourMinute((int) durationBean.getSurplusTime());
        }
        // time holds day, hour and minute strings. An empty day or hour part hides both the number
        // and its unit label, so a 45-minute value shows only minutes.
        if (StringUtils.isEmpty(time[0])) {
            freeDayVale.setVisibility(View.GONE);
            freeDay.setVisibility(View.GONE);
        } else {
            freeDayVale.setText(time[0]);
            freeDayVale.setVisibility(View.VISIBLE);
            freeDay.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(time[1])) {
            freeHourValue.setVisibility(View.GONE);
            freeHour.setVisibility(View.GONE);
        } else {
            freeHourValue.setText(time[1]);
            freeHourValue.setVisibility(View.VISIBLE);
            freeHour.setVisibility(View.VISIBLE);
        }

        // Minutes are never hidden; an empty minute part shows "0" so the countdown always has a
        // number.
        if (StringUtils.isEmpty(time[2])) {
            freeMinValue.setText("0");
        } else {
            freeMinValue.setText(time[2]);
        }
    }

    @Override
    public void updateReadCombo(BookComboConfig bookComboConfig) {
        if (presenter != null) {
            List<BookComboBean> combos = bookComboConfig.getBookConfigs();
            presenter.updateComboData(combos);
            // The selected combo's amount is shown only when the list has entries. An empty or null list
            // leaves the shown amount unchanged, but the rule text is still set.
            if (ObjectUtils.isNotEmpty(combos)) {
                BookComboBean selected = presenter.getSelectCombo();
                // Falls back to the first combo when the presenter reports no selection, so an
                // amount is shown as soon as data arrives.
                updateSelect(selected != null ? selected : combos.get(0));
            }
            ruleText.setText(bookComboConfig.getRule());
        }
    }

    @Override
    public void updateSelect(BookComboBean bookComboBean) {
        // Any exception, including a null bean, is only printed and the previous amount stays on
        // screen.
        try {
            // An activity result of type 2 shows its power value in place of the combo's price; a
            // missing result or any other type shows the price.
            if (bookComboBean.getBookActivityResult() != null && bookComboBean.getBookActivityResult().getType() == 2) {
                payBookMoney.setText(String.valueOf(bookComboBean.getBookActivityResult().getPower()));
            } else {
                payBookMoney.setText(String.valueOf(bookComboBean.getPrice()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // With no selected combo the click does nothing and no order is sent.
        BookComboBean bookComboBean = presenter.getSelectCombo();
        if (bookComboBean != null) {
            presenter.submitOrder(bookComboBean.getCommodityKey());
        }
    }

    @Override
    public void placeOrder(HSCMSOrder order) {
        // Result code 31 opens a confirm dialog instead of paying: the positive button sends the
        // apppay_07 event and opens OrderActivity, the negative one only sends apppay_06.
        if (31 == order.getResultCode()) {
            SimpleConfirmDialog dialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.pay_have_not_done), "立即处理", "取消"});
            dialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
                @Override
                public void onPositive() {
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apppay_07);
                    OrderActivity.start(BookComboActivity.this);
                }

                @Override
                public void onNegative() {
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apppay_06);
                }
            });
            dialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        } else if (order.getData() != null) {
            // finish() closes this screen after opening payment, so going back from PayActivity
            // does not return here; with any code but 31 and null data nothing happens.
            PayActivity.goThisActivity(this, order.getData());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is released after the base class's own teardown.
            presenter.onDestroy();
        }
    }

}
