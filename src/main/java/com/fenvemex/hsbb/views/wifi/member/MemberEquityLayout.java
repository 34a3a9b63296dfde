/*
 * Builds the member-equity section inside a host LinearLayout. It inflates the layout, attaches a
 * vertical RecyclerView backed by MemberCouponAdapter, and hooks up the "more" link. getCoupon
 * requests coupons and passes at most three to the adapter; an empty, null or failed result hides
 * the host. init must run first, because getCoupon, setCoupon and isNoLogin use the fields it
 * sets.
 */
package com.fenvemex.hsbb.views.wifi.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSCoupon;
import com.fenvemex.hsbb.common.entity.HomeRightsResult;
import com.fenvemex.hsbb.common.event.SkipEvent;
import com.fenvemex.hsbb.common.event.SkipEventParameter;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.web.request.wifi.MemberEquityRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemberEquityLayout implements View.OnClickListener {

    private View mLayout;
    private TextView memberEquityMore;
    private RecyclerView recyclerCoupon;
    private MemberCouponAdapter memberCouponAdapter;
    private Context mContent;
    /**
     * Reused across responses and cleared each time. The adapter copies its entries into its own
     * list.
     */
    private List<HomeRightsResult> equityList = new ArrayList<>();
    private LinearLayout mView;

    public View init(LinearLayout mView, Context mContext) {
        try {
            this.mContent = mContext;
            this.mView = mView;
            // Because a root is passed, the layout is attached to a new RelativeLayout, and that
            // wrapper is what inflate returns and what is added to the host.
            mLayout = LayoutInflater.from(mContext).inflate(R.layout.member_equity, new RelativeLayout(mContent));
            memberEquityMore = mLayout.findViewById(R.id.member_equity_more);
            recyclerCoupon = mLayout.findViewById(R.id.recycler_coupon);
            memberEquityMore.setOnClickListener(this);
            // The adapter gets the caller's Context, which must be an Activity for the countdown
            // ticker to run.
            memberCouponAdapter = new MemberCouponAdapter(mContent);
            LinearLayoutManager layoutManager = new LinearLayoutManager(ContextManager.getAppContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerCoupon.setLayoutManager(layoutManager);
            recyclerCoupon.setAdapter(memberCouponAdapter);
            recyclerCoupon.setHasFixedSize(true);
            // With nested scrolling off, the list does not take scroll events for itself.
            recyclerCoupon.setNestedScrollingEnabled(false);
            // Clears the host first, so calling init again replaces the section instead of
            // stacking it.
            mView.removeAllViews();
            mView.addView(mLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if inflation threw.
        return mLayout;
    }

    public void getCoupon() {
        MemberEquityRequest couponRequest = new MemberEquityRequest(ContextManager.getAppContext());
        // The parameter name and value 4 are sent exactly as written.
        couponRequest.addParams("peanut_subway", 4);
        couponRequest.post(HSCMSCoupon.class, data -> {
            if (ObjectUtils.isNotEmpty(data) && data.getData() != null) {
                mView.setVisibility(View.VISIBLE);
                List<HomeRightsResult> hsCouponData = data.getData();
                equityList.clear();
                // Caps the list at three. For example, 5 entries give the first 3, and 2 entries
                // give both.
                if (hsCouponData.size() <= 3) {
                    equityList.addAll(hsCouponData);
                } else {
                    equityList.addAll(hsCouponData.subList(0, 3));
                }
                setCoupon(equityList);
            } else {
                // Reached when the response is empty or its data is null. The error listener below
                // also hides the host.
                mView.setVisibility(View.GONE);
            }
        }, volleyError -> mView.setVisibility(View.GONE));
    }

    private void setCoupon(List<HomeRightsResult> data) {
        try {
            if (ObjectUtils.isNotEmpty(data)) {
                mView.setVisibility(View.VISIBLE);
                recyclerCoupon.setVisibility(View.VISIBLE);
                memberCouponAdapter.updateData(data);
            } else {
                // An empty list hides the host instead of showing an empty RecyclerView.
                mView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This is the only id handled. It sends apphome_39 and posts way 0, with no entry
            // attached.
            case R.id.member_equity_more:
                StatisticsManager.Builder().send(ContextManager.getAppContext(),
                        StatisticsEvenMgr.apphome_39);

                SkipEventParameter parameter = new SkipEventParameter();
                parameter.setWay(0);
                EventBus.getDefault().post(new SkipEvent("Coupon", parameter));
                break;
        }
    }

    /**
     * If init has not run, mView is null; the resulting exception is caught and printed.
     */
    public void isNoLogin() {
        try {
            mView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
