/*
 * Holds merchant details for a cloud Wi-Fi entry and can be passed through a Parcel. Only seven
 * fields are written and read back, and the rest keep their defaults after unparcelling.
 */
package com.fenvemex.wlan.sdk.api;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantInfo implements Parcelable {

	/** 定义创建类的静态常量名CREATOR必须使用大写 */
	public static final Parcelable.Creator CREATOR = new MerchantInfoCreator();

	/** 商家名称*/
	public String mMerchantName = null;

	/** 商家联系方式*/
	public String mMerchantPhone = null;

	/** 场景类型，0为默认值*/
	public int mSceneType = 0;

	/** 行业名称 */
	public String mCategory = null;

	/** 场景名称*/
	public String mScene = null;

	/** 位置信息*/
	public String mLocation = null;

	/** 商家详细地址 */
	public String mAddress = null;
	
	/** 商家服务标语*/
	public String mSlogan = null;
	
	/** 场景营销策略*/
	public int mScenesStrategy = 1;
	
	/** 商家头像URL*/
	public String mAvatarUrl = null;
	
	/** 商家服务中心链接地址*/
	public String mServiceUrl = null;
	
	/** 商家服务中心图片路径*/
	public String mServiceImageUrl = null;
	
	/** 商家服务类型*/
	public int mServiceType = 0;
	
	/** AP认证类型*/
	public int mApCertification = 1;
	
	/** 商家服务型模组ID */
	public int mServiceModelId = 0;

	/**
	 * 商家信息构造函数
	 */
	public MerchantInfo() {
		super();
	}

	/**
	 * A null Parcel leaves all fields at their defaults. The reads must follow writeToParcel's
	 * order exactly (name, scene type, scene, location, address, avatar URL, service URL), or
	 * values land in the wrong fields.
	 */
	public MerchantInfo(Parcel in) {
		if (in != null) {
			mMerchantName = in.readString();
			mSceneType = in.readInt();
			mScene = in.readString();
			mLocation = in.readString();
			mAddress = in.readString();
			mAvatarUrl = in.readString();
			mServiceUrl = in.readString();
		}
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags apply.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(mMerchantName);
		dest.writeInt(mSceneType);
		dest.writeString(mScene);
		dest.writeString(mLocation);
		dest.writeString(mAddress);
		dest.writeString(mAvatarUrl);
		dest.writeString(mServiceUrl);
	}
}
