/*
 * Shows a paged list of points records fetched with 1 as the request's second argument. initView
 * sets up the top and bottom pull indicators and the adapter over pointsList, loads the first
 * page, then installs the gesture handler. Refresh and load-more both set start and call
 * requestIntegralData; its callback clears pointsList when start is 0 and appends otherwise.
 * resSize and queNum, written by the callback, decide whether a gesture requests anything and what
 * showToast says.
 */
package com.fenvemex.hsbb.views.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import com.github.johnpersano.supertoasts.SuperCardToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.fenvemex.hsbb.R;
import com.fenvemex.infoflow.views.widget.PtrHtFrameLayout;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.IntegralWaterModel;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.Points;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request.GetIntergralWaterRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.melnera.adapter.PointsAdapter;
import com.fenvemex.hsbb.common.utils.AccountManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取积分
 */
public class ObtaiinIntegralFragment extends Fragment {

    private static final int HEAD_HEIGHT = 60;

    private PtrHtFrameLayout ptrFrame;
    private StoreHouseHeader footer;

    private List<Points> pointsList;
    private ListView listView;
    private PointsAdapter adapter;

    private boolean hasMoreData = true;
    private boolean isLoadMore;


    /**
     * Request offset: reset to 0 for a reload, set to the current row count for load-more.
     */
    private int start = 0;
    /**
     * Rows in the last reply that carried a list; below 10, both gestures end without asking the
     * server. It starts at 0, so gestures made before the first reply do nothing.
     */
    private int resSize = 0;

    /**
     * Mirror of resSize used only for the toast text.
     */
    private int queNum = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View baseView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_integral, null);
        initView(baseView);
        return baseView;
    }

    private void initView(View view) {

        ptrFrame = view.findViewById(R.id.store_house_ptr_frame);

        // Enabling both directions is what lets the handler's refresh and load-more callbacks run.
        ptrFrame.setMode(PtrHtFrameLayout.Mode.BOTH);

        StoreHouseHeader header = new StoreHouseHeader(getContext());
        header.setPadding(0, 18, 0, 18);
        header.setDropHeight(HEAD_HEIGHT);
        header.initWithString("METRO-WIFI");
        header.setTextColor(0x00ffc022);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);

        footer = new StoreHouseHeader(getContext());
        footer.setPadding(0, 28, 0, 28);
        footer.setDropHeight(HEAD_HEIGHT);
        footer.initWithString("LOAD-MORE");
        footer.setTextColor(0x00ffc022);
        footer.setVisibility(View.INVISIBLE);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);

        pointsList = new ArrayList<>();
        listView = view.findViewById(R.id.listView);
        // Adapter and fragment share pointsList by reference; the callback mutates it in place and
        // then notifies.
        adapter = new PointsAdapter(getContext(), pointsList);
        listView.setAdapter(adapter);

        start = 0;
        requestIntegralData();
        // The handler is installed after the first request is sent, and the reply may arrive
        // later.
        initListener();
    }

    private void initListener() {
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return true;
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Short last page: if the last reply had 9 rows, resSize is 9 and the pull just
                // closes.
                if (resSize < 10) {
                    frame.refreshComplete();
                    return;
                }
                // A pull down reloads the list from its first page.
                start = 0;
                requestIntegralData();
                // Closing is time-based: after one second the indicator closes and showToast runs
                // with whatever queNum the latest reply set, even if this request has not answered
                // yet.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                        showToast();
                    }
                }, 1000 * 1);

            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return true;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Same threshold as refresh: with fewer than 10 rows last time, there is taken to
                // be nothing more to load.
                if (resSize < 10) {
                    ptrFrame.loadMoreComplete(false, true);
                    return;
                }
                // Appending from the current row count: 30 rows shown gives offset 30, and the
                // reply is added after them.
                start = pointsList.size();
                requestIntegralData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrame.loadMoreComplete(false, true);
                    }
                }, 1000 * 1);
            }
        });
    }

    private void showToast() {

        // Any non-negative queNum passes; the count goes into the formatted text when above zero,
        // otherwise the fixed text is used.
        if (queNum > 0 || queNum == 0) {
            String tipMsg = "";
            if (queNum != 0) {
                tipMsg = String.format("为您推荐了%d个更新", queNum);
            } else {
                tipMsg = "没有更多内容，等会再试试吧";
            }

            try {
                SuperCardToast toastCard = new SuperCardToast(getActivity(), SuperToast.Type.STANDARD);
                toastCard.setAnimations(SuperToast.Animations.POPUP);
                toastCard.setText(tipMsg);
                toastCard.setTextColor(Color.BLACK);
                toastCard.setTextSize(14);
                toastCard.setBackground(SuperToast.Background.WHITE);
                toastCard.show();
                // Runs only if show() did not throw; the caller has already closed the frame once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrame.refreshComplete();
                    }
                }, 50);
            } catch (Exception e) {

            }
        }
    }

    private void requestIntegralData() {
        GetIntergralWaterRequest waterRequest = new GetIntergralWaterRequest(getContext());
        waterRequest.request(new OnResponseListener3<IntegralWaterModel>() {
            @Override
            public void onResponse(IntegralWaterModel data) {

                if (data != null) {
                    List<Points> points = data.getLists();
                    if (points != null) {
                        resSize = points.size();
                        // Checked at reply time, so the current value of start, not the one at
                        // send time, decides between replacing and appending.
                        if (start == 0) {
                            pointsList.clear();
                        }
                        queNum = resSize;
                        pointsList.addAll(points);
                        // Replies with a null model or list, and all errors, change nothing.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        }, AccountManager.getInstance().getUserId(), 1, start);
    }
}
