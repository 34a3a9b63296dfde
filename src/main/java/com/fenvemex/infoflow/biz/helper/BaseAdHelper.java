/*
 * Base for ad helpers. The constructor names the helper, init obtains the shared BaseWebService
 * for the context, and loadAd stores the IBuildAdData callback that subclasses report results
 * through. Subclasses that send requests need init called before loadAd, because service stays
 * null until then. The click and show hooks return early when no current ad is set.
 */
package com.fenvemex.infoflow.biz.helper;

import android.content.Context;

import com.fenvemex.infoflow.fwinterface.IBaseAD;
import com.fenvemex.infoflow.fwinterface.IBuildAdData;
import com.fenvemex.infoflow.model.entity.HSCommonEntity;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseWebService;

public abstract    class BaseAdHelper implements IBaseAD {

	public String      TAG ;
	public BaseWebService service ;
	public HSCommonEntity currAd;
    
	/**
	 * getClass() resolves to the concrete subclass, so TAG becomes, for example, "SelfADHelper".
	 * The context argument is not used here.
	 */
	public BaseAdHelper(Context context ){this.TAG = getClass().getSimpleName(); }

	@Override
	public void init( Context context  ) { service = BaseWebService.getInstance(context);}

	public HSCommonEntity getCurrAd() { return currAd; }

	public void setCurrAd(HSCommonEntity currAd) { this.currAd = currAd; }

	/**
	 * do nothing.
	 */
	@Override
	public void preInit(Context context) { }

	/**
	 * called when the ad was clicked.
	 */
	@Override
	public void  onAdClicked(){
		if(getCurrAd()==null)return ;
		
	}

	/**
	 * called when the ad was showed.
	 */
	@Override
	public void  onAdshowed(){
		if(getCurrAd()==null)return ;
	}

	/**
	 * keeps the callback; the subclass implements the ad load. 
	 */
	@Override
	public void loadAd(IBuildAdData mIBuildAdData, String pid) {
		// Subclasses call this first so the field is set before their request listeners read it.
		this.mIBuildAdData = mIBuildAdData;
	};

	IBuildAdData mIBuildAdData;

	@Override
	public void setAdType(int isFull) { }
    
	@Override
	public void setLocation(int channelLocation ) { }
	
}
