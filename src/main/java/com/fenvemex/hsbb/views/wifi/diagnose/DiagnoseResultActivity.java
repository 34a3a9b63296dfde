/*
 * Shows the outcome of a Wi-Fi diagnosis. On creation it fills each result row from the extras
 * passed by the diagnosis page and from live readings taken through SDKTools. It then wires one
 * button whose action depends on its current label. That label is the page state: it starts as
 * finish or net-optimize depending on the isConnect extra, becomes click-jump when the phone has
 * no IP, and becomes finish after a successful optimize request.
 */
package com.fenvemex.hsbb.views.wifi.diagnose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.connectsdk.bean.NetInfoBean;
import com.fenvemex.connectsdk.callback.RequestCallback;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.views.dialog.CircleProgressDialog;
import com.fenvemex.hsbb.views.widget.DiagnoseView;

/**
 * wifi诊断结果页
 */

public class DiagnoseResultActivity extends HSBaseActivity {

    /**
     * Each row is a DiagnoseView whose message text is set by initContent; all of them stay null
     * until findViews runs.
     */
    DiagnoseView singleIntensityView;//单节点信号强度
    DiagnoseView disturbDegreeView;//信号干扰程度
    DiagnoseView netIpView;//IP地址
    DiagnoseView netMaskView;//掩码地址
    DiagnoseView netGatewayView;//网关地址
    DiagnoseView netDns1View;//DNS地址
    DiagnoseView netDns2View;//DNS地址
    DiagnoseView averageDelayView;//上网平均延时
    Button optimizeButton;//网络优化按钮
    LinearLayout errorMsgLayout;//错误信息 手机网络信息
    LinearLayout showMsgLayout;//网络未连接时状态

    /**
     * Created in initContent; shown while the optimize request runs and dismissed in its callback
     * whatever code comes back.
     */
    CircleProgressDialog progressDialog;
    /**
     * Address, mask, gateway and DNS values read once in initContent; when null, those rows are
     * left unset and both message layouts keep their layout-file visibility.
     */
    private NetInfoBean netInfo;

    /**
     * All setup happens in initContent, after the base class has run its own onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
    }

    /**
     * Binds every field to its view; initContent calls it first because every later step touches
     * these fields.
     */
    private void findViews() {
        singleIntensityView = findViewById(R.id.dv_single_intensity);
        disturbDegreeView = findViewById(R.id.dv_disturb_degree);
        netIpView = findViewById(R.id.dv_net_ip);
        netMaskView = findViewById(R.id.dv_net_mask);
        netGatewayView = findViewById(R.id.dv_net_gateway);
        netDns1View = findViewById(R.id.dv_net_dns1);
        netDns2View = findViewById(R.id.dv_net_dns2);
        averageDelayView = findViewById(R.id.dv_average_dealy);
        optimizeButton = findViewById(R.id.btn_optimize);
        errorMsgLayout = findViewById(R.id.ll_error_msg);
        showMsgLayout = findViewById(R.id.ll_show_msg);
    }

    /**
     * Layout for this page, handed to the base activity.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_diagnose_result;
    }

    /**
     * Errors while filling the rows are caught and printed. The listener setup sits in its own
     * try, so the button is still wired even if the first block stops part way.
     */
    protected void initContent() {
        findViews();
        setCommonBackTitle(0, getString(R.string.diagnose_result));
        progressDialog = new CircleProgressDialog(this, R.style.CustomDialog);

        try {
            // True means the ping succeeded, so the button only closes the page; a missing extra
            // defaults to false, which offers network optimization.
            if (getIntent().getBooleanExtra("isConnect", false)) {
                optimizeButton.setText(getString(R.string.finish));
            } else {
                optimizeButton.setText(getString(R.string.net_optimize));
            }

            //赋值网络延时结果
            averageDelayView.setTvMsg(getIntent().getDoubleExtra("net_dealy", 999) + "ms");

            //赋值信号强度结果
            int rssi = SDKTools.getInstance().getRssiCent();
            // Three buckets on the signal percentage: above 60 is good, 31 to 60 is normal, 30 or
            // below is bad; for example, 45 gives normal.
            if (rssi > 60) {
                singleIntensityView.setTvMsg(getString(R.string.net_good));
            } else if (rssi <= 60 && rssi > 30) {
                singleIntensityView.setTvMsg(getString(R.string.net_normal));
            } else if (rssi <= 30) {
                singleIntensityView.setTvMsg(getString(R.string.net_bad));
            }

            //赋值信号干扰结果
            int numDisturb = SDKTools.getInstance().getNumDisturb();
            // Interference count buckets: 0 or 1 is good, 2 or 3 is normal, 4 or more is bad. The
            // diagnosis page flags only the bad bucket, using the same cut.
            if (numDisturb <= 1) {
                disturbDegreeView.setTvMsg(getString(R.string.net_good));
            } else if (numDisturb >= 2 && numDisturb <= 3) {
                disturbDegreeView.setTvMsg(getString(R.string.net_normal));
            } else if (numDisturb >= 4) {
                disturbDegreeView.setTvMsg(getString(R.string.net_bad));
            }

            //赋值网络详细信息结果
            netInfo = SDKTools.getInstance().getNetInfo();
            // A null bean leaves all five address rows untouched.
            if (netInfo != null) {
                netIpView.setTvMsg(netInfo.getNipAddress());
                netMaskView.setTvMsg(netInfo.getNnetmask());
                netGatewayView.setTvMsg(netInfo.getNgateway());
                netDns1View.setTvMsg(netInfo.getNdns1());
                netDns2View.setTvMsg(netInfo.getNdns2());
                //手机没网络时不显示网络信息
                if (netInfo.getNipAddress().equals("0.0.0.0")) {
                    // An all-zero IP means the phone has no network. The detail block is hidden
                    // but keeps its space, the message block is shown, and the button becomes
                    // click-jump, overriding the label chosen from isConnect.
                    errorMsgLayout.setVisibility(View.INVISIBLE);
                    showMsgLayout.setVisibility(View.VISIBLE);
                    optimizeButton.setText(getString(R.string.click_jump));
                } else {
                    errorMsgLayout.setVisibility(View.VISIBLE);
                    // GONE removes the message block from the layout entirely rather than just
                    // hiding it.
                    showMsgLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            optimizeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The label is compared against each string resource to pick the action, so
                    // any change to these labels changes what a click does.
                    if (optimizeButton.getText().equals(getString(R.string.net_optimize))) {
                        // With no logged-in user the click does nothing.
                        if (AccountManager.getInstance().getUser() != null) {
                            if (progressDialog != null) {
                                progressDialog.show();
                            }
                            String phoneNumber = AccountManager.getInstance().getUser().getMobile();
                            // Sends the user level as its decimal string together with the mobile
                            // number; the dialog stays up until the callback runs.
                            ConnectSDK.getInstance().openNet(String.valueOf(AccountManager.getInstance().getUserLevel()), phoneNumber, new RequestCallback() {
                                @Override
                                public void requestCallback(int code) {
                                    switch (code) {
                                        // 1001 keeps the page open and turns the button into a
                                        // close button; 1002 and every other code close the page.
                                        case 1001:
                                            optimizeButton.setText(getString(R.string.finish));
                                            break;
                                        case 1002:
                                            finish();
                                            break;
                                        default:
                                            finish();
                                            break;
                                    }
                                    // Runs after the switch, so the dialog is cleared on every
                                    // code, including those that already called finish.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            });

                        }
                    } else if (optimizeButton.getText().equals(getString(R.string.finish))) {
                        finish();
                    } else if (optimizeButton.getText().equals(getString(R.string.click_jump))) {
                        // Opens the system Wi-Fi settings screen, then closes this page so going
                        // back from settings does not return here.
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        finish();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point used by the diagnosis page. net_dealy is shown in the delay row as the double's
     * string form with ms appended, so 35.5 becomes 35.5ms; a missing extra reads 999.0ms.
     */
    public static void start(Context context, boolean isConnect, double net_dealy) {
        Intent intent = new Intent(context, DiagnoseResultActivity.class);
        intent.putExtra("isConnect", isConnect);
        intent.putExtra("net_dealy", net_dealy);
        context.startActivity(intent);
    }

}
