/*
 * Posted by ReflashSignalListener after data is pushed; clears isReflashing and completes the
 * frame's refresh.
 */
package com.fenvemex.infoflow.views.fragment;

class ReflashCompleteRunnable implements Runnable
{

	final ReflashSignalListener listener;

	ReflashCompleteRunnable( ReflashSignalListener listener )
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.fragment.isReflashing = false;
		listener.fragment.ptrFrame.refreshComplete();
	}
}
