/*
 * Copies one page's emoticons out of the page entity once, in the constructor, and answers count,
 * item and id from that copy. Subclasses build and bind the cell views using the inflater, the
 * item height fields and the click listener. mDelbtnPosition stays -1 until a subclass sets it, so
 * isDelBtn is false for every valid index until then.
 */
package com.fenvemex.hsbb.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.fenvemex.hsbb.chat.controller.EmoticonClickListener;
import com.fenvemex.hsbb.chat.entity.EmoticonPageEntity;

import java.util.ArrayList;

/**
 * The cells of one emoticon page; subclasses make and bind the cell views.
 */
public abstract class EmoticonsAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    /**
     * Filled only by the constructor. Later changes to the page entity's list are not reflected
     * here.
     */
    protected final ArrayList<T> mData = new ArrayList<>();
    protected final EmoticonPageEntity mEmoticonPageEntity;
    protected final EmoticonClickListener mOnEmoticonClickListener;
    protected double mItemHeightMaxRatio;
    protected int mItemHeightMax;
    protected int mItemHeightMin;
    protected int mItemHeight;
    /** Position of the delete cell, -1 when the page has none. */
    protected int mDelbtnPosition = -1;

    @SuppressWarnings("unchecked")
    public EmoticonsAdapter(Context context, EmoticonPageEntity pageEntity, EmoticonClickListener listener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mEmoticonPageEntity = pageEntity;
        this.mOnEmoticonClickListener = listener;
        // A null page or a null emoticon list leaves mData empty, so getCount returns 0.
        if (pageEntity != null && pageEntity.getEmoticonList() != null) {
            mData.addAll(pageEntity.getEmoticonList());
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected boolean isDelBtn(int position) {
        return position == mDelbtnPosition;
    }
}
