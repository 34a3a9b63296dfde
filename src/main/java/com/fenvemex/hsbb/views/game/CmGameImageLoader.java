/*
 * Connects the game SDK's image-loading callback to Glide: each call loads the URL into the given
 * view, showing the placeholder resource while loading and again if loading fails.
 */
package com.fenvemex.hsbb.views.game;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cmcm.cmgame.IImageLoader;

public class CmGameImageLoader implements IImageLoader {
    @Override
    public void loadImage(Context context, String url, ImageView imageView, int placeholderResId) {
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }
}
