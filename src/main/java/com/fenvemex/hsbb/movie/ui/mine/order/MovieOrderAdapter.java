/*
 * Binds film orders to list rows, showing the poster, title, version, cinema, show time, ticket
 * count, total price and status. For unpaid orders a row also shows a countdown button that starts
 * payment. The adapter keeps its own copy of the orders in listData: updateData refills it, and
 * onBindVH and getItemCount read it. Tapping a row opens the order detail screen with the order in
 * a Bundle. Tapping the pay button parses the order's stored pay parameters for startWxPay or
 * startAlipay; on success it calls the Listener so the owner can reload orders, and each tap sends
 * a statistics event.
 */
package com.fenvemex.hsbb.movie.ui.mine.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fenvemex.hsbb.common.base.BaseBindViewHolder;
import com.fenvemex.hsbb.common.base.BaseBindingAdapter;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.entity.AliPrepaymentBean;
import com.fenvemex.hsbb.common.entity.WxPrepaymentBean;
import com.fenvemex.hsbb.common.utils.AmountUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.FilmOrder;
import com.fenvemex.hsbb.movie.databinding.IncludeListItemMovieOrderBinding;
import com.fenvemex.hsbb.movie.ui.order.MovieOrderDetailActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.wxapi.PayUtil;

import java.util.ArrayList;
import java.util.List;

public class MovieOrderAdapter<T> extends BaseBindingAdapter<T, BaseBindViewHolder> {
    private Context mContext;
    /**
     * Rows are drawn from this list. getItemCount and onBindVH both read it, so it is the only
     * source of row data in this class.
     */
    private List<FilmOrder> listData = new ArrayList<>();
    /**
     * Set by setListener. The payment success callbacks call it directly, so it must be set before
     * any payment can succeed.
     */
    private Listener mListener;

    /**
     * Called after a payment reports success, so the owner can refresh the order list.
     */
    public interface Listener {
        void updateListener();
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public MovieOrderAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Copies the caller's elements into listData instead of keeping the caller's list. A null or
     * empty argument leaves the adapter empty. The FilmOrder objects are shared, not copied, so a
     * field changed on an order shows up on the next bind.
     */
    public void updateData(List<FilmOrder> listData) {
        this.listData.clear();
        if (ObjectUtils.isNotEmpty(listData)) {
            this.listData.addAll(listData);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseBindViewHolder onCreateVH(ViewGroup parent, int viewType) {
        // onBindVH casts the holder's binding to IncludeListItemMovieOrderBinding, so this layout
        // must produce that binding class.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.include_list_item_movie_order, parent, false);
        return new BaseBindViewHolder(binding);
    }

    @Override
    public void onBindVH(BaseBindViewHolder holder, int position) {
        // Any exception while binding a row is printed and swallowed, which can leave the row
        // partly bound.
        try {
            if (ObjectUtils.isNotEmpty(this.listData)) {
                // A null or empty poster URL is still passed to ImageLoader, as an empty string.
                if (!TextUtils.isEmpty(this.listData.get(position).getPoster())) {
                    ImageLoader.loadImage(this.mContext, this.listData.get(position).getPoster(), ((IncludeListItemMovieOrderBinding) holder.getBinding()).orderMoviePhoto);
                } else {
                    ImageLoader.loadImage(this.mContext, "", ((IncludeListItemMovieOrderBinding) holder.getBinding()).orderMoviePhoto);
                }
                FilmOrder movieOrder = this.listData.get(position);
                String name = movieOrder.getShowName();
                String showVersion = movieOrder.getShowVersion();
                String cinemaName = movieOrder.getCinemaName();
                String showTime = movieOrder.getShowTime();
                int count = movieOrder.getNum();
                // The amount is an int that goes through AmountUtil.changeF2Y for display. The
                // same converted value is used on the row and in the statistics event.
                int rateFee = movieOrder.getAmount();
                ((IncludeListItemMovieOrderBinding) holder.getBinding()).showName.setText(name);
                // The version label is hidden when empty, so a recycled row does not keep showing
                // a previous order's version.
                if (!TextUtils.isEmpty(showVersion)) {
                    ((IncludeListItemMovieOrderBinding) holder.getBinding()).showVersion.setVisibility(View.VISIBLE);
                    ((IncludeListItemMovieOrderBinding) holder.getBinding()).showVersion.setText(showVersion);
                } else {
                    ((IncludeListItemMovieOrderBinding) holder.getBinding()).showVersion.setVisibility(View.GONE);
                }
                ((IncludeListItemMovieOrderBinding) holder.getBinding()).cinema.setText(String.format(this.mContext.getString(R.string.txt_cinema), cinemaName));
                ((IncludeListItemMovieOrderBinding) holder.getBinding()).scene.setText(String.format(this.mContext.getString(R.string.txt_scene), showTime));
                ((IncludeListItemMovieOrderBinding) holder.getBinding()).number.setText(String.format(this.mContext.getString(R.string.title_number), String.valueOf(count)));
                ((IncludeListItemMovieOrderBinding) holder.getBinding()).leadingRole.setText(String.format(this.mContext.getString(R.string.total_price), AmountUtil.changeF2Y(rateFee)));
                ((IncludeListItemMovieOrderBinding) holder.getBinding()).orderStatus.setText(movieOrder.getStatusName());
                int status = movieOrder.getStatus();
                int overTime = movieOrder.getOverTime();
                // The countdown button shows only for unpaid orders (status 1) with seconds left.
                // overTime is in seconds: 125 becomes 125000 ms and shows "02:05". The "mm:ss"
                // format has no hour field, so 3725 also shows "02:05".
                if (status != 1 || overTime <= 0) {
                    ((IncludeListItemMovieOrderBinding) holder.getBinding()).stateEvents.setVisibility(View.GONE);
                } else {
                    ((IncludeListItemMovieOrderBinding) holder.getBinding()).stateEvents.setVisibility(View.VISIBLE);
                    ((IncludeListItemMovieOrderBinding) holder.getBinding()).stateEvents.setText(String.format(this.mContext.getString(R.string.order_payment), String.format("%02d:%02d", overTime / 60 % 60, overTime % 60)));
                }
                // The lambda captures this row's movieOrder. Rebinding a recycled holder replaces
                // the listener with one for the new order. orderEntry is set to 1 on the shared
                // order object before it is serialized into the Bundle.
                holder.itemView.setOnClickListener(v -> {
                    movieOrder.setOrderEntry(1);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(BaseViewModel.ParameterField.BUNDLE, movieOrder);
                    Intent intent = new Intent(this.mContext, MovieOrderDetailActivity.class);
                    intent.putExtras(bundle);
                    // mContext is the host activity passed in by the fragment, so startActivity
                    // needs no new-task flag.
                    this.mContext.startActivity(intent);
                });
                ((IncludeListItemMovieOrderBinding) holder.getBinding()).stateEvents.setOnClickListener(v -> {
                    // payment stays 0 for payType 1 and any other type, and is 1 only for payType
                    // 2. The statistics event reports this value.
                    int payment = 0;
                    String strJson = movieOrder.getPayParam();
                    PayUtil mPayUtil = new PayUtil();
                    // payType 1 parses payParam as WxPrepaymentBean for startWxPay. payType 2
                    // parses it as AliPrepaymentBean for startAlipay, which takes an Activity, so
                    // mContext must be one. Any other value starts no payment but still sends the
                    // event.
                    if (movieOrder.getPayType() == 1) {
                        WxPrepaymentBean wxPrepaymentBean = (WxPrepaymentBean) JsonBuilder.getObjectFromJsonString(strJson, WxPrepaymentBean.class);
                        mPayUtil.startWxPay(1, wxPrepaymentBean, (code, message, orderId, orderType) -> {
                            if (PayUtil.PAY_CODE_SUCCESS == code) {
                                mListener.updateListener();
                            } else {
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if (movieOrder.getPayType() == 2) {
                        AliPrepaymentBean aliPrepaymentBean = (AliPrepaymentBean) JsonBuilder.getObjectFromJsonString(strJson, AliPrepaymentBean.class);
                        mPayUtil.startAlipay((Activity) this.mContext, 1, aliPrepaymentBean, (code, message, orderId, orderType) -> {
                            if (PayUtil.PAY_CODE_SUCCESS == code) {
                                mListener.updateListener();
                            } else {
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                        payment = 1;
                    }
                    // Sent on every pay-button tap, before any payment result is known. It carries
                    // the name, count and price captured when the row was bound.
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_32, StatisticsManager.addExtParameter(
                            "name", name,
                            "count", String.valueOf(count),
                            "price", AmountUtil.changeF2Y(rateFee),
                            "payment", String.valueOf(payment)));
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the last updateData call.
        return this.listData.size();
    }

}
