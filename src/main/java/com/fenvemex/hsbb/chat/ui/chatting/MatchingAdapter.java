/*
 * Feeds an AdapterView with one text item per string in the array and highlights the one position
 * set by setSelection. The type passed in picks which of the three branches fills the text, and
 * all three branches set the same array entry. Items are recycled through a ViewHolder kept in the
 * view's tag.
 */
package com.fenvemex.hsbb.chat.ui.chatting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.chat.R;

public class MatchingAdapter extends BaseAdapter {
    private Context context;
    private String[] data;
    private int mType;//判断类型

    private static final int TYPE_SEX = 0;//性别
    private static final int TYPE_AGE = 1;//年龄
    private static final int TYPE_CONSTELLATION = 2;//星座

    /**
     * -1 means no item is highlighted; positions from 0 to count-1 highlight that item.
     */
    private int clickTemp = -1;//标识选择的Item

    public MatchingAdapter(Context context, int type, String[] data) {
        this.mType = type;
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    /**
     * Items and ids are not provided, so callers must work from the position and the array they
     * passed in.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // With a non-null root and no attach flag, inflate attaches the layout to the new
            // RelativeLayout and returns that wrapper, so the wrapper is the recycled convertView.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_chat_perfecting_info, new RelativeLayout(context));
            holder.txtItem = convertView.findViewById(R.id.txt_hobby);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A type outside 0 to 2 matches none of these branches, and the item's text is left unset.
        if (mType == TYPE_CONSTELLATION && data != null) {
            holder.txtItem.setText(data[position]);
        }
        if (mType == TYPE_SEX && data != null) {
            holder.txtItem.setText(data[position]);
        }
        if (mType == TYPE_AGE && data != null) {
            holder.txtItem.setText(data[position]);
        }

        if (clickTemp == position) {
            holder.txtItem.setBackgroundResource(R.drawable.btn_screen_selected);
        } else {
            holder.txtItem.setBackgroundResource(R.drawable.btn_screen_not_selected);
        }
        return convertView;
    }


    /**
     * This does not call notifyDataSetChanged, so the caller must refresh the adapter for the new
     * highlight to appear.
     */
    public void setSelection(int position) {
        clickTemp = position;
    }

    class ViewHolder {
        TextView txtItem;
    }

}
