/*
 * Serves one tag per row from the list it was given, kept as that same list, so changes to it
 * appear after notifyDataSetChanged; each view shows the tag's name.
 */
package com.melnera.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnera.browser.R;
import com.melnera.net.model.TagItem;

import java.util.List;

/** One word of the tag cloud per hot search word. */
public class TagAdapter extends BaseAdapter {
    private final Context context;
    private final List<TagItem> tags;

    public TagAdapter(Context context, List<TagItem> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public TagItem getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; the layout's root must be a TextView for the cast to
        // hold. TagCloudLayout passes no recycled view, so there each tag is inflated afresh.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.search_tag_item, parent, false));
        view.setText(tags.get(position).getName());
        return view;
    }
}
