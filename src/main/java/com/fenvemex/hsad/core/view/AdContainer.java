/*
 * Contract for the host view that item views drive: they show or close it, read its size,
 * background and spot type, forward clicks, and reach its listener and data implementation.
 */
package com.fenvemex.hsad.core.view;

import android.graphics.drawable.Drawable;

import com.fenvemex.hsad.ADListener;
import com.fenvemex.hsad.impl.HSDataADImpl;

public interface AdContainer {
	void setVisibility(int visibility);
	void close();
	
	Drawable getBackground();
	int getWidth();
	int getHeight();
	int getSpotType();
	
	ADListener getADListener();
	void onClick();
	
	HSDataADImpl getHSDataADImpl();
}
