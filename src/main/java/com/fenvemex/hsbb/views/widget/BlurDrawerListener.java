/*
 * DrawerLayout listener that keeps two flags from drawer callbacks and routes slides to render.
 * isOpening becomes true when the drawer is fully open and false when it closes, and onDrawerSlide
 * returns early while it is true. prepareToRender is set when dragging starts and cleared when the
 * drawer settles idle, at which point handleRecycle runs. Default blur radius and downscale factor
 * live in static fields assigned in a static block.
 */
package com.fenvemex.hsbb.views.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

public class BlurDrawerListener implements DrawerLayout.DrawerListener {
	
	public static int DEFAULT_BLUR_RADIUS;
	public static float DEFAULT_DOWNSCALEFACTOR; 
	static {
		DEFAULT_BLUR_RADIUS = 17;
		DEFAULT_DOWNSCALEFACTOR = 3f;
	}
	
	private DrawerLayout mDrawerLayout;
	private ImageView mBlurredImageView;
	
	private Context context;
	private boolean isOpening;
	private boolean prepareToRender;
	
	private int mBlurRadius;
	private float mDownScaleFactor;
	
	
	public BlurDrawerListener(Activity activity, DrawerLayout drawerLayout) {
	
	}

	private void init() {
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		if (isOpening) {
			return;
		}
		render();
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		isOpening = true;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		isOpening = false;
	}

	@Override
	public void onDrawerStateChanged(int newState) {
		if (newState == DrawerLayout.STATE_DRAGGING) {
			prepareToRender = true;
		} else if (newState == DrawerLayout.STATE_IDLE) {
			prepareToRender = false;
			handleRecycle();
		}
	}

	private void handleRecycle() {
	}

	private void render() {
	}

	private void setAlpha(View view, final float offset, final long duration) {
	}

	private Bitmap loadBitmapFromView(View view) {
		return null;
	}
	
	private Bitmap scaleBitmap(Bitmap bitmap) {
		return null;
	}
}
