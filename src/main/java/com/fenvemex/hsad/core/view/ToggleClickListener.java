/*
 * Flips the sound toggle, where the selected state means sound on. Selecting passes volume 1 to
 * VideoAdView.animateVolume and deselecting passes 0.
 */
package com.fenvemex.hsad.core.view;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

	final VideoAdView videoAdView;

	@Override
	public void onClick(View v) {
		try {
			boolean newSelected = !videoAdView.soundToggle.isSelected();
			VideoAdView.animateVolume(videoAdView,
					newSelected ? 1.0F : 0.0F, videoAdView.videoView);
			// The toggle state changes only after animateVolume returns normally; if it throws,
			// the state is left unchanged.
			videoAdView.soundToggle.setSelected(newSelected);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	ToggleClickListener(VideoAdView videoAdView) {
		this.videoAdView = videoAdView;
	}
}
