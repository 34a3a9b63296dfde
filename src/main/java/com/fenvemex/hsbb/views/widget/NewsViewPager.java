/*
 * ViewPager whose only change is a native removeView override; both constructors just forward to
 * ViewPager.
 */
package com.fenvemex.hsbb.views.widget;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ali.fixHelper;

public class NewsViewPager extends ViewPager {
	static {
		fixHelper.fixfunc(new int[]{3260, 3261, 3262});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public NewsViewPager(Context context) {
		super(context);
	}

	public NewsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	 /**
	  * Overrides ViewPager's removeView; whether a page really leaves the pager depends on the
	  * native body.
	  */
	 @Override
	    public  native void removeView(View view) ;

}
