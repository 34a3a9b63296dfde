/*
 * Frame layout that draws a Wi-Fi connect panel from five stacked children. They are a full-size
 * translucent background, an 80 dp circle progress view, a 30 dp Wi-Fi icon, an inflated 212 by
 * 216 dp loading view that starts hidden, and a prompt text. All three constructors run initView,
 * which adds the children in that order, so later children draw on top. Public setters then change
 * the visibility, text and click handling of single children.
 */
package com.fenvemex.hsbb.views.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

public class ConnectWiFiRelativelayout extends FrameLayout {

	private Paint mPaint;
	private FrameLayout loadView;


	private View mConnectingWiFICircleProgpress;
	private TextView mTxtClickConnectWifi;
	private ImageView mImgWifiIcon;
	private ImageView mImgConnectWiFi;
	private ImageView mImgBg;
	private Context mContext;
	private View mConnectWiFiView;

	public ConnectWiFiRelativelayout(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public ConnectWiFiRelativelayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public ConnectWiFiRelativelayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}

	
	/**
	 * Converts dp to pixels with rounding: at density 2.0, 30 dp gives 60.5, cast to 60, and at
	 * density 1.5 it gives 45.5, cast to 45.
	 */
	public static int dip2Px(Context ctx, float dp) {

		final float sacle = ctx.getResources().getDisplayMetrics().density;
		return (int) (dp * sacle + 0.5F);

	}
	private void initView() {

		// createConnectBg also stores the new view in mImgBg, so this assignment keeps the same
		// object.
		mImgBg = (ImageView) createConnectBg(mContext);
		mConnectingWiFICircleProgpress = createConnectCircleProgpress(mContext);
		mImgWifiIcon = new ImageView(mContext);
		mTxtClickConnectWifi = createConnectView(mContext);
		mConnectWiFiView = LayoutInflater.from(mContext).inflate(
				R.layout.layout_wifi_loading, null);
		LayoutParams params = new LayoutParams(dip2Px(mContext, 30),
				dip2Px(mContext, 30));
		mImgWifiIcon.setClickable(true);
		params.gravity = Gravity.CENTER;
		LayoutParams params2 = new LayoutParams(dip2Px(mContext, 212),
				dip2Px(mContext, 216));
		params2.gravity = Gravity.CENTER;
		mImgWifiIcon.setLayoutParams(params);
		mConnectWiFiView.setLayoutParams(params2);
		mConnectWiFiView.setVisibility(GONE);
		// The order of addView sets the drawing order in the FrameLayout, so the text added last
		// sits above the other children.
		addView(mImgBg);
		addView(mConnectingWiFICircleProgpress);
		addView(mImgWifiIcon);
		addView(mConnectWiFiView);
		addView(mTxtClickConnectWifi);
		
		// Alpha values as fractions of 255: 175/255 is about 0.69 for the icon, and 135/255 is
		// about 0.53 for the loading view.
		float iconAlpha = (255 - 80) / 255f;
		float wifiViewAlpha = (255 - 120) / 255f;
		mImgWifiIcon.setImageResource(R.drawable.ic_wifi_no_active);
		// The background colour must be set first, because getBackground on the next line returns
		// the drawable this call installs. An alpha of 80 out of 255 leaves the background mostly
		// transparent.
		mImgBg.setBackgroundColor(Color.WHITE);
		mImgBg.getBackground().setAlpha(80);
		loadView = (FrameLayout) mConnectWiFiView
				.findViewById(R.id.fl_loading_circle);
		// View.setAlpha exists only from API 11, so newer platforms set alpha directly. Older ones
		// run a 50 ms scale animation from 1 to 1 with fillAfter, which leaves the views at their
		// current size.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			mConnectWiFiView.setAlpha(wifiViewAlpha);
			mImgWifiIcon.setAlpha(iconAlpha);

		} else {
			AnimationSet animationSet = new AnimationSet(true);
			ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 1, 1,
					Animation.RELATIVE_TO_SELF, .5f,
					Animation.RELATIVE_TO_SELF, .5f);
			scaleAnimation.setDuration(50);
			scaleAnimation.setFillAfter(true);
			animationSet.addAnimation(scaleAnimation);

			mConnectWiFiView.startAnimation(animationSet);
			mImgWifiIcon.startAnimation(animationSet);

		}
	}

	private View createConnectBg(Context context) {
		mImgBg = new ImageView(context);
		LayoutParams params3 = new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, 
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		params3.gravity = Gravity.CENTER;
		mImgBg.setLayoutParams(params3);
		mImgBg.setImageResource(R.color.wifi_img_bg);
		return mImgBg;
	}

	private View createConnectCircleProgpress(Context context) {
		Context ctx = context;
		View view = new ConnectingWiFICirclImageView(ctx);
		LayoutParams params = new LayoutParams(dip2Px(mContext, 80),
				dip2Px(mContext, 80));

		params.gravity = Gravity.CENTER;
		view.setLayoutParams(params);
		return view;
	}

	public void setImgBgPic(int resId) {
		mImgWifiIcon.setImageResource(R.drawable.ic_wifi_no_active);
		float iconAlpha = (255 - 80) / 255f;
		float wifiViewAlpha = (255 - 120) / 255f;	
		// Relies on the background drawable set in initView. It repeats the alpha steps of
		// initView, which resets the icon and the loading view.
		mImgBg.getBackground().setAlpha(80);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			mConnectWiFiView.setAlpha(wifiViewAlpha);
			mImgWifiIcon.setAlpha(iconAlpha);

		} else {
			AnimationSet animationSet = new AnimationSet(true);
			ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 1, 1,
					Animation.RELATIVE_TO_SELF, .5f,
					Animation.RELATIVE_TO_SELF, .5f);
			scaleAnimation.setDuration(50);
			scaleAnimation.setFillAfter(true);
			animationSet.addAnimation(scaleAnimation);
			
			mConnectWiFiView.startAnimation(animationSet);
			mImgWifiIcon.startAnimation(animationSet);
		
		}
	}

	public void setImgWifiIcon(int resId) {
	}
	
	private TextView createConnectView(Context context){
		TextView textView = new TextView(context);
		textView.setText("点击开启无线网络");
		textView.setTextSize(14);
		
		return textView;
	}
	/**
	 * One listener serves both the loading view and the prompt text, so tapping either one
	 * triggers the same action.
	 */
	public void setClickConnectWifiListener(OnClickListener listener) {
		mConnectWiFiView.setOnClickListener(listener);
		mTxtClickConnectWifi.setOnClickListener(listener);
	}

	
	public void setTextClickOpenNetVisibility(int visibility){
		mTxtClickConnectWifi.setVisibility(visibility);
	}
	/**
	 * Toggles the inflated loading view, not the circle progress view that initView adds second.
	 */
	public void setCircleProgressVisibility(int visibility){
		mConnectWiFiView.setVisibility(visibility);
	}
	public void setText(String txt){
		mTxtClickConnectWifi.setText(txt);
	}
	
	public void setImgWifiIconVisibility(int visibility){
		mImgWifiIcon.setVisibility(visibility);
	}
}
