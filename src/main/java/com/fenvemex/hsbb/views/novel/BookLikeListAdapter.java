/*
 * Binds a list of Book entries to recommendation rows that show a cover, a title, a summary and at
 * most one label image. The adapter keeps its own list. updateData replaces that list's contents
 * only when the new list has items. Each bind attaches a click listener that reports the row's
 * position to the caller's listener, then the inner holder fills the row's views.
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
import com.fenvemex.hsbb.common.entity.Book;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BookLikeListAdapter extends RecyclerView.Adapter<BaseViewHolder<Book>> {
    private Context context;
    /**
     * The adapter's own list: updateData copies elements into it, so later changes to the caller's
     * list do not show until updateData is called again.
     */
    private List<Book> listData;
    /**
     * May be null, in which case row clicks do nothing.
     */
    private BaseViewHolder.OnItemClickListener itemClickListener;

    public BookLikeListAdapter(Context context, BaseViewHolder.OnItemClickListener itemClickListener) {
        this.context = context;
        listData = new ArrayList<>();
        this.itemClickListener = itemClickListener;
    }

    /**
     * 更新数据，空列表时保持原数据
     */
    public void updateData(List<Book> d) {
        // Null or empty input is ignored, so an empty reload leaves the old rows on screen instead
        // of clearing them.
        if (ObjectUtils.isNotEmpty(d)) {
            listData.clear();
            listData.addAll(d);
            notifyDataSetChanged();
        }
    }

    /**
     * No bounds check: an index outside 0 to size minus one throws from List.get.
     */
    public Book getItem(int index) {
        return listData.get(index);
    }

    @Override
    public BaseViewHolder<Book> onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a non-null root and no attach flag, inflate attaches the row to the new
        // RelativeLayout and returns that wrapper, so the holder's item view is the wrapper, not
        // the inflated row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.include_list_recommend_novle, new RelativeLayout(context));
        return new bookLikeItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder<Book> holder, final int position) {
        // The listener is replaced on every bind and captures the position at bind time, so a
        // click reports the position the row had when it was last bound.
        holder.getmItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getmItemView(), position);
                }
            }
        });

        // The holder is bound after the listener is set, so each row both reacts to clicks and
        // shows data from the same list index.
        holder.bindViewData(listData.get(position), position);

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    private class bookLikeItemHolder extends BaseViewHolder<Book> {
        ImageView photo, labelImage;
        TextView name, summary;

        public bookLikeItemHolder(View view) {
            super(view);
            labelImage = (ImageView) view.findViewById(R.id.img_has_label);
            photo = (ImageView) view.findViewById(R.id.img_photo);
            name = (TextView) view.findViewById(R.id.recommend_novel_name);
            summary = (TextView) view.findViewById(R.id.recommend_novel_introduce);
        }

        @Override
        public void bindViewData(Book data, int position) {
            // The placeholder is set first so a recycled row does not keep showing the previous
            // book's cover while the new image loads, and so the placeholder stays if data is
            // null.
            photo.setImageResource(R.drawable.bg_rectangle_default);
            // With null data, the name, summary and label keep whatever the recycled view showed
            // before.
            if (data != null) {
                ImageLoader.loadImage(context, data.getImg(), photo, R.drawable.bg_rectangle_default);
                name.setText(data.getTitle());
                summary.setText(data.getSummary());

                final int pay = data.getPay();
                final boolean isUpdate = data.getIsUpdate();
                // 标签优先级：限免 > 收费 > 更新
                if (pay == 2) {
                    labelImage.setVisibility(View.VISIBLE);
                    labelImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.recent_limited));
                } else if (pay == 1) {
                    labelImage.setVisibility(View.VISIBLE);
                    labelImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.novel_details_charge));
                } else if (isUpdate) {
                    labelImage.setVisibility(View.VISIBLE);
                    labelImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.recent_updates));
                } else {
                    // Needed because holders are recycled; without it, a label from an earlier
                    // book would stay on this row.
                    labelImage.setVisibility(View.GONE);
                }


            }
        }
    }

}
