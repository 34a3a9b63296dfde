/*
 * Shows a list of orders in a RecyclerView, one row per Order, with its price, quantity, status
 * and action buttons. Orders enter through updateData, which replaces the adapter's own list and
 * redraws every row. onBindViewHolder reads each Order to fill in the row, chooses the labels and
 * visible buttons from its status and business type, and attaches click handlers. A tap either
 * reports the order number to the MyClickListener or opens another screen, depending on the status
 * and business type captured when the row was bound.
 */
package com.fenvemex.hsbb.views.mine.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.Order;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;
import com.fenvemex.hsbb.views.mine.CardActivity;
import com.fenvemex.hsbb.views.novel.ReadFragmentActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, resolve colors and strings, and start the activities opened from row
     * clicks.
     */
    private Context mContext;
    /**
     * Owned by the adapter: created empty in the constructor and changed only by updateData
     * copying a caller's list into it.
     */
    private List<Order> listData;
    /**
     * May be null; both button handlers check it before calling back.
     */
    private   MyClickListener      mListener;
    /**
     * Callbacks through which row buttons hand an order number back to the hosting screen, which
     * performs the cancel, delete or payment.
     */
    public interface MyClickListener{
        void clickOrderCancel(String orderNo);

        void clickOrderDelete(String orderNo);

        void clickImmediatePayment(String orderNo);

    }

    /**
     * Replaces every current row with the given orders.
     */
    public void updateData(List<Order> orderList) {
        // A null or empty list returns at once, so the rows already shown stay and the list cannot
        // be cleared this way.
        if (!ObjectUtils.isNotEmpty(orderList)) {
            return;
        }
        listData.clear();
        listData.addAll(orderList);
        // The whole data set is announced as changed because the contents were swapped wholesale,
        // not edited item by item.
        notifyDataSetChanged();
        // Logs the full new list as JSON through the statistics logger.
        StatisticsManager.infoLog(OrderAdapter.class.getSimpleName() + "-" + "onBindViewHolder", "orderList=" + JsonBuilder.getStringFromModel(listData));
    }

    /**
     * Looks up each child view once, when a row is inflated, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView     photo;
        TextView      name;
        TextView      payMoney;
        TextView      totalPrice;
        TextView      createTime;
        TextView      refundStatus;
        TextView      status;
        TextView      immediatePayment;
        TextView      cancel;
        TextView      number;
        RelativeLayout orderLayout;
        RelativeLayout operationLayout;


        public MyViewHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.img_order_photo);
            name = view.findViewById(R.id.order_name);
            payMoney = view.findViewById(R.id.order_pay_money);
            createTime = view.findViewById(R.id.buy_create_time);
            refundStatus = view.findViewById(R.id.refund_status);
            status = view.findViewById(R.id.order_status);
            immediatePayment = view.findViewById(R.id.immediate_payment);
            cancel = view.findViewById(R.id.order_cancel);
            number = view.findViewById(R.id.order_number);
            totalPrice = view.findViewById(R.id.order_total_price);
            orderLayout = view.findViewById(R.id.layout_order);
            operationLayout = view.findViewById(R.id.layout_operation);


        }
    }

    /**
     * The list starts empty, so getItemCount returns 0 until updateData is given a non-empty list.
     */
    public OrderAdapter(Context mContext, MyClickListener listener) {
        this.mListener = listener;
        this.mContext = mContext;
        listData = new ArrayList<Order>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params resolve.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.include_list_item_order, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public int getItemCount() {
        // Row count follows the internal copy, not the caller's list.
        return listData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any exception during binding is caught and its stack trace printed, so the row keeps
        // whatever was set before the failure and no exception leaves this method.
        try {
            // onCreateViewHolder always returns a MyViewHolder, so this check passes for holders
            // made by this adapter.
            if (holder instanceof MyViewHolder) {
                if (!ListUtils.isEmpty(listData)) {

                    // The image and name come straight from the Order at this position.
                    ImageLoader.loadImage(mContext,listData.get(position).getImg(),((MyViewHolder) holder).photo);
                    ((MyViewHolder) holder).name.setText(listData.get(position).getName());


                    float walletMoney = listData.get(position).getWalletMoney();
                    float  payMoney = listData.get(position).getPayMoney();
                    float price;
                    // A price of exactly 0 falls back to walletMoney plus payMoney; for example,
                    // 2.00 from the wallet and 7.90 paid gives 9.90, shown as "总价: ¥9.90".
                    if (listData.get(position).getPrice() == 0) {
                        price = walletMoney + payMoney;

                    }else {
                        price = listData.get(position).getPrice();
                    }

                    // The "0.00" pattern gives two decimals and at least one integer digit, so 0.5
                    // shows as "0.50".
                    DecimalFormat df = new DecimalFormat("0.00");

                    String result = df.format(price);
                    ((MyViewHolder) holder).totalPrice.setText("总价: ¥"+result);
                    int buyCount = listData.get(position).getBuyCount();
                    // The quantity text is written only for a count of zero or more.
                    if (buyCount >=0){
                        ((MyViewHolder) holder).number.setText(String.format(mContext.getString(R.string.order_number),String.valueOf(buyCount)));
                    }

                    // The per-unit amount is the total divided by buyCount in double arithmetic.
                    // For example, 9.90 over 3 shows "3.30". A buyCount of 0 or less shows the total.
                    String mResult = df.format(buyCount > 0 ? (double) price/buyCount : price);
                    ((MyViewHolder) holder).payMoney.setText("¥"+mResult);


                



                    // Kept final so the click listeners below capture the status and business type
                    // as they were when this row was bound.
                    final int status = listData.get(position).getStatus();
                    final int businessType = listData.get(position).getBusinessType();
                    // Status 0 (awaiting payment) shows cancel and pay buttons; 1 (paid) shows the
                    // creation time; 2 (overdue) and 3 (cancelled) turn the cancel button into
                    // delete; 4 (failed) also offers delete and shows the refund-status line.
                    if (status == 0){
                        ((MyViewHolder) holder).status.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_red));
                        ((MyViewHolder) holder).status.setText(ContextManager.getString(R.string.order_stay_payment));
                        ((MyViewHolder) holder).cancel.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).cancel.setText(ContextManager.getString(R.string.lbl_order_cancel));

                        ((MyViewHolder) holder).immediatePayment.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).immediatePayment.setText(ContextManager.getString(R.string.order_immediate_payment));
                        ((MyViewHolder) holder).createTime.setVisibility(View.GONE);
                        ((MyViewHolder) holder).refundStatus.setVisibility(View.GONE);

                    }else if (status == 1){
                        // For a paid order the second button is reused: business type 11 labels it
                        // for reading, 12 for a coupon code, and any other type hides it.
                        if (businessType == 11){
                            ((MyViewHolder) holder).immediatePayment.setVisibility(View.VISIBLE);
                            ((MyViewHolder) holder).immediatePayment.setText(ContextManager.getString(R.string.wifi_animation_read_immediately));
                        }else if (businessType == 12){
                            ((MyViewHolder) holder).immediatePayment.setVisibility(View.VISIBLE);
                            ((MyViewHolder) holder).immediatePayment.setText(ContextManager.getString(R.string.order_coupon_code));
                        }else {
                            ((MyViewHolder) holder).immediatePayment.setVisibility(View.GONE);

                        }
                        ((MyViewHolder) holder).status.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_red));
                        ((MyViewHolder) holder).status.setText(ContextManager.getString(R.string.order_already_payment));
                        ((MyViewHolder) holder).cancel.setVisibility(View.GONE);
                        ((MyViewHolder) holder).refundStatus.setVisibility(View.GONE);
                        ((MyViewHolder) holder).createTime.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).createTime.setText(String.format(mContext.getString(R.string.order_create_time),listData.get(position).getCreateTime()));

                    }else if (status == 2){
                        ((MyViewHolder) holder).status.setTextColor(ContextCompat.getColor(mContext, R.color.metro_tools_color));

                        ((MyViewHolder) holder).status.setText(ContextManager.getString(R.string.order_already_overdue));
                        ((MyViewHolder) holder).cancel.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).cancel.setText(ContextManager.getString(R.string.order_delete));

                        ((MyViewHolder) holder).immediatePayment.setVisibility(View.GONE);
                        ((MyViewHolder) holder).createTime.setVisibility(View.GONE);
                        ((MyViewHolder) holder).refundStatus.setVisibility(View.GONE);

                    }else if (status == 3){
                        ((MyViewHolder) holder).status.setTextColor(ContextCompat.getColor(mContext, R.color.metro_tools_color));

                        ((MyViewHolder) holder).status.setText(ContextManager.getString(R.string.order_already_cancel));
                        ((MyViewHolder) holder).cancel.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).cancel.setText(ContextManager.getString(R.string.order_delete));

                        ((MyViewHolder) holder).immediatePayment.setVisibility(View.GONE);
                        ((MyViewHolder) holder).createTime.setVisibility(View.GONE);
                        ((MyViewHolder) holder).refundStatus.setVisibility(View.GONE);
                    }else if (status == 4){
                        ((MyViewHolder) holder).status.setTextColor(ContextCompat.getColor(mContext, R.color.metro_tools_color));

                        ((MyViewHolder) holder).status.setText(ContextManager.getString(R.string.order_failed));
                        ((MyViewHolder) holder).createTime.setVisibility(View.GONE);
                        ((MyViewHolder) holder).cancel.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).cancel.setText(ContextManager.getString(R.string.order_delete));

                        ((MyViewHolder) holder).immediatePayment.setVisibility(View.GONE);
                        ((MyViewHolder) holder).refundStatus.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).refundStatus.setText(ContextManager.getString(R.string.order_fail));

                    }


                    ((MyViewHolder) holder).cancel.setOnClickListener(new View.OnClickListener() {
                        // One button serves two actions: status 0 reports a cancel and statuses 2
                        // to 4 report a delete, while status 1 hides the button.
                        @Override
                        public void onClick(View v) {
                           // With no listener set, a tap does nothing.
                           if (mListener !=null){
                               if (status == 0){
                                   mListener.clickOrderCancel(listData.get(position).getOrderNum());
                               }else if (status == 2 || status == 3 || status == 4){
                                   mListener.clickOrderDelete(listData.get(position).getOrderNum());
                               }
                           }
                        }
                    });
                    ((MyViewHolder) holder).immediatePayment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only status 0 goes through the listener, then records a statistics
                            // event; the paid branches open screens directly, whether or not a
                            // listener is set.
                            if (status == 0){
                                if (mListener !=null){
                                    mListener.clickImmediatePayment(listData.get(position).getOrderNum());
                                }
                                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_53);
                            }else if (status == 1 && businessType == 12){
                                // Paid coupon-code orders (type 12) open the card screen and
                                // record their own statistics event.
                                CardActivity.start(mContext);
                                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_54);
                            }else if (status == 1 && businessType == 11){

                                // Paid reading orders (type 11) open the reading screen with the
                                // argument "1" and record no event.
                                ReadFragmentActivity.start(mContext, "1");
                            }

                        }
                    });
                    ((MyViewHolder) holder).orderLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping anywhere on the order body opens the details screen for the
                            // Order at the position captured when the row was bound.
                            OrderDetailsActivity.start(mContext, listData.get(position));
                        }
                    });
                }
            }

        } catch (Exception e) {
            // Only the trace is printed; nothing is logged through the statistics manager and the
            // user sees no error.
            e.printStackTrace();
        }
    }
}
