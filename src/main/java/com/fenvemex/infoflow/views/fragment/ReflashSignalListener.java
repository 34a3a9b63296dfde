/*
 * Receives a pull-down refresh result without reading the message. When an adapter exists, it
 * reloads the fragment's list from the bus's cached entries for its item_id. It completes the
 * frame after 1000 ms through ReflashCompleteRunnable.
 */
package com.fenvemex.infoflow.views.fragment;

import android.os.Message;

import com.fenvemex.infoflow.biz.bus.VCMainBus;
import com.fenvemex.infoflow.biz.signals.Signal;
import com.fenvemex.infoflow.biz.signals.SignalListener;

class ReflashSignalListener extends SignalListener
{

	final InFoFragment fragment;

	ReflashSignalListener( InFoFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void execute( Signal signal , Message msg )
	{
		if ( fragment.mAdapter != null )
		{
			fragment.setNewsData( VCMainBus.getInstanceBus().hsNewsMap.get( fragment.getArguments().getString( "item_id" ) ) );
		}

		fragment.ptrFrame.postDelayed( new ReflashCompleteRunnable( this ) , 1000 );
	}
}
