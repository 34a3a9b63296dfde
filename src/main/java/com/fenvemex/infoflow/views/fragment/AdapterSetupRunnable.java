/*
 * Builds the fragment's news adapter from its current entities, binds it to the list view, and
 * wires the view listeners.
 */
package com.fenvemex.infoflow.views.fragment;

import com.fenvemex.infoflow.views.adapter.NewsListAdapter;

class AdapterSetupRunnable implements Runnable
{

	final InFoFragment fragment;

	AdapterSetupRunnable( InFoFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		// 设置Adapter
		fragment.mAdapter = new NewsListAdapter( fragment.newsEntities , fragment.getActivity() );

		fragment.listView.setAdapter(fragment.mAdapter);

		fragment.mAdapter.setListview( fragment.listView );

		fragment.initViewListener();

		// The automatic refresh starts only when this page's item_id equals the bus's current
		// channel key; other channel pages skip it.
		if ( fragment.mainBus.currChannelKey.equals( fragment.getArguments().getString( "item_id" ) ) )
			fragment.autoReflash();
	}
}
