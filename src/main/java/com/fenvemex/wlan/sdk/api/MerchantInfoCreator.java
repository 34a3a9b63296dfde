/*
 * Rebuilds MerchantInfo objects from a Parcel for MerchantInfo.CREATOR, and creates MerchantInfo
 * arrays of a requested size.
 */
package com.fenvemex.wlan.sdk.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建者
 * 
 */
class MerchantInfoCreator implements Parcelable.Creator {
    @Override
    public MerchantInfo createFromParcel(Parcel in) {
        return new MerchantInfo(in);
    }

    @Override
    public MerchantInfo[] newArray(int size) {
        return new MerchantInfo[size];
    }
}
