/*
 * Wraps Fresco with a static init that sizes the bitmap memory cache from the heap. Static helpers
 * bind a URL to a SimpleDraweeView through a pipeline controller: plain, resized, with a progress
 * bar, with load callbacks, or playing a GIF once. A disk-cache file lookup sits beside them, and
 * an instance path fetches a decoded Bitmap and hands a copy to a callback. frescoInit has to run
 * first, because every method here goes through Fresco's static pipeline or controller builder.
 * The view helpers other than loadGif catch and print any exception, so a failure before
 * setController leaves the view's controller as it was.
 */
package com.fenvemex.infoflow.utils.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.internal.Supplier;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.views.widget.ImageLoadProgressBar;

import java.io.File;

public class FrescoUtil {

    /**
     * A quarter of the maximum heap in bytes, for example 67108864 for a 256 MB heap.
     * getConfigureCaches uses it as both the total byte limit and the eviction-queue byte limit.
     */
    private static int MAX_MEM = (int) (Runtime.getRuntime().maxMemory() / 4);
    /**
     * The same quarter in whole megabytes (64 in the 256 MB example), passed as the maximum entry
     * count of the cache; MAX_CLEAN repeats this value for the eviction queue's count.
     */
    private static int MAX_CACHE = MAX_MEM / 1024 / 1024;
    private static int MAX_CLEAN = MAX_MEM / 1024 / 1024;
    /**
     * Per-entry byte limit: 5 × 1024 × 1024 = 5242880.
     */
    private static int MAX_SIZE = 5 * 1024 * 1024;//5M

    /**
     * Created lazily by getInstance; only the Bitmap-fetch methods are instance methods.
     */
    private static FrescoUtil inst;

    /**
     * Result callback for loadImageBitmap. onSuccess arrives later through postResult on the main
     * looper, while onFailure and onCancel are called directly from the subscriber or the catch
     * block.
     */
    public interface FrescoBitmapCallback<T> {

        void onSuccess(Uri uri, T result);

        void onFailure(Uri uri, Throwable e);

        void onCancel(Uri cancel);
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static FrescoUtil getInstance() {
        if (inst == null) {
            inst = new FrescoUtil();
        }
        return inst;
    }

    /**
     * Points the view at the URL with a new controller and autoplay on, so an animated image
     * starts as soon as it is set; the view's previous controller is not passed in.
     */
    public static void loadImage(String url, SimpleDraweeView simpleDraweeView) {
        try {
            Uri uri = Uri.parse(url);
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            DraweeController build = controller.setUri(uri).setAutoPlayAnimations(true).build();
            simpleDraweeView.setController(build);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same controller setup as the two-argument loadImage; the two methods differ only in name.
     */
    public static void handleGif(String url, SimpleDraweeView draweeView) {

        try {
            Uri uri = Uri.parse(url);
            PipelineDraweeControllerBuilder controller = Fresco
                    .newDraweeControllerBuilder();
            DraweeController build = controller.setUri(uri).setAutoPlayAnimations(true).build();
            draweeView.setController(build);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //带进度及gif加载方法
    public static void handleGifWithProgress(String url, SimpleDraweeView draweeView) {
        // Installs the progress drawable before handleGif starts the load, so it is in place from
        // the start.
        draweeView.getHierarchy().setProgressBarImage(new ImageLoadProgressBar());
        handleGif(url, draweeView);
    }
    /**
     * With a loadListenter this goes through the listener overload of handleGif, which turns
     * autoplay off.
     */
    public static void handleGifWithProgress(String url, SimpleDraweeView draweeView,loadListenter listener) {
        draweeView.getHierarchy().setProgressBarImage(new ImageLoadProgressBar());
        handleGif(url, draweeView,listener);
    }

    /**
     * With an AnimListenter this delegates to loadGif, which plays the animation once and reports
     * its start and stop.
     */
    public static void handleGifWithProgress(String url, final SimpleDraweeView draweeView, AnimListenter listenter) {
        draweeView.getHierarchy().setProgressBarImage(new ImageLoadProgressBar());
        loadGif(draweeView, url, listenter);
    }

    /**
     * Unlike the two-argument handleGif, autoplay is off here, so an animated image stays on its
     * first frame until the caller starts it. The listener learns only that the final image was
     * set or that loading failed.
     */
    public static void handleGif(String url, SimpleDraweeView draweeView, final loadListenter listenter) {
        try {
            Uri uri = Uri.parse(url);
            PipelineDraweeControllerBuilder controller = Fresco
                    .newDraweeControllerBuilder();
            ControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    // listenter may be null; the load still goes ahead and only the callback is
                    // skipped.
                    if (listenter != null) {
                        listenter.loadSuccess();
                    }
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    if (listenter != null) {
                        listenter.loadFailure();
                    }
                    throwable.printStackTrace();
                }
            };
            DraweeController build = controller.setUri(uri).setControllerListener(listener).setAutoPlayAnimations(false).build();
            draweeView.setController(build);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for the listener overload of handleGif; neither method receives the image or the
     * error.
     */
    public interface loadListenter {
        void loadSuccess();

        void loadFailure();
    }

    /**
     * Looks up the main disk cache with a key built from the URL string and returns the backing
     * file. Any exception from the lookup, the cast or getFile is caught and printed, and null is
     * returned.
     */
    public static File getCacheFile(String url) {
        File files = null;
        try {
            FileBinaryResource resource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainDiskStorageCache().getResource(new SimpleCacheKey(url.toString()));
            files = resource.getFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return files;
    }


    /**
     * Asks the pipeline to decode at about width × height through ResizeOptions, which cuts memory
     * use for large sources. Passing in the view's current controller lets the builder reuse it.
     */
    public static void loadImage(String url, SimpleDraweeView simpleDraweeView, int width, int height) {
        try {
            Uri uri = Uri.parse(url);
            ResizeOptions resizeOptions = new ResizeOptions(width, height);
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            ImageRequest imageRequest = builder.setResizeOptions(resizeOptions).build();

            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            PipelineDraweeControllerBuilder controllerBuilder1 = controllerBuilder
                    .setOldController(simpleDraweeView.getController());
            DraweeController draweeController = controllerBuilder1.setImageRequest(imageRequest).setAutoPlayAnimations(true).build();

            simpleDraweeView.setController(draweeController);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the view to the image and also keeps a second handle to the same request, fetched with
     * Engine.application as caller context, to inspect the decoded result. Exceptions are not
     * caught here.
     */
    public static void loadGif(final SimpleDraweeView simpleDraweeView, String url, final AnimListenter listenter) {
        Uri uri = Uri.parse(url);

        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri).setAutoRotateEnabled(true);
        ImageRequest imageRequest = imageRequestBuilder.build();
        // The listener captures this source and closes it in both the final-image callback and the
        // failure callback.
        final DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, Engine.application);

        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(
                    final String id,
                    final @Nullable ImageInfo imageInfo,
                    final @Nullable Animatable anim) {
                CloseableReference<CloseableImage> ref = null;
                try {
                    ref = source.getResult();
                    if (ref != null) {
                        CloseableImage image = ref.get();
                        // Only animated decodes continue past this check; a still image goes to
                        // the finally block without any AnimListenter call.
                        if (image != null && image instanceof CloseableAnimatedImage) {
                            AnimatedImage animatedImage = ((CloseableAnimatedImage) image).getImage();
                            if (animatedImage != null) {

                                listenter.onStart(anim);
                                // Stop the animation after it has played through once
                                simpleDraweeView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        anim.stop();
                                        listenter.onStop();
                                    }
                                }, animatedImage.getDuration());
                            }
                        }
                    }
                } finally {
                    source.close();
                    CloseableReference.closeSafely(ref);
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // On failure the AnimListenter is not told; only the extra source is released.
                source.close();
            }
        };

        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        PipelineDraweeControllerBuilder controllerBuilder = builder.setOldController(simpleDraweeView.getController());
        controllerBuilder.setImageRequest(imageRequest);
        controllerBuilder.setControllerListener(controllerListener);
        // Tap-to-retry lets the user restart a failed load by tapping the view.
        DraweeController controller = controllerBuilder.setTapToRetryEnabled(true).build();
        simpleDraweeView.setController(controller);
    }


    /**
     * Callback for loadGif: onStart receives the Animatable once an animated image is set, and
     * onStop follows after one play-through.
     */
    public interface AnimListenter {
        void onStart(Animatable anim);

        void onStop();
    }


    /**
     * Builds a pipeline config whose bitmap memory cache uses the limits above. The supplier
     * returns the same MemoryCacheParams object on every call, so the limits never change.
     */
    private static ImagePipelineConfig getConfigureCaches(Context context) {
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                MAX_MEM,   // 内存缓存中图片的总大小
                MAX_CACHE,// 内存缓存中图片的最大数量
                MAX_MEM,  // 内存缓存中准备清除但尚未被删除的总图片大小
                MAX_CLEAN,//内存缓存中准备清除的图片的最大数量
                MAX_SIZE); //内存缓存中单个图片的最大大小
        Log.i("ConfigureCaches", "MAX_MEM:" + MAX_MEM + "   MAX_CACHE:" + MAX_CACHE);
        Supplier<MemoryCacheParams> mSupplierMemoryCacheParams = new Supplier<MemoryCacheParams>() {

            @Override
            public MemoryCacheParams get() {
                return bitmapCacheParams;
            }
        };
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context);
        builder.setBitmapMemoryCacheParamsSupplier(mSupplierMemoryCacheParams);
        return builder.build();
    }

    /**
     * Does nothing for an empty URL, and the callback is not called at all in that case.
     * Exceptions thrown while setting up the fetch are reported through onFailure with the parsed
     * URI.
     */
    public final void loadImageBitmap(String url, final FrescoBitmapCallback<Bitmap> callback) {
        if (!StringUtil.isEmpty(url)) {
            try {
                fetch(Uri.parse(url), callback);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailure(Uri.parse(url), e);
            }

        }

    }

    private void fetch(final Uri uri, final FrescoBitmapCallback<Bitmap> callback) throws Exception {
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        ImageRequest imageRequest = requestBuilder.build();
        ImagePipeline pipeline = ImagePipelineFactory.getInstance().getImagePipeline();
        // A null caller context is passed; unlike loadGif, this request has no view attached.
        DataSource<CloseableReference<CloseableImage>> dataSource = pipeline.fetchDecodedImage(imageRequest, null);
        // The subscriber runs on the UI thread through the immediate executor, so the copy is made
        // there, and onFailure and onCancel are called there too.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // A null callback, a null bitmap or an already recycled bitmap ends here without
                // any callback.
                if ((callback != null) && bitmap != null && !bitmap.isRecycled()) {
                    final Bitmap temp;
                    // Copy the bitmap here, since the pipeline recycles its own after this returns
                    try {
                        temp = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                    } catch (Exception e) {
                        callback.onFailure(uri, e);
                        return;
                    }
                    // The copy keeps the source config and mutability. A null copy calls neither
                    // onSuccess nor onFailure.
                    if (temp != null) {
                        postResult(temp, uri, callback);
                    }
                }
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                super.onCancellation(dataSource);
                // The base class handling runs first; the callback is then given the original URI.
                if (callback != null) {
                    callback.onCancel(uri);
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (callback != null) {
                    // The cause is null when no data source is passed in.
                    Throwable e = dataSource != null ? dataSource.getFailureCause() : null;
                    callback.onFailure(uri, e);
                }
            }

        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Posts onSuccess to the main looper through a new Handler, so it runs on a later main-thread
     * pass even when called from the main thread; fetch calls it only with a non-null callback.
     */
    final <T> void postResult(final T result, final Uri uri, final FrescoBitmapCallback<T> callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(uri, result);
            }
        });
    }

    /**
     * Must run before any other FrescoUtil method, since it sets up Fresco with the cache limits
     * from getConfigureCaches.
     */
    public static void frescoInit(Context context){
        Fresco.initialize(context, FrescoUtil.getConfigureCaches(context));
    }

}
