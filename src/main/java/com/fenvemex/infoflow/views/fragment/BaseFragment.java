/*
 * Builds a fragment's real content only once it is visible, its activity is created and its view
 * exists. onCreateView returns a FrameLayout wrapper holding either the subclass view or a loading
 * placeholder. lazyLoad later swaps in the subclass view once isPrepared, isVisible and
 * isCreateView are all true. setUserVisibleHint, onActivityCreated and initNow all lead into
 * lazyLoad or initRealView, and isViewInited keeps initView to one call per view lifecycle.
 */
package com.fenvemex.infoflow.views.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvemex.infoflow.R;

/**
 * @Description Fragment基类，封装好Fragment的懒加载。
 */
public abstract class BaseFragment extends Fragment
{

	/**
	 * One wrapper is reused across view lifecycles: it is created once and emptied before each new
	 * child is added.
	 */
	private FrameLayout contentLayout;
	private boolean isPrepared;
	protected boolean isVisible;

	private boolean isViewInited  = false;
	private boolean isCreateView = false;
	/**
	 * The onCreateView arguments are kept so initRealView can later call initView with the same
	 * values.
	 */
	LayoutInflater inflater;
	ViewGroup container;
	Bundle savedInstanceState;

	@Override
	public void setUserVisibleHint( boolean isVisibleToUser )
	{
		super.setUserVisibleHint( isVisibleToUser );
		// A visibility hint can arrive before onCreateView; lazyLoad's flag checks turn that early
		// call into a no-op.
		if ( getUserVisibleHint() )
		{
			isVisible = true;
			lazyLoad();
		}
		else
		{
			isVisible = false;
			onInvisible();
		}
	}

	/**
	 * 得到基准的内容布局
	 */
	protected FrameLayout getContentView()
	{
		return contentLayout;
	}

	@Override
	public void onCreate( @Nullable Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
	}

	@Override
	public View onCreateView( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState )
	{
		this.inflater = inflater;
		this.container = container;
		this.savedInstanceState = savedInstanceState;
		if ( contentLayout == null )
		{
			contentLayout = new FrameLayout( getActivity().getApplicationContext() );
		}
		contentLayout.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT ) );
		View item = null;
		// If the page is already visible when the view is created, the real view is built at once,
		// and the later lazyLoad finds isViewInited set and does nothing.
		if ( isVisible )
		{
			item = initView( inflater , container , savedInstanceState );
			isViewInited = true;
		}
		else
		{
			item = LayoutInflater.from( getActivity().getApplicationContext() ).inflate( R.layout.fragment_lazy_loading , null );
		}
		// The wrapper may still hold the child from a previous view lifecycle, so it is emptied
		// before the new child is added.
		contentLayout.removeAllViews();
		contentLayout.addView( item );
		isCreateView = true;
		return contentLayout;
	}

	/**
	 * fragment销毁时的回调
	 */
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Clearing both flags makes the next onCreateView and lazyLoad rebuild the content;
		// isPrepared and contentLayout are kept.
		isCreateView = false;
		isViewInited = false;
	}

	@Override
	public void onActivityCreated( @Nullable Bundle savedInstanceState )
	{
		super.onActivityCreated( savedInstanceState );
		isPrepared = true;
		lazyLoad();
	}

	protected void lazyLoad()
	{
		if ( !isPrepared || !isVisible || !isCreateView )
			return;

		initRealView();
	}

	private void initRealView()
	{
		if ( !isViewInited )
		{
			if ( contentLayout == null )
			{
				throw new RuntimeException( "The method onCreateView() in " + BaseFragment.class.getName() + " has not been called. You must call this method before init view." );
			}
			isViewInited = true;
			contentLayout.removeAllViews();
			View view = initView( inflater , container , savedInstanceState );
			contentLayout.addView( view );
		}
	}

	protected abstract View initView( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState );

	protected abstract void initData();

	protected void onInvisible()
	{
	}

	protected boolean isViewInited()
	{
		return isViewInited;
	}

	/**
	 * Builds the real view without waiting for visibility, but only after onCreateView has stored
	 * the inflater; before that the call does nothing.
	 */
	public void initNow(){
		if(inflater != null){
			initRealView();
		}
	}
}
