/*
 * Shows hot cities as cards in a grid-ready RecyclerView. updateData copies a Region list into the
 * adapter's own list, and each MyViewHolder fills a name and an image for its position. The image
 * comes from the region's picture URL through Glide with a circle crop. When the URL is empty it
 * comes from a bundled drawable that LocalCity picks from the city name. Clicks go back to the
 * caller with the item's position, and getItem turns that position back into the Region.
 */
package com.fenvemex.hsbb.movie.ui.city;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Region;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门城市adapter
 */
public class HotCityAadater extends RecyclerView.Adapter<BaseViewHolder<Region>>{
    private Context mContext;
    /**
     * The adapter's own copy: updateData replaces its contents and keeps no reference to the
     * caller's list.
     */
    private List<Region> mListData = new ArrayList<>();
    private BaseViewHolder.OnItemClickListener itemClickListener;
    public HotCityAadater(Context context, BaseViewHolder.OnItemClickListener itemClickListener){
        mContext = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null or empty list is ignored, so the cards already shown stay. Otherwise the list is
     * replaced and the whole view is redrawn.
     */
    public void updateData(List<Region> regionDataList) {
        if (ObjectUtils.isNotEmpty(regionDataList)) {
            mListData.clear();
            mListData.addAll(regionDataList);
            notifyDataSetChanged();
        }
    }
    @Override
    public BaseViewHolder<Region> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(mContext).inflate(R.layout.include_item_hot_city, parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder<Region> holder, final int position) {
        // Set again on every bind, replacing the listener from the holder's previous item. It
        // reports the position captured at bind time.
        holder.getmItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getmItemView(), position);
                }
            }
        });
        holder.bindViewData(mListData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    class MyViewHolder extends BaseViewHolder<Region> {
        public ImageView cityImage;
        public TextView cityNameText;
        public MyViewHolder(View view) {
            super(view);
            cityImage = view.findViewById(R.id.img_hot_city);
            cityNameText = view.findViewById(R.id.txt_city_name);
        }
        @Override
        public void bindViewData(Region data, int position) {
            // Reads the item from mListData by position and does not use the data argument.
            if(ObjectUtils.isNotEmpty(mListData)){
                String url = mListData.get(position).getPicUrl();
                String cityName = mListData.get(position).getRegionName();
                cityNameText.setText(cityName);
                if(!TextUtils.isEmpty(url)){
                  //普通加载
                    RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.drawable.bg_default).error(R.drawable.bg_default);
                    // The placeholder and error images are both bg_default, so a failed load looks
                    // the same as one still pending.
                    Glide.with(mContext).load(url).apply(options).into(cityImage);
                }else {
                    //加载本地数据
                    cityImage.setImageResource(LocalCity(cityName));
                }
            }
        }
    }

    /**
     * 热门城市加载图片
     * @param cityName 城市名称
     */
    private int LocalCity(String cityName){
        // Checks the names in a fixed order and returns the first match, so a name holding two
        // listed cities gets the earlier one's icon. It returns 0 when nothing matches. A null
        // name makes contains throw; that is logged and also gives 0.
        try {
            if(cityName.contains("广州")){
                return R.drawable.icon_hot_guangzhou;
            }else if(cityName.contains("深圳")){
                return R.drawable.icon_hot_shenzhen;
            }else if(cityName.contains("北京")){
                return R.drawable.icon_hot_beijing;
            }else if(cityName.contains("武汉")){
                return R.drawable.icon_hot_wuhan;
            }else if(cityName.contains("昆明")){
                return R.drawable.icon_hot_kunming;
            }else if(cityName.contains("上海")){
                return R.drawable.icon_hot_shanghai;
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
        return 0;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public Region getItem(int position) {
        return mListData.get(position);
    }


}
