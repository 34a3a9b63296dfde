/*
 * Stand-in for BannerViewPager (com.zhpan.bannerview, 3.x), which no registry serves: a
 * ViewPager2 of the app's pages that turns to the next page every interval while looping and
 * reports page clicks. The app hides the indicator (GONE, 0 dp high), so its settings are kept out.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {

    private final ViewPager2 mViewPager;
    private final List<T> mData = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> mAdapter;
    private OnPageClickListener mOnPageClickListener;
    private int mInterval = 3000;
    private boolean mLooping;
    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            if (mData.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mData.size());
            }
            mHandler.postDelayed(this, mInterval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(new RecyclerView.Adapter<BaseViewHolder<T>>() {
            @NonNull
            @Override
            public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = LayoutInflater.from(parent.getContext()).inflate(mAdapter.getLayoutId(viewType), parent, false);
                return new BaseViewHolder<>(page);
            }

            @Override
            public void onBindViewHolder(@NonNull final BaseViewHolder<T> holder, int position) {
                mAdapter.bindData(holder, mData.get(position), position, mData.size());
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPageClickListener != null) {
                            mOnPageClickListener.onPageClick(v, holder.getBindingAdapterPosition());
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mAdapter == null ? 0 : mData.size();
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    /**
     * In this stub each indicator setter ignores its arguments and returns at once, so no
     * indicator is ever drawn, unlike BannerViewPager, which configures and shows its page
     * indicator.
     */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int mode) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        mViewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        return this;
    }

    public BannerViewPager<T> removeDefaultPageTransformer() {
        mViewPager.setPageTransformer(null);
        return this;
    }

    public BannerViewPager<T> setUserInputEnabled(boolean enabled) {
        mViewPager.setUserInputEnabled(enabled);
        return this;
    }

    /**
     * Builds the pages (empty until refreshData) and starts the loop.
     */
    public void create() {
        refreshData(new ArrayList<>(mData));
    }

    @SuppressWarnings("NotifyDataSetChanged")
    public void refreshData(List<T> data) {
        mData.clear();
        mData.addAll(data);
        mViewPager.getAdapter().notifyDataSetChanged();
        startLoop();
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void startLoop() {
        stopLoop();
        mLooping = true;
        mHandler.postDelayed(mLoopTask, mInterval);
    }

    public void stopLoop() {
        if (mLooping) {
            mHandler.removeCallbacks(mLoopTask);
            mLooping = false;
        }
    }

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }
}
