/*
 * LinearLayout whose touch handling and listener setter are native, so any scroll-up detection is
 * done there; the constructors only forward to LinearLayout.
 */
package com.fenvemex.hsbb.views.widget;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ali.fixHelper;

public class SildingUpMainLayout  extends LinearLayout {
	/**
	 * Private with no Java assignment here; setScrollUpListener is the public route to set it.
	 */
	private scrollUpListener mListener;

	static {
		fixHelper.fixfunc(new int[]{4066, 4067, 4068, 4069, 4070});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public SildingUpMainLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	public SildingUpMainLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	public SildingUpMainLayout(Context context) {
		super(context);
		
	}
	
	public native void setScrollUpListener(scrollUpListener l);
	/**
	 * Package-private coordinates that no Java code in this class reads, left for onTouchEvent's
	 * native body.
	 */
	float x1;
	float x2;
	float y1;
	float y2;
	
	/**
	 * Native override; its boolean result tells Android whether the touch sequence was consumed.
	 */
	@Override
	public native boolean onTouchEvent(MotionEvent e);
	 public interface scrollUpListener{
		public void scrollUp();
	}
	
	

}
