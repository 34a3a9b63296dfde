/*
 * Ends a pull-up that sent no request, clearing isLoadMore and completing the frame the same way a
 * finished load does.
 */
package com.fenvemex.infoflow.views.fragment;

class LoadMoreEndRunnable implements Runnable
{

	final NewsPtrHandler handler;

	LoadMoreEndRunnable( NewsPtrHandler handler )
	{
		this.handler = handler;
	}

	@Override
	public void run()
	{
		handler.fragment.isLoadMore = false;
		handler.fragment.ptrFrame.refreshComplete();
	}
}
