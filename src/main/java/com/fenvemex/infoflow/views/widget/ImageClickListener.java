package com.fenvemex.infoflow.views.widget;

import android.view.View;

/**
 * A tap on a picture of the cycle view tells its listener which one.
 */
class ImageClickListener implements View.OnClickListener {
    final ImageCycleView.ImagePagerAdapter adapter;
    final int position;

    ImageClickListener(ImageCycleView.ImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onImageClick(position, v);
    }
}
