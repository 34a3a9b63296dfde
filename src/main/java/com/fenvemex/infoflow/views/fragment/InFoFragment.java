/*
 * Declares the news list page for one channel, which is identified by the item_id argument. Every
 * method other than the constructor is native, so the Java side is a set of fields and signatures.
 * The package-private fields are read and written directly by the runnables, the signal listeners,
 * ItemClickListener and NewsPtrHandler in this package. These are the adapter, list view,
 * entities, bus, refresh frame and footer, plus the isLoadMore, hasMoreData and isReflashing
 * flags.
 */
package com.fenvemex.infoflow.views.fragment;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import in.srain.cube.views.ptr.header.StoreHouseHeader;

import com.ali.fixHelper;
import com.fenvemex.infoflow.biz.bus.VCMainBus;
import com.fenvemex.infoflow.model.NetInfoEvent;
import com.fenvemex.infoflow.model.entity.HSCommonEntity;
import com.fenvemex.infoflow.views.adapter.NewsListAdapter;
import com.fenvemex.infoflow.views.widget.HsMainBanner;
import com.fenvemex.infoflow.views.widget.HsMainChannelSite;
import com.fenvemex.infoflow.views.widget.PtrHtFrameLayout;
import com.melnera.card.CardItem;

import java.util.List;

public class InFoFragment extends BaseFragment implements Runnable
{

	/**
	 * Created by AdapterSetupRunnable; both signal listeners check it for null before pushing new
	 * data.
	 */
	NewsListAdapter mAdapter;

	private int refreshStatus;
	private static final int HEAD_HEIGHT = 48;
	/**
	 * Set by NewsPtrHandler when a pull-down starts and cleared by ReflashCompleteRunnable or
	 * RefreshEndRunnable.
	 */
	public boolean isReflashing = false;
	/**
	 * NewsPtrHandler starts a load-more request only while this is false, so pulls cannot overlap.
	 */
	boolean isLoadMore = false;
	private List<CardItem> cardContents;
	private LinearLayout cardList;
	private long refreshTime;
	private HsMainChannelSite channelSite;
	/**
	 * Supplies currChannelKey, which is compared with item_id to decide on an automatic refresh,
	 * and loadInfoFolwData, which load-more requests use.
	 */
	VCMainBus mainBus;
	/**
	 * ItemClickListener indexes this with the tapped position minus the list's header count.
	 */
	List<HSCommonEntity> newsEntities;

	private Handler mHander;
	/**
	 * NewsPtrHandler makes this visible when a pull-up begins.
	 */
	StoreHouseHeader footer;
	PtrHtFrameLayout ptrFrame;
	private Runnable LOAD_DATA;
	/**
	 * Starts false; more pages are requested only while it is true, and a failed load-more sets it
	 * back to false.
	 */
	boolean hasMoreData = false;
	ListView     listView;
	View mMainView;
	HsMainBanner hsMainBanner;
	ImageView emptyView;

	// Registers the native method bodies of this class
	static
	{
		fixHelper.fixfunc( new int[] { 653, 654, 655, 656, 657, 658, 659, 660, 661, 662, 663, 664, 665, 666, 667, 668, 669,
				670, 671, 672, 673 } );
		if ( Build.VERSION.SDK_INT <= 0 )
		{
			Exists2.class.toString();
		}
	}

	/**
	 * Android needs a public no-argument constructor to re-create the fragment.
	 */
	public InFoFragment()
	{
	}

	public native AbsListView getListview();

	@Nullable
	@Override
	public native View onCreateView( LayoutInflater inflater , @Nullable ViewGroup container , @Nullable Bundle savedInstanceState );

	public native void onEventMainThread( NetInfoEvent messageEvent );

	private native boolean isCityNews();

	private native boolean isHot();

	private native void showToast();

	public native void autoReflash();

	public native boolean removeAutoRefalsh();

	public native void destroyDataAndView();

	@Override
	public native void onResume();

	@Override
	public native void onDestroyView();

	@Override
	public native void run();

	private native void initView( View view );

	@Override
	protected native void initData();

	/**
	 * BaseFragment calls this overload to build the real content; the one-argument initView is a
	 * separate private method.
	 */
	@Override
	protected native View initView( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState );

	public native void setNewsData( List<HSCommonEntity> newsEntity );

	public native void setListViewPos( final int position );

	public native void setAdapter( final NewsListAdapter adapter , final Bundle dataBundle );

	/**
	 * ItemClickListener passes the entity's source and the tapped position as a string, and sends
	 * the result as the statistics payload.
	 */
	final native String addJSONDate( String source , String date );

	/**
	 * Called by AdapterSetupRunnable once the adapter is attached to the list view.
	 */
	final native void initViewListener();

}
