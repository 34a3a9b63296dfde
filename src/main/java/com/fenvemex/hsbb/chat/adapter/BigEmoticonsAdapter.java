/*
 * Renders one page of big emoticons. Each cell shows either an EmoticonEntity image or a delete
 * button, and every row gets a fixed height of 70dp. It builds on EmoticonsAdapter and uses that
 * class's inflater, data list, page entity, click listener and isDelBtn. getView inflates or
 * recycles the cell, then calls bindEmoticon and adjustItemSize in that order. Subclasses override
 * only bindEmoticon, so the layout, recycling and sizing stay shared. A tap reports the entity,
 * the big-image click type and the delete flag.
 */
package com.fenvemex.hsbb.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.controller.Constants;
import com.fenvemex.hsbb.chat.controller.EmoticonClickListener;
import com.fenvemex.hsbb.chat.entity.EmoticonEntity;
import com.fenvemex.hsbb.chat.entity.EmoticonPageEntity;
import com.fenvemex.hsbb.common.utils.ImageLoader;

/**
 * 描述： 大表情图标
 */
public class BigEmoticonsAdapter extends EmoticonsAdapter<EmoticonEntity> {
    /**
     * Used as the maximum-height ratio: adjustItemSize multiplies the item height by this value.
     */
    protected final double ratio = 1.6;

    public BigEmoticonsAdapter(Context context, EmoticonPageEntity next, EmoticonClickListener listener) {
        super(context, next, listener);
        // Runs after the super constructor, so these values replace whatever the base class set.
        this.mItemHeight = (int)context.getResources().getDimension(R.dimen.item_emoticon_size_big);
        this.mItemHeightMaxRatio = ratio;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_emoticon_big, null);
            holder.rootView = view;
            holder.ly_root = (LinearLayout)view.findViewById(R.id.ly_root);
            holder.iv_emoticon = (ImageView)view.findViewById(R.id.iv_emoticon);
            holder.tv_content = (TextView)view.findViewById(R.id.tv_content);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder)view.getTag();
        }
        // Runs on every getView, so a recycled cell gets fresh content and a listener for its new
        // position.
        bindEmoticon(position, holder);
        adjustItemSize(holder, parent);
        return view;
    }

    /**
     * 描述：调整Item大小
     */
    protected void adjustItemSize(ViewHolder holder, ViewGroup parent) {
        // Fills the limits only while they are still 0, and they persist as fields after that. For
        // example, an item height of 100px gives a max of 160 and a min of 100.
        mItemHeightMax = (mItemHeightMax != 0) ? mItemHeightMax : (int)(mItemHeight * mItemHeightMaxRatio);
        mItemHeightMin = (mItemHeightMin != 0) ? mItemHeightMin : mItemHeight;
        Math.max(Math.min(((View)parent.getParent()).getMeasuredHeight() / mEmoticonPageEntity.getLine(), mItemHeightMax), mItemHeightMin);
        // 固定高度 70dp
        holder.ly_root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(70)));
    }

    /**
     * 描述：绑定大表情图标
     *
     * @param position ： 表情索引
     * @param holder   ：
     */
    protected void bindEmoticon(int position, ViewHolder holder) {
        // The entity is fetched even for the delete slot, so the click passes whatever mData holds
        // at that position together with isDelete=true.
        final boolean isDelete = isDelBtn(position);
        final EmoticonEntity emoticon = mData.get(position);
        if (isDelete) {
            holder.iv_emoticon.setImageResource(R.drawable.icon_del);
            holder.iv_emoticon.setBackgroundResource(R.drawable.bg_emoticon);
        } else if (emoticon != null) {
            ImageLoader.loadImage(holder.iv_emoticon.getContext() , emoticon.getIconUri(),holder.iv_emoticon);

            holder.iv_emoticon.setBackgroundResource(R.drawable.bg_emoticon);
        }
        // Set even when the entity is null, in which case the listener receives null.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnEmoticonClickListener != null) {
                    //回调表情被点击方法
                    mOnEmoticonClickListener.onEmoticonClick(emoticon, Constants.EMOTICON_CLICK_BIGIMAGE, isDelete);
                }
            }
        });
    }

    /**
     * 描述：大表情
     */
    public static class ViewHolder {
        /**
         * Item root that takes the clicks. ly_root is the view that gets the fixed 70dp height.
         */
        public View rootView;
        public LinearLayout ly_root;
        public ImageView iv_emoticon;
        public TextView tv_content;
    }
}
