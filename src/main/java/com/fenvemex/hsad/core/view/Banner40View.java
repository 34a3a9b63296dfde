/*
 * Builds a horizontal banner row with a rounded image clip on the left, a fixed-size action label
 * pinned to the right, and a single-line description between them. bindData then loads the cached
 * image for template type 1, sets the title and shows the container. On every failure path it
 * closes the container and returns false. The click listener is installed on the parent view
 * inside bindData, so the view must already be attached to a parent before bindData runs.
 */
package com.fenvemex.hsad.core.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.download.resource.AdCache;
import com.fenvemex.hsad.core.error.ErrorReporter;
import com.fenvemex.hsad.core.util.CommonUtils;
import com.fenvemex.hsad.core.util.LogUtils2;

import java.io.File;

public class Banner40View extends RelativeLayout implements AdItemView {
	
	private static final int GRAY_COLOR = 0xff898989;
	private static final int ACCENT_COLOR = 0xfffd4747;
	
	private MovieView clipView;
	private TextView descText;
	AdContainer adView;

	/**
	 * Uses the default action label; the other constructor takes the label as a parameter.
	 */
	public Banner40View(Context context, AdContainer adView) {
		this(context, adView, "点击领取");
	}

	public Banner40View(Context context, AdContainer adView, String actionText) {
		super(context);
		this.adView = adView;

		// Corner radius in pixels, handed to RoundedClipView for its rounded rectangle.
		int dp5 = CommonUtils.dp(5f);
		
		Paint strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		// RoundedClipView uses this paint for the layer that holds the image. SRC_IN keeps image
		// pixels only where the rounded rectangle was already drawn, which produces the rounded
		// corners.
		strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		Paint fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		clipView = new RoundedClipView(this, context, fillPaint, dp5, strokePaint);
		// Generated ids let descText place itself between the other two views with RIGHT_OF and
		// LEFT_OF.
		clipView.setId(CommonUtils.generateId());
		clipView.setLayoutParams(new LayoutParams(CommonUtils.dp(65f), LayoutParams.WRAP_CONTENT));
		addView(clipView);
		
		TextView action = new TextView(context);
		action.setGravity(Gravity.CENTER);
		action.setId(CommonUtils.generateId());
		action.setText(actionText);
		action.setTextSize(12);
		action.setTextColor(ACCENT_COLOR);
		LayoutParams actionParams = new LayoutParams(CommonUtils.dp(67.67f), CommonUtils.dp(35f));
		actionParams.addRule(CENTER_VERTICAL);
		actionParams.addRule(ALIGN_PARENT_RIGHT);
		action.setLayoutParams(actionParams);
		addView(action);
		
		descText = new TextView(context);
		descText.setTextSize(14);
		descText.setTextColor(GRAY_COLOR);
		descText.setSingleLine(true);
		descText.setEllipsize(TextUtils.TruncateAt.END);
		LayoutParams descParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		descParams.addRule(CENTER_VERTICAL);
		// MATCH_PARENT width is bounded by the LEFT_OF and RIGHT_OF rules, so the description
		// fills only the gap between clip and label, and long titles are ellipsized at the end.
		descParams.addRule(LEFT_OF, action.getId());
		descParams.addRule(RIGHT_OF, clipView.getId());
		int dp6 = CommonUtils.dp(6.34f);
		descParams.setMargins(dp6, 0, dp6, 0);
		descText.setLayoutParams(descParams);
		addView(descText);
	}

	/**
	 * Returns true only when the template type is 1, the image is in the local cache and the movie
	 * view accepts it. It also sets the parent's click listener first, so getParent() must not be
	 * null.
	 */
	@Override
	public boolean bindData(final AdDataEntity adData) {
		((View) getParent()).setOnClickListener(new Banner40ClickListener(this));
		int templateType = adData.getTemplateType();
		if(templateType == 1) {
			String imgUrl = adData.getImgUrl();
			String imgPath = AdCache.getInstance().getCachedPath(imgUrl);
			// A null path means the image is not in the cache, so the container is closed and the
			// URL is logged instead of showing an empty banner.
			if(imgPath == null) {
				adView.close();
				LogUtils2.log("Banner40_40 pathIsEmpty:" + imgUrl);
				return false;
			}
			try {
				clipView.setMovieResource(imgPath);
			} catch (Throwable t) {
				adView.close();
				long length = 0;
				try {
					length = new File(imgPath).length();
				}catch (Exception e) {
					LogUtils2.logException(e);
				}
				LogUtils2.log("Banner40_40 setMovieResource url:" + imgUrl + ",length" + length);
				ErrorReporter.getInstance().report(t, "Banner40_40 setMovieResource");
				return false;
			}
			String title = adData.getTitle();
			// An empty or null title leaves descText with whatever text it already had.
			if(!TextUtils.isEmpty(title)) {
				descText.setText(title);
			}
			// The container is made visible only after the image has loaded without error.
			adView.setVisibility(View.VISIBLE);
			return true;
		}
		// Any template type other than 1 is unsupported: the container is closed and the type is
		// reported.
		adView.close();
		ErrorReporter.getInstance().report("TemplateTypeNoSupportEcp", "Banner40_40 type=" + templateType);
		return false;
	}

	@Override
	public void release() {

	}
}
