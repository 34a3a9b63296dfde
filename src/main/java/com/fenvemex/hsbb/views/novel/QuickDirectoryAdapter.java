/*
 * Shows a list of strings as quick-directory cells and highlights the last one clicked. A click
 * sends a statistics event, reports the cell's string to the registered QuickDirectoryListener,
 * stores the position as selected, and redraws every row so only that cell keeps the focused
 * background. updateData refills the held list and redraws.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;

import java.util.List;

public class QuickDirectoryAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<String> datas;
    private LayoutInflater inflater;
    private Context context;
    /**
     * No adapter position is negative, so -3 means no cell is highlighted until the first click.
     */
    private int selectedPosition = -3;

    public QuickDirectoryAdapter(Context context, List<String> datas) {
        this.context = context;
        // The caller's list is held directly, not copied, so later changes to that list object
        // show up here.
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The listener may stay null; clicks still highlight the cell and send the event, but nobody
     * is told about them.
     */
    public void setDirectoryListener(QuickDirectoryListener listener) {
        this.listener = listener;
    }

    QuickDirectoryListener listener;
    public interface QuickDirectoryListener {
        void clickQuickDirectory(View view, String title);
    }

    /**
     * Passing the list already held here keeps its items and only refreshes the rows.
     */
    public void updateData(List<String> datas) {
        // A different list is copied into the held one. This clears and refills the list object
        // the constructor received, which the caller may still reference. Passing that same object
        // skips the clear, since clearing it first would wipe what is about to be copied.
        if (this.datas != datas) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.list_item_quick_directory, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (!ListUtils.isEmpty(datas)) {
            holder.bindViewData(datas.get(position), position);
            // The background is set in both cases, so a recycled cell drops an old highlight.
            // getSingleView returns the number text, so the background is drawn on that view
            // rather than the whole row.
            if (selectedPosition == position) {
                holder.getSingleView().setBackgroundResource(R.drawable.book_quick_directory_item_fous_bg);
            } else {
                holder.getSingleView().setBackgroundResource(R.drawable.book_quick_directory_item_bg);
            }
            holder.getmItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_49);
                    if(listener != null){
                        listener.clickQuickDirectory(v,datas.get(position));
                    }
                    // Redrawing all rows is what clears the previously highlighted cell; updating
                    // only the clicked row would leave two cells highlighted.
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private class ViewHolder extends BaseViewHolder<String> {
        LinearLayout rootLayout;
        TextView numberText;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.lin_root);
            numberText = rootLayout.findViewById(R.id.txt_directory_num);
        }

        @Override
        public View getSingleView() {
            return numberText;
        }

        @Override
        public void bindViewData(String obj, int position) {
            numberText.setText(obj);
        }
    }
}
