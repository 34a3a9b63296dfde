/*
 * A ViewPager whose swipe paging can be turned off at runtime through one flag that both touch
 * overrides check; onMeasure just defers to ViewPager.
 */
package nfyg.hskj.hsgamesdk.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AppInfoViewPager extends ViewPager {
	private boolean scrollEnabled = true;

	public AppInfoViewPager(Context context) {
		super(context);
	}

	public AppInfoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanScroll(boolean enabled) {
		scrollEnabled = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scrollEnabled ? super.onTouchEvent(event) : false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While disabled, returning false means the pager never claims a gesture, so touches go on
		// to the child pages instead.
		return scrollEnabled ? super.onInterceptTouchEvent(event) : false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec,heightMeasureSpec);
	}
}
