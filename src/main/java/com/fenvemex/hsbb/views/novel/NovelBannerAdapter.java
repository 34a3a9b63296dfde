/*
 * Pages a list of banners in a ViewPager; with two or more banners it reports Integer.MAX_VALUE
 * pages and maps each page position back to a real index with position % size, so swiping appears
 * to wrap around. Each page is an inflated image view that stores its real index in a tag. A tap
 * on that view reads the tag and acts on the banner type: it opens a web page, opens the combo
 * screen (which needs a login), or opens a book detail page. Each tap then sends a statistics
 * event with the index and title.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.Banner;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;
import com.fenvemex.hsbb.views.pay.BookComboActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NovelBannerAdapter extends PagerAdapter {

    // 轮播对象
    private ArrayList<Banner> views = new ArrayList<>();
    private Context mContext;
    private String cid;

    /**
     * Returns the live backing list rather than a copy, so changes made by the caller affect what
     * the pager shows.
     */
    public List<Banner> getBannerBean() {
        return views;
    }

    public NovelBannerAdapter(Context context, String cid) {
        this.mContext = context;
        this.cid = cid;
    }

    /**
     * Replaces every banner and notifies the pager; along with POSITION_NONE, this rebuilds all
     * visible pages.
     */
    public void refreshData(List<Banner> works) {
        views.clear();
        views.addAll(works);
        notifyDataSetChanged();
    }

    /**
     * The true banner count, unlike getCount, which reports a huge number when there are two or
     * more banners.
     */
    public int getRealCount() {
        return views.size();
    }

    @Override
    public int getCount() {
        // An empty list gives no pages and a single banner gives one fixed page; two or more give
        // Integer.MAX_VALUE pages so the carousel can scroll without end.
        if (ObjectUtils.isEmpty(views)) {
            return 0;
        } else if (views.size() == 1) {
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
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, then attached by addView below; the same view is returned as
        // the page key, which isViewFromObject compares by identity.
        View item = LayoutInflater.from(ContextManager.getAppContext()).inflate(R.layout.item_novel_banner_layout, null);
        ImageView bg = item.findViewById(R.id.sdv_banner);
        ImageLoader.loadImage(mContext, views.get(position % views.size()).getImg(), bg);

        // Stores the real index, for example page 7 with 3 banners gives 7 % 3 = 1, so the click
        // handler does not need the huge virtual position.
        bg.setTag(R.id.glide_tag, position % views.size());
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag(R.id.glide_tag);
                try {
                    // 广告位：1网页；2套餐（需登录）；0书籍详情
                    if (!ListUtils.isEmpty(views)) {
                        Banner bannerBean = views.get(pos);
                        // A type outside 0, 1 and 2 opens nothing, but the click is still logged
                        // below.
                        if (bannerBean.getType() == 1) {
                            CommonH5Activity.goToThisAct(mContext, bannerBean.getUrl());
                        } else if (bannerBean.getType() == 2) {
                            if (AccountManager.getInstance().isLogin()) {
                                ActivityUtils.startActivity(new Intent(mContext, BookComboActivity.class));
                            } else {
                                // Users who are not logged in get a login request posted on the
                                // event bus instead of the combo screen.
                                EventBus.getDefault().post(new ManualLoginEvent(mContext, ManualLoginEvent.login_metro));
                            }
                        } else if (bannerBean.getType() == 0) {
                            NovelDetailsActivity.start(mContext, bannerBean.getBid(), cid);
                        }
                        // 统计Banner点击
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_07,
                                StatisticsManager.addExtParameter("index", String.valueOf(pos), "title", bannerBean.getTitle()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        container.addView(item);
        return item;
    }
}
