/*
 * Ends a load-more cycle by clearing the fragment's isLoadMore flag, which it reaches through the
 * listener's handler, and completing the frame.
 */
package com.fenvemex.infoflow.views.fragment;

class LoadMoreCompleteRunnable implements Runnable
{

	final LoadMoreSignalListener listener;

	LoadMoreCompleteRunnable( LoadMoreSignalListener listener )
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.handler.fragment.isLoadMore = false;
		listener.handler.fragment.ptrFrame.refreshComplete();
	}
}
