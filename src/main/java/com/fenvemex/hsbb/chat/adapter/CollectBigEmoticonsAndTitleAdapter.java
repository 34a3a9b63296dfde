/*
 * Grid of collected big emoticons. Position 0 shows an add button, and every other cell loads a
 * local image file with Glide into a fixed 60dp square. A click at position 0 reports the
 * add-collect type with a single space in place of an entity. Other positions report the entity
 * with the collect type and the delete flag. Inflation, recycling and the 70dp row height come
 * from BigEmoticonsAdapter.
 */
package com.fenvemex.hsbb.chat.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.controller.Constants;
import com.fenvemex.hsbb.chat.controller.EmoticonClickListener;
import com.fenvemex.hsbb.chat.entity.EmoticonEntity;
import com.fenvemex.hsbb.chat.entity.EmoticonPageEntity;

import java.io.File;

/**
 * 描述： 收藏的大表情
 */
public class CollectBigEmoticonsAndTitleAdapter extends BigEmoticonsAdapter {
    /**
     * Assigned after the super constructor, so this value replaces the parent's ratio.
     */
    protected final double ratio3 = 1.6;

    public CollectBigEmoticonsAndTitleAdapter(Context context, EmoticonPageEntity next,
                                              EmoticonClickListener listener) {
        super(context, next, listener);
        this.mItemHeight = (int) context.getResources().getDimension(R.dimen.item_emoticon_size_big);
        this.mItemHeightMaxRatio = ratio3;
    }

    private ImageView setPictureScale(String tag, String url, ImageView imageView) {
        /**
         * 设置固定大小
         */

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Reads only the header for the width and height, without decoding pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, opts);

        return setDensity(tag, opts.outWidth, opts.outHeight, imageView);
    }

    private ImageView setDensity(String tag, double outWidth, double outHeight, ImageView imageView) {
        // 获取imageView 和 控件的Layout布局参数
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        // Both sides are fixed at 60dp, so every collected image gets the same square box whatever
        // its real size.
        layoutParams.width = ConvertUtils.dp2px(60);
        layoutParams.height = ConvertUtils.dp2px(60);

        //设置视图的新参数
        imageView.setLayoutParams(layoutParams);

        return imageView;
    }

    @Override
    protected void bindEmoticon(int position, ViewHolder holder) {

        final boolean isDelete = isDelBtn(position);
        final EmoticonEntity emoticon = mData.get(position);
        if (isDelete) {
            holder.iv_emoticon.setImageResource(R.drawable.icon_del);
            holder.iv_emoticon.setBackgroundResource(R.drawable.bg_emoticon);
        } else if (emoticon != null) {
            // The delete check comes first, so a delete slot at position 0 shows the delete icon
            // rather than the add button.
            if (position == 0) {
                holder.iv_emoticon.setImageResource(R.drawable.add_emoji);
            } else {
                String url = emoticon.getIconUri();
                // Returns the same ImageView after sizing it, and the icon URI is treated as a
                // file path for Glide.
                ImageView pic = setPictureScale("jiguang", url, holder.iv_emoticon);
                Glide.with(mContext)
                        .asBitmap()
                        .load(new File(url))
                        .into(pic);
                holder.iv_emoticon.setBackgroundResource(R.drawable.bg_emoticon);
            }
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnEmoticonClickListener != null) {
                    // Tests position 0 again at click time, so a delete slot at position 0 still
                    // reports the add-collect type.
                    if (position == 0) {
                        mOnEmoticonClickListener.onEmoticonClick(" ", Constants.EMOTICON_CLICK_ADD_COLLECT_EMOJI, isDelete);
                    } else {
                        mOnEmoticonClickListener.onEmoticonClick(emoticon, Constants.EMOTICON_CLICK_COLLECT_EMOJI, isDelete);
                    }
                }
            }
        });
    }

}
