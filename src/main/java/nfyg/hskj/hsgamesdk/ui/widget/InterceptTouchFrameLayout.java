/*
 * A FrameLayout that claims every touch reaching it, so touches do not pass through to views
 * behind it.
 */
package nfyg.hskj.hsgamesdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 自身消费所有touch事件
 */
public class InterceptTouchFrameLayout extends FrameLayout {

	public InterceptTouchFrameLayout(Context context) {
		super(context);
	}

	public InterceptTouchFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InterceptTouchFrameLayout(Context context, AttributeSet attrs,
	                                 int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptHoverEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true for every event, including ACTION_DOWN, keeps the whole gesture here even
		// when no child handles it.
		return true;
	}
}
