/*
 * Lists the user's orders and lets them delete, cancel or pay for one. getOrderList fetches the
 * list from the server each time the screen resumes, and OrderAdapter reports row actions back
 * through the MyClickListener callbacks. Delete and cancel first ask in a SimpleConfirmDialog and
 * then send a request. A successful delete refetches the whole list, while a successful cancel
 * replaces the rows with the order list returned by the cancel call. Payment fetches the order
 * detail and opens PayActivity with it. Each request shows a loading indicator that its success
 * and failure callbacks both close.
 */
package com.fenvemex.hsbb.views.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSOrder;
import com.fenvemex.hsbb.common.JsonParse.HSCMSOrderResult;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.pay.PayActivity;
import com.fenvemex.hsbb.web.request.pay.OrderDetailRequest;
import com.fenvemex.hsbb.web.request.usercenter.OrderCancelRequest;
import com.fenvemex.hsbb.web.request.usercenter.OrderDeleteRequest;
import com.fenvemex.hsbb.web.request.usercenter.OrderRequest;

public class OrderActivity extends HSBaseActivity implements OrderAdapter.MyClickListener {
    private RecyclerView recyclerOrder;
    private TextView notOrder;
    /**
     * Used as the dialog fragment tag and as the prefix of the log keys written here.
     */
    private String tag = OrderActivity.class.getSimpleName();
    private OrderAdapter orderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order;
    }

    private void initialView() {
        setCommonBackTitle(0, getString(R.string.item_order));
        recyclerOrder = findViewById(R.id.recycler_order);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ContextManager.getAppContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerOrder.setLayoutManager(linearLayoutManager);
        notOrder = findViewById(R.id.tv_not_order);
        //订单适配器
        orderAdapter = new OrderAdapter(this, this);
        recyclerOrder.setAdapter(orderAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the list is loaded again after returning from PayActivity
        // or any other screen.
        getOrderList();
    }

    /**
     * 编辑--订单列表接口
     */
    private void getOrderList() {
        showLoading(ContextManager.getString(R.string.loading));
        OrderRequest request = new OrderRequest(OrderActivity.this);
        request.post(HSCMSOrderResult.class, new CMSRequestBase.CMSRequestListener<HSCMSOrderResult>() {
            @Override
            public void onReponseSuccess(HSCMSOrderResult _result) {
                cancelLoading();
                // Rows are shown only when the code is 0 and the list is non-empty. Any other
                // code, or an empty list, switches to the empty-state text without updating the
                // adapter.
                if (_result.getResultCode() == 0 && !ListUtils.isEmpty(_result.getData())) {
                    recyclerOrder.setVisibility(View.VISIBLE);
                    notOrder.setVisibility(View.GONE);
                    //订单列表适配器更新
                    orderAdapter.updateData(_result.getData());
                } else {
                    recyclerOrder.setVisibility(View.GONE);
                    notOrder.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReponseFailure(HSCMSOrderResult _result) {
                cancelLoading();
                // A null result, code -1 or a blank message gets the generic network error;
                // otherwise the server's own message is shown. The same rule recurs in the failure
                // callbacks below.
                if (_result == null || _result.getResultCode() == -1 || TextUtils.isEmpty(_result.getResultMsg())) {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                } else {
                    ToastUtils.showShort(_result.getResultMsg());
                }
                recyclerOrder.setVisibility(View.GONE);
                notOrder.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 编辑--删除此订单
     * @param  orderNum
     */
    @Override
    public void clickOrderDelete(final String orderNum) {
        SimpleConfirmDialog dialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.order_delete_order), getString(R.string.button_confirm), getString(R.string.button_cancel)});
        dialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
            @Override
            public void onPositive() {
                // Nothing is sent until the user confirms; the negative button does nothing.
                deleteOrder(orderNum);
            }

            @Override
            public void onNegative() {
            }
        });
        dialog.show(getSupportFragmentManager(), tag);
    }

    void deleteOrder(String orderNum) {
        showLoading(ContextManager.getString(R.string.loading));
        OrderDeleteRequest request = new OrderDeleteRequest(OrderActivity.this);
        request.addParams(orderNum);
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase _result) {
                cancelLoading();
                // A null result or non-zero code hides the list and shows the empty text without a
                // toast. Only code 0 triggers a full refetch, which reflects the deletion.
                if (_result == null || _result.getResultCode() != 0) {
                    recyclerOrder.setVisibility(View.GONE);
                    notOrder.setVisibility(View.VISIBLE);
                } else {
                    getOrderList();
                    StatisticsManager.infoLog(tag + "-orderDelete", "删除订单接口成功，更新页面");
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase _result) {
                cancelLoading();
                if (_result == null || _result.getResultCode() == -1 || TextUtils.isEmpty(_result.getResultMsg())) {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                } else {
                    ToastUtils.showShort(_result.getResultMsg());
                }
                // Only a non-null result is logged, since the code is read from it.
                if (_result != null) {
                    StatisticsManager.infoLog(tag + "-orderDelete", "code=" + _result.getResultCode());
                }
            }
        });
    }

    @Override
    public void clickOrderCancel(final String orderNum) {
        SimpleConfirmDialog dialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.order_whether_cancel), getString(R.string.button_confirm), getString(R.string.button_cancel)});
        dialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
            @Override
            public void onPositive() {
                cancelOrder(orderNum);
            }

            @Override
            public void onNegative() {
            }
        });
        dialog.show(getSupportFragmentManager(), tag);
    }

    void cancelOrder(String orderNum) {
        showLoading(ContextManager.getString(R.string.loading));
        OrderCancelRequest request = new OrderCancelRequest(OrderActivity.this);
        request.addParams(orderNum);
        StatisticsManager.infoLog(tag + "-clickOrderCancel", "orderNum:" + orderNum);
        request.post(HSCMSOrderResult.class, new CMSRequestBase.CMSRequestListener<HSCMSOrderResult>() {
            @Override
            public void onReponseSuccess(HSCMSOrderResult result) {
                cancelLoading();
                // The cancel response carries the order list itself, so on success the rows are
                // replaced directly without another getOrderList call. A null result, non-zero
                // code or empty data shows the empty state instead.
                if (result == null || result.getResultCode() != 0 || ObjectUtils.isEmpty(result.getData())) {
                    recyclerOrder.setVisibility(View.GONE);
                    notOrder.setVisibility(View.VISIBLE);
                } else {
                    //订单列表适配器更新
                    orderAdapter.updateData(result.getData());
                    StatisticsManager.infoLog(tag + "-clickOrderCancelSuccess", "取消订单接口成功，更新页面");
                }
                // The cancel event is recorded with status 1 for every response that reaches
                // onReponseSuccess, including those that fell into the empty-state branch.
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_52, StatisticsManager.addExtParameter("status", "1"));
            }

            @Override
            public void onReponseFailure(HSCMSOrderResult result) {
                cancelLoading();
                // A null result returns before the toast, the status 0 event and the log.
                if (result == null) {
                    return;
                }

                if (result.getResultCode() == -1 || TextUtils.isEmpty(result.getResultMsg())) {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                } else {
                    ToastUtils.showShort(result.getResultMsg());
                    // Code 15 refreshes the list after the server's message is shown. It is only
                    // checked when the code is not -1 and the message is non-blank, since those
                    // cases take the first branch.
                    if (result.getResultCode() == 15)
                        getOrderList();
                }
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_52, StatisticsManager.addExtParameter("status", "0"));
                StatisticsManager.infoLog(tag + "-clickOrderCancelFailure", "code=" + result.getResultCode());
            }
        });
    }

    /**
     * 立即付款
     */
    @Override
    public void clickImmediatePayment(String orderNum) {
        payOrder(orderNum);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderActivity.class);
        context.startActivity(intent);
    }

    void payOrder(String orderNum) {
        showLoading(ContextManager.getString(R.string.loading));
        // Unlike the other requests here, this one is built with the application context.
        OrderDetailRequest request = new OrderDetailRequest(ContextManager.getAppContext());
        request.addParams(orderNum);
        StatisticsManager.infoLog(tag + "-getOrder", "orderNum=" + orderNum);
        request.post(HSCMSOrder.class, new CMSRequestBase.CMSRequestListener<HSCMSOrder>() {
            @Override
            public void onReponseSuccess(HSCMSOrder _result) {
                cancelLoading();
                // Without data no payment screen opens, but the success log is still written.
                if (_result.getData() != null) {
                    PayActivity.goThisActivity(OrderActivity.this, _result.getData());
                }
                StatisticsManager.infoLog(tag + "-getOrderSuccess", "立即支付订单成功了");
            }

            @Override
            public void onReponseFailure(HSCMSOrder _result) {
                cancelLoading();
                if (_result == null) {
                    return;
                }

                if (_result.getResultCode() == -1 || TextUtils.isEmpty(_result.getResultMsg())) {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                } else {
                    ToastUtils.showShort(_result.getResultMsg());
                    // As in cancelOrder, code 15 refreshes the list, and only when a non-blank
                    // server message was shown.
                    if (_result.getResultCode() == 15)
                        getOrderList();
                }
                StatisticsManager.infoLog(tag + "-getOrderFailure", "code=" + _result.getResultCode());
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always leads to HSMainActivity: after the default back handling, the main screen is
        // started and this activity is finished.
        startActivity(new Intent(this, HSMainActivity.class));
        finish();
    }
}
