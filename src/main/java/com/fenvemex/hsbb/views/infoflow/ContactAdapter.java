/*
 * Binds HSChannel entries to an indexed list from the indexablerv library, which calls the title
 * methods for index headings and the content methods for each entry. Headings show the index text
 * the library passes in, and content rows show the channel's city name. Both view holders look up
 * their TextView once at creation, so binding only sets text.
 */
package com.fenvemex.hsbb.views.infoflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 索引的适配器.
 */

public class ContactAdapter extends IndexableAdapter<HSChannel> {

    private LayoutInflater mInflater;

    public ContactAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.list_item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.list_item_contact, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.indexText.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, HSChannel hsChannel) {
        ContentVH vh = (ContentVH) holder;
        vh.nameText.setText(hsChannel.getCityName());
    }

    /**
     * Row holder for one channel; its text view id comes from the common module's R class, so
     * list_item_contact must contain a view with that id.
     */
    private class ContentVH extends RecyclerView.ViewHolder {
        TextView nameText;
        public ContentVH(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(com.fenvemex.hsbb.common.R.id.tv_name);
        }
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView indexText;
        public IndexVH(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.tv_index);
        }
    }

}
