/*
 * Big-emoticon grid that finds each emoticon's picture through a map from content name to a
 * bundled drawable instead of loading its icon URI. The map is filled once, on the first bind that
 * is not a delete button, and kept for the adapter's life. Inflation, recycling, sizing and the
 * big-image click type all come from BigEmoticonsAdapter.
 */
package com.fenvemex.hsbb.chat.adapter;

import android.content.Context;
import android.view.View;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.controller.Constants;
import com.fenvemex.hsbb.chat.controller.EmoticonClickListener;
import com.fenvemex.hsbb.chat.entity.EmoticonEntity;
import com.fenvemex.hsbb.chat.entity.EmoticonPageEntity;

import java.util.HashMap;

/**
 * 描述： 大表情图文混排
 */
public class BigEmoticonsAndTitleAdapter extends BigEmoticonsAdapter {
    /**
     * Assigned after the super constructor, so this value is the one mItemHeightMaxRatio ends up
     * with.
     */
    protected final double ratio2 = 1.6;
    /**
     * Maps content strings hs_emoji_1 to hs_emoji_19 onto drawable ids. Each adapter instance
     * builds its own copy.
     */
    private HashMap<String, Integer> emojiMap = new HashMap<>();

    public BigEmoticonsAndTitleAdapter(Context context, EmoticonPageEntity next, EmoticonClickListener listener) {
        super(context, next, listener);
        this.mItemHeight = (int)context.getResources().getDimension(R.dimen.item_emoticon_size_big);
        this.mItemHeightMaxRatio = ratio2;
    }

    @Override
    protected void bindEmoticon(int position, ViewHolder holder) {
        final boolean isDelete = isDelBtn(position);
        final EmoticonEntity emoticon = mData.get(position);
        if (isDelete) {
            holder.iv_emoticon.setImageResource(R.drawable.icon_del);
            holder.iv_emoticon.setBackgroundResource(R.drawable.bg_emoticon);
        } else if (emoticon != null) {
            // Lazy fill, so the map is built only once a real emoticon is bound.
            initEmojiMap();
            try {
                // Content missing from the map gives null, and unboxing it throws a
                // NullPointerException that the catch absorbs. The image then stays as the
                // recycled view had it.
                holder.iv_emoticon.setImageResource(emojiMap.get(emoticon.getContent()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.iv_emoticon.setBackgroundResource(R.drawable.bg_emoticon);
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnEmoticonClickListener != null) {
                    mOnEmoticonClickListener.onEmoticonClick(emoticon, Constants.EMOTICON_CLICK_BIGIMAGE, isDelete);
                }
            }
        });
    }

    private void initEmojiMap() {
        // The map is never cleared, so a non-empty map means it is already filled.
        if (!emojiMap.isEmpty()) {
            return;
        }
        // Nineteen fixed entries, each key matching its drawable's name.
        emojiMap.put("hs_emoji_1", R.drawable.hs_emoji_1);
        emojiMap.put("hs_emoji_2", R.drawable.hs_emoji_2);
        emojiMap.put("hs_emoji_3", R.drawable.hs_emoji_3);
        emojiMap.put("hs_emoji_4", R.drawable.hs_emoji_4);
        emojiMap.put("hs_emoji_5", R.drawable.hs_emoji_5);
        emojiMap.put("hs_emoji_6", R.drawable.hs_emoji_6);
        emojiMap.put("hs_emoji_7", R.drawable.hs_emoji_7);
        emojiMap.put("hs_emoji_8", R.drawable.hs_emoji_8);
        emojiMap.put("hs_emoji_9", R.drawable.hs_emoji_9);
        emojiMap.put("hs_emoji_10", R.drawable.hs_emoji_10);
        emojiMap.put("hs_emoji_11", R.drawable.hs_emoji_11);
        emojiMap.put("hs_emoji_12", R.drawable.hs_emoji_12);
        emojiMap.put("hs_emoji_13", R.drawable.hs_emoji_13);
        emojiMap.put("hs_emoji_14", R.drawable.hs_emoji_14);
        emojiMap.put("hs_emoji_15", R.drawable.hs_emoji_15);
        emojiMap.put("hs_emoji_16", R.drawable.hs_emoji_16);
        emojiMap.put("hs_emoji_17", R.drawable.hs_emoji_17);
        emojiMap.put("hs_emoji_18", R.drawable.hs_emoji_18);
        emojiMap.put("hs_emoji_19", R.drawable.hs_emoji_19);
    }
}
