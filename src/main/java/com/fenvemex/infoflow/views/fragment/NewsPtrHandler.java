/*
 * Drives the channel list's pull-to-refresh frame in both directions. Pull-down refreshes go
 * through VCMainBus with the listener given to the constructor, while each pull-up builds a new
 * LoadMoreSignalListener. Both paths send statistics and finish with a delayed runnable that
 * completes the frame. The fragment's hasMoreData and isLoadMore flags decide whether a pull-up
 * actually requests data.
 */
package com.fenvemex.infoflow.views.fragment;

import android.view.View;
import android.widget.Toast;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.biz.bus.VCAppStatisticBus;
import com.fenvemex.infoflow.biz.bus.VCMainBus;
import com.fenvemex.infoflow.biz.signals.SignalListener;
import com.fenvemex.infoflow.utils.SignalBuilder;
import com.fenvemex.nfygframework.statistics.api.StatisticsManager;

class NewsPtrHandler implements PtrHandler2
{

	final SignalListener listener;
	final InFoFragment fragment;

	NewsPtrHandler( InFoFragment fragment , SignalListener listener )
	{
		this.fragment = fragment;
		this.listener = listener;
	}

	@Override
	public boolean checkCanDoLoadMore( PtrFrameLayout frame , View content , View footer )
	{
		return PtrDefaultHandler2.checkContentCanBePulledUp( frame , content , footer );
	}

	@Override
	public void onLoadMoreBegin( PtrFrameLayout frame )
	{
		fragment.footer.setVisibility( View.VISIBLE );
		if ( fragment.mAdapter != null )
		{
			// Before any request, the list is reloaded from the bus's cached entries for this
			// channel, but only once an adapter exists.
			fragment.setNewsData( VCMainBus.getInstanceBus().hsNewsMap.get( fragment.getArguments().getString( "item_id" ) ) );
		}
		VCAppStatisticBus.getInstanceBus().sendAppStatistics( fragment.getArguments().getString( "item_id" ) + "上拉刷新" );
		StatisticsManager.Builder().addModule( StatisticsManager.NFYG ).addModule(StatisticsManager.TK).send( Engine.application , "APP首页-信息流区域-上拉刷新" , "" , "and_10040" );
		// Example: with hasMoreData true and isLoadMore false, a request starts and isLoadMore is
		// set, so a second pull cannot start another; otherwise the frame just completes after
		// 1000 ms.
		if ( fragment.hasMoreData && !fragment.isLoadMore )
		{
			fragment.isLoadMore = true;
			fragment.mainBus.loadInfoFolwData( SignalBuilder.build( new LoadMoreSignalListener( this , frame ) , 0 ) , false , fragment.getArguments().getString( "item_id" ) );

		}
		else
		{
			frame.postDelayed( new LoadMoreEndRunnable(this ) , 1000 );
		}
	}

	@Override
	public boolean checkCanDoRefresh( PtrFrameLayout frame , View content , View header )
	{
		return PtrDefaultHandler.checkContentCanBePulledDown( frame , content , header );
	}

	@Override
	public void onRefreshBegin( PtrFrameLayout frame )
	{
		fragment.isReflashing = true;
		// Pull-down statistics use the bus's current channel key, while pull-up statistics use
		// this fragment's item_id.
		VCAppStatisticBus.getInstanceBus().sendAppStatistics( fragment.mainBus.currChannelKey+ "下拉刷新" );
		StatisticsManager.Builder().addModule(StatisticsManager.TK).addModule( StatisticsManager.NFYG ).send( Engine.application , "APP首页-信息流区域-下拉刷新" , "" , "and_10041" );
		// Without a network, the refresh completes after 800 ms and a toast is shown, and the load
		// request below is still issued.
		if ( !Engine.systemManager.chkNetConnectedStatus() )
		{
			frame.postDelayed( new RefreshEndRunnable( this ) , 800 );
			Toast.makeText( Engine.application , "无网络连接！" , Toast.LENGTH_SHORT ).show();
		}
		VCMainBus.getInstanceBus().loadInfoFolwData( SignalBuilder.build( listener , 0 ) , true , fragment.getArguments().getString( "item_id" ) );
	}
}
