/*
 * Lays out a list of Region entries as an indexed list grouped by letter. The base
 * IndexableAdapter asks for two kinds of rows: group titles, inflated from
 * list_item_index_contact, and regions, inflated from list_item_contact. The bind methods put the
 * group title or the region's name into the TextView each holder found once.
 */
package com.fenvemex.hsbb.movie.ui.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Region;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ContactAdapter extends IndexableAdapter<Region> {
        /**
         * Made once from the constructor's Context and reused for every row this adapter inflates.
         */
        private LayoutInflater mInflater;

        public ContactAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = mInflater.inflate(R.layout.list_item_index_contact, parent, false);
            return new IndexVH(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = mInflater.inflate(R.layout.list_item_contact, parent, false);
            return new ContentVH(view);
        }

        /**
         * The cast holds because title holders come only from onCreateTitleViewHolder, which
         * always returns an IndexVH.
         */
        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            ((IndexVH) holder).indexText.setText(indexTitle);
        }

        /**
         * The cast holds because content holders come only from onCreateContentViewHolder, which
         * always returns a ContentVH.
         */
        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Region entity) {
            ((ContentVH) holder).nameText.setText(entity.getRegionName());
        }

        private class IndexVH extends RecyclerView.ViewHolder {
            TextView indexText;

            public IndexVH(View itemView) {
                super(itemView);
                indexText = itemView.findViewById(R.id.tv_index);
            }
        }

        // 内容ViewHolder
        private class ContentVH extends RecyclerView.ViewHolder {
            TextView nameText;

            public ContentVH(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_name);
            }
        }
    }
