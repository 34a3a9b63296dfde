/*
 * Response wrapper on HSCMSBase whose data payload is a list of CouponBean; the setter stores the
 * given list reference and the getter returns it.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.CouponBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;

import java.util.ArrayList;

public class HSCMSGoodsCoupon extends HSCMSBase {
    private ArrayList<CouponBean> data;

    public ArrayList<CouponBean> getData() {
        return data;
    }

    public void setData(ArrayList<CouponBean> data) {
        this.data = data;
    }
}
