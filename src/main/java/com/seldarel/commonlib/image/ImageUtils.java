/*
 * Sends pictures to image views through Glide, with optional rounded corners, a fixed size, no
 * memory cache and a listener. Each with() returns a new Request, so settings never carry over
 * between loads; the Request only collects them, and into() turns them into one Glide request. A
 * null source or RESOURCE_NONE clears the view without going to Glide.
 */
package com.seldarel.commonlib.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

/**
 * Loads pictures (an address, a file or a drawable id) into image views through Glide:
 * getInstance().with(context).display(source).into(view), or displayRound for rounded corners.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ImageUtils {
    /** A drawable id that shows nothing. */
    public static final int RESOURCE_NONE = 0;
    private static final ImageUtils INSTANCE = new ImageUtils();

    public static ImageUtils getInstance() {
        return INSTANCE;
    }

    // Shortcut for a plain load with none of the Request options.
    public static void display(Context context, Object source, ImageView view) {
        INSTANCE.with(context).display(source).into(view);
    }

    public Request with(Context context) {
        return new Request(context);
    }

    public static class Request {
        private final Context context;
        private Object source;
        private int radius;
        private int width;
        private int height;
        private boolean cacheMemory = true;
        private RequestListener<Object> listener;

        Request(Context context) {
            this.context = context;
        }

        /**
         * Replaces the source but keeps any radius set earlier by displayRound.
         */
        public Request display(Object source) {
            this.source = source;
            return this;
        }

        /** The size to load the picture at, in pixels. */
        public Request setWidth(int width) {
            this.width = width;
            return this;
        }

        public Request setHeight(int height) {
            this.height = height;
            return this;
        }

        /** The app has no placeholder or error pictures, so this changes nothing. */
        public Request setIsNeedErrorAndPlaceHolder(boolean need) {
            return this;
        }

        public Request setIsNeedCacheMemory(boolean cacheMemory) {
            this.cacheMemory = cacheMemory;
            return this;
        }

        public Request setRequestListener(RequestListener<Object> listener) {
            this.listener = listener;
            return this;
        }

        public Request displayRound(Object source, int radius) {
            this.source = source;
            this.radius = radius;
            return this;
        }

        public void into(ImageView view) {
            // Matches only an Integer equal to 0; a source of another type, such as a Long 0, goes
            // on to Glide.
            if (source == null || Integer.valueOf(RESOURCE_NONE).equals(source)) {
                view.setImageDrawable(null);
                return;
            }
            RequestBuilder<Drawable> builder = Glide.with(context).load(source);
            // A radius of 0 or less keeps square corners; the radius is in pixels of the loaded
            // bitmap.
            if (radius > 0) {
                builder = builder.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)));
            }
            // Both sides are needed: with width 300 and height 0 no override applies and Glide
            // sizes the picture from the view.
            if (width > 0 && height > 0) {
                builder = builder.override(width, height);
            }
            if (!cacheMemory) {
                // Only the memory cache is skipped; the disk cache stays in use.
                builder = builder.skipMemoryCache(true);
            }
            if (listener != null) {
                // The raw cast lets the RequestListener<Object> stand in for the
                // RequestListener<Drawable> the builder expects.
                builder = builder.listener((RequestListener) listener);
            }
            builder.into(view);
        }
    }
}
