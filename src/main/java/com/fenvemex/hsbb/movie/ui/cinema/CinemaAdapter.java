/*
 * Shows a list of Cinema entries, either as cinema rows or as a "no cinema" placeholder row. The
 * adapter keeps its own list, which only updateData replaces. Each entry's type picks the view
 * type, and so the layout that gets inflated. When a row is bound, the binding's class decides
 * whether it is filled with cinema data or only shows the placeholder text. Tapping a cinema row
 * opens CinemaMovieDetailActivity with that Cinema in the extras, then sends a statistics event.
 */
package com.fenvemex.hsbb.movie.ui.cinema;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.common.base.BaseBindViewHolder;
import com.fenvemex.hsbb.common.base.BaseBindingAdapter;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Cinema;
import com.fenvemex.hsbb.movie.databinding.IncludeItemDefaultCinemaBinding;
import com.fenvemex.hsbb.movie.databinding.ItemCinemaLayoutBinding;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 电影院Adapter
 */
public class CinemaAdapter<T> extends BaseBindingAdapter<T, BaseBindViewHolder> {
    /**
     * Starts empty in the constructor and changes only in updateData. The view type, the bound
     * data and the item count all come from this list.
     */
    private List<Cinema> mListData;
    /**
     * View type for a real cinema row, used for every entry whose type is not 1.
     */
    private final static int TYPE_CINEMADATA = 0;
    /**
     * View type for the placeholder row, used for entries whose type is exactly 1.
     */
    private final static int TYPE_DEFAULT = 1;
    /**
     * Used to start the detail activity when a cinema row is clicked.
     */
    private Context context;
    public CinemaAdapter(Context context) {
        super(context);
        this.context = context;
        mListData = new ArrayList<>();
    }

    /**
     * Copies the given entries into the adapter's own list instead of keeping the caller's list,
     * so later edits to that list do not show until updateData is called again. A null or empty
     * argument just clears the rows. Either way the whole list is refreshed.
     */
    public void updateData(List<Cinema> listData) {
        mListData.clear();
        if (ObjectUtils.isNotEmpty(listData)) {
            mListData.addAll(listData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 1 gives the placeholder; for example, types 0 and 2 both give a cinema row.
        if (mListData.get(position).getType() == 1) {
            return TYPE_DEFAULT;
        } else {
            return TYPE_CINEMADATA;
        }
    }

    @Override
    public BaseBindViewHolder onCreateVH(ViewGroup parent, int viewType) {
        BaseBindViewHolder holder = null;
        // Only the placeholder type gets the default layout; every other value falls through to
        // the cinema row layout.
        if (viewType == TYPE_DEFAULT) {
            ViewDataBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.include_item_default_cinema, parent, false);
            holder = new BaseBindViewHolder(binding);
        } else {
            ViewDataBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_cinema_layout, parent, false);
            holder = new BaseBindViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindVH(BaseBindViewHolder viewholder, int position) {
        try {
            // The branch is chosen by the binding's class, which matches the layout inflated in
            // onCreateVH for this view type.
            if (viewholder.getBinding() instanceof ItemCinemaLayoutBinding) {
                if (ObjectUtils.isNotEmpty(mListData)) {
                    Cinema cinema = mListData.get(position);
                    final String cinemaName = cinema.getCinemaName();
                    String al = cinema.getAddress();
                    String distance = cinema.getFarAway();
                    ((ItemCinemaLayoutBinding) viewholder.getBinding()).cinemaName.setText(cinemaName);
                    ((ItemCinemaLayoutBinding) viewholder.getBinding()).cinemaAddress.setText(al);
                    ((ItemCinemaLayoutBinding) viewholder.getBinding()).cinemaDistance.setText(distance);
                    // The listener is set again on every bind, so a recycled holder always opens
                    // the cinema of its current position, which the lambda has captured.
                    viewholder.itemView.setOnClickListener((view) -> {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(BaseViewModel.ParameterField.BUNDLE, cinema);
                        Intent intent = new Intent(context, CinemaMovieDetailActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        // The event is sent after the activity starts and carries the cinema name
                        // under the key "cname".
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_16,
                                StatisticsManager.addExtParameter("cname", cinemaName));
                    });
                }
            } else {
                ((IncludeItemDefaultCinemaBinding) viewholder.getBinding()).tvNoCinema.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry, placeholder entries included.
        return mListData.size();
    }
}
