/*
 * Shows the items of a combination order as RecyclerView rows, each with one image and one name,
 * all of a single view type. Callers push rows through updateData, which copies the given list
 * into the adapter's own list and redraws every row. onBindViewHolder then reads the row's
 * OrderSubVo by position.
 */
package com.fenvemex.hsbb.views.mine.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.OrderSubVo;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CombinationOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter and never replaced, only cleared and refilled, so callers' lists are
     * copied in rather than kept.
     */
    private List<OrderSubVo> listData;

    public CombinationOrderAdapter(Context context) {
        mContext = context;
        listData = new ArrayList<>();
    }

    /**
     * A null or empty list is ignored, so the previous rows stay on screen rather than being
     * cleared.
     */
    public void updateData(List<OrderSubVo> list) {
        if (ObjectUtils.isNotEmpty(list)) {
            listData.clear();
            listData.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CombinationHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_combination_layout, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CombinationHolder) {
            CombinationHolder vHolder = (CombinationHolder) holder;
            // Resets the placeholder first, so a recycled row does not show the previous item's
            // image while the new one loads. The same drawable is passed to the loader as its
            // fallback.
            vHolder.imgCombinationPhoto.setImageResource(R.drawable.icon_order_novel_meal);
            if (!ListUtils.isEmpty(listData)) {
                ImageLoader.loadImage(mContext, listData.get(position).getImg(), vHolder.imgCombinationPhoto, R.drawable.icon_order_novel_meal);
                String name = listData.get(position).getName();
                vHolder.txtCombinationName.setText(name);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the owned list, which starts empty, so nothing is shown
        // until updateData receives data.
        return listData.size();
    }

    class CombinationHolder extends RecyclerView.ViewHolder {
        ImageView imgCombinationPhoto;
        TextView txtCombinationName;

        public CombinationHolder(View itemView) {
            super(itemView);
            imgCombinationPhoto = itemView.findViewById(R.id.img_combination_photo);
            txtCombinationName = itemView.findViewById(R.id.txt_combination_name);
        }
    }
}
