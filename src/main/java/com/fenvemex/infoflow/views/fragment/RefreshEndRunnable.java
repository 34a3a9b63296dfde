/*
 * Posted by NewsPtrHandler when a refresh starts without a network; clears isReflashing and
 * completes the frame's refresh.
 */
package com.fenvemex.infoflow.views.fragment;

class RefreshEndRunnable implements Runnable
{
	final NewsPtrHandler handler;

	RefreshEndRunnable( NewsPtrHandler handler )
	{
		this.handler = handler;
	}

	@Override
	public void run()
	{
		handler.fragment.isReflashing = false;
		handler.fragment.ptrFrame.refreshComplete();
	}
}
