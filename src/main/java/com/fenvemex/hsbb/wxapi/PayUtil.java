/*
 * Creates a payment order on the backend and hands the returned prepay data to either the WeChat
 * SDK (msgApi.sendReq) or the Alipay SDK (PayTask.payV2). Each outcome is reported through one
 * PayResultListener. WeChat results come back later as a WxPayEvent on EventBus. Alipay results
 * are produced on a worker thread and posted to mHandler, which calls queryAlipayResult. For the
 * coupons business type, success is only reported after a server order query by orderNum. The
 * listener, orderNum and business_type are instance fields that every entry point overwrites, so
 * one instance tracks one payment at a time. The constructor registers with EventBus, and
 * onDestroy must be called to unregister.
 */
package com.fenvemex.hsbb.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.JsonParse.HSCMSAliPay;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.JsonParse.HSCMSWxPay;
import com.fenvemex.hsbb.common.JsonParse.HSCMSWxpayResult;
import com.fenvemex.hsbb.common.entity.AliPrepaymentBean;
import com.fenvemex.hsbb.common.entity.PayExtBean;
import com.fenvemex.hsbb.common.entity.PayResult;
import com.fenvemex.hsbb.common.entity.WxOrderResultBean;
import com.fenvemex.hsbb.common.entity.WxPrepaymentBean;
import com.fenvemex.hsbb.common.event.WxPayEvent;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.request.pay.AlipayRequest;
import com.fenvemex.hsbb.common.request.pay.WxOrderqueryRequest;
import com.fenvemex.hsbb.common.request.pay.WxpayRequest;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayUtil {

    public static String INTENT_PAY_CODE = "pay_code";
    public static String INTENT_PAY_EXT_CONTENT = "extcontent";
    /**
     * These three codes are the usual payState values given to PayResultListener; moviePay's
     * failure path can also pass the server's own result code.
     */
    public static int PAY_CODE_SUCCESS = 101; //支付成功
    public static int PAY_CODE_EXCEPTION = 102; //支付异常
    public static int PAY_ORDER_ERROR = 100; //下单失败
    /**
     * Values for payType. pay() checks the literal 1 for WeChat, and moviePay treats every value
     * other than 1 as Alipay.
     */
    public static int PAY_TYPE_WX = 1; //支付方式微信
    public static int PAY_TYPE_ALI = 3; //支付方式支付宝
    public static int PAY_MOVIE_EXIST_ORDER = 1104;
    /**
     * Compared against businessLine, not payType. When businessLine equals 99, the order request
     * is built with the two-argument constructor and an empty string.
     */
    public static int PAY_H5 = 99;//h5直接支付

    /**
     * Stored in business_type. Only BUSINESS_TYPE_COUPONS makes a successful SDK result trigger a
     * WxOrderqueryRequest before success is reported; any other value reports success directly.
     */
    public static final int BUSINESS_TYPE_MOVIE = 1;//电影业务线
    public static final int BUSINESS_TYPE_COUPONS = 2;//卡券

    /**
     * Overwritten by pay, alipay, moviePay, startWxPay and startAlipay. A later call therefore
     * redirects the results of an earlier payment that is still pending.
     */
    private PayResultListener payResultListener;
    private IWXAPI msgApi;
    /**
     * Starts empty and is filled from the prepay bean. The success branches in onEventMainThread
     * and queryAlipayResult need it to be non-empty; otherwise they report PAY_ORDER_ERROR.
     */
    private String orderNum = "";
    /**
     * Defaults to 0 and is set only by startWxPay and startAlipay. pay() leaves whatever value the
     * previous call stored.
     */
    private int  business_type;

    /**
     * payState is one of the PAY_* codes. extContent is the order query's ext content in the
     * coupons case and "" otherwise. orderNum is the field value at the moment of the callback.
     */
    public interface PayResultListener {
        void onPayResult(int payState, String payMsg, String extContent, String orderNum);
    }

    public PayUtil() {
        // Registration is needed for onEventMainThread to receive WxPayEvent. Without a matching
        // onDestroy, EventBus keeps a reference to this instance.
        EventBus.getDefault().register(this);
        msgApi = WXAPIFactory.createWXAPI(ContextManager.getAppContext(), "WX_APP_ID_PLACEHOLDER", false);
    }


    /**
     * Only payType 1 (WeChat) or PAY_TYPE_ALI (3) start anything; any other value returns without
     * calling the listener. type, payMsg, payExtBean and payExtBusinessData are passed unchanged
     * to the request's addParams.
     */
    public void pay(Activity context, int businessLine, int payType, int type, String payMsg,
                    PayExtBean payExtBean, Object payExtBusinessData, PayResultListener listener) {
        payResultListener = listener;
        if (payType == 1) {
            WxpayRequest request;
            if (PAY_H5 == businessLine) {
                //通过h5活动，支付优惠券
                request = new WxpayRequest(ContextManager.getAppContext(), "");
            } else {
                request = new WxpayRequest(ContextManager.getAppContext());
            }
            request.addParams(businessLine, payType,type, payMsg, payExtBean, payExtBusinessData);
            request.post(HSCMSWxPay.class, new CMSRequestBase.CMSRequestListener<HSCMSWxPay>() {
                @Override
                public void onReponseSuccess(HSCMSWxPay hscmsWxPay) {
                    // A result code of 9 inside a successful response is treated as an order
                    // failure, and the server message is forwarded.
                    if (hscmsWxPay.getResultCode() == 9) {
                        payResultListener.onPayResult(PAY_ORDER_ERROR, hscmsWxPay.getResultMsg(), "",orderNum);
                    } else {
                        WxPrepaymentBean wxpayBean = hscmsWxPay.getData();
                        if (wxpayBean != null) {
                            // orderNum is saved before calling the SDK, because the later
                            // WxPayEvent handler reads it to decide success.
                            orderNum = wxpayBean.getOrderNum();
                            PayReq req = new PayReq();
                            req.appId = wxpayBean.getAppid();
                            req.partnerId = wxpayBean.getPartnerid();
                            req.prepayId = wxpayBean.getPrepayid();
                            req.packageValue = wxpayBean.getWxpackage();
                            req.nonceStr = wxpayBean.getNoncestr();
                            req.timeStamp = wxpayBean.getTimestamp();
                            req.sign = wxpayBean.getSign();
                            // The return value is not checked here. The payment outcome arrives
                            // asynchronously as a WxPayEvent.
                            Boolean result = msgApi.sendReq(req);
                        } else {
                            // With no prepay data returned, success is reported at once and the
                            // WeChat app is never opened.
                            payResultListener.onPayResult(PAY_CODE_SUCCESS, "", "",orderNum);
                        }
                    }
                }

                @Override
                public void onReponseFailure(HSCMSWxPay hscmsWxPay) {
                    StatisticsManager.infoLog(PayUtil.class.getSimpleName()+"-pay","");
                    // Falls back to the fixed text "下单失败" when the server gives no message.
                    if (StringUtils.isEmpty(hscmsWxPay.getResultMsg())) {
                        payResultListener.onPayResult(PAY_ORDER_ERROR, "下单失败", "",orderNum);
                    } else {
                        payResultListener.onPayResult(PAY_ORDER_ERROR, hscmsWxPay.getResultMsg(), "",orderNum);
                    }
                }
            });

        } else if ( PAY_TYPE_ALI== payType) {
            // The listener is passed on, and alipay stores it again before posting its own
            // request.
            alipay(context, businessLine, payType,type, payMsg, payExtBean, payExtBusinessData, listener);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the Android main thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxPayEvent wxPayEvent) {
        StatisticsManager.infoLog(PayUtil.class.getSimpleName()+"-WxPayEvent", "" + wxPayEvent.getErrCode());
        // An errCode of 0 with a known orderNum goes down the success path. For example, errCode
        // -2, or 0 with orderNum "", reports PAY_ORDER_ERROR with getErrStr().
        if (wxPayEvent.getErrCode() == 0
                && !TextUtils.isEmpty(orderNum)) {
            // Example: after startWxPay(2, bean, l) and errCode 0, orderNum is sent to
            // WxOrderqueryRequest, and l receives PAY_CODE_SUCCESS together with the query's
            // message and ext content.
            if (business_type == BUSINESS_TYPE_COUPONS) {
                WxOrderqueryRequest wxOrderqueryRequest = new WxOrderqueryRequest(ContextManager.getAppContext());
                wxOrderqueryRequest.addParams(orderNum);
                wxOrderqueryRequest.post(HSCMSWxpayResult.class, new CMSRequestBase.CMSRequestListener<HSCMSWxpayResult>() {
                    @Override
                    public void onReponseSuccess(HSCMSWxpayResult hscmsWxpayResult) {
                        WxOrderResultBean WxOrderResult = hscmsWxpayResult.getData();
                        if (WxOrderResult != null) {
                            Log.e("info", "WxOrderqueryRequest  onReponseSuccess--" + WxOrderResult.getErrorMessage() + "-----" + WxOrderResult.getOrderStatus());
                            if (payResultListener != null) {
                                payResultListener.onPayResult(PAY_CODE_SUCCESS, WxOrderResult.getErrorMessage(), WxOrderResult.getExtContent(), orderNum);
                            }
                        } else {
                            // The query succeeded but carried no data, so the state is
                            // PAY_CODE_EXCEPTION rather than success.
                            if (payResultListener != null) {
                                payResultListener.onPayResult(PAY_CODE_EXCEPTION, hscmsWxpayResult.getResultMsg(), "", orderNum);
                            }
                        }
                    }

                    @Override
                    public void onReponseFailure(HSCMSWxpayResult hscmsWxpayResult) {
                        StatisticsManager.infoLog(PayUtil.class.getSimpleName()+"-WxPayEvent", "");
                        Log.e("info", "WxOrderqueryRequest  onReponseFailure--" + hscmsWxpayResult.getResultMsg());
                        if (payResultListener != null) {
                            payResultListener.onPayResult(PAY_CODE_EXCEPTION, hscmsWxpayResult.getResultMsg(), "", orderNum);
                        }
                    }
                });
            }else {
                if (payResultListener!= null){
                    payResultListener.onPayResult(PAY_CODE_SUCCESS, "", "", orderNum);
                }
            }
        } else {
            if (payResultListener != null) {
                payResultListener.onPayResult(PAY_ORDER_ERROR, wxPayEvent.getErrStr(), "", orderNum);
            }
        }

    }

    /**
     * Unregisters from EventBus. After this, no WxPayEvent reaches this instance.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Mirrors the WeChat branch of pay(), but returns the order string for PayTask instead of a
     * PayReq.
     */
    private void alipay(final Activity activity, int businessLine, int payType, int type,String payMsg, PayExtBean
            payExtBean, Object payExtBusinessData, PayResultListener listener) {
        payResultListener = listener;
        AlipayRequest request;
        if (PAY_H5 == businessLine) {
            //通过h5活动，支付优惠券
            request = new AlipayRequest(ContextManager.getAppContext(), "");
        } else {
            request = new AlipayRequest(ContextManager.getAppContext());
        }
        request.addParams(businessLine, payType,type, payMsg, payExtBean, payExtBusinessData);
        request.post(HSCMSAliPay.class, new CMSRequestBase.CMSRequestListener<HSCMSAliPay>() {
            @Override
            public void onReponseSuccess(HSCMSAliPay hscmsAliPay) {
                // Same rule as the WeChat branch: result code 9 in a successful response means the
                // order failed.
                if (hscmsAliPay.getResultCode() == 9) {
                    payResultListener.onPayResult(PAY_ORDER_ERROR, hscmsAliPay.getResultMsg(), "",orderNum);
                } else {
                    AliPrepaymentBean aliPayBean = hscmsAliPay.getData();
                    if (aliPayBean != null) {
                        orderNum = aliPayBean.getOrderNum();
                        final String order = aliPayBean.getOrder();
                        // payV2 blocks until the Alipay flow ends. Its result map is wrapped in a
                        // Message and sent to mHandler, so queryAlipayResult runs on the handler's
                        // thread instead of this worker thread.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(activity);
                                Map<String, String> result = alipay.payV2(order, true);
                                Message msg = new Message();
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        // A successful response without prepay data is reported as success without
                        // launching Alipay.
                        payResultListener.onPayResult(PAY_CODE_SUCCESS, "", "",orderNum);
                    }


                }
            }

            @Override
            public void onReponseFailure(HSCMSAliPay hscmsAliPay) {
                payResultListener.onPayResult(PAY_ORDER_ERROR, hscmsAliPay.getResultMsg(), "",orderNum);
            }
        });
    }

    /**
     * new Handler() with no Looper binds to the Looper of the constructing thread. PayUtil must
     * therefore be created on a thread that has one, such as the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            queryAlipayResult(resultStatus,resultInfo);
        };
    };

    /**
     * Posts the caller's params to the film pay endpoint. The data string in the response is
     * parsed as a WeChat or Alipay prepay bean, depending on payType.
     */
    public void moviePay(final Activity activity,  final  int payType,HashMap<String, Object> params
            , final PayResultListener listener){
        payResultListener =listener;
        // The two boolean arguments are passed straight to CMSRequestBase; their meaning is
        // defined there.
        CMSRequestBase<HSCMSString> request = new CMSRequestBase<HSCMSString>(ContextManager.getAppContext(),
              "https://cmsapi.example/uSystem/v1/film/pay", false, true);
        request.setParams(params);
        request.post(HSCMSString.class, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString hscmsString) {
                // Both conditions are required: result code 0 and a non-empty data string.
                // Anything else is reported as PAY_ORDER_ERROR with the server message.
                if (hscmsString.getResultCode() == 0 && !StringUtils.isEmpty(hscmsString.data)){
                    if (payType ==1){
                        WxPrepaymentBean wxPrepaymentBean = (WxPrepaymentBean) JsonBuilder.getObjectFromJsonString(hscmsString.data,WxPrepaymentBean.class);
                         // Business type 1 (BUSINESS_TYPE_MOVIE) means a successful SDK result is
                         // reported directly, with no order query.
                         startWxPay(1,wxPrepaymentBean,listener);
                    }else {
                        AliPrepaymentBean apliPrepaymentBean = (AliPrepaymentBean) JsonBuilder.getObjectFromJsonString(hscmsString.data,AliPrepaymentBean.class);
                        startAlipay(activity,1,apliPrepaymentBean,payResultListener);
                    }
                }else {
                    payResultListener.onPayResult(PAY_ORDER_ERROR, hscmsString.getResultMsg(), "",orderNum);
                }
            }

            @Override
            public void onReponseFailure(HSCMSString hscmsString) {
               // The server's result code is used as payState, so the listener may receive codes
               // other than the PAY_* constants, with "下单失败" used when the message is empty.
               if (StringUtils.isEmpty(hscmsString.getResultMsg())) {
                    payResultListener.onPayResult(hscmsString.getResultCode(), "下单失败", "",orderNum);
                } else {
                   payResultListener.onPayResult(hscmsString.getResultCode(), hscmsString.getResultMsg(), "",orderNum);
                }
            }
        });

    }



    /**
     * Launches WeChat with a prepay bean the caller already has. Recording businessType here
     * decides whether onEventMainThread later queries the order.
     */
    public void startWxPay( int businessType, WxPrepaymentBean wxPrepaymentBean,PayResultListener listener){
            business_type = businessType;
            payResultListener = listener;
            if (wxPrepaymentBean!= null){
                orderNum = wxPrepaymentBean.getOrderNum();
                PayReq req = new PayReq();
                req.appId = wxPrepaymentBean.getAppid();
                req.partnerId = wxPrepaymentBean.getPartnerid();
                req.prepayId = wxPrepaymentBean.getPrepayid();
                req.packageValue = wxPrepaymentBean.getWxpackage();
                req.nonceStr = wxPrepaymentBean.getNoncestr();
                req.timeStamp = wxPrepaymentBean.getTimestamp();
                req.sign = wxPrepaymentBean.getSign();
                Boolean result = msgApi.sendReq(req);
                // When sendReq returns false, the WeChat app was not launched, so PAY_ORDER_ERROR
                // is reported immediately; no WxPayEvent is expected in that case.
                if (!result && payResultListener != null) {
                    payResultListener.onPayResult(PAY_ORDER_ERROR, "", "", orderNum);
                }
            }else {
                payResultListener.onPayResult(PAY_ORDER_ERROR, "", "",orderNum);
            }
    }


    /**
     * Launches Alipay with a prepay bean the caller already has. The outcome reaches
     * queryAlipayResult through mHandler.
     */
    public void startAlipay(final Activity activity, int businessType, AliPrepaymentBean aliPrepaymentBean,PayResultListener listener){
        business_type = businessType;
        payResultListener = listener;
            // aliPrepaymentBean is dereferenced without a check, so the caller must pass a
            // non-null bean.
            orderNum = aliPrepaymentBean.getOrderNum();
            final String order = aliPrepaymentBean.getOrder();
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(order, true);
                    Message msg = new Message();
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
    }


    /**
     * Receives the status and result info produced by PayResult and maps them onto the same
     * listener codes that the WeChat path uses.
     */
    private void queryAlipayResult(String resultStatus,String msg){
        // The three listed statuses all take the success path. Any other status reports
        // PAY_ORDER_ERROR with the result info as the message.
        if (resultStatus.equals("9000") || resultStatus.equals("8000") || resultStatus.equals("6004")) {

            // 	判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
            if (TextUtils.isEmpty(orderNum) == false) {
                // As in the WeChat event handler, coupons need a server order query before
                // success; other business types report PAY_CODE_SUCCESS immediately.
                if (business_type == BUSINESS_TYPE_COUPONS) {
                    WxOrderqueryRequest wxOrderqueryRequest = new WxOrderqueryRequest(ContextManager.getAppContext());
                    wxOrderqueryRequest.addParams(orderNum);
                    wxOrderqueryRequest.post(HSCMSWxpayResult.class, new CMSRequestBase.CMSRequestListener<HSCMSWxpayResult>() {
                        @Override
                        public void onReponseSuccess(HSCMSWxpayResult hscmsWxpayResult) {
                            WxOrderResultBean WxOrderResult = hscmsWxpayResult.getData();
                            if (WxOrderResult != null) {
                                Log.e("info", "WxOrderqueryRequest  onReponseSuccess--" + WxOrderResult.getErrorMessage() + "-----" + WxOrderResult.getOrderStatus());
                                if (payResultListener != null) {
                                    payResultListener.onPayResult(PAY_CODE_SUCCESS, WxOrderResult.getErrorMessage(), WxOrderResult.getExtContent(), orderNum);
                                }
                            } else {
                                if (payResultListener != null) {
                                    payResultListener.onPayResult(PAY_CODE_EXCEPTION, hscmsWxpayResult.getResultMsg(), "", orderNum);
                                }
                            }
                        }

                        @Override
                        public void onReponseFailure(HSCMSWxpayResult hscmsWxpayResult) {
                            StatisticsManager.infoLog(PayUtil.class.getSimpleName()+"-WxPayEvent", "");
                            Log.e("info", "WxOrderqueryRequest  onReponseFailure--" + hscmsWxpayResult.getResultMsg());
                            if (payResultListener != null) {
                                payResultListener.onPayResult(PAY_CODE_EXCEPTION, hscmsWxpayResult.getResultMsg(), "", orderNum);
                            }
                        }
                    });
                }else {
                    payResultListener.onPayResult(PAY_CODE_SUCCESS, "", "", orderNum);
                }
            }else {
                // A success status without a stored orderNum is still reported as PAY_ORDER_ERROR.
                if (payResultListener != null) {
                    payResultListener.onPayResult(PAY_ORDER_ERROR, msg, "",orderNum);
                }
            }

        } else {
            if (payResultListener != null) {
                payResultListener.onPayResult(PAY_ORDER_ERROR, msg, "",orderNum);
            }
        }
    }

}
