/*
 * Shows a list of books in a RecyclerView, each row with cover, title, summary and an optional
 * label image, and opens the novel details screen for a row's book when it is tapped. updateData
 * replaces the whole list and the cid passed on to the details screen, but ignores null or empty
 * input, so the previous rows remain. Each tap also records an appnovel_11 statistics event with
 * the book's title, category and pay value.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.Book;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class NovelHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty and is refilled only by updateData, which copies the given entries into this
     * list, so later changes to the caller's list do not alter the rows.
     */
    private List<Book> listData = new ArrayList<>();
    private Context mContext;
    private String cid;

    public NovelHistoryAdapter(Context context) {
        mContext = context;
    }


    /**
     * A null or empty list leaves both listData and cid unchanged, so this method cannot clear the
     * rows.
     */
    public void updateData(List<Book> lstData,String cid) {
        if (ObjectUtils.isNotEmpty(lstData)) {
            listData.clear();
            listData.addAll(lstData);
            this.cid = cid;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.include_list_novel_history, viewGroup, false);
        return new NovelHistoryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Any exception during binding is caught and printed, which leaves that row partly bound
        // instead of crashing the list.
        try {


            if (holder instanceof NovelHistoryAdapter.MyViewHolder) {

                if (ListUtils.isEmpty(listData)) {
                    return;
                }
    
                int pay = listData.get(position).getPay();
                boolean isUpdate = listData.get(position).getIsUpdate();

                // The labels are checked in priority order: pay 2 shows recent_limited, then pay 1
                // shows novel_details_charge, then isUpdate shows recent_updates, and otherwise
                // the label is hidden. For example, pay 1 with isUpdate true shows the charge
                // image. Every branch sets visibility, which matters because recycled holders keep
                // their previous state.
                if (pay == 2) {
                    ((MyViewHolder) holder).imgHasLabel.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).imgHasLabel.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.recent_limited));
                }else if (pay == 1){
                    ((MyViewHolder) holder).imgHasLabel.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).imgHasLabel.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.novel_details_charge));
                }else if (isUpdate){
                    ((MyViewHolder) holder).imgHasLabel.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).imgHasLabel.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.recent_updates));
                } else {
                    ((MyViewHolder) holder).imgHasLabel.setVisibility(View.GONE);
                }
    
                ImageLoader.loadImage(mContext, listData.get(position).getImg(), ((MyViewHolder) holder).imgHistoryPhoto);
                ((MyViewHolder) holder).novelNameText.setText(listData.get(position).getTitle());
                ((MyViewHolder) holder).novelDetailsText.setText(listData.get(position).getSummary());
    
                ((MyViewHolder) holder).historyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the details screen for the book at the bound position, using the
                        // adapter's current cid.
                        NovelDetailsActivity.start(mContext, listData.get(position).getBid(),cid);


                        //统计
                        StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appnovel_11, StatisticsManager.addExtParameter("title", listData.get(position).getTitle(),
                                "classify", listData.get(position).getCatName(),"free",listData.get(position).getPay()));

                    }
                });
            }
                
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        // The count comes straight from listData, so it stays 0 until the first non-empty
        // updateData call.
        return listData.size();
    }

    /**
     * Looks up the row's views once per holder, so binding does not have to repeat the
     * findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHasLabel;
        ImageView imgHistoryPhoto;
        TextView novelNameText;
        TextView novelDetailsText;
        TextView novelListStartText;
        RelativeLayout historyLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgHasLabel = itemView.findViewById(R.id.img_has_label);
            imgHistoryPhoto = itemView.findViewById(R.id.img_history_photo);
            novelNameText = itemView.findViewById(R.id.history_novel_name);
            novelDetailsText = itemView.findViewById(R.id.history_novel_name_details);
            novelListStartText = itemView.findViewById(R.id.history_novel_list_start);
            historyLayout = itemView.findViewById(R.id.rl_history);

        }

    }
}
