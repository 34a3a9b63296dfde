/*
 * Lets the caller give the order confirmation screen the chosen commodity, the coupons that apply
 * to it and a placed HSCMSOrder, and ask the screen to reload its data.
 */
package com.fenvemex.hsbb.interfaces.view;

import com.fenvemex.hsbb.common.JsonParse.HSCMSOrder;
import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.entity.CommodityBean;
import com.fenvemex.hsbb.common.entity.CouponBean;

import java.util.ArrayList;

/**
 * View contract of the order confirmation screen.
 */
public interface IConfirmOrderActivity extends HSViewer {
    void updateCommodityInfo(CommodityBean commodityBean);

    void placeOrder(HSCMSOrder order);

    void reLoadData();

    void updateGoodCoupon(ArrayList<CouponBean> couponBeans);
}
