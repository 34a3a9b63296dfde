/*
 * Shows film still images in a RecyclerView. updateData keeps two lists: the full set of URLs and
 * a display list holding at most the first nine. Rows are bound from the display list, while a tap
 * opens the image viewer with the full set, starting at the tapped position.
 */
package com.fenvemex.hsbb.movie.ui.movie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.common.activity.image.ImageShowActivity;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.movie.R;

import java.util.ArrayList;
import java.util.List;

public class FilmStillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private Activity context;
    
    /**
     * Every URL from the last update; this is what the viewer receives on tap.
     */
    private List<String> list = new ArrayList<>();
    
    /**
     * The first nine URLs of list in the same order, so a row position is also a valid index into
     * list.
     */
    private List<String> showList = new ArrayList<>();
    
    
    public FilmStillsAdapter(Activity context) {
        this.context = context;
    }
    
    public void updateData(List<String> list) {
        // Null or empty input leaves both lists and the rows unchanged.
        if (list == null || list.isEmpty()) {
            return;
        }
        this.list.clear();
        this.list.addAll(list);
        showList.clear();
        // For 12 URLs, nine rows are shown and the viewer still receives all 12.
        if (this.list.size() > 9) {
            List<String> temp = this.list.subList(0, 9);
            showList.addAll(temp);
        } else {
            showList.addAll(this.list);
        }
        notifyDataSetChanged();
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FilmStill(LayoutInflater.from(context).inflate(R.layout.item_still_layout, viewGroup,
                false));
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        String url = showList.get(position);
      
        ImageLoader.loadImage(context, url, ((FilmStill) viewHolder).stillImage);
        ((FilmStill) viewHolder).stillImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built from list rather than showList so the viewer can page past the ninth
                // still.
                ArrayList<String> imageList = new ArrayList<>();
                imageList.addAll(list);
                ImageShowActivity.start(context, imageList, position);
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return showList.size();
    }
    
    private class FilmStill extends RecyclerView.ViewHolder {
        
        ImageView stillImage;
        
        public FilmStill(View itemView) {
            super(itemView);
            stillImage = itemView.findViewById(R.id.img_film_still);
        }
    }
}
