/*
 * PopupWindow base that keeps its Context and a LayoutInflater made from it; subclasses inflate
 * their own layout into mLayout.
 */
package com.fenvemex.hsbb.views.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopuWindow extends PopupWindow{
	
	public ViewGroup mLayout ;
	
	public Context mContext;
	
	public LayoutInflater mInflater ;
	
	
	
	public BasePopuWindow(Context context) {
		super(context);
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
	}
}
