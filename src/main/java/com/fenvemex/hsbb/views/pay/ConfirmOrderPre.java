/*
 * Drives the order confirmation screen by sending two server requests on the view's behalf: one
 * loads a commodity by id, and one submits an order made of a commodity id, a coupon id and a list
 * of FeedItem entries. Each request first shows a loading indicator on the viewer and cancels it
 * in both the success and the failure callback. It then hands the parsed response to the viewer or
 * shows a toast.
 */
package com.fenvemex.hsbb.views.pay;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSCommodity;
import com.fenvemex.hsbb.common.JsonParse.HSCMSOrder;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.entity.FeedItem;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.interfaces.view.IConfirmOrderActivity;
import com.fenvemex.hsbb.web.request.pay.CommodityRequest;
import com.fenvemex.hsbb.web.request.pay.SubmitOrderRequest;

import java.util.ArrayList;

public class ConfirmOrderPre extends HSPresenter<IConfirmOrderActivity> {

    public ConfirmOrderPre(IConfirmOrderActivity iConfirmOrderActivity) {
        super(iConfirmOrderActivity);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts a CommodityRequest and passes the parsed commodity data to viewer.updateCommodityInfo.
     * The loading indicator is shown before the post so that either callback can cancel it.
     */
    void loadCommodity(String commodityId) {
        CommodityRequest commodityRequest = new CommodityRequest(ContextManager.getAppContext());
        commodityRequest.addParams(commodityId);
        viewer.showLoading(ContextManager.getString(R.string.loading));
        commodityRequest.post(HSCMSCommodity.class, new CMSRequestBase.CMSRequestListener<HSCMSCommodity>() {
            @Override
            public void onReponseSuccess(HSCMSCommodity hscmsCommodity) {
                viewer.cancelLoading();
                // A successful response with no data payload is treated like a network error
                // rather than passed to the view.
                if (hscmsCommodity.getData() != null) {
                    viewer.updateCommodityInfo(hscmsCommodity.getData());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }

            @Override
            public void onReponseFailure(HSCMSCommodity hscmsCommodity) {
                viewer.cancelLoading();
                // Only this failure path asks the view to reload; the failure path in submitOrder
                // just shows a toast.
                viewer.reLoadData();
                // The server's own message is shown only when a response exists, its result code
                // is not -1 and the message is non-empty. In any other case, such as a null
                // response, the generic network error text is shown instead.
                if (hscmsCommodity != null && hscmsCommodity.getResultCode() != -1
                        && !TextUtils.isEmpty(hscmsCommodity.getResultMsg())) {
                    ToastUtils.showShort(hscmsCommodity.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }
        });
    }

    /**
     * Posts the order and hands the whole HSCMSOrder response to viewer.placeOrder without
     * checking its data field, unlike loadCommodity.
     */
    void submitOrder(String commodityId, String couponId, ArrayList<FeedItem> listData) {
        SubmitOrderRequest submitOrderRequest = new SubmitOrderRequest(ContextManager.getAppContext());
        submitOrderRequest.addParams(commodityId, couponId, listData);
        viewer.showLoading(ContextManager.getString(R.string.loading));
        submitOrderRequest.post(HSCMSOrder.class, new CMSRequestBase.CMSRequestListener<HSCMSOrder>() {
            @Override
            public void onReponseSuccess(HSCMSOrder hscmsOrder) {
                viewer.cancelLoading();
                viewer.placeOrder(hscmsOrder);
            }

            @Override
            public void onReponseFailure(HSCMSOrder hscmsOrder) {
                viewer.cancelLoading();
                if (hscmsOrder != null && hscmsOrder.getResultCode() != -1
                        && !TextUtils.isEmpty(hscmsOrder.getResultMsg())) {
                    ToastUtils.showShort(hscmsOrder.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }
        });
    }
}
