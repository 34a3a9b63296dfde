/*
 * Receives the result of a load-more request started by NewsPtrHandler. Whatever the outcome, it
 * pushes the channel's cached list from VCMainBus into the fragment. On failure it also sets
 * hasMoreData to false, which stops further paging, and shows a no-more-data toast.
 */
package com.fenvemex.infoflow.views.fragment;

import android.os.Message;
import android.widget.Toast;

import in.srain.cube.views.ptr.PtrFrameLayout;

import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.biz.bus.VCMainBus;
import com.fenvemex.infoflow.biz.signals.Signal;
import com.fenvemex.infoflow.biz.signals.SignalListener;

class LoadMoreSignalListener extends SignalListener
{

	final NewsPtrHandler handler;
	final PtrFrameLayout frame;

	LoadMoreSignalListener( NewsPtrHandler handler , PtrFrameLayout frame )
	{
		this.handler = handler;
		this.frame = frame;
	}

	@Override
	public void execute( Signal signal , Message msg )
	{
		boolean isSuccess = msg.getData().getBoolean( "isSuccess" );
		if ( isSuccess )
		{
			handler.fragment.setNewsData( VCMainBus.getInstanceBus().hsNewsMap.get( handler.fragment.getArguments().getString( "item_id" ) ) );

		}
		else
		{
			handler.fragment.setNewsData( VCMainBus.getInstanceBus().hsNewsMap.get( handler.fragment.getArguments().getString( "item_id" ) ) );
			handler.fragment.hasMoreData = false;
			Toast.makeText( Engine.application , "没有更多数据！" , Toast.LENGTH_SHORT ).show();
		}
		// isLoadMore is cleared at once, but the frame completes only after 1000 ms through
		// LoadMoreCompleteRunnable.
		frame.postDelayed( new LoadMoreCompleteRunnable( this ) , 1000 );
		handler.fragment.isLoadMore = false;
	}
}
