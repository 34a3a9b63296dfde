/*
 * Fills a popup list with one text row per string and colors the row of the selected string
 * differently. The selection is kept as an index set by updateSelected and compared with each
 * position in getView, which reuses row views through a tag holder.
 */
package com.fenvemex.hsbb.movie.ui.movie.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvemex.hsbb.movie.R;

import java.util.ArrayList;
import java.util.List;

public class PopuListAdapter extends BaseAdapter {
    
    LayoutInflater inflater;
    
    /**
     * The constructor replaces this with the caller's list, which is kept by reference.
     */
    private List<String> data = new ArrayList<>();
    
    /**
     * Starts at 0, so the first row looks selected until updateSelected is called. A string not in
     * the list gives -1, and then no row is highlighted.
     */
    private int checked;
    
    Context context;
    
    public PopuListAdapter(Context context, List<String> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    
    public void updateSelected(String selected) {
        // Missing data or an empty selection leaves the previous index in place.
        if (data == null || data.size() <= 0 || TextUtils.isEmpty(selected)) {
            return;
        }
        checked = data.indexOf(selected);
    }
    
    @Override
    public int getCount() {
        return data.size();
    }
    
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        
        // New rows store their holder as the tag; recycled rows read it back instead of looking up
        // the view again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_popupwindow, null);
            holder = new ViewHolder();
            holder.label = convertView.findViewById(R.id.tv_list_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (data == null || data.size() <= 0) {
            return convertView;
        }
        holder.label.setText(data.get(position));
        if (checked == position) {
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.popup_window_select));
        } else {
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.popup_window_no_select));
        }
        return convertView;
    }
    
    class ViewHolder {
        
        TextView label;
    }
}
