/*
 * Supplies banner pages to a ViewPager, building each page in code from a list of BannerBean
 * entries that refreshData replaces. With two or more banners, getCount reports Integer.MAX_VALUE
 * and each page position is reduced modulo the list size, so swiping seems endless. One banner
 * gives a single page and an empty list gives none. Each page is a square RelativeLayout holding a
 * full-size image and, for ad entries, a small label in the top-left corner. Taps go to the
 * constructor's listener, which can read the real banner index from the image's tag.
 */
package com.fenvemex.hsbb.views.infoflow;

import android.app.Application;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.BannerBean;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播适配器.
 */

public class BannerAdapter extends PagerAdapter {

    /**
     * Backing list, cleared and refilled in place by refreshData; its real size is the divisor in
     * every modulo below.
     */
    private ArrayList<BannerBean> views = new ArrayList<>();
    private View.OnClickListener onClickListener;
    private float           bannerImgRatio;

    public BannerAdapter(View.OnClickListener srv, float bannerImgRatio) {
        this.onClickListener = srv;
        this.bannerImgRatio = bannerImgRatio;
    }

    /**
     * Replaces the whole list and notifies the pager; with POSITION_NONE from getItemPosition,
     * existing pages are destroyed and rebuilt for the new data.
     */
    public void refreshData(List<BannerBean> imgList){
        views.clear();
        views.addAll(imgList);
        notifyDataSetChanged();
    }

    /**
     * Number of actual banners, unlike the virtual page count from getCount.
     */
    public int getRealCount(){
        return views.size();
    }

    /**
     * Expects a real index, such as the one stored in the image tag, not a virtual page position;
     * an out-of-range index is caught and yields null.
     */
    public BannerBean getItem(int position){ // 可能存在异常
        try {
            return views.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getCount() {

        if(ObjectUtils.isEmpty(views)){
            return 0;
        }

        if(views.size() == 1){
            return 1 ;
        }

        // Virtual count for looping; with 3 banners, page 7 shows banner 7 % 3 = 1.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after notifyDataSetChanged so they reflect the current list.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }



      @Override
      public Object instantiateItem(ViewGroup container, int position) {
          Application context = ContextManager.getAppContext() ;
          RelativeLayout rlWrap = new RelativeLayout(context) ;
          // Side of the square page is the screen width minus 30dp; on a 1080px screen at density
          // 3 that is 1080 - 90 = 990px.
          int screenWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30) ;
          rlWrap.setLayoutParams(new ViewGroup.LayoutParams(screenWidth,screenWidth)) ;

          ImageView iview = new ImageView(ContextManager.getAppContext());
          iview.setAdjustViewBounds(true);
          iview.setScaleType(ImageView.ScaleType.FIT_XY);
          RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) ;
          iview.setLayoutParams(layoutParams);

          ImageLoader.loadImage(ContextManager.getAppContext() ,
                  views.get(position % views.size()).getImgUrl(),
                  iview);

        // Stores the real banner index on the image so the shared click listener can tell which
        // banner was tapped.
        iview.setTag(R.id.glide_tag , position % views.size());
        iview.setOnClickListener(onClickListener);
        rlWrap.addView(iview) ;

        // Ad entries get an extra label drawn over the image, inset 15dp from the top and left
        // edges.
        if(views.get(position % views.size()).isAd()){
            TextView tvLogo = new TextView(context) ;
            tvLogo.setGravity(Gravity.CENTER);
            tvLogo.setText(R.string.txt_ad);
            tvLogo.setTextSize(TypedValue.COMPLEX_UNIT_PX ,
                    ContextManager.getAppContext().getResources().getDimension(R.dimen.text_size_ad_logo));
            tvLogo.setBackground(ContextCompat.getDrawable(ContextManager.getAppContext() , R.drawable.bg_ad_logo));
            tvLogo.setTextColor(Color.parseColor("#9bacc5"));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    (int) ContextManager.getAppContext().getResources().getDimension(R.dimen.text_size_ad_logo_width) ,
                    (int) ContextManager.getAppContext().getResources().getDimension(R.dimen.text_size_ad_logo_height)) ;
            lp.setMargins(ConvertUtils.dp2px(15) , ConvertUtils.dp2px(15) , 0 , 0);
            rlWrap.addView(tvLogo , lp);
        }

          container.addView(rlWrap);

          return rlWrap;
      }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
