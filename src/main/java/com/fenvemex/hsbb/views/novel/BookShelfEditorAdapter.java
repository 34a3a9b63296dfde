/*
 * Grid adapter for the bookshelf editor: each cell shows a cover, a title and a check icon taken
 * from the item's select flag. The list it holds is the one passed to notifyAdapter, not a copy.
 * Taps are forwarded, with the adapter position and that whole list, to the registered
 * OnItemClickListener, which flips the flag and triggers a redraw.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.Hot;
import com.fenvemex.hsbb.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BookShelfEditorAdapter extends RecyclerView.Adapter<BookShelfEditorAdapter.ViewHolder> {

    private Context context;

    private List<Hot> mMyBookList;

    private int itemWidth;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Receives the clicked position plus the backing list, so the listener can change the item in
     * place.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<Hot> data);
    }

    public BookShelfEditorAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
        mMyBookList = new ArrayList<>();
    }

    /**
     * Without load-more, the given list becomes the backing list by reference; with load-more, its
     * items are appended to the current backing list.
     */
    public void notifyAdapter(List<Hot> myBookList, boolean isLoadMore) {
        if (!isLoadMore) {
            mMyBookList = myBookList;
        } else {
            mMyBookList.addAll(myBookList);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces a null backing list with a new empty one, so callers get a list rather than null.
     */
    public List<Hot> getMyBookList() {
        return mMyBookList == null ? (mMyBookList = new ArrayList<>()) : mMyBookList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_book_shelf_editor, parent, false);
        // Forces every cell to the width computed by the activity.
        inflate.getLayoutParams().width = itemWidth;
        inflate.requestLayout();
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        if (mMyBookList.size() > 0) {
            return mMyBookList.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The check icon is chosen from isSelect() on each bind, so flag changes show after
        // notifyDataSetChanged.
        Hot novelBook = mMyBookList.get(holder.getAdapterPosition());
        ImageLoader.loadImage(context, novelBook.getImg(), holder.bookCover, R.drawable.bg_rectangle_default);
        holder.bookName.setText(novelBook.getTitle());
        if (novelBook.isSelect()) {
            holder.checkBox.setImageResource(R.drawable.icon_withdraw_selected);
        } else {
            holder.checkBox.setImageResource(R.drawable.icn_book_shelf_unselect);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, so moves since binding are taken into account;
                // the listener must already be set.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyBookList);
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView checkBox, bookCover;
        TextView bookName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.check_book_editor);
            bookCover = itemView.findViewById(R.id.img_book_shelf_editor);
            bookName = itemView.findViewById(R.id.txt_book_name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
