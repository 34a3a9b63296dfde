/*
 * Shows a list of picture URLs as square thumbnails with rounded corners, and opens a full-screen
 * viewer when one is tapped. updateData replaces the whole list and redraws it, onCreateViewHolder
 * forces each cell to itemWidth by itemWidth, and onBindViewHolder loads the URL at that position
 * through Glide and wires the tap that hands the entire list plus the tapped index to
 * ImageShowActivity.
 */
package com.fenvemex.hsbb.chat.ui.forum;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.common.activity.image.ImageShowActivity;
import com.fenvemex.hsbb.common.widget.glide.CenterCropRoundCornerTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子图片
 */
public class CommentPicturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only Strings are ever added (by updateData), but the element type is Object, so
     * onBindViewHolder casts each entry back to String.
     */
    private ArrayList<Object> mListData = new ArrayList<>();
    private Context mContext;
    /**
     * Used as both width and height of every cell, in pixels, since it goes straight into the
     * layout params.
     */
    private int itemWidth;//width  设置Item宽度，

    public CommentPicturesAdapter(Context mContext, int itemWidth) {
        this.mContext = mContext;
        this.itemWidth = itemWidth;
    }

    public void updateData(List<String> list) {
        this.mListData.clear();
        // A null or empty list leaves the adapter empty, so getItemCount returns 0 and nothing is
        // drawn.
        if (ObjectUtils.isNotEmpty(list)) mListData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.include_item_comment_pictures, parent, false);
        // Inflating with the parent but without attaching gives the root proper layout params,
        // which are then overwritten so every cell is square whatever size the XML declares.
        convertView.getLayoutParams().width = itemWidth;
        convertView.getLayoutParams().height = itemWidth;
        convertView.requestLayout();
        return new MyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof MyViewHolder && ObjectUtils.isNotEmpty(mListData)) {
                String pictureUrl = (String) mListData.get(position);
                // The 5dp corner radius is converted to pixels; the placeholder shows until the
                // image finishes loading.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(ConvertUtils.dp2px(5))).placeholder(R.drawable.bg_default);
                Glide.with(mContext).load(pictureUrl).apply(requestOptions).into(((MyViewHolder) holder).photoView);
                ((MyViewHolder) holder).photoView.setOnClickListener(v -> {
                    // mContext must be an Activity for this cast; the viewer gets the full list
                    // and the tapped index, so it can open at that picture.
                    ImageShowActivity.start((Activity) mContext, mListData, position);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;

        public MyViewHolder(View view) {
            super(view);
            photoView = view.findViewById(R.id.sdw_pictures_photo);
        }
    }

}
