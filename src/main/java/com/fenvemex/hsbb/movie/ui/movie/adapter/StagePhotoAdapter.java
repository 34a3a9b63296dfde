/*
 * Feeds a list of image URLs to an adapter view by inflating item_image rows and loading each URL
 * into the row's image through ImageLoader. Tapping an image opens ImageShowActivity at that
 * position with a copy of the whole list. Rows are recycled through a ViewHolder kept in the
 * view's tag.
 */
package com.fenvemex.hsbb.movie.ui.movie.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvemex.hsbb.common.activity.image.ImageShowActivity;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.ui.movie.StagePhotoActivity;

import java.util.ArrayList;

public class StagePhotoAdapter extends BaseAdapter {
    private StagePhotoActivity context;
    private ArrayList<String> urls = new ArrayList<>();
    private LayoutInflater inflater;

    public StagePhotoAdapter(StagePhotoActivity context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null or empty list is ignored, so the rows shown before stay on screen; otherwise the
     * contents are replaced and the view is told to redraw.
     */
    public void updateList(ArrayList<String> list) {
        if (list != null && !list.isEmpty()) {
            urls.clear();
            urls.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row gets its holder from the ViewHolder constructor, which also stores it as the
        // tag; a recycled row reads that tag back.
        if (view == null) {
            view = inflater.inflate(R.layout.item_image, viewGroup, false);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (holder != null) {
            holder.loadImage(urls.get(position));
        }
        // The listener is set again on every bind so that a recycled row opens the position it
        // shows now, not the one it was first built for.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new list is passed, so the viewer gets the URLs as they were at tap time even
                // if updateList later replaces them.
                ArrayList<String> images = new ArrayList<String>();
                images.addAll(urls);
                ImageShowActivity.start(context, images, position);
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView image;

        ViewHolder(View view) {
            image = view.findViewById(R.id.image);
            view.setTag(this);
        }

        void loadImage(String url) {
            ImageLoader.loadImage(context, url, image);
        }
    }
}
