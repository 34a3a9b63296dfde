/*
 * An ImageView that can be registered as an update listener on a ValueAnimator, so every animation
 * frame triggers a redraw.
 */
package nfyg.hskj.hsgamesdk.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 下载动画
 */
public class DownloadAnimationView extends ImageView implements ValueAnimator.AnimatorUpdateListener{
	private Context context;

	public DownloadAnimationView(Context context) {
		super(context);
		this.context=context;
	}
	
	public DownloadAnimationView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}

	public DownloadAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	/**
	 * Runs on each animator frame once the view is added with addUpdateListener; invalidate
	 * schedules onDraw to show the latest state.
	 */
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		invalidate();
	}
}
