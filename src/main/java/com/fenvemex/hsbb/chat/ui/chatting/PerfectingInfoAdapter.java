/*
 * Backs a list of hobby tags. updateData copies a non-empty list into the adapter's own list, and
 * updateItemData flips one entry's selected flag. getView draws each entry's name with either a
 * selected or an unselected background. Both update methods call notifyDataSetChanged, so the host
 * view redraws from the changed list.
 */
package com.fenvemex.hsbb.chat.ui.chatting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.common.entity.Hobby;

import java.util.ArrayList;
import java.util.List;

/**
 * 所在包名com.nfyg.hsbb.chat.ui.chatting
 */
public class PerfectingInfoAdapter extends BaseAdapter {

    /**
     * Created empty in the constructor and never reassigned. Callers' lists are copied into it,
     * never stored.
     */
    private List<Hobby> mList;
    private Context context;

    public PerfectingInfoAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    public void updateData(List<Hobby> mList) {
        // A null or empty list is ignored, so the previous items stay on screen instead of being
        // cleared.
        if (ObjectUtils.isNotEmpty(mList)) {
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }

    }

    public void updateItemData(int position){
        // The position must lie in 0..getCount()-1, or List.get throws. The stored Hobby is
        // toggled in place, so getItem returns the changed object.
        Hobby hobby = mList.get(position);
        mList.get(position).setSelect(!hobby.isSelect());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates only when no recycled view is offered. The holder kept in the view's tag saves
        // a findViewById on every reuse.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_chat_perfecting_info, new RelativeLayout(context));
            viewHolder.hobbyText = (TextView) view.findViewById(R.id.txt_hobby);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        if (ObjectUtils.isNotEmpty(mList)) {
            viewHolder.hobbyText.setText(mList.get(i).getHobbyName());
            // The background is set in both branches so that a recycled view never keeps the
            // previous item's selection state.
            if (mList.get(i).isSelect()){
                viewHolder.hobbyText.setBackgroundResource(R.drawable.btn_screen_selected);
            }else {
                viewHolder.hobbyText.setBackgroundResource(R.drawable.btn_screen_not_selected);
            }
        }
        return view;
    }

    class ViewHolder {
        TextView hobbyText;
    }
}
