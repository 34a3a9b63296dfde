/*
 * Shows the wallet screen: a withdrawable amount, an expired amount, and a detail list whose
 * adapter is owned by WalletActivityPresenter. The presenter is created in onCreate before
 * initialView, because the list takes its adapter from it. Clicks on the title bar's left and
 * right views and on the withdraw button are forwarded to the presenter, and onResume calls
 * presenter.onResume. The presenter reports back through the IWalletActivity methods, which write
 * the amounts and switch between the list and the empty-state text.
 */
package com.fenvemex.hsbb.views.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.DateUtil;
import com.fenvemex.hsbb.common.widget.MyListView;
import com.fenvemex.hsbb.interfaces.view.mine.IWalletActivity;
import com.fenvemex.hsbb.statistics.StatisticsManager;

/**
 * 钱包
 */

public class WalletActivity extends HSBaseActivity implements View.OnClickListener, IWalletActivity {

    private WalletActivityPresenter presenter;
    private TextView txtCashWithdrawal;//提现按钮
    private LinearLayout layoutDetailed;//明细列表
    private TextView noDate;//数据为空

    private TextView tvWithdrawal;//可提现
    private TextView tvEffective;//已失效

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initialView: if presenter were still null, reading mAdapter would throw,
        // the catch there would only log it, and the list would be left without an adapter.
        presenter = new WalletActivityPresenter(this);
        initialView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet;
    }

    private void initialView() {
        // An exception during lookup is logged through errorLog and not rethrown, so the activity
        // still opens, but any fields not yet assigned stay null.
        try {
            TextView title = findViewById(R.id.common_title);
            title.setText(getString(R.string.wallet_item));
            ((ImageView) findViewById(R.id.common_left)).setOnClickListener(this);
            TextView txtExpiredPrompt = findViewById(R.id.common_right);
            Drawable drawable = ContextCompat.getDrawable(ContextManager.getAppContext(), R.drawable.icon_wallet_doubt);
            txtExpiredPrompt.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            txtExpiredPrompt.setVisibility(View.VISIBLE);

            tvWithdrawal = findViewById(R.id.tv_withdrawal);
            tvEffective = findViewById(R.id.tv_effective);
            txtCashWithdrawal = findViewById(R.id.txt_cash_withdrawal);
            layoutDetailed = findViewById(R.id.layout_detailed);
            noDate = findViewById(R.id.tv_no_date);
            txtExpiredPrompt.setOnClickListener(this);
            txtCashWithdrawal.setOnClickListener(this);

            MyListView goldListView = findViewById(R.id.gold_listview);
            goldListView.setAdapter(presenter.mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }

    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Override
    public void withdrawalsWallet(float accountCash) {
        try {
            // A zero amount is written as "0.00" and any other amount goes through
            // DateUtil.getWalletFormatDecimal. Exceptions are logged and not thrown, for example
            // when tvWithdrawal is still null after initialView failed.
            if (accountCash != 0) {
                tvWithdrawal.setText(DateUtil.getWalletFormatDecimal(accountCash));
            } else {
                tvWithdrawal.setText("0.00");
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void effectiveWallet(float invalidCash) {
        try {
            // Follows the same rule as withdrawalsWallet, writing to the expired-amount view.
            if (invalidCash != 0) {
                tvEffective.setText(DateUtil.getWalletFormatDecimal(invalidCash));
            } else {
                tvEffective.setText("0.00");
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void detailed(boolean isVis) {
        // Exactly one of the detail list and the empty-state text is visible after each call.
        if (isVis) {
            layoutDetailed.setVisibility(View.VISIBLE);
            noDate.setVisibility(View.GONE);
        } else {
            layoutDetailed.setVisibility(View.GONE);
            noDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards the case where onCreate failed before the presenter was assigned.
        if (presenter != null) {
            presenter.onResume();
        }
    }

    /**
     * Opens the wallet with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }
}
