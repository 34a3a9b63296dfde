/*
 * Lets the user pick a city for movie listings from an indexed list. onCreate sets up the
 * IndexableLayout and the pinyin dictionary. loadData then takes the region list from saved
 * settings or, failing that, from a network request, and both paths end in dateProcess.
 * dateProcess fills the city list, picks hot cities and the current city, and only then builds the
 * adapters and the click handling. A header row shows the current city and a grid of hot cities.
 * Any pick, from that header or from the list, saves the Region as JSON under this class's name,
 * posts it on EventBus and finishes the activity.
 */
package com.fenvemex.hsbb.movie.ui.city;

import android.content.Context;
import android.content.Intent;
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
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Region;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSRegionResult;
import com.fenvemex.hsbb.movie.request.FilmRegionRequest;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 影讯选择城市
 */
public class MovieChooseCityActivity extends HSBaseActivity {

    private IndexableLayout indexableLayout;
    private BannerHeaderAdapter mBannerHeaderAdapter;
    private ContactAdapter mAdapter;

    /**
     * Grows by addAll in dateProcess and is never cleared.
     */
    private List<Region> citys = new ArrayList<>(); //城市列表
    /**
     * Stays null until citys is non-empty, then is taken from HsRegionManager's cached city. The
     * header's location row shows it.
     */
    String currentCityName = null; //当前定位城市名称

    /**
     * Filled by dateProcess in the same order the hot city grid shows, so a grid position indexes
     * it directly.
     */
    private List<Region> hotCityData = new ArrayList<>(); //热门城市数据
    /**
     * The first hot city whose name contains currentCityName. The header hides the location row
     * while it is unset.
     */
    private Region currentCityList; //当前城市数据


    /**
     * Launches the screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MovieChooseCityActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonBackTitle(0,getResources().getString(R.string.text_choose_city));
        indexableLayout = findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        //初始化汉字转拼音的初始化
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));
        // The city pinyin dictionary is set up before loadData, since the indexed list built from
        // the data is grouped by the pinyin of the city names.
        loadData();
    }

    private void loadData() {
        // The region list is read as JSON kept under the HSCMSRegionResult class name.
        String data = AppSettingUtil.getInstant().readString(HSCMSRegionResult.class.getName());
        // The settings give "" for a list never kept: the list is asked for then.
        if (!TextUtils.isEmpty(data)) {
            dateProcess(JsonBuilder.getObjectLstFromJsonString(data,Region.class));
        } else {
            requestCityData();

        }
    }

    /**
     * 请求城市数据
     *
     */
    public void requestCityData() {
        FilmRegionRequest request = new FilmRegionRequest(this);
        request.post(HSCMSRegionResult.class, new CMSRequestBase.CMSRequestListener<HSCMSRegionResult>() {
            @Override
            public void onReponseSuccess(HSCMSRegionResult result) {
                // Only a successful result that carries data goes on to dateProcess. On failure
                // nothing runs, so the list stays unbuilt.
                if (result.isSuccess() && result.getData() != null) {
                    paraseDate(result);
                }
            }

            @Override
            public void onReponseFailure(HSCMSRegionResult regionResult) {
            }
        });

    }

    private void paraseDate(HSCMSRegionResult regionResult) {
        dateProcess(regionResult.getRegionList());
    }

    /**
     * Worked example: with citys holding 北京市, 深圳市 and 长沙市 and a cached city of 深圳, the first loop
     * adds 北京市 and 深圳市 to hotCityData. The second loop then sets currentCityList to 深圳市.
     */
    private void dateProcess(List<Region> regionResult) {
        if (regionResult!= null && regionResult.size() !=0){
            citys.addAll(regionResult);
        }
        // The cached city is read only when there are cities and no name has been set yet.
        if (citys!=null && citys.size() !=0){
            if (TextUtils.isEmpty(currentCityName)){
                currentCityName =  HsRegionManager.getCacheCity();
            }
        }

        //获取热门城市
        if(citys != null){
            // Each city whose name contains any of the six names is added once. The order follows
            // citys, not the order of the checks.
            for (int i = 0; i < citys.size(); i++){
                if(citys.get(i).getRegionName().contains("北京")){
                    hotCityData.add(citys.get(i));
                }else if(citys.get(i).getRegionName().contains("上海")){
                    hotCityData.add(citys.get(i));
                }else if(citys.get(i).getRegionName().contains("广州")){
                    hotCityData.add(citys.get(i));
                }else if(citys.get(i).getRegionName().contains("深圳")){
                    hotCityData.add(citys.get(i));
                }else if(citys.get(i).getRegionName().contains("武汉")){
                    hotCityData.add(citys.get(i));
                }else if(citys.get(i).getRegionName().contains("昆明")) {
                    hotCityData.add(citys.get(i));
                }
            }
        }

        //当前选择城市
        if(hotCityData != null) {
            for (int i = 0; i < hotCityData.size(); i++) {
                // contains matches a substring, so a short cached name still matches a longer
                // region name.
                if(hotCityData.get(i).getRegionName().contains(currentCityName)) {
                    currentCityList = hotCityData.get(i);
                    break;
                }
            }
        }

        // initAdapter must run first, because polisten sets the click listener on the mAdapter
        // that initAdapter creates.
        initAdapter();
        polisten();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_infoflow_choose_city;
    }

    private void initAdapter() {
        try {
            mAdapter = new ContactAdapter(this);
            indexableLayout.setAdapter(mAdapter);
            indexableLayout.setOverlayStyle_Center();
            // The whole citys list goes to the index, which groups it into letter sections.
            mAdapter.setDatas(citys);
            //比较模式
            indexableLayout.setCompareMode(0);
            List<String> headerTitleList = new ArrayList<>();
            // A single empty entry gives the header one content row, filled by
            // BannerHeaderAdapter.onBindContentViewHolder.
            headerTitleList.add("");
            // ↑ is the header's entry on the index bar; its title is null.
            mBannerHeaderAdapter = new BannerHeaderAdapter("↑", null, headerTitleList);
            indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }

    }

    private void polisten() {
        try {
            mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<Region>() {
                @Override
                public void onItemClick(View v, int originalPosition, int currentPosition, Region entity) {
                    // Only clicks with a non-negative original position, meaning the entity's
                    // place in the list given to setDatas, are handled.
                    if (originalPosition >= 0) {
                        finish();
                        // Saved under this class's name, the same key the header's two pick paths
                        // use.
                        AppSettingUtil.getInstant().saveString(MovieChooseCityActivity.class.getName(), JsonBuilder.getStringFromModel(entity));
                        EventBus.getDefault().post(entity);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }

    }

    /**
     * A header holding the location row and the hot city grid, reached from the index bar under ↑.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter implements View.OnClickListener{
        private static final int TYPE = 1;
        private HotCityAadater hotCityAadater;

        public BannerHeaderAdapter(String index, String indexTitle, List<String> datas) {
            super(index, indexTitle, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(MovieChooseCityActivity.this).inflate(R.layout.list_item_city_header, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object header) {
            try {
                VH vh = (VH) holder;
                //定位城市
                if(ObjectUtils.isNotEmpty(currentCityList)){
                    vh.locationLabel.setVisibility(View.VISIBLE);
                    vh.locationCityText.setVisibility(View.VISIBLE);
                    // The text is currentCityName, not the region name held in currentCityList.
                    vh.locationCityText.setText(currentCityName);
                    vh.locationCityText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppSettingUtil.getInstant().saveString(MovieChooseCityActivity.class.getName(), JsonBuilder.getStringFromModel(currentCityList));
                            EventBus.getDefault().post(currentCityList);
                            finish();
                        }
                    });
                }else {
                    vh.locationLabel.setVisibility(View.GONE);
                    vh.locationCityText.setVisibility(View.GONE);
                }
                //热门城市
                hotCityAadater = new HotCityAadater(MovieChooseCityActivity.this, new BaseViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position comes from the grid, whose list is a copy of hotCityData, so it
                        // picks the same Region.
                        finish();
                        AppSettingUtil.getInstant().saveString(MovieChooseCityActivity.class.getName(), JsonBuilder.getStringFromModel(hotCityData.get(position)));
                        EventBus.getDefault().post(hotCityData.get(position));
                    }
                });
                // Three columns. Nested scrolling is off below, so the outer indexed list does the
                // scrolling.
                vh.cityRecycler.setLayoutManager(new GridLayoutManager(ContextManager.getAppContext(), 3));
                vh.cityRecycler.setAdapter(hotCityAadater);
                vh.cityRecycler.setNestedScrollingEnabled(false);
                vh.cityRecycler.setFocusable(false);
                // A new grid adapter is made on every bind. If hotCityData is empty, updateData
                // leaves the grid empty.
                hotCityAadater.updateData(hotCityData);
            } catch (Exception e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }
        }

        @Override
        public int getItemViewType() {
            // A fixed view type for this header's rows.
            return TYPE;
        }

        private class VH extends RecyclerView.ViewHolder {
            TextView locationCityText;
            RecyclerView cityRecycler;
            TextView locationLabel;

            public VH(View itemView) {
                super(itemView);
                locationCityText = itemView.findViewById(R.id.tv_location_city);
                cityRecycler = itemView.findViewById(R.id.recycler_city);
                locationLabel = itemView.findViewById(R.id.txt_location);

            }
        }

        @Override
        public void onClick(View v) {
            // Finishes only for the view with id tv_choose_city.
            if (v.getId() == R.id.tv_choose_city) {
                finish();
            }
        }
    }

}
