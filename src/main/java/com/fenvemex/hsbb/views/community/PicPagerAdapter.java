/*
 * ViewPager adapter that shows one image per page and, on tap, opens ImageShowActivity on the
 * whole list at that page. refreshData replaces the list and notifies the pager, and POSITION_NONE
 * makes the pager rebuild every page.
 */
package com.fenvemex.hsbb.views.community;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.activity.image.ImageShowActivity;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class PicPagerAdapter extends PagerAdapter {

    private Activity mActivity;
    private ArrayList<Object> list = new ArrayList<>();

    public PicPagerAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Without this the pager would keep pages it has already built and show stale images after
        // refreshData.
        return POSITION_NONE;
    }

    /**
     * datas must not be null; an empty list leaves zero pages.
     */
    public void refreshData(List<String> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The layout's root must be an ImageView, or this cast fails.
        ImageView imageview = (ImageView) LayoutInflater.from(ContextManager.getAppContext()).inflate(R.layout.item_community_detail_banner_layout, null);
        ImageLoader.loadImage(mActivity, list.get(position), imageview);
        container.addView(imageview);
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is fixed when the page is built; rebuilding all pages on refresh keeps
                // it matching the list.
                ImageShowActivity.start(mActivity, list, position);
            }

        });
        return imageview;
    }

}
