/*
 * Shows recommended books in a RecyclerView and hands row filling to the holder's bindViewData and
 * taps to a listener given at construction. updateData replaces the list and rebinds everything.
 * onBindViewHolder first wires the tap to report the row's view and position, then binds the
 * entry. getItem lets the listener turn that position back into a BookHotRecommed.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.BookHotRecommed;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecommendNovelAdapter extends RecyclerView.Adapter<BaseViewHolder<BookHotRecommed>>{


    private Context context;
    private List<BookHotRecommed> listData;
    /**
     * Optional; when null, row taps do nothing.
     */
    private BaseViewHolder.OnItemClickListener itemClickListener;

    public RecommendNovelAdapter(Context context, BaseViewHolder.OnItemClickListener itemClickListener) {
        this.context = context;
        listData = new ArrayList<>();
        this.itemClickListener = itemClickListener;
    }

    /**
     * Null or empty input is ignored and the current rows stay; otherwise the list is replaced and
     * every row rebound.
     */
    public void updateData(List<BookHotRecommed> datas) {
        if (ObjectUtils.isNotEmpty(datas)) {
            listData.clear();
            listData.addAll(datas);
            notifyDataSetChanged();
        }
    }


    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() minus one, for
     * example 3 on a three-item list.
     */
    public BookHotRecommed getItem(int position) {
        return listData.get(position);
    }

    @NonNull
    @Override
    public BaseViewHolder<BookHotRecommed> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a non-null root and no attach flag, inflate attaches the layout to a fresh
        // RelativeLayout and returns that RelativeLayout, so each holder's item view is this
        // wrapper rather than the layout's own root.
        View view = LayoutInflater.from(context).inflate(R.layout.include_list_recommend_novle, new RelativeLayout(context));
        return new recommendNovelItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder<BookHotRecommed> holder, final int position) {

        // The listener is set again on each bind because holders are reused, and it reports the
        // position captured at that bind.
        holder.getmItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getmItemView(), position);
                }
            }
        });
        holder.bindViewData(listData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    private class recommendNovelItemHolder extends BaseViewHolder<BookHotRecommed> {
        ImageView labelImage;
        ImageView photoImage;
        TextView nameText;
        TextView introduceText;

        public recommendNovelItemHolder(View view) {
            super(view);
            labelImage = view.findViewById(R.id.img_has_label);
            photoImage = view.findViewById(R.id.img_photo);
            nameText = view.findViewById(R.id.recommend_novel_name);
            introduceText = view.findViewById(R.id.recommend_novel_introduce);
        }

        @Override
        public void bindViewData(BookHotRecommed data, int position) {
            // A null entry leaves every view as the previous binding left it.
            if (data != null) {

                ImageLoader.loadImage(RecommendNovelAdapter.this.context, data.getImg(), photoImage, R.drawable.bg_rectangle_default);

                String bookName = data.getTitle();
                String intrduceName = data.getSummary();
                nameText.setText(bookName);
                introduceText.setText(intrduceName);
                int   pay = data.getPay();
                boolean  isUpdate = data.getIsUpdate();

                        // Same badge precedence as the recently read list: pay 2 limited, pay 1
                        // charge, then isUpdate, else hidden so recycled rows drop an old badge.
                        if(pay == 2){
                    labelImage.setVisibility(View.VISIBLE);
                    labelImage.setImageDrawable( ContextCompat.getDrawable(RecommendNovelAdapter.this.context, R.drawable.recent_limited));
                }else if(pay == 1){
                    labelImage.setVisibility(View.VISIBLE);
                    labelImage.setImageDrawable( ContextCompat.getDrawable(RecommendNovelAdapter.this.context, R.drawable.novel_details_charge));
                }else if(isUpdate){
                    labelImage.setVisibility(View.VISIBLE);
                    labelImage.setImageDrawable( ContextCompat.getDrawable(RecommendNovelAdapter.this.context, R.drawable.recent_updates));
                }else{
                    labelImage.setVisibility(View.GONE);
                }
            }
        }
    }
}
