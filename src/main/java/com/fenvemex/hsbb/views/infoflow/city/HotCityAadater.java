/*
 * Shows hot-city channels in a RecyclerView, each row with a city name and an image. The image is
 * loaded by Glide with a circle crop from the channel's picture URL, or else is a bundled drawable
 * chosen by matching the city name. The whole list is replaced through updateData, and taps go to
 * the listener given in the constructor along with the adapter position.
 */
package com.fenvemex.hsbb.views.infoflow.city;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

public class HotCityAadater extends RecyclerView.Adapter<BaseViewHolder<HSChannel>>{

    private Context mContext;
    /**
     * The adapter's own copy: updateData clears and refills it rather than keeping a reference to
     * the caller's list.
     */
    private List<HSChannel> mListData = new ArrayList<>();
    private BaseViewHolder.OnItemClickListener itemClickListener;

    public HotCityAadater(Context context, BaseViewHolder.OnItemClickListener onItemClickListener){
        this.mContext = context;
        this.itemClickListener = onItemClickListener;
    }

    public void updateData(List<HSChannel> list){
        // A null or empty list is ignored, so the items shown before stay visible.
        if(ObjectUtils.isNotEmpty(list)) {
            this.mListData.clear();
            this.mListData.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<HSChannel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_item_hot_city,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<HSChannel> holder, final int position) {
        //把viewHolder的事件给接管了，代码就不用写在viewholder里面了
        holder.getmItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null) {
                    // position is the value captured when the row was bound, so that is what the
                    // listener receives until the row is bound again.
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

    class MyViewHolder extends BaseViewHolder<HSChannel>{

        ImageView cityImage;
        TextView cityName;

        public MyViewHolder(View itemView) {
            super(itemView);
            cityImage = itemView.findViewById(R.id.img_hot_city);
            cityName = itemView.findViewById(R.id.txt_city_name);
        }

        @Override
        public void bindViewData(HSChannel obj, int position) {
            // The obj argument is not read; name and URL come from mListData at position, which is
            // the same entry onBindViewHolder passes in.
            if(ObjectUtils.isNotEmpty(mListData)){
                String mPicUrl = mListData.get(position).getPicUrl();
                String mCityName = mListData.get(position).getCityName();
                cityName.setText(mCityName);
                // A null or empty URL falls back to the local drawable picked by LocalCity from
                // the city name.
                if(!TextUtils.isEmpty(mPicUrl)) {
                    // bg_default is shown while the image loads and if the load fails.
                    RequestOptions options = RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.bg_default).error(R.drawable.bg_default);
                    Glide.with(mContext)
                            .load(mPicUrl)
                            .apply(options)
                            .into(cityImage);
                }else {
                    cityImage.setImageResource(LocalCity(mCityName));
                }
            }
        }
    }

    /**
     * 本地加载推荐的城市logo
     */

    private int LocalCity(String mName){
        // Stays 0 when no substring matches, or when the lookup throws (for example contains on a
        // null name), and that 0 is what setImageResource receives.
        int mRes = 0;
        try{
            // Checked top to bottom and the first match wins, so a name containing two of the
            // substrings gets the earlier icon.
            if(mName.contains("广州")){
                mRes = R.drawable.icon_hot_guangzhou;
            }
            else if(mName.contains("深圳")){
                mRes = R.drawable.icon_hot_shenzhen;
            }
            else if(mName.contains("北京")){
                mRes = R.drawable.icon_hot_beijing;
            }
            else if(mName.contains("武汉")){
                mRes = R.drawable.icon_hot_wuhan;
            }
            else if(mName.contains("昆明")){
                mRes = R.drawable.icon_hot_kunming;
            }
            else if(mName.contains("上海")){
                mRes = R.drawable.icon_hot_shanghai;
            }
        }catch(Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
        return mRes;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public HSChannel getItem(int position){
        return mListData.get(position);
    }

}
