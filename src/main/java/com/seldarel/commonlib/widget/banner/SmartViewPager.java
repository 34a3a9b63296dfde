/*
 * Auto-playing, looping banner pager that shows one page per element of mData, either as an
 * ImageView or as a layout inflated and filled by an OnOperationListener. With more than one
 * element, the adapter puts a copy of the last element before the first and a copy of the first
 * after the last. A scroll-state listener then jumps silently from a copy to its real page, so
 * swiping or auto-advancing appears endless. A Handler reposts mRunnable to advance one page every
 * playSpeed milliseconds, and touch, attach, detach and setIsAuto start or stop that loop through
 * onResume and onPause.
 */
package com.seldarel.commonlib.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvovan.metro.R;
import com.seldarel.commonlib.image.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可自动无限轮播的 Banner
 */

public class SmartViewPager<T> extends ViewPager {

    private List<T> mData = new ArrayList<>();
    private LayoutInflater mInflater;
    private ViewGroup.LayoutParams lp;
    /**
     * The adapter set in init; setData installs a fresh one. Both compute their count from mData,
     * so mAdapter.getCount() in the page listener still matches the adapter in use.
     */
    private MyPagerAdapter mAdapter;
    /**
     * Delay in milliseconds between automatic page advances.
     */
    private int playSpeed = 5000;
    /**
     * Bound to the constructing thread, normally the UI thread, so mRunnable runs there and may
     * call setCurrentItem.
     */
    private Handler mHandler = new Handler();
    private OnOperationListener<T> mOnOperationListener;
    private boolean isAuto = true;

    public SmartViewPager(Context context) {
        super(context);
        init();
    }

    public SmartViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mInflater = LayoutInflater.from(getContext());
        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mAdapter = new MyPagerAdapter();
        setAdapter(mAdapter);
        onResume();
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int position = getCurrentItem();
                // On idle (0) or the start of a drag (1), a copy page is swapped for its real page
                // without animation. With 3 elements the pages are 0 to 4: page 4 copies element 0
                // and jumps to page 1, and page 0 copies element 2 and jumps to page 3.
                if (state == 0 || state == 1) {
                    if (position == mAdapter.getCount() - 1) {//如果是最后一个
                        setCurrentItem(1, false);
                    } else if (position == 0) {
                        setCurrentItem(mAdapter.getCount() - 2, false);
                    }
                }
            }
        });
    }

    public boolean isAuto() {
        return isAuto;
    }

    /**
     * 设置是否自动播放
     *
     * @param isAuto 是否自动播放
     */
    public void setIsAuto(boolean isAuto) {
        this.isAuto = isAuto;
        // Turning playback on restarts the timer at a full delay, and turning it off clears
        // everything pending on the handler.
        if (isAuto) {
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pausing on finger down and resuming on up or cancel keeps the timer from moving the page
        // during a drag. It also restarts the full delay once the touch ends.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                onResume();
                break;
            case MotionEvent.ACTION_DOWN:
                onPause();
                break;
            case MotionEvent.ACTION_UP:
                onResume();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onResume() {
        if (mHandler != null && isAuto) {
            // Removing first keeps at most one pending mRunnable, so repeated calls restart the
            // delay instead of stacking advances.
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, playSpeed);
        }
    }

    public void onPause() {
        if (mHandler != null) {
            // Clears every callback and message on this handler, mRunnable included.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop so no advance runs while the view is detached.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onResume();
    }

    public void setData(List<T> data) {
        if (data == null) {
            return;
        }
        // Adding or removing elements in the caller's list afterwards does not change what the
        // pager shows.
        mData.clear();
        mData.addAll(data);
        // A new adapter instance makes the pager rebuild all pages. Page 1 is the first real
        // element when there are several elements.
        setAdapter(new MyPagerAdapter());
        setCurrentItem(1);
        onResume();
    }

    public void setOnOperationListener(OnOperationListener<T> onOperationListener) {
        this.mOnOperationListener = onOperationListener;
    }

    public OnOperationListener getOnOperationListener() {
        return mOnOperationListener;
    }

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnOperationListener != null) {
                // The tag holds the element index that instantiateItem already mapped from the
                // pager position, so it indexes mData directly.
                int position = (int) v.getTag(R.id.tag_smart_viewpager);
                mOnOperationListener.onClick(position, mData.get(position));
            }
        }
    };

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Animated advance by one page. When it lands on the trailing copy, the scroll
            // listener moves to page 1 once scrolling goes idle, and onResume schedules the next
            // run.
            setCurrentItem(getCurrentItem() + 1);
            onResume();
        }
    };

    private class MyPagerAdapter extends PagerAdapter {

        /**
         * For n > 1 elements the count is n + 2, with page 0 and page n + 1 as the wrapping
         * copies. With 0 or 1 element no copies are added, so the banner does not loop.
         */
        @Override
        public int getCount() {
            // 判断是否只有一张图，如果只有一张就不做无限轮播
            return mData.size() <= 1 ? mData.size() : mData.size() + 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object i) {
            // Each page's key object is the view that instantiateItem returned.
            return view == i;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // Maps a pager position to an element index: with 3 elements (5 pages), positions 0,
            // 1, 2, 3, 4 become 2, 0, 1, 2, 0. A lone page keeps position 0.
            if (getCount() != 1) {
                if (position == 0) {
                    position = getCount() - 3;
                } else if (position == getCount() - 1) {
                    position = 0;
                } else {
                    position--;
                }
            }

            final View view;
            // A missing listener, or a layout id of 0, selects a centre-cropped ImageView, and its
            // image is loaded only when a listener supplies one.
            if (mOnOperationListener == null || (mOnOperationListener != null && mOnOperationListener.getLayout() == 0)) {
                ImageView imageView = new ImageView(getContext());
                imageView.setTag(R.id.tag_smart_viewpager, position);
                imageView.setOnClickListener(mOnClickListener);
                imageView.setLayoutParams(lp);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view = imageView;
                if (mOnOperationListener != null) {
                    ImageUtils.getInstance().with(getContext()).display(mOnOperationListener.getImage(mData.get(position), position)).into(imageView);
                }
            } else {
                // Inflated with the pager as parent for its layout params but not attached, since
                // the container adds it below.
                view = mInflater.inflate(mOnOperationListener.getLayout(), SmartViewPager.this, false);
                view.setTag(R.id.tag_smart_viewpager, position);
                view.setOnClickListener(mOnClickListener);
                // Every page gets the same MATCH_PARENT params object.
                view.setLayoutParams(lp);
                if (mOnOperationListener != null) {
                    mOnOperationListener.setView(view, mData.get(position));
                }
            }
            // The view is both added to the container and returned as the key that
            // isViewFromObject and destroyItem work with.
            container.addView(view);
            return view;
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
        }
    }
}
