/*
 * Builds a full-width image banner with an optional title line below it and a small bordered tag
 * over the image's top-left corner. bindData loads the cached image for template type 1, decides
 * whether the title shows, and makes the container visible. Other template types, missing cache
 * entries and load failures close the container and return false. Unlike Banner40View, the click
 * listener is set on this view itself in the constructor, so bindData does not depend on a parent.
 */
package com.fenvemex.hsad.core.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

public class BannerSTXWView extends RelativeLayout implements AdItemView {

	/**
	 * Semi-transparent white used for the tag's 1dp border.
	 */
	public static final int STROKE_COLOR = 0x66FFFFFF;
	public static final int TAG_COLOR = 0xccffffff;
	
	private MovieView imageView;
	private TextView titleView;

	AdContainer adView;

	public BannerSTXWView(Context context, AdContainer adView) {
		super(context);
		this.adView = adView;

		imageView = new MovieView(context);
		imageView.setId(CommonUtils.generateId());
		imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(imageView);

		titleView = new TextView(context);
		titleView.setTextSize(15);
		titleView.setTextColor(Color.BLACK);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		// Small top and bottom padding separates the title from the image above it and from the
		// banner's lower edge.
		titleView.setPadding(0, CommonUtils.dp(2f), 0, CommonUtils.dp(5f));
		LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(BELOW, imageView.getId());
		titleView.setLayoutParams(titleParams);
		addView(titleView);
		
		// The tag has no position rules, so RelativeLayout places it at the top-left, over the
		// image and offset by its 5dp margins. It is added last, so it draws above the image.
		TextView tagView = new TextView(getContext());
		tagView.setGravity(Gravity.CENTER);
		tagView.setTextSize(9);
		tagView.setTextColor(TAG_COLOR);
		tagView.setText("广告");
		
		GradientDrawable bgDrawable = new GradientDrawable();
		bgDrawable.setColor(Color.TRANSPARENT);
		bgDrawable.setCornerRadius(CommonUtils.dp(2f));
		bgDrawable.setStroke(CommonUtils.dp(1f), STROKE_COLOR);
		tagView.setBackground(bgDrawable);

	        
		LayoutParams tagParams = new LayoutParams(CommonUtils.dp(24f), CommonUtils.dp(13f));
		tagParams.setMargins(CommonUtils.dp(5f), CommonUtils.dp(5f), 0, 0);
		tagView.setLayoutParams(tagParams);
		addView(tagView);

		setOnClickListener(new BannerSTXWClickListener(this));
		
	}

	/**
	 * Returns true only for template type 1 with a cached image that loads. Every failure closes
	 * the container before returning false.
	 */
	@Override
	public boolean bindData(final AdDataEntity adData) {
		int templateType = adData.getTemplateType();
		if (templateType == 1) {
			String imgUrl = adData.getImgUrl();
			String imgPath = AdCache.getInstance().getCachedPath(imgUrl);
			// A null cached path means the image was never stored, so nothing can be shown and the
			// ad is closed.
			if (imgPath == null) {
				adView.close();
				LogUtils2.log("BannerSTXW690_240 pathIsEmpty:" + imgUrl);
				return false;
			}
			try {
				imageView.setMovieResource(imgPath);
			} catch (Throwable t) {
				adView.close();
				long length = 0;
				try {
					length = new File(imgPath).length();
				} catch (Exception e) {
					LogUtils2.logException(e);
				}
				LogUtils2.log("BannerSTXW690_240 setMovieResource url:"
						+ imgUrl + ",length" + length);
				ErrorReporter.getInstance().report(t, "BannerSTXW690_240 setMovieResource");
				return false;
			}
			// For this ad code the title is always hidden, whatever the entity holds.
			if("LCCCVRQBLZBG".equals(adData.getAdCode())) {
				titleView.setVisibility(View.GONE);
			} else {
				String title = adData.getTitle();
				if (!TextUtils.isEmpty(title)) {
					titleView.setText(title);
					titleView.setVisibility(View.VISIBLE);
				} else {
					titleView.setVisibility(View.GONE);
				}
			}
			adView.setVisibility(View.VISIBLE);
			return true;
		}
		// Template types other than 1 are unsupported; the ad is closed and the type is reported.
		adView.close();
		ErrorReporter.getInstance().report("TemplateTypeNoSupportEcp", "BannerSTXW690_240 type="+templateType);
		return false;
	}

	@Override
	public void release() {

	}
}
