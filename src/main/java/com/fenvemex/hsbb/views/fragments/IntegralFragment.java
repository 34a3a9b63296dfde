/*
 * Shows points records fetched with the request's second argument set to 0, with pull-to-refresh
 * at the top and pull-to-load-more at the bottom. initView builds both indicators, binds the
 * adapter to pointsList, fires the first request and installs the gesture handler. Each gesture
 * sets start and calls requestIntegralData, whose callback replaces or extends pointsList. The
 * fields start, resSize and queNum are shared by the handler, the callback and showToast. Gestures
 * close after a fixed one-second delay rather than when the reply arrives.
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

public class IntegralFragment extends Fragment {
    private static final int HEAD_HEIGHT = 60;

    private PtrHtFrameLayout ptrFrame;
    private StoreHouseHeader footer;
    private List<Points> pointsList;
    private ListView listView;
    private PointsAdapter adapter;
    /**
     * Offset sent with each request: 0 for the first page, otherwise the number of rows already in
     * pointsList.
     */
    private int start;
    /**
     * Row count of the latest non-null reply; gestures are refused while it is below 10.
     */
    private int resSize = 0;

    /**
     * Copied from resSize on each reply; showToast picks its message from it.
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

        // BOTH enables pulls from the top and the bottom, so both onRefreshBegin and
        // onLoadMoreBegin can fire.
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
        // The adapter wraps this same list instance, so clear or addAll on pointsList plus
        // notifyDataSetChanged is all a redraw needs.
        adapter = new PointsAdapter(getContext(), pointsList);
        listView.setAdapter(adapter);

        start = 0;
        // Until this first reply lands resSize is 0, so any gesture made in the meantime ends at
        // once.
        requestIntegralData();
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
                // A reply shorter than 10 rows is treated as the last page: for example, a reply
                // of 7 rows leaves resSize at 7, and this pull ends without a request.
                if (resSize < 10) {
                    frame.refreshComplete();
                    return;
                }
                // A pull down reloads the list from its first page.
                start = 0;
                requestIntegralData();
                // The indicator closes after one second whether or not the reply has come, and the
                // toast reports queNum from whichever reply arrived last.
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
                if (resSize < 10) {
                    ptrFrame.loadMoreComplete(false, true);
                    return;
                }
                // With 20 rows shown the request asks from offset 20, and since start is not 0 the
                // reply is appended.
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

        // The test passes for any non-negative queNum; a positive count fills in the formatted
        // message, and zero selects the fixed one.
        if (queNum > 0 || queNum == 0) {
            String tipMsg = "";
            if (queNum != 0) {
                tipMsg = String.format("为您推荐了%d个更新", queNum);
            } else {
                tipMsg = "没有更多内容，等会再试试吧";
            }

            // Any exception from the card is swallowed, and the delayed refreshComplete below is
            // then not posted.
            try {
                SuperCardToast toastCard = new SuperCardToast(getActivity(), SuperToast.Type.STANDARD);
                toastCard.setAnimations(SuperToast.Animations.POPUP);
                toastCard.setText(tipMsg);
                toastCard.setTextColor(Color.BLACK);
                toastCard.setTextSize(14);
                toastCard.setBackground(SuperToast.Background.WHITE);
                toastCard.show();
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
                        // start is read when the reply arrives, not when the request was sent; a
                        // value of 0 makes the reply replace the list.
                        if (start == 0) {
                            pointsList.clear();
                        }
                        queNum = resSize;
                        pointsList.addAll(points);
                        // A null model or null list leaves pointsList, resSize and queNum as they
                        // were.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        }, AccountManager.getInstance().getUserId(), 0, start);
    }
}
