/*
 * Shows one order, passed in as a Parcelable Intent extra, and lets the user act on it.
 * initialView reads the order and looks up views, then updateOrderDetailsData fills either the
 * single-item or the combination layout. It also calls updateOrderStatus, orderBuyPayType and
 * createFeedView for the status buttons, the payment breakdown and the feedback rows. The two
 * action buttons share onClick, which picks pay, cancel or delete from the order's status. Cancel
 * and delete ask for confirmation first. Each action sends a request with a loading indicator. A
 * successful cancel or delete closes the screen, and pay fetches the order again before opening
 * the payment screen.
 */
package com.fenvemex.hsbb.views.mine.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSOrder;
import com.fenvemex.hsbb.common.JsonParse.HSCMSOrderResult;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.entity.FeedItem;
import com.fenvemex.hsbb.common.entity.Order;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.mine.CardActivity;
import com.fenvemex.hsbb.views.novel.ReadFragmentActivity;
import com.fenvemex.hsbb.views.pay.PayActivity;
import com.fenvemex.hsbb.web.request.pay.OrderDetailRequest;
import com.fenvemex.hsbb.web.request.usercenter.OrderCancelRequest;
import com.fenvemex.hsbb.web.request.usercenter.OrderDeleteRequest;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Description：订单详情页
 */
public class OrderDetailsActivity extends HSBaseActivity implements View.OnClickListener {

    /**
     * Created only when the order has sub-orders; it stays null for single orders.
     */
    private CombinationOrderAdapter adapter;
    /**
     * Serves both as the log prefix for StatisticsManager and as the fragment tag for the confirm
     * dialogs.
     */
    private String tag = OrderDetailsActivity.class.getSimpleName();
    private LinearLayout layoutOrderDetails;
    private TextView detailsOrderStatus;
    private ImageView detailsImgOrderPhoto;
    private TextView detailsOrderName;
    private TextView detailsOrderPayMoney;
    private TextView detailsOrderNumber;
    private TextView detailsOrderTotalPrice;
    private TextView detailsRefundStatus;
    private TextView detailsOrderIdentifier;
    private TextView detailsOrderTime;
    private TextView walletPayment;
    private TextView thirdPartyPayment;
    private TextView combination;
    private TextView detailsCommodityAmount;
    private TextView detailsTotalActualPayment;
    private TextView detailsImmediatePayment;
    private TextView detailsOrderCancel;
    /**
     * Extra key shared by start, which writes the order, and initialView, which reads it back.
     */
    private static final String ORDER_DETAILS = "order_details";
    private RelativeLayout layoutSingleOrder;
    private RelativeLayout layoutCombinationOrder;
    private RelativeLayout layoutBuyPayType;
    private LinearLayout layoutFeedBack;
    /**
     * The Intent's copy of the order, read once in initialView. onClick reads its status and
     * business type again to decide what each button does.
     */
    private Order order;
    private RecyclerView recyclerCombination;
    private TextView orderCombinationName;
    private TextView combinationPrice;
    /**
     * Layout handed to HSBaseActivity; every findViewById in initialView expects its ids.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the view lookups need the layout that the base class
        // works with.
        initialView();
    }

    /**
     * 控件初始化
     */
    private void initialView() {
        setCommonBackTitle( 0,getString(R.string.order_details));
        // Null if the extra is missing; updateOrderDetailsData then hides the whole details block.
        order = getIntent().getParcelableExtra(ORDER_DETAILS);
        layoutSingleOrder = findViewById(R.id.layout_single_order);
        layoutCombinationOrder = findViewById(R.id.layout_combination_order);
        detailsOrderStatus = findViewById(R.id.details_order_status);
        detailsImgOrderPhoto = findViewById(R.id.details_img_order_photo);
        detailsOrderName = findViewById(R.id.details_order_name);
        detailsOrderPayMoney = findViewById(R.id.details_order_pay_money);
        detailsOrderNumber = findViewById(R.id.details_order_number);
        detailsOrderTotalPrice = findViewById(R.id.details_order_total_price);
        detailsRefundStatus = findViewById(R.id.details_refund_status);
        detailsOrderIdentifier = findViewById(R.id.details_order_identifier);
        detailsOrderTime = findViewById(R.id.details_order_time);
        walletPayment = findViewById(R.id.wallet_payment);
        thirdPartyPayment = findViewById(R.id.third_party_payment);
        combination = findViewById(R.id.combination);
        detailsCommodityAmount = findViewById(R.id.details_commodity_amount);
        detailsTotalActualPayment = findViewById(R.id.details_total_actual_payment);
        detailsImmediatePayment = findViewById(R.id.immediate_payment);
        detailsOrderCancel = findViewById(R.id.order_cancel);
        layoutBuyPayType = findViewById(R.id.layout_pay_type);
        layoutFeedBack = findViewById(R.id.layout_feed);
        layoutOrderDetails = findViewById(R.id.order_details);
        orderCombinationName = findViewById(R.id.order_combination_name);
        recyclerCombination = findViewById(R.id.recycler_combination);
        combinationPrice = findViewById(R.id.combination_price);
        // Both buttons share this activity's onClick, which branches on the view id and then on
        // the order status.
        detailsImmediatePayment.setOnClickListener(this);
        detailsOrderCancel.setOnClickListener(this);
       updateOrderDetailsData(order);

    }

    /**
     *更新订单详情数据
     */
    @SuppressLint("SetTextI18n")
    private void updateOrderDetailsData(Order order) {
        // Any exception while filling views is only printed, so the screen can be left partly
        // filled.
        try {
            // A null order gives false here and falls through to hiding the details block.
            if(ObjectUtils.isNotEmpty(order)){
                layoutOrderDetails.setVisibility(View.VISIBLE);
                StatisticsManager.infoLog(tag + "-updateOrderDetailsData", "orderDetailsData=" + JsonBuilder.getStringFromModel(order));
                // price为0时，总价由钱包金额与支付金额相加得出
                float walletMoney = order.getWalletMoney();
                float payMoney = order.getPayMoney();
                double totalPrice;
                // Example: price 0, wallet 5.0 and pay 17.4 give a total of 22.4, shown as 22.40.
                // The float sum is computed first and then widened to double.
                if (order.getPrice()==0){
                    totalPrice = walletMoney + payMoney;
                } else {
                    totalPrice = order.getPrice();
                }
                // Always two decimals, using DecimalFormat's default half-even rounding, so 22.4
                // becomes "22.40" and 3 becomes "3.00".
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String totalPriceStr = decimalFormat.format(totalPrice);
                String strPay = decimalFormat.format(payMoney);
                // OrderSubVos不为空为组合订单，否则为单个订单
                if (ObjectUtils.isNotEmpty(order.getOrderSubVos())){
                    layoutSingleOrder.setVisibility(View.GONE);
                    layoutCombinationOrder.setVisibility(View.VISIBLE);
                    orderCombinationName.setText(order.getName());
                    // A new adapter and layout manager are built on each call, and updateData
                    // hands it the sub-order list.
                    adapter = new CombinationOrderAdapter(this);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(ContextManager.getAppContext());
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerCombination.setLayoutManager(mLayoutManager);
                    // Nested scrolling and focus are turned off so that the list does not scroll
                    // on its own inside the page or take focus.
                    recyclerCombination.setNestedScrollingEnabled(false);
                    recyclerCombination.setFocusable(false);
                    recyclerCombination.setAdapter(adapter);
                    adapter.updateData(order.getOrderSubVos());
                    combinationPrice.setText("总价: ¥" + totalPriceStr);
                }else {
                    // Single-item branch: image, name, total, quantity and unit price.
                    layoutSingleOrder.setVisibility(View.VISIBLE);
                    layoutCombinationOrder.setVisibility(View.GONE);
                    //设置订单图片
                    ImageLoader.loadImage(this,order.getImg(), detailsImgOrderPhoto);
                    //设置订单名字
                    detailsOrderName.setText(order.getName());
                    detailsOrderTotalPrice.setText("总价: ¥" + totalPriceStr);//总价:¥22.40格式显示
                    int buyCount = order.getBuyCount();
                    // A count of 0 is still shown. A negative count leaves the quantity text as it
                    // is in the layout.
                    if(buyCount >= 0){
                        //设置购买数量
                        detailsOrderNumber.setText(String.format(getString(R.string.order_number),String.valueOf(buyCount)));
                    }
                    // A buyCount of 0 or less shows the total, as the order list does.
                    String orderPrice = decimalFormat.format(buyCount > 0 ? totalPrice/buyCount : totalPrice);
                    // Unit price is the total divided by the count: 22.40 with buyCount 4 gives
                    // 5.60. A count of 0 avoids the division.
                    detailsOrderPayMoney.setText("¥"+orderPrice);

                }
                //更新订单状态
                updateOrderStatus( order.getStatus(),order.getBusinessType());
                // 订单实付金额
                detailsTotalActualPayment.setText("¥"+ strPay );
                // Goods amount shows the full total, and actual payment shows payMoney alone. With
                // wallet 5 and pay 17.40, they read ¥22.40 and ¥17.40.
                detailsCommodityAmount.setText("¥"+ totalPriceStr);

                // 订单号
                String orderNum = order.getOrderNum();
                // Order number and creation time are each hidden when empty or null, rather than
                // shown blank.
                if(!TextUtils.isEmpty(orderNum)){
                    detailsOrderIdentifier.setVisibility(View.VISIBLE);
                    detailsOrderIdentifier.setText(orderNum);
                }else{
                    detailsOrderIdentifier.setVisibility(View.GONE);
                }
                //订单时间
                String createTime = order.getCreateTime();
                if(!TextUtils.isEmpty(createTime)){
                    detailsOrderTime.setVisibility(View.VISIBLE);
                    detailsOrderTime.setText(createTime);
                }else{
                    detailsOrderTime.setVisibility(View.GONE);
                }
                //购买方式
                orderBuyPayType(walletMoney,payMoney,order.getPayType());
                //设置反馈类型
                List<FeedItem> feedItemList = order.getFeedItemList();
                // Rows are rebuilt only for a non-empty list. With no items, layoutFeedBack keeps
                // whatever it held before.
                if(ObjectUtils.isNotEmpty(feedItemList)){
                    createFeedView(feedItemList);
                }
            }else {
                // No order: the whole details block is hidden, and status, payment and feedback
                // are never set.
                layoutOrderDetails.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 购买方式 （钱包抵扣，第三方支付）
     * @param walletMoney
     * @param payMoney
     * @param payType
     */
    private void orderBuyPayType(float walletMoney,float payMoney,int payType) {
        // Shows how the order was paid. The wallet line and the third-party line each appear only
        // for a positive amount, and a "combination" label appears when both do.
        try {
            // Both amounts zero or below hides the whole payment-type row, and the inner lines are
            // left untouched.
            if(walletMoney > 0 || payMoney > 0){
                layoutBuyPayType.setVisibility(View.VISIBLE);
                if(walletMoney > 0 ){
                    //设置钱包支付
                    if(StringUtils.isEmpty(String.valueOf(walletMoney))){
                        // 为空，暂不提示
                    }else {
                        // String.valueOf of a float always gives digits such as "5.0", so this
                        // branch runs whenever walletMoney > 0. The amount is shown unformatted,
                        // for example "5.0" rather than "5.00".
                        walletPayment.setVisibility(View.VISIBLE);
                        walletPayment.setText(String.format(getString(R.string.order_wallet_payment),String.valueOf(walletMoney)));
                    }
                }else {
                    walletPayment.setVisibility(View.GONE);
                }
                // Example: wallet 5 and pay 17.4 show the label. Wallet 0 and pay 17.4 hide it.
                if (walletMoney > 0 && payMoney > 0){
                    combination.setVisibility(View.VISIBLE);
                }else {
                    combination.setVisibility(View.GONE);
                }
                if (payMoney > 0) {
                    //设置第三方支付
                    thirdPartyPayment.setVisibility(View.VISIBLE);
                    // As with the wallet line, this check never finds an empty string. The line is
                    // made visible before payType is checked, so a payType other than 1 or 3
                    // leaves it visible with its layout text.
                    if (StringUtils.isEmpty(String.valueOf(payMoney))){
                    }else {
                        // 支付方式:1微信App,3支付宝App
                        if (payType == 1){
                            Drawable rightDrawable = ContextCompat.getDrawable(ContextManager.getAppContext(), R.drawable.icn_order_weixin);
                            if(rightDrawable != null){
                            /// 这一步必须要做,否则不会显示.
                                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                                // setCompoundDrawables draws with the drawable's current bounds,
                                // unlike the intrinsic-bounds variant, hence the setBounds call
                                // above. The icon sits in the left slot with 4 px padding before
                                // the amount.
                                thirdPartyPayment.setCompoundDrawables(rightDrawable, null, null, null);
                                thirdPartyPayment.setCompoundDrawablePadding(4);
                                thirdPartyPayment.setText(String.format(getString(R.string.third_party_payment_weixin),String.valueOf(payMoney)));
                            }
                        } else if (payType == 3) {
                            Drawable rightDrawable = ContextCompat.getDrawable(ContextManager.getAppContext(), R.drawable.icn_order_alipay);
                            if(rightDrawable != null){
                            /// 这一步必须要做,否则不会显示.
                                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                                thirdPartyPayment.setCompoundDrawables(rightDrawable, null, null, null);
                                thirdPartyPayment.setCompoundDrawablePadding(4);
                                thirdPartyPayment.setText(String.format(getString(R.string.third_party_payment_alipay),String.valueOf(payMoney)));
                            }
                        }
                    }
                }else {
                    // No third-party amount, so the line is hidden. The wallet line may still
                    // show.
                    thirdPartyPayment.setVisibility(View.GONE);
                }
            }else{
                layoutBuyPayType.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 更新订单转态
     * @param businessType
     * @param status
     */
    private void updateOrderStatus(int status,int businessType) {
        // Maps the status code onto the status text, the cancel button, the pay button and the
        // refund line. Any code outside 0 to 4 matches no branch and leaves the views as they are
        // in the layout.
        try {
            if(status == 0) {//待支付 (1:已支付，2：已过期，3.已取消，4.支付错误)
                detailsOrderStatus.setText(ContextManager.getString(R.string.order_stay_payment));
                // Pending: both buttons show, and the pay button is labelled pay. The cancel
                // button's text is not set here, so it keeps its layout text.
                detailsOrderCancel.setVisibility(View.VISIBLE);
                detailsImmediatePayment.setVisibility(View.VISIBLE);
                detailsImmediatePayment.setText(ContextManager.getString(R.string.order_immediate_payment));
                // Checked for null because findViewById returns null when the layout has no such
                // id.
                if(detailsRefundStatus != null){
                    detailsRefundStatus.setVisibility(View.GONE);
                }
            }else if (status == 1){//已支付
                // For paid orders the pay button is reused. Type 11 opens reading and type 12
                // opens the card screen, matching the branches in onClick.
                if(businessType == 11){//免看小说时长
                    detailsImmediatePayment.setVisibility(View.VISIBLE);
                    detailsImmediatePayment.setText(ContextManager.getString(R.string.wifi_animation_read_immediately));
                }else if(businessType == 12){//WiFi提速卡时长
                    detailsImmediatePayment.setVisibility(View.VISIBLE);
                    detailsImmediatePayment.setText(ContextManager.getString(R.string.order_coupon_code));
                }else {//其他业务类型
                    detailsImmediatePayment.setVisibility(View.GONE);
                }
                detailsOrderStatus.setText(ContextManager.getString(R.string.order_already_payment));
                detailsOrderCancel.setVisibility(View.GONE);
                if(detailsRefundStatus != null ){
                    detailsRefundStatus.setVisibility(View.GONE);
                }
            }else if (status == 2){//已过期
                // Statuses 2, 3 and 4 relabel the cancel button as delete. onClick routes every
                // non-zero status to delete.
                detailsOrderStatus.setText(ContextManager.getString(R.string.order_already_overdue));
                detailsOrderCancel.setVisibility(View.VISIBLE);
                detailsOrderCancel.setText(ContextManager.getString(R.string.order_delete));
                detailsImmediatePayment.setVisibility(View.GONE);
                if(detailsRefundStatus != null ){
                    detailsRefundStatus.setVisibility(View.GONE);
                }
            }else if (status == 3){//已取消
                detailsOrderStatus.setText(ContextManager.getString(R.string.order_already_cancel));
                detailsOrderCancel.setVisibility(View.VISIBLE);
                detailsOrderCancel.setText(ContextManager.getString(R.string.order_delete));
                detailsImmediatePayment.setVisibility(View.GONE);
                if(detailsRefundStatus != null ){
                    detailsRefundStatus.setVisibility(View.GONE);
                }
            }else if (status == 4){//支付失败
                detailsOrderStatus.setText(ContextManager.getString(R.string.order_failed));
                detailsOrderCancel.setVisibility(View.VISIBLE);
                detailsOrderCancel.setText(ContextManager.getString(R.string.order_delete));
                detailsImmediatePayment.setVisibility(View.GONE);
                if(detailsRefundStatus != null ){
                    // Only failed payments show the refund line.
                    detailsRefundStatus.setVisibility(View.VISIBLE);
                    detailsRefundStatus.setText(ContextManager.getString(R.string.order_fail));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 动态生成反馈类型list
     * @param feedItemList
     */
    private void createFeedView(List<FeedItem> feedItemList) {
        try {
            // Clears old rows first, so calling again does not add duplicate rows.
            layoutFeedBack.removeAllViews();
            LayoutInflater mLayoutInflater;
            for (FeedItem feedItem : feedItemList) {
                // A throwaway RelativeLayout is passed as the parent so inflate can build the
                // row's layout params without attaching it. The row is then added to
                // layoutFeedBack.
                Object mRootInflater = new RelativeLayout(this);
                mLayoutInflater = LayoutInflater.from(this);
                View contentView = mLayoutInflater.inflate(R.layout.include_order_details, (ViewGroup) mRootInflater, false);
                TextView textFeedbackName = contentView.findViewById(R.id.text_feedback_name);
                TextView textFeedbackValue = contentView.findViewById(R.id.text_feedback_value);
                textFeedbackName.setText(feedItem.getFeedDesc());
                textFeedbackValue.setText(feedItem.getFeedValue());
                layoutFeedBack.addView(contentView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the details screen for an order, passing it under ORDER_DETAILS. A failure to start is
     * only printed.
     */
    public static void start(Context context, Order order) {
        try {
            Intent intent = new Intent(context, OrderDetailsActivity.class);
            intent.putExtra(ORDER_DETAILS, order);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Pay button: status 0 pays. Status 1 with type 12 opens CardActivity, and status 1 with
        // type 11 opens ReadFragmentActivity with "1". Any other combination does nothing. Cancel
        // button: status 0 cancels, and any other status deletes.
        switch (v.getId()) {
            case R.id.immediate_payment:
                if(ObjectUtils.isNotEmpty(order)){
                    if(order.getStatus() == 0) {//待支付 (1:已支付，2：已过期，3.已取消，4.支付错误)
                        clickImmediatePayment(order.getOrderNum());
                    }else if (order.getStatus() == 1&& order.getBusinessType() == 12){//已支付 11 :小说码时间 12 WiFi提速卡
                        CardActivity.start(this);
                    }else if (order.getStatus() == 1&& order.getBusinessType() == 11){//已支付 11 :小说码时间 12 WiFi提速卡
                        ReadFragmentActivity.start(this,"1");
                    }
                }
                break;
            case R.id.order_cancel:
                if(ObjectUtils.isNotEmpty(order)){
                    if(order.getStatus() == 0) {//待支付 (1:已支付，2：已过期，3.已取消，4.支付错误)
                        clickOrderCancel(order.getOrderNum());
                    }else{
                        clickOrderDelete(order.getOrderNum());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 删除订单
     * @param orderNum
     */
    public void clickOrderDelete(final String orderNum) {
            // The array holds the message, the confirm label and the cancel label, in that order.
            // Only confirm sends the delete request.
            final SimpleConfirmDialog dialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.order_delete_order), getString(R.string.button_confirm), getString(R.string.button_cancel)});
            dialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
                @Override
                public void onPositive() {
                    deleteOrder(orderNum);
                }
                @Override
                public void onNegative() {

                }
            });
            // Shown through the support fragment manager under the activity's tag.
            dialog.show(getSupportFragmentManager(), tag);
        }

    /**
     * 删除订单
     * @param orderNum
     */
    void deleteOrder(String orderNum){
        // The loading indicator is dismissed in both callbacks before anything else.
        showLoading(ContextManager.getString(R.string.loading));
        OrderDeleteRequest orderDeleteRequest = new OrderDeleteRequest(this);
        orderDeleteRequest.addParams(orderNum);
        orderDeleteRequest.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>(){
            @Override
            public void onReponseSuccess(HSCMSBase result) {
                cancelLoading();
                // Only result code 0 closes the screen. Any other code on the success path just
                // clears loading and keeps the page open.
                if (result != null && result.getResultCode() == 0) {
                    //删除成功
                    finish();
                    StatisticsManager.infoLog(tag + "-orderDelete", "删除订单接口成功，更新页面");
                }
            }
            @Override
            public void onReponseFailure(HSCMSBase result) {
                cancelLoading();
                // Shows the server message unless the code is -1 or the message is empty. A null
                // result also falls back to the network-error text.
                if (result != null && result.getResultCode() != -1 && !TextUtils.isEmpty(result.getResultMsg())){
                    ToastUtils.showShort(result.getResultMsg());
                }else{
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
                // The code is logged only when a result exists.
                if (result != null) {
                    StatisticsManager.infoLog(tag + "-orderDelete", "code=" + result.getResultCode());
                }
            }
        });
    }

    /**
     * 取消订单
     * @param orderNum
     */
    public void clickOrderCancel(final String orderNum) {
        final SimpleConfirmDialog dialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.order_whether_cancel), getString(R.string.button_confirm), getString(R.string.button_cancel)});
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

    /**
     * 取消订单
     * @param orderNum
     */
    void cancelOrder(String orderNum){
        // Same flow as deleteOrder, but the request parses into HSCMSOrderResult and the order
        // number is logged before sending.
        showLoading(ContextManager.getString(R.string.loading));
        OrderCancelRequest orderCancelRequest = new OrderCancelRequest(this);
        orderCancelRequest.addParams(orderNum);
        StatisticsManager.infoLog(tag + "-clickOrderCancel", "orderNum:" + orderNum);
        orderCancelRequest.post(HSCMSOrderResult.class, new CMSRequestBase.CMSRequestListener<HSCMSOrderResult>() {
            @Override
            public void onReponseSuccess(HSCMSOrderResult result) {
                cancelLoading();
                // Unlike delete, success closes the screen without checking the result code.
                finish();
                StatisticsManager.infoLog(tag + "-clickOrderCancelSuccess", "详情页取消订单接口成功，返回订单列表页面");
            }
            @Override
            public void onReponseFailure(HSCMSOrderResult result) {
                cancelLoading();
                // A null failure result shows no toast and logs nothing; it only clears the
                // loading.
                if (result != null) {
                    if(result.getResultCode() != -1 && !TextUtils.isEmpty(result.getResultMsg())){
                        ToastUtils.showShort(result.getResultMsg());
                    }else{
                        ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                    }
                    StatisticsManager.infoLog(tag + "-clickOrderCancelFailure", "code=" + result.getResultCode());
                }
            }
        });
    }

    /**
     * 点击立即支付
     * @param orderNum
     */
    public void clickImmediatePayment(final String orderNum) {
        // Delegates directly; the order number comes from the Intent copy's getOrderNum.
        fetchOrderAndPay(orderNum);
    }

    /**
     * 获取订单详情并跳转支付页面
     * @param orderNum
     */
    void fetchOrderAndPay(String orderNum){
        // Fetches the order from the server again by number and gives that fresh data, not the
        // Intent copy, to PayActivity.
        showLoading(ContextManager.getString(R.string.loading));
        // Built with the application context, whereas the cancel and delete requests are built
        // with the activity.
        OrderDetailRequest orderDetailRequest = new OrderDetailRequest(ContextManager.getAppContext());
        orderDetailRequest.addParams(orderNum);
        StatisticsManager.infoLog(tag + "-getOrder", "orderNum=" + orderNum);
        orderDetailRequest.post(HSCMSOrder.class, new CMSRequestBase.CMSRequestListener<HSCMSOrder>() {
            @Override
            public void onReponseSuccess(HSCMSOrder result) {
                cancelLoading();
                // Only a non-null data payload opens the payment screen. Otherwise loading is
                // cleared and the success is still logged.
                if (result.getData() != null){
                    PayActivity.goThisActivity(OrderDetailsActivity.this, result.getData());
                }
                StatisticsManager.infoLog(tag + "-getOrderSuccess", "立即支付订单成功了");
            }
            @Override
            public void onReponseFailure(HSCMSOrder result) {
                cancelLoading();
                if (result != null) {
                    // Same message choice as the other requests: the server text, or the
                    // network-error text for code -1 or an empty message.
                    if(result.getResultCode() != -1 && !TextUtils.isEmpty(result.getResultMsg())){
                        ToastUtils.showShort(result.getResultMsg());
                    }else{
                        ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                    }
                    StatisticsManager.infoLog(tag + "-getOrderFailure", "code=" + result.getResultCode());
                }
            }
        });
    }
}
