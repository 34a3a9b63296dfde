/*
 * Sizes an image to a width and an aspect ratio taken from HorizonScrollLayout, ignoring the
 * height offered by the parent.
 */
package nfyg.hskj.hsgamesdk.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import nfyg.hskj.hsgamesdk.helper.ScreenUtils;
import nfyg.hskj.hsgamesdk.ui.HorizonScrollLayout;

public class FirstAdvImageView extends ImageView {
	Resources resources = null;

	public FirstAdvImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		resources = context.getResources();
	}
	
	public FirstAdvImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		resources = context.getResources();

	}
	
	public FirstAdvImageView(Context context) {
		super(context);
		
		resources = context.getResources();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	public void invalidate() {
		super.invalidate();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the size of the spec is read; its mode is not checked.
		int width = MeasureSpec.getSize(widthMeasureSpec);

		int pagerWidth = width;
		int pagerHeight = width / HorizonScrollLayout.widthDenominator;

		if(!ScreenUtils.isFullWidth()){
			// Multiplying before dividing keeps the fraction from truncating to zero in integer
			// math.
			pagerWidth = HorizonScrollLayout.widthNumerator * width   /HorizonScrollLayout.widthDenominator;
			pagerHeight=HorizonScrollLayout.widthNumerator * width   /HorizonScrollLayout.widthDenominator  /HorizonScrollLayout.widthNumerator;
		}

		// 高度按宽高比计算，四舍五入
		setMeasuredDimension(pagerWidth, (int)(pagerWidth/HorizonScrollLayout.aspectRatio + 0.5f));
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	
}
