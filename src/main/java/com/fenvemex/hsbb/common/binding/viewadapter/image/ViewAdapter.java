package com.fenvemex.hsbb.common.binding.viewadapter.image;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.widget.RoundImageView;

/**
 * Binding adapters of pictures: an address loaded with the app's image loader (rounded corners
 * or not, with a placeholder), a ready bitmap, and a height kept in ratio to the width.
 */
public class ViewAdapter {

    public static void setImageUri(ImageView imageView, String url, boolean isRound, int placeholderRes) {
        if (TextUtils.isEmpty(url)) {
            if (placeholderRes != 0) {
                imageView.setImageResource(placeholderRes);
            }
            return;
        }
        if (isRound) {
            ImageLoader.loadImage(imageView.getContext(), url, imageView, placeholderRes);
        } else {
            ImageLoader.loadImageNoCorner(imageView.getContext(), url, imageView);
        }
    }

    public static void setBitmap(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public static void setLocalRoundBitmap(RoundImageView imageView, Bitmap bitmap) {
        imageView.setRoundMode(RoundImageView.RoundMode.ROUND_VIEW);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Makes the view's height its width divided by ratio, once it is laid out.
     */
    public static void setWidthHeightRatio(final ImageView imageView, final double ratio) {
        imageView.post(() -> {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (params != null && ratio > 0 && imageView.getWidth() > 0) {
                params.height = (int) (imageView.getWidth() / ratio);
                imageView.setLayoutParams(params);
            }
        });
    }
}
