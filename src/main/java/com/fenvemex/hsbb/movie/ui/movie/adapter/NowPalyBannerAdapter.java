/*
 * Pages film banners in a ViewPager that can be swiped without end. With two or more banners,
 * getCount reports Integer.MAX_VALUE, and each page position is mapped to a banner by taking the
 * position modulo the banner count. A single banner gives one page and no banners give zero pages.
 * Tapping a banner opens its link in the in-app web page and sends a statistics event with its
 * title.
 */
package com.fenvemex.hsbb.movie.ui.movie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.FilmBanner;
import com.fenvemex.hsbb.movie.ui.city.test.ListUtils;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

public class NowPalyBannerAdapter extends PagerAdapter {
    //展示viewpager的图布局
    private ArrayList<FilmBanner> views = new ArrayList<>();
    private Context mContext;
    
    /**
     * Returns the adapter's own list, not a copy, so changes made through it reach the pages.
     */
    public List<FilmBanner> getBannerBean() {
        
        return views;
    }
    
    public NowPalyBannerAdapter(Context context) {
        mContext = context;
        
    }
    
    /**
     * 刷新滚动条中的数据
     *
     * @param data
     */
    public void refreshData(final List<FilmBanner> data) {
        // The list is replaced in place, so later clicks on pages already built read the new
        // banners.
        views.clear();
        views.addAll(data);
        notifyDataSetChanged();
    }
    
    /**
     * The number of distinct banners, unlike getCount, which can be Integer.MAX_VALUE.
     */
    public int getRealCount() {
        return views.size();
    }
    
    @Override
    public int getCount() {
        if (ObjectUtils.isEmpty(views)) {
            return 0;
        }
        if (views.size() == 1) {
            return 1;
        } else {
            return Integer.MAX_VALUE;
        }
        
    }
    
    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after notifyDataSetChanged so they reflect the current list.
        return POSITION_NONE;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with the application context and no parent; the view is added to the container
        // below.
        View view = LayoutInflater.from(ContextManager.getAppContext()).inflate(R.layout.item_movie_banner_layout,
                null);
        ImageView sdv = view.findViewById(R.id.sdv_banner);
        // For example, with 3 banners, page 7 shows banner 7 % 3 = 1.
        ImageLoader
                .loadImage(mContext,
                        views.get(position % views.size()).getBannerUrl(),
                        sdv);
        sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is read again at click time, and the empty check keeps the modulo from
                // dividing by zero after the list has been cleared.
                if (!ListUtils.isEmpty(views)) {
                    FilmBanner bannerBean = views.get(position %
                            views.size());
                    CommonH5Activity.goToThisAct(mContext, bannerBean.getLinkUrl(), bannerBean.getTitle());
                    StatisticsManager.Builder().send(ContextManager.getAppContext(),
                            StatisticsEvenMgr.appmovie_09,
                            StatisticsManager.addExtParameter("title", bannerBean.getTitle()));
                    
                }
            }
        });
        container.addView(view);
        return view;
    }
    
    
}
