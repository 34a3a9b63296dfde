/*
 * Feeds a search result list of cinemas: updateData replaces the rows and the search key, and
 * onBindVH fills each row with the cinema name, highlighted by the key, plus the address and
 * distance. Tapping a row opens the cinema's detail screen with the Cinema passed as a Parcelable.
 */
package com.fenvemex.hsbb.movie.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.common.base.BaseBindViewHolder;
import com.fenvemex.hsbb.common.base.BaseBindingAdapter;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Cinema;
import com.fenvemex.hsbb.movie.databinding.ItemSearchCinemaLayoutBinding;
import com.fenvemex.hsbb.movie.ui.cinema.CinemaMovieDetailActivity;
import com.fenvemex.hsbb.movie.utils.TextUtilTools;

import java.util.ArrayList;
import java.util.List;

public class CinemaSearchAdapter<T> extends BaseBindingAdapter<T, BaseBindViewHolder> {

    /**
     * Rows come from this list, not from the base adapter's data, and getItemCount reports its
     * size.
     */
    private List<Cinema> listData = new ArrayList<>();
    private String mSearchKey;
    private Context mContext;

    public CinemaSearchAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The list is always cleared, but the key is only replaced when the new list is non-empty, so
     * an empty result keeps the previous key.
     */
    public void updateData(List<Cinema> cinemaList,String searchKey) {
        listData.clear();
        if (ObjectUtils.isNotEmpty(cinemaList)) {
            listData.addAll(cinemaList);
            mSearchKey=searchKey;
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseBindViewHolder onCreateVH(ViewGroup parent, int viewType) {
        ItemSearchCinemaLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_search_cinema_layout, parent, false);
        return new BaseBindViewHolder(binding);
    }

    @Override
    public void onBindVH(BaseBindViewHolder holder, int position) {
        // Any exception while binding, such as a null search key, is printed and leaves the row
        // unfilled.
        try {
           if (ObjectUtils.isNotEmpty(listData)){
               Cinema data=listData.get(position);
               String cinemaName=data.getCinemaName();
               String address=data.getAddress();
               String distence=data.getFarAway();
                String key=mSearchKey;
                // split("") yields single characters, so "ab" highlights each "a" and "b" in the
                // name separately rather than the substring "ab".
                SpannableStringBuilder spannable= TextUtilTools.matcherSearchContent(cinemaName,key.split(""));
               ((ItemSearchCinemaLayoutBinding)holder.getBinding()).cinemaName.setText(spannable);
               ((ItemSearchCinemaLayoutBinding)holder.getBinding()).address.setText(address);
               ((ItemSearchCinemaLayoutBinding)holder.getBinding()).distance.setText(distence);
               holder.itemView.setOnClickListener(v -> {
                   Bundle bundle = new Bundle();
                   // The detail activity reads the cinema from the extras under
                   // BaseViewModel.ParameterField.BUNDLE.
                   bundle.putParcelable(BaseViewModel.ParameterField.BUNDLE, data);
                   Intent intent=new Intent(mContext,CinemaMovieDetailActivity.class);
                   intent.putExtras(bundle);
                   mContext.startActivity(intent);
               });
           }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
