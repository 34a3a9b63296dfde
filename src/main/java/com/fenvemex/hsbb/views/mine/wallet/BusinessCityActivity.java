/*
 * Runs the withdrawal screen: it shows the balance, a hint about withdrawal time and a list of
 * cash amounts to pick from, all passed in through the Intent that start builds. initialView reads
 * those extras, fills the views through setCashConfig, and shows or hides the
 * identity-verification prompt based on status and authStatus. The adapter's item click keeps
 * isMoney and code in step with the chosen amount. onClick checks that choice against the balance,
 * then either sends ApplyCashRequest in isPresentation or opens IdentityVerificationActivity. A
 * verification result that comes back in onActivityResult replaces status and authStatus, so a
 * later tap sends the request directly when both are 1.
 */
package com.fenvemex.hsbb.views.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.entity.CashConfig;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.DateUtil;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;
import com.fenvemex.hsbb.web.request.usercenter.ApplyCashRequest;

import java.io.Serializable;
import java.util.List;

/**
 * Serves as the click listener for every view it wires up, so onClick tells taps apart by view id.
 */
public class BusinessCityActivity extends HSBaseActivity implements View.OnClickListener, HSViewer {

    private TextView withdrawablsMoney;//余额
    private TextView withdrawalTime;//提现时间
    private TextView withdrawal;//提现
    private RecyclerView recyclerQuota;//额度配置列表
    private WithdrawalsOptionAdapter optionAdapter;//额度适配
    /**
     * Intent extra keys shared by start and initialView; the two public ones are also read by
     * IdentityVerificationActivity and used when reading its result Intent.
     */
    private static String SP_BALANCE = "balance";
    private static String SP_SPECIALDAY = "specialDay";
    private static String SP_LIST_CASHCONFIGS = "cashConfigs";
    public static String SP_STATUS = "status";
    public static String SP_AUTHSTATUS = "authStatus";
    private String balance;//余额
    /**
     * Money text of the selected amount; an empty value means nothing is selected, and the
     * withdraw tap then asks the user to pick one.
     */
    private String isMoney = "";
    /**
     * Code of the selected amount, sent by isPresentation as the request parameter.
     */
    private String code;//所选额度编码
    /**
     * Both must equal 1 to hide the verification prompt and to send the request without the
     * dialog; each reads as 0 when its extra is missing.
     */
    private int status, authStatus;
    private CheckBox checkBinding;//是否绑定微信
    private TextView identityVerification; //身份认证

    /**
     * onActivityResult compares against the literal 1, so this value and that check must change
     * together.
     */
    public static final int REQUESTCODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsManager.Builder().send(this, StatisticsEvenMgr.appwel_04);
        initialView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdrawals;
    }

    /**
     * Binds views, reads extras and fills the screen; any exception is printed and reported
     * through errorLog, leaving every step after the failing one undone.
     */
    private void initialView() {
        try {
            withdrawablsMoney = findViewById(R.id.text_withdrawals_money);
            withdrawalTime = findViewById(R.id.text_withdrawal_time);
            TextView title = findViewById(R.id.common_title);
            title.setText(getString(R.string.business_city));
            TextView rightTitle = findViewById(R.id.common_right);
            rightTitle.setVisibility(View.VISIBLE);
            rightTitle.setText(getString(R.string.text_wallet_rule));
            rightTitle.setOnClickListener(this);
            ImageView backImageView = findViewById(R.id.common_back);
            withdrawal = findViewById(R.id.tv_withdrawal);
            recyclerQuota = findViewById(R.id.recycler_quota);
            checkBinding = findViewById(R.id.check_binding_select);
            identityVerification = findViewById(R.id.identity_verification);
            identityVerification.setOnClickListener(this);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(ContextManager.getAppContext());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerQuota.setLayoutManager(mLinearLayoutManager);

            // Missing extras give a null balance, 0 days, a null list and statuses of 0;
            // setCashConfig handles the null balance and the null list.
            balance = getIntent().getStringExtra(SP_BALANCE);
            int specialDay = getIntent().getIntExtra(SP_SPECIALDAY, 0);
            // The list arrives as the Serializable that start put in.
            List<CashConfig> cashConfigs = (List<CashConfig>) getIntent().getSerializableExtra(SP_LIST_CASHCONFIGS);
            status = getIntent().getIntExtra(SP_STATUS, 0);
            authStatus = getIntent().getIntExtra(SP_AUTHSTATUS, 0);
            setCashConfig(balance, specialDay, cashConfigs);
            StatisticsManager.infoLog(BusinessCityActivity.class.getSimpleName() + "-initialView", "status=" + status + "authStatus=" + authStatus);
            // Only a user with both flags at 1 gets the prompt hidden; any other pair shows it.
            if (status == 1 && authStatus == 1) {
                identityVerification.setVisibility(View.GONE);
            } else {
                identityVerification.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString(getString(R.string.text_identity_verification));
                // Colours the text red from index 7 to its end, so the string resource needs at
                // least 7 characters or setSpan throws and the catch below ends initialView early.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 7, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                identityVerification.setText(spannableString);
            }

            // These listeners are attached only after the extras are read, so an exception above
            // leaves the buttons inert.
            backImageView.setOnClickListener(this);
            withdrawal.setOnClickListener(this);
            checkBinding.setOnClickListener(this);
            withdrawablsMoney.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }


    }

    /**
     * 设置适配数据
     */
    private void setCashConfig(String balance, int specialDay, final List<CashConfig> configs) {
        // Exceptions here are only printed, so a failing step skips the adapter and the button
        // state that follow it.
        try {


            // A null or empty balance, or one that parses to zero, shows 0.00; any other value is
            // formatted by getWalletFormatDecimal. Non-numeric text makes Float.valueOf throw and
            // skips the rest.
            if (!StringUtils.isEmpty(balance)) {
                Float aFloat = Float.valueOf(balance);
                if (aFloat == 0) {
                    withdrawablsMoney.setText("0.00");
                } else {
                    withdrawablsMoney.setText(DateUtil.getWalletFormatDecimal(aFloat));
                }
            } else {
                withdrawablsMoney.setText("0.00");
            }
            // specialDay fills the placeholder in the time-hint format string, e.g. 3 becomes "3".
            withdrawalTime.setText(String.format(getString(R.string.text_withdrawal_time), String.valueOf(specialDay)));
            if (!ListUtils.isEmpty(configs)) {
                // The fields start with the first entry's values, so tapping withdraw without
                // touching the list uses that entry.
                isMoney = configs.get(0).getMoneyVo();
                code = configs.get(0).getCode();
                optionAdapter = new WithdrawalsOptionAdapter(this, configs, new BaseViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        // A negative checked position means the tap cleared the selection, so both
                        // fields are emptied and onClick will ask for a choice.
                        if (optionAdapter.getCheckedPosition() >= 0) {
                            isMoney = configs.get(position).getMoneyVo();
                            code = configs.get(position).getCode();
                            // The chosen entry's quotaNum is sent as the Amount parameter of the
                            // selection event.
                            int quotaNum = configs.get(position).getQuotaNum();
                            StatisticsManager.Builder().send(ContextManager.
                                            getAppContext(), StatisticsEvenMgr.appsetting_40,
                                    StatisticsManager.addExtParameter("Amount", String.valueOf(quotaNum)));
                        } else {
                            isMoney = "";
                            code = "";
                        }

                    }
                });
                recyclerQuota.setAdapter(optionAdapter);
            }
            // 任一额度可用即启用提现按钮
            if (!ListUtils.isEmpty(configs)) {
                // Stops at the first entry with a non-zero quotaNum and leaves the button enabled;
                // every zero entry before it disables the button. For example, quotas 0, 0, 5
                // disable it twice and then enable it. With all zeros it ends disabled, and with a
                // null or empty list it keeps its layout state.
                for (CashConfig config : configs) {
                    if (config.getQuotaNum() != 0) {
                        withdrawal.setClickable(true);
                        withdrawal.setEnabled(true);
                        withdrawal.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_feedback));
                        break;
                    } else {
                        withdrawal.setClickable(false);
                        withdrawal.setEnabled(false);
                        withdrawal.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_cash_ash));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Any exception from a branch is printed and reported through errorLog.
        try {
            switch (v.getId()) {
                case R.id.common_back:
                    this.finish();
                    break;
                // Tapping the balance closes the screen and logs the balance as Amount.
                case R.id.text_withdrawals_money:
                    this.finish();
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_37,
                            StatisticsManager.addExtParameter("Amount", balance));
                    break;
                case R.id.common_right://通用规则
                    CommonH5Activity.goToThisAct(this,
                            "http://cms.example/uploads/wifi/AppH5/redPacket4New/CashDescription.html",
                            getResources().getString(R.string.text_wallet_rule));
                    StatisticsManager.Builder().send(this, StatisticsEvenMgr.appsetting_50);
                    break;
                case R.id.tv_withdrawal: //提现
                    // Checks run in this order: an amount must be selected, the balance must be
                    // present and above zero, and the formatted balance must cover the amount.
                    // Each failure shows a toast and returns before anything is sent.
                    if (TextUtils.isEmpty(isMoney)) {
                        ToastUtils.showShort(ContextManager.getString(R.string.text_select_withdrawals));
                        return;
                    }
                    if (!StringUtils.isEmpty(balance)) {
                        if (Float.valueOf(balance) > 0) {
                            // The balance is first passed through getWalletFormatDecimal and
                            // parsed again. If that reads 5 and the chosen amount is 10, then 5 -
                            // 10 is below zero, so the error toast shows.
                            if (Float.valueOf(DateUtil.getWalletFormatDecimal(Float.valueOf(balance))) - Float.valueOf(isMoney) < 0) {
                                ToastUtils.showShort(ContextManager.getString(R.string.text_withdrawals_error));
                                return;
                            }
                            // A verified user goes straight to the request; otherwise a confirm
                            // dialog offers verification first.
                            if (status == 1 && authStatus == 1) {
                                isPresentation();
                            } else {
                                // The array holds the message, then the confirm and cancel labels.
                                SimpleConfirmDialog simpleConfirmDialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.dialog_identity), "确定", "取消"});
                                simpleConfirmDialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
                                    @Override
                                    public void onPositive() {
                                        Intent intent = new Intent(BusinessCityActivity.this, IdentityVerificationActivity.class);
                                        intent.putExtra(SP_STATUS, status);
                                        // The result returns to onActivityResult under
                                        // REQUESTCODE.
                                        startActivityForResult(intent, REQUESTCODE);
                                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_60);
                                    }

                                    @Override
                                    public void onNegative() {
                                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_59);
                                    }
                                });

                                simpleConfirmDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                            }
                            // Logged whenever the balance checks pass, whichever branch ran.
                            StatisticsManager.Builder().send(this, StatisticsEvenMgr.appsetting_24);
                        } else {
                            ToastUtils.showShort(ContextManager.getString(R.string.text_withdrawals_error));
                            return;
                        }

                    } else {
                        ToastUtils.showShort(ContextManager.getString(R.string.text_withdrawals_error));
                        return;
                    }
                    break;
                case R.id.identity_verification://身份验证
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_57);
                    // Same launch as the dialog's confirm button, but reached from the prompt text
                    // without a balance check.
                    Intent intent = new Intent(BusinessCityActivity.this, IdentityVerificationActivity.class);
                    intent.putExtra(SP_STATUS, status);
                    startActivityForResult(intent, REQUESTCODE);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


    /**
     * 提现
     */
    private void isPresentation() {
        // A loading dialog covers the request, and both callbacks cancel it before acting on the
        // response.
        showDialog(new String[]{ContextManager.getString(R.string.cash_load)});
        ApplyCashRequest request = new ApplyCashRequest(ContextManager.getAppContext());
        request.addParams(WifiGlobalInfo.getDeviceInfo(), code);
        StatisticsManager.infoLog(BusinessCityActivity.class.getSimpleName() + "-isPresentation", "deviceInfo:" + JsonBuilder.getStringFromModel(WifiGlobalInfo.getDeviceInfo()) + " code:" + code);
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase base) {
                cancelLoading();
                // Only resultCode 0 counts as success: it opens WalletSuccessActivity with the
                // server message and closes this screen. A null base or any other code only clears
                // the loading, with no message.
                if (base != null && base.getResultCode() == 0) {
                    WalletSuccessActivity.goThisAct(BusinessCityActivity.this, base.getResultMsg(), false);
                    finish();
                    StatisticsManager.infoLog(BusinessCityActivity.class.getSimpleName() + "-isPresentation", "提现成功");
                }

            }

            @Override
            public void onReponseFailure(HSCMSBase base) {
                cancelLoading();
                // Shows the server message unless base is null, its code is -1 or the message is
                // empty; in those cases a generic failure text appears instead.
                if (base != null && base.getResultCode() != -1 && !TextUtils.isEmpty(base.getResultMsg())) {
                    Toast.makeText(BusinessCityActivity.this, base.getResultMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BusinessCityActivity.this, getString(R.string.text_cash_withdrawal_failure), Toast.LENGTH_SHORT).show();
                }
                // The failure code is logged only when a response object exists.
                if (base != null) {
                    StatisticsManager.infoLog(BusinessCityActivity.class.getSimpleName() + "-isPresentation", "提现失败code=" + base.getResultCode());
                }

            }
        });

    }

    /**
     * Packs the arguments into the extras that initialView reads. The list is cast to
     * Serializable, so a non-serializable List throws here and the exception is only printed, with
     * no screen opened.
     */
    public static void start(Context context, String balance, int specialDay, List<CashConfig> configs, int status, int authStatus) {
        try {
            Intent intent = new Intent(context, BusinessCityActivity.class);
            intent.putExtra(SP_BALANCE, balance);
            intent.putExtra(SP_SPECIALDAY, specialDay);
            intent.putExtra(SP_LIST_CASHCONFIGS, (Serializable) configs);
            intent.putExtra(SP_STATUS, status);
            intent.putExtra(SP_AUTHSTATUS, authStatus);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 for request 1 is handled. The returned statuses replace the fields
        // and the prompt is hidden whatever their values; the next withdraw tap still requires
        // both to be 1.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && requestCode == 1) {
            status = data.getIntExtra(SP_STATUS, 0);
            authStatus = data.getIntExtra(SP_AUTHSTATUS, 0);
            identityVerification.setVisibility(View.GONE);
            StatisticsManager.infoLog(BusinessCityActivity.class.getSimpleName() + "-onActivityResult", "status=" + status + "authStatus=" + authStatus);
        }
    }
}
