/*
 * Image carousel: a ViewPager shows one image per URL, and a separate group holds one indicator
 * ImageView per URL. setData builds the indicators and a recycling adapter. The adapter hands each
 * page's ImageView to the caller's listener, which loads the image, and gives the view a click
 * listener for its position. setData then queues a cycle callback on a Handler with a 3-second
 * delay. The page-change listener records the selected page and re-arms that delay whenever
 * scrolling settles, and pauseCycle and resumeCycle let the host stop and restart it.
 */
package com.fenvemex.infoflow.views.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvemex.infoflow.R;

import java.util.ArrayList;

public class ImageCycleView extends LinearLayout {

    /** 上下文对象 */
    private Context mContext;

    ViewPager pager = null;

    private ImageView currentImageView = null;

    /** 滚动图片指示视图列表 */
    ImageView[] dots = null;

    /** 图片滚动当前图片下标 */
    int currentPage = 0;

    /**
     * Screen density, used in setData to turn the indicators' dp sizes into pixels.
     */
    private float density;

    /** 广告图片点击监听器 */
    public interface ImageCycleListener {

        /** 单击图片事件 */
        public void onImageClick(int position, View imageView);

        /** 加载图片资源 */
        public void loadImage(String url, ImageView imageView);
    }

    public ImageCycleView(Context context) {
        super(context);
    }

    /**
     * 构造器
     */
    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        density = context.getResources().getDisplayMetrics().density;
        // The layout is inflated into this view itself, so the pager and indicator group are found
        // among its own children.
        LayoutInflater.from(context).inflate(R.layout.ad_cycle_view, this);
        pager = this.findViewById(R.id.adv_pager);
        pager.setOnPageChangeListener(new PageChangeListener());
        pager.setOnTouchListener(new PagerTouchListener(this));

        // 滚动图片指示视图
        indicatorGroup = this.findViewById(R.id.viewGroup);
    }

    /** 自动开始图片滚动 */
    final void startCycle() {
        // Any pending callback is removed first, so repeated starts leave at most one cycle
        // callback queued and the 3000 ms delay counts from the latest call.
        stopCycle();
        mHandler.postDelayed(cycleRunnable, 3000);
    }

    /** 停止图片滚动 */
    final void stopCycle() {
        mHandler.removeCallbacks(cycleRunnable);
    }

    /**
     * Created during construction, so it posts to the looper of the thread that builds this view.
     */
    private Handler mHandler = new Handler();
    /** 图片循环滚动任务 */
    private Runnable cycleRunnable = new CycleRunnable(this);

    /** 图片滚动适配器 */
    private ImagePagerAdapter adapter;

    /**
     * 装载图片
     *
     * @param urls
     *            图片的URL列表
     * @param listener
     *            图片加载及单击事件监听器
     */
    public void setData(ArrayList<String> urls, ImageCycleListener listener) {
        // 图片指示view
        indicatorGroup.removeAllViews();
        // Indicators are rebuilt from scratch on each call, one per URL; an empty list gives no
        // dots and an adapter with zero pages.
        dots = new ImageView[urls.size()];
        for (int position = 0; position < urls.size(); position++) {
            currentImageView = new ImageView(mContext);
            // Sizes are rounded to the nearest pixel: with density 2.0 the dot is (int) 40.5 = 40
            // px square and its padding (int) 10.5 = 10 px.
            int d = (int) (density * 20 + 0.5f);// dp to px
            int p = (int) (density * 5 + 0.5f);// dp to px
            currentImageView.setLayoutParams(new LayoutParams(d, d));
            currentImageView.setPadding(p, p, p, p);
            dots[position] = currentImageView;
            indicatorGroup.addView(dots[position]);
        }
        // A fresh adapter is built for every data set, so views recycled by a previous adapter are
        // not reused.
        adapter = new ImagePagerAdapter(mContext, urls, listener);
        pager.setAdapter(adapter);
        startCycle();
    }

    private final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps currentPage in step with whichever page the pager reports as selected.
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // Restarting when the pager returns to idle means the 3-second wait counts from
                // the end of the last scroll.
                case ViewPager.SCROLL_STATE_IDLE:
                    startCycle();
                    break;
                default:
                    break;

            }

        }
    }

    /**
     * 恢复自动循环
     */
    public void resumeCycle() {
        startCycle();
    }

    /**
     * 暂停自动循环
     */
    public void pauseCycle() {
        stopCycle();
    }

    /**
     * 滚动图片指示器视图
     */
    private ViewGroup indicatorGroup;

    /**
     * 轮播图片滚动适配器
     */
    class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<String> urls = new ArrayList<String>();
        private Context mContext;
        ImageCycleListener listener;
        private ArrayList<ImageView> recycledViews;

        public ImagePagerAdapter(Context mContext, ArrayList<String> urls,
                                 ImageCycleListener listener) {
            super();
            this.mContext = mContext;
            this.urls = urls;
            this.listener = listener;
            recycledViews = new ArrayList<ImageView>();
        }

        /**
         * Removed pages go into the recycle list instead of being dropped, so instantiateItem can
         * hand them out again.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView view = (ImageView) object;
            container.removeView(view);
            recycledViews.add(view);
        }

        public int getCount() {
            return urls.size();
        }

        /**
         * A new or recycled ImageView is rebound for this position: it gets a fresh click listener
         * and the URL as its tag, and it is added to the container before loading is requested.
         * The listener is called without a null check, so setData must be given one.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            String url = urls.get(position);
            ImageView imageView;
            if (recycledViews.isEmpty()) {
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // 复用最早回收的imageView
                imageView = (ImageView) recycledViews.remove(0);
            }
            imageView.setOnClickListener(new ImageClickListener(this, position));
            imageView.setTag(url);
            container.addView(imageView);
            listener.loadImage(url, imageView);
            return imageView;

        }

        /**
         * Pages are matched by identity because instantiateItem returns the ImageView itself as
         * the page key.
         */
        public boolean isViewFromObject(View container, Object object) {
            return container == object;
        }

    }

}
