/*
 * Looks up message_textview through Engine.application cast to an Activity and centres its text;
 * if the view is not found, nothing happens.
 */
package com.fenvemex.infoflow.views.fragment;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.R;

class MessageCenterRunnable implements Runnable
{
	final InFoFragment fragment;

	MessageCenterRunnable(InFoFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		if ( ( (Activity) Engine.application ).findViewById(R.id.message_textview) != null )
			( (TextView) ( (Activity) Engine.application ).findViewById(  R.id.message_textview) ).setGravity(Gravity.CENTER);
	}
}
