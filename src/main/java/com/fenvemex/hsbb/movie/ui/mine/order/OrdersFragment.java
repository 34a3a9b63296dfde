/*
 * Shows one tab of orders in a vertical RecyclerView driven by MovieOrderAdapter, or an
 * empty-state text when there are none. The host activity pushes lists through setOrderType,
 * possibly before the views exist. In that case the list is kept and handed to the adapter in
 * initData. The fragment is the adapter's Listener: it turns a successful payment into an
 * OrderPayStatusEvent, and the activity then reloads all orders.
 */
package com.fenvemex.hsbb.movie.ui.mine.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.common.base.HSFragment;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.app.AppViewModelFactory;
import com.fenvemex.hsbb.movie.bean.FilmOrder;
import com.fenvemex.hsbb.movie.databinding.FragmentOrderBinding;
import com.fenvemex.hsbb.movie.event.OrderPayStatusEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：全部订单fragment
 */
public class OrdersFragment extends HSFragment<FragmentOrderBinding, OrdersVM> implements
        MovieOrderAdapter.Listener {
    /**
     * Set in onAttach. The host must be an OrderMovieActivity, or the cast throws.
     */
    private OrderMovieActivity activity;
    private MovieOrderAdapter orderAdapter;
    private ArrayList<FilmOrder> orderList;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_order;
    }

    /**
     * Before binding exists, only the list is stored. After that, a non-empty list fills the
     * adapter and shows the list view. A null or empty list, or no adapter yet, shows the empty
     * text instead and leaves the adapter's rows as they were.
     */
    public void setOrderType(ArrayList<FilmOrder> orderList) {
        this.orderList = orderList;
        if (null == binding) {
            return;
        }
        if (null != orderAdapter && ObjectUtils.isNotEmpty(this.orderList)) {
            binding.recyclerOrder.setVisibility(View.VISIBLE);
            binding.tvNotMovieOrder.setVisibility(View.GONE);
            orderAdapter.updateData(this.orderList);
        } else {
            binding.recyclerOrder.setVisibility(View.GONE);
            binding.tvNotMovieOrder.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ContextManager.getAppContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerOrder.setLayoutManager(linearLayoutManager);
        // The activity is passed instead of the app context because the adapter starts activities
        // and casts its context to Activity for startAlipay.
        orderAdapter = new MovieOrderAdapter(activity);
        orderAdapter.setListener(this);
        binding.recyclerOrder.setAdapter(orderAdapter);
        // Fills the adapter with any list set before the views existed. A null list leaves it
        // empty.
        orderAdapter.updateData(orderList);
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public OrdersVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(activity.getApplication())).get(OrdersVM.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (OrderMovieActivity) context;
    }

    @Override
    public void updateListener() {
        try {
            // Posted on the default bus. OrderMovieActivity receives it on the main thread and
            // reloads the orders.
            EventBus.getDefault().post(new OrderPayStatusEvent(true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
