/*
 * Backs a movie order detail screen: holds the current order in an observable field, refreshes it
 * from the repository, cancels it, starts payment and dials the cinema phone. A single-thread
 * scheduler started in the constructor ticks every second and, depending on order status, counts
 * down the time left to pay or the time until the show starts. Both countdowns read the order and
 * two counters set from outside through setCloseOrderNum and setShowTimeNum. onDestroy must run to
 * stop the ticker.
 */
package com.fenvemex.hsbb.movie.ui.order;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.binding.command.BindingAction;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.common.entity.AliPrepaymentBean;
import com.fenvemex.hsbb.common.entity.WxPrepaymentBean;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.utils.QRCodeUtils;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.FilmOrder;
import com.fenvemex.hsbb.movie.data.DataRepository;
import com.fenvemex.hsbb.wxapi.PayUtil;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MovieOrderDetailViewModel extends BaseViewModel<DataRepository> {
    public ObservableField<FilmOrder> orderInfo = new ObservableField<>();
    /**
     * Posted with null when the payment countdown has run out; it is posted again on each tick
     * while the counter stays at zero.
     */
    public SingleLiveEvent<Boolean>timeOutEvent=new SingleLiveEvent<>();
    private ScheduledExecutorService scheduledExecutorService;
    public ObservableField<String>showTimeCountDown=new ObservableField<>();
    public ObservableField<String>closeOrderCountDown=new ObservableField<>();
    /**
     * Show start time in epoch milliseconds, compared against System.currentTimeMillis on each
     * tick.
     */
    private volatile long showTimeNum;
    /**
     * Seconds left to pay; it is decremented by the ticker thread, so reads and writes go through
     * the instance lock.
     */
    private volatile int closeOrderNum;

    public MovieOrderDetailViewModel(Application application, DataRepository model) {
        super(application, model);
        // The ticker starts at once, but it does nothing until orderInfo has been set.
        startCountDown();
    }

    public BindingCommand callClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            callPhone();
        }
    });
    public BindingCommand clickRefresh=new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getOrderInfo();
        }
    });
    /**
     * Sends a modify request with type 1 for the current order; on success it shows a toast and
     * closes the screen. It does nothing when no order is loaded.
     */
    public BindingCommand clickCancelOrder=new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            FilmOrder value=orderInfo.get();
            if (value!=null){
                HashMap<String,Object> params=new HashMap<>();
                params.put("orderNo",value.getOrderNo());
                params.put("type",1);
                model.modifyOrder(params, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
                    @Override
                    public void onReponseSuccess(HSCMSString response) {
                        showToast("订单取消成功");
                        onBackPressed();
                    }

                    @Override
                    public void onReponseFailure(HSCMSString response) {
                        // Shows the server message if there is one, otherwise the generic network
                        // error string.
                        if (!StringUtils.isEmpty(response.resultMsg)) {
                            showToast(response.resultMsg);
                        } else {
                            showToast(R.string.network_error);
                        }

                    }
                });
            }
        }
    });
    /**
     * A successful payment reloads the order so that its new status and ticket replace the old
     * ones.
     */
    private PayUtil.PayResultListener listener=(code,message,price,msg)->{
        if (PayUtil.PAY_CODE_SUCCESS== code){
           getOrderInfo();
        }else {
           showToast("支付失败");
        }
    };
    /**
     * The order's payType selects the channel: 1 parses payParam as a WxPrepaymentBean, and 2
     * parses it as an AliPrepaymentBean, which also needs the Activity. Any other type, or a
     * missing order, starts nothing.
     */
    public void clickPay(Activity mContext){
        FilmOrder info=orderInfo.get();
        PayUtil payUtil=new PayUtil();
        if (info!=null){
            if (1==info.getPayType()){
                WxPrepaymentBean wxPrepaymentBean= JsonBuilder.getObjectFromJsonString(info.getPayParam(), WxPrepaymentBean.class);
                payUtil.startWxPay(1,wxPrepaymentBean,listener);
            }else if (2==info.getPayType()){
                AliPrepaymentBean aliPrepaymentBean=JsonBuilder.getObjectFromJsonString(info.getPayParam(),AliPrepaymentBean.class);
                payUtil.startAlipay(mContext,1,aliPrepaymentBean,listener);
            }
        }
    }

    private void callPhone(){
        FilmOrder info=orderInfo.get();
        if (info!=null){
            if (!StringUtils.isEmpty(info.getPhone())){
                // Keeps only the first number: "0755-1234 5678,99" splits on the space to
                // "0755-1234", and the comma split leaves it unchanged.
                String phoneNum=info.getPhone().split(" ", -1)[0].split(",", -1)[0];
                if (!StringUtils.isEmpty(phoneNum)){
                    Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneNum));
                    startActivity(intent);
                }
            }
        }
    }

    private void startCountDown(){
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                if (orderInfo.get()!=null){
                    int status=orderInfo.get().getStatus();
                    switch (status){
                        case 1:
                            int left;
                            synchronized (MovieOrderDetailViewModel.this){
                                // The check and the decrement happen under one lock so that
                                // setCloseOrderNum cannot interleave. With 125 seconds left, left
                                // becomes 124 and the counter stores 124; at zero, left becomes
                                // -1.
                                left=closeOrderNum>0?--closeOrderNum:-1;
                            }
                            if (left>=0){
                                try {
                                    // Formats the amount divided by 100 (3550 gives "35.5") and
                                    // mm:ss of left (124 gives "02:04"). Minutes wrap at 60. Any
                                    // failure is only printed.
                                    closeOrderCountDown.set(String.format(ContextManager.getString(R.string.movie_order_pay_money),String.valueOf(orderInfo.get().getAmount()/100f),String.format("%02d:%02d",left/60%60,left%60)));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else {
                                timeOutEvent.postValue(null);
                            }
                            break;
                        case 2:
                            // Status 2 shows a relative countdown until the show time, then a
                            // fixed started label once that time has passed.
                            if (showTimeNum>System.currentTimeMillis()){
                                showTimeCountDown.set(String.format(ContextManager.getString(R.string.movie_order_show_count_down),getShowTimeSpan(showTimeNum)));
                            }else {
                                showTimeCountDown.set("已开始");
                            }
                            break;
                    }
                }
            }
        };
        scheduledExecutorService= Executors.newScheduledThreadPool(1);
        // 第二个参数为首次执行的延时时间，第三个参数为定时执行的间隔时间
        scheduledExecutorService.scheduleWithFixedDelay(runnable, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Refetches by the current order number; it needs an order already set. The parsed order gets
     * a QR bitmap when it has ticket contents, and then it replaces orderInfo, which the ticker
     * reads on its next run.
     */
    private void getOrderInfo(){
        FilmOrder info=orderInfo.get();
        if (info!=null){
            model.getOrderDetail(info.getOrderNo(), new CMSRequestBase.CMSRequestListener<HSCMSString>() {
                @Override
                public void onReponseSuccess(HSCMSString response) {
                    if (!StringUtils.isEmpty(response.data)){
                        FilmOrder orderInfo=JsonBuilder.getObjectFromJsonString(response.data,FilmOrder.class);
                        if (!StringUtils.isEmpty(orderInfo.getTicketContents())){
                            orderInfo.setTicketBp(getTicketNumBp(orderInfo.getTicketContents()));
                        }
                        MovieOrderDetailViewModel.this.orderInfo.set(orderInfo);
                    }
                }

                @Override
                public void onReponseFailure(HSCMSString response) {
                    if (!StringUtils.isEmpty(response.resultMsg)) {
                        showToast(response.resultMsg);
                    } else {
                        showToast(R.string.network_error);
                    }
                }
            });
        }
    }

    public void  setShowTimeNum(long time){
        showTimeNum=time;
        // Updates the text at once instead of waiting up to a second for the next tick.
        showTimeCountDown.set(String.format(ContextManager.getString(R.string.movie_order_show_count_down),getShowTimeSpan(showTimeNum)));

    }

    public String getOrderTimeInfo(){
        FilmOrder info=orderInfo.get();
        String orderTime="";
        if (info!=null){
            // Parses showTime as "yyyy-MM-dd HH:mm:ss" and prefixes either a today label or the
            // weekday name to a month/day hour:minute string.
            long millsec=TimeUtils.string2Millis(info.getShowTime(),"yyyy-MM-dd HH:mm:ss");
            String time=TimeUtils.millis2String(millsec,"M月d日 HH:mm");
            if (TimeUtils.isToday(millsec)){
                time="今天"+time;
            }else {
                String week=TimeUtils.getChineseWeek(millsec);
                time=week+time;
            }
            orderTime=time;
        }
        return orderTime;
    }

    public String getSeatName(){
        FilmOrder order=orderInfo.get();
        String info="";
        if (order!=null){
            // Joins the hall name and the seat names, with commas turned into spaces: "R5S6,R5S7"
            // becomes "R5S6 R5S7".
            info=order.getHallName()+" "+order.getSeatNames().replaceAll(",", " ");
        }
        return info;
    }

    /**
     * Returns an empty string for past times. More than an hour ahead it uses precision 2 of
     * getFitTimeSpanByNow, and otherwise precision 4 for finer units.
     */
    private String getShowTimeSpan(long showTimeNum){
        if (showTimeNum<System.currentTimeMillis()){
            return "";
        }else {
            if (showTimeNum-System.currentTimeMillis()>60*60*1000){
                return TimeUtils.getFitTimeSpanByNow(showTimeNum,2);
            }else {
                return TimeUtils.getFitTimeSpanByNow(showTimeNum,4);
            }
        }
    }
    public  Bitmap getTicketNumBp(String ticketNum){
        String value="";
        // Strips the known labels and encodes the rest as a 400x400 QR bitmap; if neither label
        // appears, the value passed is empty.
        if (ticketNum.contains("订单号:")){
            value=ticketNum.replace("订单号:","").replace("验证码:","");
        }else if (ticketNum.contains("取票号:")){
            value=ticketNum.replace("取票号:","");
        }
        return QRCodeUtils.generateBitmap(value,400,400);
    }

    public void setCloseOrderNum(int closeOrderNum) {
        synchronized (this) {
            this.closeOrderNum = closeOrderNum;
        }
        try {
            // Runs on the caller's thread with the value just stored. It throws and only prints if
            // no order is loaded yet.
            closeOrderCountDown.set(String.format(ContextManager.getString(R.string.movie_order_pay_money),
                    String.valueOf(orderInfo.get().getAmount()/100f),String.format("%02d:%02d",closeOrderNum/60%60,closeOrderNum%60)));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scheduledExecutorService!=null){
            // Stops the ticker; without this the scheduler thread keeps running after the screen
            // is gone.
            scheduledExecutorService.shutdown();
            scheduledExecutorService=null;
        }
    }
}
