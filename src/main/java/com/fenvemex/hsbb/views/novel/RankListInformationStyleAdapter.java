/*
 * Lays out a list that mixes Hot items with other objects into two fixed-width cell kinds.
 * getItemViewType sends Hot items to a cover-and-title cell and anything else, null included, to a
 * "more" cell that binds nothing. Clicks are not handled here: each one is passed to the
 * OnItemClickListener with its position, and the listener can read the entry back through getItem.
 * updateData replaces the list only when given a non-empty one.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.Hot;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RankListInformationStyleAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {

    private List<Object> listData;
    private int itemWidth;
    private static final int TYPE_NORMAL=0;
    private static final int TYPE_MORE=1;
    private Context context;
    private BaseViewHolder.OnItemClickListener itemClickListener;
    /**
     * Returns the adapter's own list, not a copy, so changing it without notifying the adapter
     * leaves the rows out of step with it.
     */
    public List<Object> getPopularRecommenBean(){
        return listData;
    }
    public RankListInformationStyleAdapter(Context context, int itemWidth, BaseViewHolder.OnItemClickListener itemClickListener) {

        this.context = context;
        this.itemWidth = itemWidth;
        listData = new ArrayList<>();
        this.itemClickListener = itemClickListener;
    }

    /**
     * Null or empty input is ignored, so the current rows stay on screen; otherwise the list is
     * copied in and every row is redrawn.
     */
    public void updateData(List<Object> listData) {
        if(ObjectUtils.isNotEmpty(listData)) {
            this.listData.clear();
            this.listData.addAll(listData);
            notifyDataSetChanged();
        }
    }

    public Object getItem(int position){
        return listData.get(position);
    }

    @Override
    public BaseViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both cell kinds are forced to itemWidth, so normal and "more" cells line up at the same
        // width.
        if(viewType==TYPE_NORMAL){
            View setList = LayoutInflater.from(context).inflate(R.layout.item_information_style_layout, parent, false);
            ViewGroup.LayoutParams ps=setList.getLayoutParams();
            ps.width=itemWidth;
            setList.requestLayout();
            return new RecentlyItemHolder(setList,itemWidth);
        }else{
            View setList = LayoutInflater.from(context).inflate(R.layout.item_recently_read_more_layout, parent, false);
            ViewGroup.LayoutParams ps=setList.getLayoutParams();
            ps.width=itemWidth;
            setList.requestLayout();
            return new RecentlyItemMoreHolder(setList);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // instanceof is false for null, so a null entry gets the "more" cell. That is why the
        // normal holder can safely cast every object it receives to Hot.
        if (listData.get(position) instanceof Hot) {
            return TYPE_NORMAL;
        } else {
            return TYPE_MORE;
        }
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder<Object> holder, final int position) {
        // The listener is rebound on each bind and reports the position captured at that moment,
        // together with the item view.
        holder.getmItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!= null){
                    itemClickListener.onItemClick(holder.getmItemView(),position);
                }
            }
        });
        holder.bindViewData(listData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    private class RecentlyItemHolder extends BaseViewHolder<Object> {
        ImageView coverImage;
        TextView bookName;
        View divider;
        /**
         * The cover image is also forced to itemWidth. A cell width of 200, for example, gives a
         * 200-pixel-wide cover, with its height left as the layout defines it.
         */
        public RecentlyItemHolder(View view, int itemWidth) {
            super(view);
            divider=view. findViewById(R.id.line_view) ;
            coverImage =  (ImageView) view. findViewById(R.id.img_popular_recommend) ;
            bookName   = (TextView) view. findViewById(R.id.txt_book_name) ;
            ViewGroup.LayoutParams ps=coverImage.getLayoutParams();
            ps.width=itemWidth;
            coverImage.requestLayout();
        }

        @Override
        public void bindViewData(Object object, int position) {
           // The divider is hidden only on the first row, and only when the adapter runs inside
           // NovelNewsStyleActivity. In every other case it is shown, which also resets recycled
           // cells.
           if(position==0&&context instanceof NovelNewsStyleActivity){
               divider.setVisibility(View.GONE);
           }else{
               divider.setVisibility(View.VISIBLE);
           }
            if(object!=null){
                Hot hot= (Hot)object;
                Object object1 = hot.getImg();
                // With no image URL, a drawable resource id is passed instead, so ImageLoader
                // receives either a URL object or an int resource.
                if(object1==null){//无封面
                    object1 = R.drawable.wifi_status_success;
                }
                ImageLoader.loadImage(context, object1, coverImage,R.drawable.bg_rectangle_default);
                String bookName = hot.getTitle();
                this.bookName.setText(bookName);
            }
        }
    }

    private class RecentlyItemMoreHolder extends BaseViewHolder<Object> {
        public RecentlyItemMoreHolder(View view) {
            super(view);
        }

        /**
         * Nothing to bind; the cell is a static layout, and its only behaviour is the click set up
         * in onBindViewHolder.
         */
        @Override
        public void bindViewData(Object bean, int position) {

        }
    }

}
