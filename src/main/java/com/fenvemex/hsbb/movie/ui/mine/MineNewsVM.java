/*
 * View model for the user's message screen. getUserMsg fetches messages through the repository and
 * publishes the parsed list on userMessages. RemoveMsg deletes one message and, once the server
 * accepts it, calls getUserMsg again so observers get the new list. getOrderDetail fetches one
 * order and opens its detail screen itself instead of publishing a value. All three share one
 * failure path: a short toast with the server's message, or a generic network error.
 */
package com.fenvemex.hsbb.movie.ui.mine;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.FilmMessage;
import com.fenvemex.hsbb.movie.bean.FilmOrder;
import com.fenvemex.hsbb.movie.data.DataRepository;
import com.fenvemex.hsbb.movie.request.RemoveMsgRequest;
import com.fenvemex.hsbb.movie.ui.order.MovieOrderDetailActivity;

import java.util.ArrayList;

public class MineNewsVM extends BaseViewModel<DataRepository> {

    /**
     * One-shot event the screen observes; it receives a parsed list, or null when the result code
     * is non-zero or the data is empty.
     */
    SingleLiveEvent<ArrayList<FilmMessage>> userMessages = new SingleLiveEvent<>();

    public MineNewsVM(Application application, DataRepository model) {
        super(application, model);
    }

    public void getUserMsg() {
        model.getUserMsg(new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString response) {
                if (response.getResultCode() == 0 && ObjectUtils.isNotEmpty(response.data)) {
                    if (StringUtils.isEmpty(response.data)){
                        userMessages.call();
                        return;
                    }
                    // The data string is parsed directly as a JSON array of FilmMessage and cast
                    // to ArrayList, so the parser must return an ArrayList for this cast to hold.
                    ArrayList<FilmMessage> messages = (ArrayList<FilmMessage>) JsonBuilder.getObjectLstFromJsonString(response.data, FilmMessage.class);
                    userMessages.setValue(messages);
                } else {
                    // Null is published on purpose so the observer can switch to its empty or
                    // error state instead of keeping the old list.
                    userMessages.setValue(null);
                }
            }

            @Override
            public void onReponseFailure(HSCMSString response) {
                // The server's own message is shown only when a response exists, its code is not
                // -1 and the message is non-empty; anything else, including a null response, falls
                // back to the network error string.
                if (response != null && response.getResultCode() != -1 && !TextUtils.isEmpty(response.getResultMsg())) {
                    ToastUtils.showShort(response.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }

        });
    }

    /**
     * Only result code 0 triggers a refresh; any other success code leaves the displayed list
     * unchanged and shows nothing.
     */
    public void RemoveMsg(String msgId) {
        RemoveMsgRequest request = new RemoveMsgRequest(ContextManager.getAppContext());
        request.addParams(msgId);
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase response) {
                if (response.getResultCode() == 0) {
                    getUserMsg();
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase response) {
                if (response != null && response.getResultCode() != -1 && !TextUtils.isEmpty(response.getResultMsg())) {
                    ToastUtils.showShort(response.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }

        });
    }

    /**
     * An empty data string or a non-zero code does nothing, so the user gets no feedback in that
     * case.
     */
    public void getOrderDetail(String orderId) {
        model.getOrderDetail(orderId, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString response) {
                if (response.getResultCode() == 0 && ObjectUtils.isNotEmpty(response.data)) {
                    FilmOrder orderDetail = (FilmOrder) JsonBuilder.getObjectFromJsonString(response.data, FilmOrder.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ParameterField.BUNDLE, orderDetail);
                    Intent intent = new Intent(ContextManager.getAppContext(), MovieOrderDetailActivity.class);
                    intent.putExtras(bundle);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context, not from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ContextManager.getAppContext().startActivity(intent);
                }
            }

            @Override
            public void onReponseFailure(HSCMSString response) {
                if (response != null && response.getResultCode() != -1 && !TextUtils.isEmpty(response.getResultMsg())) {
                    ToastUtils.showShort(response.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }

        });
    }

}
