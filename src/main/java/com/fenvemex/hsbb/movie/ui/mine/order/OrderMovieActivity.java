/*
 * Hosts five OrdersFragment tabs in a ViewPager: all, awaiting payment, awaiting use, completed
 * and refunded. The first tab gets the whole order list; each other tab gets the orders whose
 * status is 1, 2, 3 or 4. The list comes from OrderMovieVM and is fetched on every onResume, and
 * again when an OrderPayStatusEvent arrives with a true result. A one-thread scheduler ticks every
 * second on the UI thread. Each tick counts down unpaid orders in the view model's list, removes
 * those that reach zero and hands the list out to the tabs again. onDestroy shuts the scheduler
 * down.
 */
package com.fenvemex.hsbb.movie.ui.mine.order;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.base.HSFragment;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.app.AppViewModelFactory;
import com.fenvemex.hsbb.movie.bean.FilmOrder;
import com.fenvemex.hsbb.movie.databinding.ActivityOrderMovieBinding;
import com.fenvemex.hsbb.movie.event.OrderPayStatusEvent;
import com.fenvemex.hsbb.movie.ui.movie.adapter.ReadFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:全部订单
 */
public class OrderMovieActivity extends HSActivity<ActivityOrderMovieBinding, OrderMovieVM> {
    /**
     * Tab indexes. They index both the order_tab string array and the fragments list, so the array
     * needs at least five entries in this order.
     */
    public static final int ALL_ORDERS = 0;// 全部订单
    public static final int AWAIT_PAY_ORDER = 1;// 待付款订单
    public static final int AWAIT_USE_ORDER = 2;// 待使用订单
    public static final int COMPLETED_ORDER = 3;// 已完成订单
    public static final int REFUND_ORDER = 4;// 已退款订单
    /**
     * Filled in tab-index order, and the pager adapter shows the fragments in that order.
     */
    private List<HSFragment> fragments;// viewpager的fragment
    private String[] tabs;// tab栏的栏目
    private OrdersFragment allOrdersFragment;
    private OrdersFragment awaitPayFragment;
    private OrdersFragment awaitUseFragment;
    private OrdersFragment completedOrderFragment;
    private OrdersFragment refundFragment;
    /**
     * Runs the countdown started by updateLimited. It is kept so that a second start, or
     * onDestroy, can shut it down.
     */
    private ScheduledExecutorService scheduledExecutorService;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_movie;
    }

    @Override
    public void initData() {
        super.initData();
        setCommonBackTitle(binding.includeTitleLayout, 0,
                ContextManager.getString(R.string.movie_orders));
        tabs = getResources().getStringArray(R.array.order_tab);
        fragments = new ArrayList<>();
        allOrdersFragment = new OrdersFragment();
        Bundle bundle = new Bundle();
        // Each tab's fragment receives its tab title as an argument under key_pager_channel.
        bundle.putString("key_pager_channel", tabs[ALL_ORDERS]);
        allOrdersFragment.setArguments(bundle);
        fragments.add(allOrdersFragment);

        awaitPayFragment = new OrdersFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("key_pager_channel", tabs[AWAIT_PAY_ORDER]);
        awaitPayFragment.setArguments(bundle1);
        fragments.add(awaitPayFragment);

        awaitUseFragment = new OrdersFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("key_pager_channel", tabs[AWAIT_USE_ORDER]);
        awaitUseFragment.setArguments(bundle2);
        fragments.add(awaitUseFragment);

        completedOrderFragment = new OrdersFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("key_pager_channel", tabs[COMPLETED_ORDER]);
        completedOrderFragment.setArguments(bundle3);
        fragments.add(completedOrderFragment);

        refundFragment = new OrdersFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("key_pager_channel", tabs[REFUND_ORDER]);
        refundFragment.setArguments(bundle4);
        fragments.add(refundFragment);

        ReadFragmentPagerAdapter mAdapter = new ReadFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        binding.pagerOrder.setAdapter(mAdapter);
        binding.orderMovieTab.setViewPager(binding.pagerOrder);
        binding.pagerOrder.setCurrentItem(0);//指定显示某个标签
        // The countdown starts before any orders have loaded. Its ticks do nothing until
        // viewModel.orders holds a non-empty list.
        updateLimited();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads orders every time the screen comes back to the foreground, so statuses and
        // remaining times are fetched again from the repository.
        viewModel.getOrderList();
    }

    @Override
    public int initVariableId() {
        return BR.orderViewModel;
    }

    @Override
    public OrderMovieVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(OrderMovieVM.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so payment results posted from any
        // tab reach this screen for its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderPayStatusEvent event) {
        // Only a true result triggers a reload. OrdersFragment posts true after a payment callback
        // reports success.
        if (event.isOrderPayResult()) {
            viewModel.getOrderList();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each new order list is split by status and pushed to all five tabs.
        viewModel.orders.observe(this, new Observer<ArrayList<FilmOrder>>() {
            @Override
            public void onChanged(@Nullable ArrayList<FilmOrder> movieOrders) {
                ArrayList<FilmOrder> awaitPayFragmentList = new ArrayList<>();
                ArrayList<FilmOrder> awaitUseFragmentList = new ArrayList<>();
                ArrayList<FilmOrder> completedOrderFragmentList = new ArrayList<>();
                ArrayList<FilmOrder> refundFragmentList = new ArrayList<>();
                // A null or empty result empties every tab. An order whose status is outside 1–4
                // appears only under all orders.
                if (ObjectUtils.isNotEmpty(movieOrders)) {
                    for (FilmOrder info : movieOrders) {
                        if (info.getStatus() == 1) {
                            awaitPayFragmentList.add(info);
                        } else if (info.getStatus() == 2) {
                            awaitUseFragmentList.add(info);
                        } else if (info.getStatus() == 3) {
                            completedOrderFragmentList.add(info);
                        } else if (info.getStatus() == 4) {
                            refundFragmentList.add(info);
                        }
                    }
                }
                // The all tab gets the view model's own list object, which may be null. The
                // countdown later changes this same list in place.
                allOrdersFragment.setOrderType(movieOrders);
                awaitPayFragment.setOrderType(awaitPayFragmentList);
                awaitUseFragment.setOrderType(awaitUseFragmentList);
                completedOrderFragment.setOrderType(completedOrderFragmentList);
                refundFragment.setOrderType(refundFragmentList);
            }
        });
    }

    /**
     * 倒计时
     */
    private void updateLimited() {
        // Shutting down an earlier scheduler first means only one countdown runs if this method is
        // called again.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The tick fires on the executor thread but does all its work on the UI
                    // thread. The list is therefore read and changed on the same thread as the
                    // LiveData observer and the adapters.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ObjectUtils.isNotEmpty(viewModel.orders.getValue())) {
                                Iterator<FilmOrder> iterator = viewModel.orders.getValue().iterator();
                                while (iterator.hasNext()) {
                                    FilmOrder info = iterator.next();
                                    // Each tick takes one second off an unpaid order. An order at
                                    // 2 goes to 1, then 0, and is removed on the next tick. It
                                    // leaves the tabs about a second after the adapter hides its
                                    // pay button at 0.
                                    if (info.getStatus() == 1) {
                                        if (info.getOverTime() > 0) {
                                            info.setOverTime(info.getOverTime() - 1);
                                        } else {
                                            // Removing through the iterator lets the list shrink
                                            // during the loop without a
                                            // ConcurrentModificationException.
                                            iterator.remove();
                                        }
                                    }
                                }
                                // Same status split as the observer, rebuilt every tick from the
                                // changed list. The change is made in place with no setValue, so
                                // the tabs are updated here directly.
                                ArrayList<FilmOrder> awaitPayFragmentList = new ArrayList<>();
                                ArrayList<FilmOrder> awaitUseFragmentList = new ArrayList<>();
                                ArrayList<FilmOrder> finishedOrderFragmentList = new ArrayList<>();
                                ArrayList<FilmOrder> refundFragmentList = new ArrayList<>();
                                for (FilmOrder info : viewModel.orders.getValue()) {
                                    if (info.getStatus() == 1) {
                                        awaitPayFragmentList.add(info);
                                    } else if (info.getStatus() == 2) {
                                        awaitUseFragmentList.add(info);
                                    } else if (info.getStatus() == 3) {
                                        finishedOrderFragmentList.add(info);
                                    } else if (info.getStatus() == 4) {
                                        refundFragmentList.add(info);
                                    }
                                }
                                allOrdersFragment.setOrderType(viewModel.orders.getValue());
                                awaitPayFragment.setOrderType(awaitPayFragmentList);
                                awaitUseFragment.setOrderType(awaitUseFragmentList);
                                completedOrderFragment.setOrderType(finishedOrderFragmentList);
                                refundFragment.setOrderType(refundFragmentList);
                            }
                        }

                    });
                }

            };
            // One thread is enough, since each tick only posts work to the UI thread. With no
            // initial delay the first tick runs at once, then one second after each run ends.
            scheduledExecutorService = Executors.newScheduledThreadPool(1);
            scheduledExecutorService.scheduleWithFixedDelay(runnable, 0, 1, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
