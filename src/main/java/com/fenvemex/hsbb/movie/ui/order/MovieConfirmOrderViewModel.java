/*
 * Holds the payment state for the confirm-order screen: a 15-minute countdown started at
 * construction, the pay request, and the follow-up once a payment result arrives. A single-thread
 * scheduler ticks countDown and writes the remaining time into payCountDown, and the activity
 * reads countDown to decide whether paying is still allowed. pay sends the order through PayUtil.
 * It then either stores the order number and shows the result area, raises existOrderEvent, or
 * shows the failure message. The result button fetches the order by that number and opens
 * MovieOrderDetailActivity.
 */
package com.fenvemex.hsbb.movie.ui.order;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.binding.command.BindingAction;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AESUtils;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.FilmOrder;
import com.fenvemex.hsbb.movie.data.DataRepository;
import com.fenvemex.hsbb.movie.ui.mine.order.OrderMovieActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.wxapi.PayUtil;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MovieConfirmOrderViewModel extends BaseViewModel<DataRepository> {
    /**
     * Stays GONE until a successful payment, after which the result area appears.
     */
    public ObservableInt payResVisible = new ObservableInt(View.GONE);
    /**
     * 订单支付相关
     */
    public String orderNumber;
    public ObservableField<String> payCountDown = new ObservableField<>();
    /**
     * Seconds left to pay; 900 is 15 minutes.
     */
    public int countDown = 900;
    private ScheduledExecutorService scheduledExecutorService;
    public SingleLiveEvent<Boolean> existOrderEvent = new SingleLiveEvent<>();

    /**
     * Tapping the result area fetches the order saved in orderNumber, which a successful payment
     * sets before the area becomes visible.
     */
    public BindingCommand clickPayResult = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_27);
            getOrderInfo();
        }
    });

    public MovieConfirmOrderViewModel(Application application, DataRepository repository) {
        super(application, repository);
        startCountDown();
    }

    private void getOrderInfo() {
        // The response data is parsed into a FilmOrder and passed under ParameterField.BUNDLE, the
        // key MovieOrderDetailActivity reads it from; if parsing gives null, nothing opens.
        model.getOrderDetail(orderNumber, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString response) {
                FilmOrder filmOrder = (FilmOrder) JsonBuilder.getObjectFromJsonString(response.getData(), FilmOrder.class);
                if (filmOrder != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ParameterField.BUNDLE, filmOrder);
                    startActivity(MovieOrderDetailActivity.class, bundle);
                }
            }

            @Override
            public void onReponseFailure(HSCMSString response) {
                // Falls back to a generic message when the server gives none.
                if (!StringUtils.isEmpty(response.resultMsg)) {
                    showToast(response.resultMsg);
                } else {
                    showToast("请求数据失败!");
                }
            }
        });
    }

    private void startCountDown() {
        Runnable command = new Runnable() {
            @Override
            public void run() {
                // Each tick lowers the count by one and shows it as mm:ss; 899 gives 899/60 = 14
                // and 899%60 = 59, so 14:59. The first run has no delay, so the first text shown
                // is already 14:59. At zero the text switches to the repay string and stays.
                if (countDown > 0) {
                    countDown--;
                    payCountDown.set(ContextManager.getString(R.string.movie_order_detail_pay) + String.format("%02d:%02d", countDown / 60 % 60, countDown % 60));
                } else {
                    payCountDown.set(ContextManager.getString(R.string.movie_order_detail_repay));
                }
            }
        };
        // With a fixed delay, each second is measured from the end of the previous run.
        scheduledExecutorService = Executors.newScheduledThreadPool(1);
        scheduledExecutorService.scheduleWithFixedDelay(command, 0, 1, TimeUnit.SECONDS);
    }

    @Override
    public void onDestroy() {
        // Without this shutdown the tick task would keep running after the screen's view model is
        // destroyed.
        super.onDestroy();
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    public void pay(int payType, String scheduleId, String areaStr, int seatCount, String seatStr, String seatIDStr, String applyKey, String phone, String cinemaName, String showName, String score, int price) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("payType", payType);
        params.put("schedulesId", scheduleId);
        params.put("areas", areaStr);
        params.put("num", seatCount);
        params.put("seatNames", seatStr);
        params.put("seatIds", seatIDStr);
        params.put("lockSeatApplyKey", applyKey);
        // The mobile number is passed through AESUtils.encrypt before it goes into the request;
        // the other values are sent as given.
        params.put("mobile", AESUtils.encrypt("YOUR_AES_KEY_16B", phone));
        PayUtil payUtil = new PayUtil();
        // A loading dialog is shown before the request and dismissed in the callback for every
        // outcome.
        getUIChange().getShowDialogEvent().call();
        // The lambda's orderNumber parameter shadows the field. The failure branch therefore tests
        // the number returned by this call, and only success copies it into the field.
        payUtil.moviePay(ActivityUtils.getTopActivity(), payType, params, (code, msg, extraMsg, orderNumber) -> {
            // The success flag is 1 only for PAY_CODE_SUCCESS.
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_26, StatisticsManager.addExtParameter("mname", showName, "score", score, "price", price, "cname", cinemaName, "pay", payType, "success", PayUtil.PAY_CODE_SUCCESS == code ? 1 : 0));
            getUIChange().getDismissDialogEvent().call();
            if (PayUtil.PAY_CODE_SUCCESS == code) {
                this.orderNumber = orderNumber;
                payResVisible.set(View.VISIBLE);
            } else if (PayUtil.PAY_MOVIE_EXIST_ORDER == code) {
                existOrderEvent.call();
            } else {
                if (!StringUtils.isEmpty(msg)) {
                    showToast(msg);
                }

                // A failed payment that still returned an order number sends the user to the
                // ticket list and closes this screen.
                if (!StringUtils.isEmpty(orderNumber)) {
                    startActivity(OrderMovieActivity.class);
                    finish();
                }
            }
        });
    }

    public void unLockSeat(String applyKey) {
        // Both results are ignored, so releasing the seats is a request whose outcome the screen
        // never checks.
        model.unLockSeat(applyKey, new CMSRequestBase.CMSRequestListener() {
            @Override
            public void onReponseSuccess(Object response) {

            }

            @Override
            public void onReponseFailure(Object response) {

            }
        });
    }

}
