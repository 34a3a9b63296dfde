/*
 * Shows a floating banner that is only the ad image drawn by MovieView, with clicks forwarded to
 * the container. bindData accepts template types 1 and 4, loads the cached image and makes the
 * container visible. Otherwise it closes the container and reports the cause.
 */
package com.fenvemex.hsad.core.view;

import android.content.Context;
import android.view.View;

import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.download.resource.AdCache;
import com.fenvemex.hsad.core.error.ErrorReporter;
import com.fenvemex.hsad.core.util.LogUtils2;

public class FloatingBannerView extends MovieView implements AdItemView {

	AdContainer adView;

	public FloatingBannerView(Context context, AdContainer adView) {
		super(context);
		this.adView = adView;
		setOnClickListener(new FloatingClickListener(this));
	}

	/**
	 * Returns true only on success. A missing cache entry or a load failure closes the container
	 * and returns false; this path logs no file length.
	 */
	@Override
	public boolean bindData(AdDataEntity adData) {
		int templateType = adData.getTemplateType();
		if (templateType == 1 || templateType == 4) {
			String imgUrl = adData.getImgUrl();
			String imgPath = AdCache.getInstance().getCachedPath(imgUrl);
			if (imgPath == null) {
				adView.close();
				LogUtils2.log("BannerXuanfu pathIsEmpty:" + imgUrl);
				return false;
			}
			try {
				setMovieResource(imgPath);
			} catch (Throwable t) {
				adView.close();
				ErrorReporter.getInstance().report(t, "BannerXuanfu setMovieResource");
				return false;
			}
			adView.setVisibility(View.VISIBLE);
			return true;
		} else {
			// Any template type other than 1 or 4 closes the ad and is reported as unsupported.
			adView.close();
			ErrorReporter.getInstance().report("TemplateTypeNoSupportEcp", "BannerXuanfu type=" + adData.getTemplateType());
			return false;
		}
	}

	@Override
	public void release() {

	}
}
