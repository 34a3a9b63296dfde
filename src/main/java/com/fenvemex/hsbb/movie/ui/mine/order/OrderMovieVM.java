/*
 * Loads the user's film orders through DataRepository and publishes them in orders, which
 * OrderMovieActivity observes and splits into tabs. On success with resultCode 0, the response
 * data is parsed as a JSON list of FilmOrder. On failure a toast shows the server's message when
 * there is one and resultCode is not -1; otherwise it shows a generic network error.
 */
package com.fenvemex.hsbb.movie.ui.mine.order;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.FilmOrder;
import com.fenvemex.hsbb.movie.data.DataRepository;

import java.util.ArrayList;

public class OrderMovieVM extends BaseViewModel<DataRepository> {

    // 全部订单数据
    SingleLiveEvent<ArrayList<FilmOrder>> orders = new SingleLiveEvent<>();

    public OrderMovieVM(Application application, DataRepository repository) {
        super(application, repository);
    }

    public void getOrderList() {
        model.getOrderList(new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString response) {
                // Orders are published only when resultCode is 0; empty data publishes an empty
                // event. Otherwise the current value stays.
                if (response.getResultCode() == 0) {
                    if (StringUtils.isEmpty(response.data)) {
                        orders.call();
                    } else {
                        // The cast assumes the JSON helper returns an ArrayList, which is the type
                        // the observer expects.
                        ArrayList<FilmOrder> list = (ArrayList<FilmOrder>) JsonBuilder.getObjectLstFromJsonString(response.data, FilmOrder.class);
                        orders.setValue(list);
                    }
                }
            }

            @Override
            public void onReponseFailure(HSCMSString response) {
                // A null response, a resultCode of -1 or an empty message falls back to the
                // network_error string.
                if (response != null && (response.getResultCode() != -1
                        && !TextUtils.isEmpty(response.getResultMsg()))) {
                    ToastUtils.showShort(response.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }
        });
    }
}
