/*
 * Supplies banner pages for a ViewPager, building each page in code as an image with an optional
 * ad label laid over it. With two or more banners it reports Integer.MAX_VALUE pages and maps each
 * position onto the list by modulo, so swiping seems endless. refreshData replaces the list, and
 * POSITION_NONE forces every page to be rebuilt.
 */
package com.fenvemex.hsbb.views.game;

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
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.BannerBean;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GameBannerAdapter extends PagerAdapter {
    /**
     * Callers' lists are copied in with addAll, so later changes to the caller's list do not reach
     * the pager.
     */
    private ArrayList<BannerBean> views = new ArrayList<>();
    private View.OnClickListener onClickListener;


    public GameBannerAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    GameBannerAdapter(ArrayList<BannerBean> picList, View.OnClickListener onClickListener) {
        this.views.addAll(picList);
        this.onClickListener = onClickListener;
    }

    public void refreshData(List<BannerBean> bannerBeans) {
        this.views.clear();
        this.views.addAll(bannerBeans);
        notifyDataSetChanged();
    }

    /**
     * The real banner count, which differs from getCount once there are two or more banners.
     */
    public int getRealCount() {
        return views.size();
    }

    @Override
    public int getCount() {
        // Zero or one banner gives an exact count, so no wrapping happens; with 3 banners the
        // pager sees Integer.MAX_VALUE pages and position 7 shows banner 7 % 3 = 1.
        if (ObjectUtils.isEmpty(views)) {
            return 0;
        } else {
            if (views.size() == 1) {
                return 1;
            } else {
                return Integer.MAX_VALUE;
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so
        // refreshed images appear without waiting for a swipe.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        RelativeLayout relativeLayout = new RelativeLayout(ContextManager.getAppContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(params);

        ImageView iv = new ImageView(ContextManager.getAppContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(layoutParams);
        ImageLoader.loadImage(ContextManager.getAppContext(), views.get(position % views.size()).getImgUrl(), iv);
        // The tag holds the list index, not the pager position, so the shared click listener can
        // tell which banner was tapped.
        iv.setTag(position % views.size());
        iv.setOnClickListener(onClickListener);
        relativeLayout.addView(iv);

        if (views.get((position % views.size())).isAd()) {
            TextView tvAdLogo = new TextView(ContextManager.getAppContext());
            tvAdLogo.setGravity(Gravity.CENTER);
            tvAdLogo.setText(R.string.txt_ad);
            tvAdLogo.setTextSize(TypedValue.COMPLEX_UNIT_PX, ContextManager.getAppContext().getResources().getDimension(R.dimen.text_size_ad_logo));
            tvAdLogo.setBackground(ContextCompat.getDrawable(ContextManager.getAppContext(), R.drawable.bg_ad_logo));
            tvAdLogo.setTextColor(Color.parseColor("#9bacc5"));

            // The label's size comes from dimension resources, and the 15dp left and top margins
            // place it in the image's top-left corner.
            RelativeLayout.LayoutParams relp = new RelativeLayout.LayoutParams((int) ContextManager.getAppContext().getResources().getDimension(R.dimen.text_size_ad_logo_width), (int) ContextManager.getAppContext().getResources().getDimension(R.dimen.text_size_ad_logo_height));

            relp.setMargins(ConvertUtils.dp2px(15), ConvertUtils.dp2px(15f), 0, 0);

            //此处relativelayout.addView()第二个参数一定要注意，是上面布局params
            relativeLayout.addView(tvAdLogo, relp);
        }

        // The root layout is both added to the container and returned as the page key, which
        // isViewFromObject and destroyItem rely on.
        container.addView(relativeLayout);
        return relativeLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
