/*
 * Lets the user pick a city channel from an alphabetically indexed list, topped by a header that
 * shows the cached location city and a three-column grid of hot cities. onCreate loads all local
 * channels and picks out hot cities by name substring. It then keeps the first hot city whose name
 * contains the cached city, and builds the list and its click listener. Every pick path (list row,
 * hot-city cell or location label) finishes the screen, clears BaseApplication.isRefresh, caches
 * the chosen city name through HsRegionManager and posts a channel on the default EventBus.
 * hotCityData and currentCityList are filled in onCreate and read by the header adapter.
 */
package com.fenvemex.hsbb.views.infoflow.city;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.comm.BaseApplication;
import com.fenvemex.hsbb.comm.ChannelManage;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.infoflow.ContactAdapter;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

public class IFChooseCityActivity extends HSBaseActivity {
    private IndexableLayout indexableLayout;
    private ContactAdapter mAdapter;
    private BannerHeaderAdapter mBannerHeaderAdapter;
    private List<HSChannel> citys = new ArrayList<>();
    /**
     * Null until onCreate, which fetches it only when citys is non-empty, so with no channels it
     * stays null.
     */
    String  cacheCity = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_infoflow_choose_city;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getResources().getString(R.string.text_choose_city);
        setCommonBackTitle(0, title);

        indexableLayout = findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));


        // The Pinyin converter gets the city dictionary before any city data reaches the indexable
        // adapter in initAdapter.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));
        try {
            List<HSChannel> channelList = ChannelManage.getInstance().getAllLocalChannel();
            // A null or empty channel list leaves citys empty, so the indexed list and hot grid
            // show nothing.
            if(channelList != null && channelList.size() != 0) {
                citys.addAll(channelList);
            }
            if(citys != null && citys.size() != 0 && TextUtils.isEmpty(cacheCity)) {
                cacheCity = HsRegionManager.getCacheCity();
            }

            if(citys != null) {
                for (int i = 0;i < citys.size(); i++) {
                    // Each channel joins hotCityData at most once, since the branches are else-if,
                    // and hotCityData keeps the order of citys rather than the branch order. For
                    // example, citys holding a Shanghai channel and then a Beijing channel yields
                    // hot cities in that same order.
                    if (citys.get(i).getCityName().contains("北京")) {
                        hotCityData.add(citys.get(i));
                    } else if (citys.get(i).getCityName().contains("上海")) {
                        hotCityData.add(citys.get(i));
                    } else if (citys.get(i).getCityName().contains("广州")) {
                        hotCityData.add(citys.get(i));
                    } else if (citys.get(i).getCityName().contains("深圳")) {
                        hotCityData.add(citys.get(i));
                    } else if (citys.get(i).getCityName().contains("武汉")) {
                        hotCityData.add(citys.get(i));
                   } else if(citys.get(i).getCityName().contains("昆明")){
                      hotCityData.add(citys.get(i));
                  }
                }
            }

            // 查询 备选的当前城市 相结合的频道
            if(hotCityData != null) {
                for (int j = 0; j < hotCityData.size(); j++) {
                    // break keeps the first match; if none matches, currentCityList stays null and
                    // the header hides the location row.
                    if (hotCityData.get(j).getCityName().contains(cacheCity)) {
                        currentCityList = hotCityData.get(j);
                        break;
                    }
                }
            }

            // initAdapter must run before polisten, which attaches its listener to the mAdapter
            // created there; if anything above throws, neither runs.
            initAdapter();
            polisten();
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


    private void initAdapter() {
        try {
            mAdapter = new ContactAdapter(this);
            indexableLayout.setAdapter(mAdapter);
            indexableLayout.setOverlayStyle_Center();
            mAdapter.setDatas(citys);
            indexableLayout.setCompareMode(0);

            //Header
            List<String> bannerList = new ArrayList<>();
            // A single empty entry makes the header adapter produce exactly one header item; its
            // content comes from activity fields, not from this string.
            bannerList.add("");
            // "↑" is the label this header gets in the side index.
            mBannerHeaderAdapter = new BannerHeaderAdapter("↑", null, bannerList);
            indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * 监听
     */
    private void polisten() {
        try {
            mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<HSChannel>() {
                @Override
                public void onItemClick(View v, int originalPosition, int currentPosition, HSChannel entity) {
                    // Only a non-negative original position counts as a selection.
                    if (originalPosition >= 0) {
                        // finish only schedules the close, so the caching and EventBus post below
                        // still run in this call.
                        finish();
                        BaseApplication.isRefresh = false;
                        HsRegionManager.cacheAdCity(entity.getCityName());
                        EventBus.getDefault().post(entity);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


    class BannerHeaderAdapter extends IndexableHeaderAdapter implements View.OnClickListener {
        private static final int TYPE = 1;
        /**
         * Replaced by a new instance on every header bind.
         */
        private HotCityAadater hotCityAadater;//热门城市Apadter

        public BannerHeaderAdapter(String index, String indexName, List<String> datas) {
            super(index, indexName, datas);
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(IFChooseCityActivity.this).inflate(R.layout.list_item_city_header, parent, false);
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, Object model) {
            try {
                HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
                // The location row is shown only when a hot-city channel matched cacheCity in
                // onCreate.
                if (ObjectUtils.isNotEmpty(currentCityList)) {
                    holder.locationLabel.setVisibility(View.VISIBLE);
                    holder.locationCity.setVisibility(View.VISIBLE);
                    holder.locationCity.setText(cacheCity);
                    holder.locationCity.setOnClickListener(this);
                } else {
                    holder.locationLabel.setVisibility(View.GONE);
                    holder.locationCity.setVisibility(View.GONE);
                }
                hotCityAadater = new HotCityAadater(IFChooseCityActivity.this,new BaseViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        finish();
                        BaseApplication.isRefresh = false;
                        // Reads hotCityData directly; the grid positions line up because the grid
                        // adapter was filled with a copy of this same list.
                        HsRegionManager.cacheAdCity(hotCityData.get(position).getCityName());
                        EventBus.getDefault().post(hotCityData.get(position));
                    }
                });
                // The hot-city grid has three columns.
                holder.cityRecycler.setLayoutManager(new GridLayoutManager(ContextManager.getAppContext(),3));
                holder.cityRecycler.setAdapter(hotCityAadater);
                // Off so the grid moves with the outer indexed list instead of scrolling on its
                // own.
                holder.cityRecycler.setNestedScrollingEnabled(false);
                holder.cityRecycler.setFocusable(false);
                hotCityAadater.updateData(hotCityData);
            }catch (Exception e){
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }
        }

        @Override
        public void onClick(View v) {
            try {
                if (v.getId() == R.id.tv_location_city) {
                    finish();
                    BaseApplication.isRefresh = false;
                    // The cached text is cacheCity, while the posted channel is currentCityList,
                    // the hot city whose name contained it.
                    HsRegionManager.cacheAdCity(cacheCity);
                    EventBus.getDefault().post(currentCityList);
                }
            }catch (Exception e){
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }
        }

        private class HeaderViewHolder extends RecyclerView.ViewHolder {

            TextView locationCity;//定位城市
            RecyclerView cityRecycler;//推荐城市
            TextView locationLabel;//定位城市标签

            public HeaderViewHolder(View itemView) {
                super(itemView);
                locationCity = itemView.findViewById(R.id.tv_location_city);
                cityRecycler = itemView.findViewById(R.id.recycler_city);
                locationLabel = itemView.findViewById(R.id.txt_location);
            }
        }
    }

    //定位城市信息
    private HSChannel currentCityList;
    //热门城市数据
    private List<HSChannel> hotCityData = new ArrayList<>();
}
