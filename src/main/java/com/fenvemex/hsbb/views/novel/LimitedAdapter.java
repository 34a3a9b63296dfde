/*
 * Binds a list of Hot books into rows that show a cover, a badge for limited-free items, a title
 * and a summary. Each bind sends the appfree_01 event, and a tap opens the book's detail page with
 * the cid given to the constructor, then sends appfree_02. updateData replaces the contents but
 * does not notify the adapter, so callers must call a notify method afterwards for the list to
 * redraw.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.Hot;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class LimitedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Hot> listData;
    private String cid;

    public LimitedAdapter(Context context, String cid) {
        this.context = context;
        this.listData = new ArrayList<>();
        this.cid = cid;
    }

    /**
     * Null or empty input is ignored and the existing items are kept, so this cannot be used to
     * clear the list.
     */
    public void updateData(List<Hot> list) {
        if (ObjectUtils.isNotEmpty(list)) {
            listData.clear();
            listData.addAll(list);
        }
    }

    /**
     * Returns the item at the given index straight from the backing ArrayList, which throws
     * IndexOutOfBoundsException for an index outside 0..size-1.
     */
    public Hot getItem(int pis) {
        return listData.get(pis);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LimitedItemHolder(LayoutInflater.from(context).inflate(R.layout.item_limited_read_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // The instanceof check and the empty-list guard keep binding from casting the wrong holder
        // type or indexing an empty list.
        if (viewHolder instanceof LimitedItemHolder && !ListUtils.isEmpty(listData)) {
            ImageLoader.loadImage(context, listData.get(i).getImg(), ((LimitedItemHolder) viewHolder).imgLimitedRead, R.drawable.bg_rectangle_default);
            // The limited-free badge shows only for pay value 2; any other value hides it, so a
            // recycled row does not keep a stale badge.
            if (listData.get(i).getPay() == 2) { //2限免
                ((LimitedItemHolder) viewHolder).imgHasLimitedRead.setVisibility(View.VISIBLE);
            } else {
                ((LimitedItemHolder) viewHolder).imgHasLimitedRead.setVisibility(View.GONE);
            }

            final String title = listData.get(i).getTitle();
            final String desc = listData.get(i).getSummary();
            final String cat_name = listData.get(i).getCatName();
            ((LimitedItemHolder) viewHolder).txtLimitedBookName.setText(title);
            ((LimitedItemHolder) viewHolder).txtLimitedBookSummary.setText(desc);


            ((LimitedItemHolder) viewHolder).layoutLimited.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NovelDetailsActivity.start(context, listData.get(i).getBid(), cid);
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appfree_02,
                            StatisticsManager.addExtParameter("title", title,
                                    "classify", cat_name));
                }
            });
            // This impression event fires on every bind, including when a row is rebound after
            // scrolling.
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appfree_01,
                    StatisticsManager.addExtParameter("title", title,
                            "classify", cat_name));
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class LimitedItemHolder extends RecyclerView.ViewHolder {

        RelativeLayout layoutLimited;
        ImageView imgLimitedRead;
        ImageView imgHasLimitedRead;
        TextView txtLimitedBookName;
        TextView txtLimitedBookSummary;

        public LimitedItemHolder(View itemView) {
            super(itemView);
            layoutLimited = itemView.findViewById(R.id.layout_limited);
            imgLimitedRead = itemView.findViewById(R.id.img_limited_read);
            imgHasLimitedRead = itemView.findViewById(R.id.img_has_limited_read);
            txtLimitedBookName = itemView.findViewById(R.id.txt_limited_book_name);
            txtLimitedBookSummary = itemView.findViewById(R.id.txt_limited_book_summary);
        }
    }
}
