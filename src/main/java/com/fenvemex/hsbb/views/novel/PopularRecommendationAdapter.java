/*
 * Binds a list of Hot book entries into one of three row layouts, and every row in one adapter
 * instance uses the same layout. The layout is picked from the mode given to the constructor, not
 * per item. updateData replaces the rows; onCreateViewHolder inflates the layout for the mode;
 * onBindViewHolder fills cover, title, summary and a pay/update badge. A click on a row opens
 * NovelDetailsActivity with the item's bid and the adapter's cid and sends a click event. Modes 0
 * and 1 also send an exposure event each time a row is bound.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.Hot;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

public class PopularRecommendationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned list created empty in the constructor; callers change it only through updateData,
     * which copies their items in.
     */
    private List<Hot> listData;
    private int mType;//0:热门推荐   1:书荒救星  2：排行榜列表
    /**
     * These constants are compared against mType, never against the RecyclerView viewType.
     */
    private static final int TYPE_POPULAR = 0;
    private static final int TYPE_SET_BOOK=1;
    private static final int TYPE_RANK_LIST=2;
    private Context context;
    /**
     * Width in pixels forced onto each row, but only in mode TYPE_POPULAR.
     */
    private int parentWidth;
    /**
     * Passed unchanged as the second argument to NovelDetailsActivity.start on every row click,
     * whatever the mode.
     */
    private String cid;

    public PopularRecommendationAdapter(Context context, int type, int parentWidth,String cid) {
        this.mType = type;
        this.parentWidth = parentWidth;
        this.context = context;
        this.cid=cid;
        listData = new ArrayList<>();
    }

    /**
     * A null or empty list is ignored, so the rows already shown stay on screen. Any other list
     * replaces the contents of the owned list, and the whole adapter is redrawn.
     */
    public void updateData(List<Hot> listData) {
        if(ObjectUtils.isNotEmpty(listData)) {
            this.listData.clear();
            this.listData.addAll(listData);
            notifyDataSetChanged();
        }
    }

    /**
     * The viewType argument is not consulted, because getItemViewType is not overridden. mType
     * alone picks the holder class, and onBindViewHolder then branches on that class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mType == TYPE_RANK_LIST){
            View popular = LayoutInflater.from(context).inflate(R.layout.item_rank_list_layout, parent, false);
            return new RankListItemHolder(popular);
        }else if (mType == TYPE_POPULAR) {
            View popular = LayoutInflater.from(context).inflate(R.layout.include_list_popular_recommend, parent, false);
            // Overrides the width from the XML so each popular row matches parentWidth. For
            // example, a parentWidth of 300 gives 300-pixel-wide rows whatever the item layout
            // declares.
            ViewGroup.LayoutParams ps=popular.getLayoutParams();
            ps.width=parentWidth;
            popular.requestLayout();
            return new popularRecommendItemHolder(popular);
        } else{
            // Any mode other than 0 or 2 lands here, including TYPE_SET_BOOK (1) and values
            // outside that range.
            View setList = LayoutInflater.from(context).inflate(R.layout.item_popularity_list_layout_, parent, false);
            return new PopularityListItemHolder(setList);
        }

    }

    /**
     * Exactly one of the three instanceof branches matches a given holder. The three branches
     * share the badge rules and the click handling; they differ in which views exist and in the
     * event sent on click.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RankListItemHolder) {
            RankListItemHolder itemViewHolder = (RankListItemHolder) holder;
            if (ObjectUtils.isNotEmpty(listData)) {
                ImageLoader.loadImage(context, listData.get(position).getImg(), itemViewHolder.coverImage,R.drawable.bg_rectangle_default);
                String bookName =listData.get(position).getTitle();
                itemViewHolder.bookName.setText(bookName);
                itemViewHolder.summary.setText(listData.get(position).getSummary());
                int free = listData.get(position).getPay();
                boolean isUpdate = listData.get(position).getIsUpdate();
                // The pay value is checked before isUpdate. With pay 1 and isUpdate true, the row
                // shows novel_details_charge, not recent_updates. The recent_updates badge appears
                // only when pay is neither 1 nor 2.
                if (free == 2) {
                    itemViewHolder.labelImage.setVisibility(View.VISIBLE);
                    itemViewHolder.labelImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.recent_limited));
                } else if (free == 1) {
                    itemViewHolder.labelImage.setVisibility(View.VISIBLE);
                    itemViewHolder.labelImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.novel_details_charge));
                } else if (isUpdate){
                    itemViewHolder.labelImage.setVisibility(View.VISIBLE);
                    itemViewHolder.labelImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.recent_updates));
                }else{
                    // The badge must be hidden explicitly, because a recycled holder keeps the
                    // visibility and drawable from the row it showed before.
                    itemViewHolder.labelImage.setVisibility(View.GONE);
                }
                // A new listener replaces the old one on every bind. It reads listData at click
                // time, using the position captured when the row was bound.
                itemViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Hot hot = listData.get(position);
                        NovelDetailsActivity.start(context, hot.getBid(),cid);
                        // The event carries title, category name and pay value. Each holder type
                        // sends its own event constant: 56 for rank rows, 57 for popular rows and
                        // 58 for popularity rows.
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_56, StatisticsManager.addExtParameter("title", hot.getTitle(),"classify",hot.getCatName(),"free",hot.getPay()));
                    }
                });
            }
        }
        if (holder instanceof popularRecommendItemHolder) {
            popularRecommendItemHolder itemViewHolder = (popularRecommendItemHolder) holder;
            if (ObjectUtils.isNotEmpty(listData)) {
                ImageLoader.loadImage(context, listData.get(position).getImg(), itemViewHolder.coverImage,R.drawable.bg_rectangle_default);
                String bookName =listData.get(position).getTitle();
                itemViewHolder.titleText.setText(bookName);

                int free = listData.get(position).getPay();
                boolean isUpdate = listData.get(position).getIsUpdate();
                if (free == 2) {
                    itemViewHolder.labelImage.setVisibility(View.VISIBLE);
                    itemViewHolder.labelImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.recent_limited));
                } else if (free == 1) {
                    itemViewHolder.labelImage.setVisibility(View.VISIBLE);
                    itemViewHolder.labelImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.novel_details_charge));
                } else if (isUpdate){
                    itemViewHolder.labelImage.setVisibility(View.VISIBLE);
                    itemViewHolder.labelImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.recent_updates));
                }else{
                    itemViewHolder.labelImage.setVisibility(View.GONE);
                }
                itemViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Hot hot = listData.get(position);
                        NovelDetailsActivity.start(context, hot.getBid(),cid);
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_57, StatisticsManager.addExtParameter("title", hot.getTitle(),"classify",hot.getCatName(),"free",hot.getPay()));
                    }
                });
            }
        }

        if (holder instanceof PopularityListItemHolder) {
            PopularityListItemHolder itemViewHolder = (PopularityListItemHolder) holder;
            if (ObjectUtils.isNotEmpty(listData)) {

                // Only the final row shows endText. With 5 items, position 4 shows it and
                // positions 0 to 3 hide it, which also resets recycled rows.
                itemViewHolder.endText.setVisibility((position==listData.size()-1?View.VISIBLE:View.GONE));
                ImageLoader.loadImage(context, listData.get(position).getImg(), itemViewHolder.coverImage,R.drawable.bg_rectangle_default);
                String bookName =listData.get(position).getTitle();
                itemViewHolder.bookName.setText(bookName);
                itemViewHolder.summary.setText(listData.get(position).getSummary());
                int free = listData.get(position).getPay();
                boolean isUpdate = listData.get(position).getIsUpdate();
                if (free == 2) {
                    itemViewHolder.labelImage.setVisibility(View.VISIBLE);
                    itemViewHolder.labelImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.recent_limited));
                } else if (free == 1) {
                    itemViewHolder.labelImage.setVisibility(View.VISIBLE);
                    itemViewHolder.labelImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.novel_details_charge));
                } else if (isUpdate){
                    itemViewHolder.labelImage.setVisibility(View.VISIBLE);
                    itemViewHolder.labelImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.recent_updates));
                }else{
                    itemViewHolder.labelImage.setVisibility(View.GONE);
                }
                itemViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Hot hot = listData.get(position);
                        NovelDetailsActivity.start(context, hot.getBid(),cid);
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_58, StatisticsManager.addExtParameter("title", hot.getTitle(),"classify",hot.getCatName(),"free",hot.getPay()));
                    }
                });
            }
        }
        // These exposure events fire on every bind, so a row scrolled off and back on is reported
        // again. The index is the adapter position as a string. Mode 2 sends no exposure event.
        if (mType == TYPE_POPULAR) {
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_12, StatisticsManager.addExtParameter("index", String.valueOf(position),"title",listData.get(position).getTitle(),"classify",listData.get(position).getCatName()));

        } else if(mType == TYPE_SET_BOOK){
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_14, StatisticsManager.addExtParameter("index", String.valueOf(position),"title",listData.get(position).getTitle(),"classify",listData.get(position).getCatName()));
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the owned list, so it is 0 until updateData receives a non-empty
        // list.
        return listData.size();
    }

    /**
     * Holds the views of include_list_popular_recommend. It has no summary view, so popular rows
     * show only cover, title and badge.
     */
    private class popularRecommendItemHolder extends RecyclerView.ViewHolder {
        ImageView coverImage, labelImage;
        TextView titleText;
        RelativeLayout rootLayout;
        public popularRecommendItemHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.  findViewById(R.id.layout_popular_recommend) ;
            labelImage =  (ImageView) view.  findViewById(R.id.img_has_label) ;
            coverImage =  (ImageView) view.  findViewById(R.id.img_popular_recommend) ;
            titleText   = (TextView) view.  findViewById(R.id.txt_popular_recommend) ;
        }
    }

    /**
     * Holds the views of item_popularity_list_layout_, including endText, which the bind step
     * shows only on the last row.
     */
    private class PopularityListItemHolder extends RecyclerView.ViewHolder {
        ImageView coverImage, labelImage;
        TextView bookName,summary,endText;
        RelativeLayout rootLayout;
        public PopularityListItemHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view. findViewById(R.id.layout_popularity_list) ;
            coverImage =  (ImageView) view. findViewById(R.id.img_popular_recommend) ;
            bookName   = (TextView) view. findViewById(R.id.txt_book_name) ;
            summary    = (TextView) view. findViewById(R.id.txt_book_summary) ;
            endText    = (TextView) view. findViewById(R.id.txt_isEnd) ;
            labelImage =  (ImageView) view. findViewById(R.id.img_has_label) ;
        }
    }
    /**
     * Same views as the popularity holder minus endText, looked up in item_rank_list_layout under
     * the layout_rank root.
     */
    private class RankListItemHolder extends RecyclerView.ViewHolder {
        ImageView coverImage, labelImage;
        TextView bookName,summary;
        RelativeLayout rootLayout;
        public RankListItemHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view. findViewById(R.id.layout_rank) ;
            coverImage =  (ImageView) view. findViewById(R.id.img_popular_recommend) ;
            bookName   = (TextView) view. findViewById(R.id.txt_book_name) ;
            summary    = (TextView) view. findViewById(R.id.txt_book_summary) ;
            labelImage =  (ImageView) view. findViewById(R.id.img_has_label) ;
        }
    }
}
