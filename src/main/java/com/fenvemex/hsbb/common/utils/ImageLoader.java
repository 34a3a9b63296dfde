/*
 * Wraps Glide to load images into ImageViews with shared placeholder, error and corner-rounding
 * options. It also downloads images into Glide's cache and reads them back as files or bitmaps.
 * Most load methods build RequestOptions, return early when the Context is a finishing Activity,
 * and then start the request. The short overloads all lead to loadImage with a boolean corner
 * flag, which rounds by 5dp or 0dp. Callback overloads report through imageLoadListener or
 * fileLoadListener and leave Glide's own handling of the target in place.
 */
package com.fenvemex.hsbb.common.utils;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.widget.glide.CenterCropRoundCornerTransform;
import com.fenvemex.hsbb.common.widget.glide.TopCropRoundCornerTransform;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ImageLoader {

    /**
     * Callback for bitmap loads. onSuccess receives the decoded bitmap, and onFailed gives no
     * detail about the cause.
     */
    public interface imageLoadListener {
        void onSuccess(Bitmap bitmap);

        void onFailed();
    }

    /**
     * Callback for downloads; onSuccess receives the absolute path of the file Glide cached.
     */
    public interface fileLoadListener {
        void onSuccess(String path);

        void onFailed();
    }

    public static void loadImageGif(Context context, Object url, ImageView imageView) {
        // Requests GIF decoding and caches both source and decoded data on disk. Unlike the other
        // loaders, it starts even for a finishing Activity.
        Glide.with(context)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(url)
                .into(imageView);
    }

    public static void loadRoundImage(Context context, Object url, ImageView imageView, int placeholder) {
        // The same resource serves as placeholder and error image, so a failed load looks the same
        // as one still in progress.
        RequestOptions options = bitmapTransform(new CircleCrop())
                .placeholder(placeholder)
                .error(placeholder);
        // Only an Activity context is checked; any other context always goes on to Glide.with.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }


    public static void loadImageNoCorner(Context context, Object url, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, false, placeholder);
    }

    public static void loadImageNoCorner(Context context, Object url, ImageView imageView) {
        // R.drawable.bg_default is the shared fallback for every overload that takes no
        // placeholder.
        loadImage(context, url, imageView, false, R.drawable.bg_default);
    }

    public static void loadImage(Context context, Object url, ImageView imageView) {
        loadImage(context, url, imageView, true, R.drawable.bg_default);
    }

    public static void loadImage(Context context, Object url, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, true, placeholder);
    }

    public static void loadAdImage(Context context, Object url, ImageView imageView, int cornerSize, int placeholder) {
        RequestOptions options = bitmapTransform(new TopCropRoundCornerTransform(cornerSize))
                .placeholder(placeholder)
                .error(placeholder);

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Corner radii run clockwise from the top-left corner and go straight to
     * CenterCropRoundCornerTransform in whatever units the caller supplies. max is the placeholder
     * and error resource id.
     */
    public static void loadImage(Context context, Object url, ImageView imageView, int leftTop, int rightTop, int rightBottom, int leftBottom, int max) {

        RequestOptions options = bitmapTransform(new CenterCropRoundCornerTransform(leftTop, rightTop, rightBottom, leftBottom))
                .placeholder(max)
                .error(max);

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadImage(Context context, Object url, ImageView imageView, boolean bound, int max) {

        // true picks a 5dp radius, converted to pixels for the screen density. false still
        // center-crops through the same transform, with radius 0.
        RequestOptions options = bound ? bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(5)))
                .placeholder(max)
                .error(max)
                : bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(0)))
                .placeholder(max)
                .error(max);

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }


    public static void loadImageDefault(Context context, Object url, ImageView imageView) {

        // No transform is applied, so the image keeps Glide's default scaling for the ImageView.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_default)
                .error(R.drawable.bg_default);

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadImage(Context context, Object url, ImageView imageView, int defaultHolder, imageLoadListener imageLoadListener) {

        // A defaultHolder of 0 or -1 means no error drawable. Neither branch sets a placeholder,
        // so the view keeps its old content until the load finishes.
        RequestOptions requestOptions = defaultHolder != 0 && defaultHolder != -1 ? bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(5))).error(defaultHolder) : bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(5)));

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        // The listener must be non-null here. Returning false lets Glide still put
                        // the error drawable on the view.
                        imageLoadListener.onFailed();

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The drawable is converted to a Bitmap for the callback, while Glide also
                        // sets the drawable itself on the ImageView.
                        imageLoadListener.onSuccess(ConvertUtils.drawable2Bitmap(resource));
                        return false;
                    }
                })
                .into(imageView);
    }

    public static void loadImage(Context context, Object url, ImageView imageView, imageLoadListener imageLoadListener) {

        // Passes bg_default, so this overload always sets an error drawable.
        loadImage(context, url, imageView, R.drawable.bg_default, imageLoadListener);
    }


    public static void download(Context context, String url, fileLoadListener fileLoadListener) {

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        // downloadOnly fetches the source bytes into Glide's disk cache without decoding, and
        // preload starts the request with no view attached.
        Glide.with(context)
                .downloadOnly()
                .load(url)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        // Here the listener may be null, unlike in the bitmap callbacks.
                        if (fileLoadListener != null) {
                            fileLoadListener.onFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        if (fileLoadListener != null) {
                            fileLoadListener.onSuccess(resource.getAbsolutePath());
                        }
                        return false;
                    }
                })
                .preload();
    }

    /**
     * Blocks the calling thread through getCacheFile, so the same threading rule applies.
     */
    public static boolean isImageCached(Context context, String url) {
        File cacheFile = getCacheFile(context, url);
        if (cacheFile == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取已缓存的图片文件，未缓存时返回null
     */
    public static File getCacheFile(Context context, String url) {
        try {
            // onlyRetrieveFromCache makes the request fail instead of going to the network. get()
            // then throws ExecutionException, which turns into null. Glide requires submit().get()
            // to run off the main thread.
            return Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                    .submit()
                    .get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过glide获取到bitmap，并使用listener监听
     */
    public static void loadBitmap(Context context, String url, int width, int height, imageLoadListener imageLoadListener) {
        // Failure is reported through onFailed. No finishing-Activity
        // check is made before Glide.with.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>(width, height) {
                    // Glide decodes to the width and height given to the CustomTarget and passes
                    // that bitmap to the listener as is.
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        imageLoadListener.onSuccess(bitmap);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        imageLoadListener.onFailed();
                    }

                    // Nothing is held beyond the callback, so there is nothing to release when
                    // Glide clears the target.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

}
