/*
 * Lays two caller-owned HsChannel lists out as one flat list with a header row before each,
 * mapping adapter positions to list indexes by fixed offsets: minus 1 for my channels, minus my
 * count plus 2 for recommended ones. The lists are kept by reference and changed in place, both by
 * taps and by the drags that the ItemTouchHelper reports through onItemMove, so the caller's lists
 * hold the edited order.
 */
package com.fenvemex.infoflow.views.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvemex.infoflow.model.dao.HsChannel;
import com.fenvemex.infoflow.views.viewListener.OnItemMoveListener;

import java.util.List;

/**
 * The channel editor's grid: a "my channels" title and rows (types 0 and 1), then a recommended
 * title and rows (types 2 and 3). A tap on a recommended channel moves it into my channels; a long
 * press on one of my channels that is not fixed starts dragging it.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    private final Context mContext;
    private final ItemTouchHelper mItemTouchHelper;
    private final List<HsChannel> mMyChannelItems;
    private final List<HsChannel> mOtherChannelItems;
    private OnMyChannelItemClickListener mMyListener;
    private OnOtherChannelItemCliclListener mOtherListener;

    public interface OnMyChannelItemClickListener {
        void onItemClick(View view, int pos);
    }

    public interface OnOtherChannelItemCliclListener {
        void onItemClick(View view, int pos);
    }

    public ChannelAdapter(Context context, ItemTouchHelper helper, List<HsChannel> myChannelItems, List<HsChannel> otherChannelItems) {
        mContext = context;
        mItemTouchHelper = helper;
        mMyChannelItems = myChannelItems;
        mOtherChannelItems = otherChannelItems;
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        mMyListener = listener;
    }

    public void setOnOtherChannelItemClickListener(OnOtherChannelItemCliclListener listener) {
        mOtherListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 of my channels, position 0 is my header, 1 to 3 are my channels, 4 is the
        // recommended header and 5 onward are recommended ones.
        if (position == 0) return TYPE_MY_CHANNEL_HEADER;
        if (position <= mMyChannelItems.size()) return TYPE_MY;
        if (position == mMyChannelItems.size() + 1) return TYPE_OTHER_CHANNEL_HEADER;
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // The 2 counts both header rows, so two empty lists still show the two titles.
        return mMyChannelItems.size() + mOtherChannelItems.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(mContext);
        // Channel rows are centered and both titles start-aligned; the padding values are pixels.
        view.setGravity(viewType == TYPE_MY || viewType == TYPE_OTHER ? Gravity.CENTER : Gravity.START);
        view.setPadding(16, 24, 16, 24);
        view.setTextColor(viewType == TYPE_OTHER ? Color.rgb(0x66, 0x66, 0x66) : Color.rgb(0x33, 0x33, 0x33));
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        switch (getItemViewType(position)) {
            case TYPE_MY_CHANNEL_HEADER:
                view.setText("我的频道");
                break;
            case TYPE_OTHER_CHANNEL_HEADER:
                view.setText("推荐频道");
                break;
            case TYPE_MY:
                view.setText(mMyChannelItems.get(position - 1).getName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because a drag only reports
                        // notifyItemMoved, which does not rebind, so the bound position may be
                        // stale.
                        if (mMyListener != null) mMyListener.onItemClick(v, holder.getAdapterPosition() - 1);
                    }
                });
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        HsChannel channel = mMyChannelItems.get(holder.getAdapterPosition() - 1);
                        // getStable is a Boolean, and Boolean.TRUE.equals treats null as not
                        // fixed; returning false leaves the long press unconsumed.
                        if (Boolean.TRUE.equals(channel.getStable())) return false;
                        mItemTouchHelper.startDrag(holder);
                        return true;
                    }
                });
                break;
            default:
                // With 3 of my channels, position 5 maps to recommended index 0.
                view.setText(mOtherChannelItems.get(position - mMyChannelItems.size() - 2).getName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition() - mMyChannelItems.size() - 2;
                        // A holder that is not laid out reports position -1, which gives a
                        // negative index here, so the tap is ignored.
                        if (pos < 0) return;
                        // The tapped channel leaves the recommended list and is appended after the
                        // last of my channels.
                        mMyChannelItems.add(mOtherChannelItems.remove(pos));
                        // A full refresh, since the recommended header and every row between the
                        // sections shift by one.
                        notifyDataSetChanged();
                        // The listener receives the index the channel had in the recommended list,
                        // after the move is already done.
                        if (mOtherListener != null) mOtherListener.onItemClick(v, pos);
                    }
                });
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both arguments are adapter positions, so 1 is taken off for the header; moving 3 to 1
        // takes index 2 out and inserts it at index 0.
        mMyChannelItems.add(toPosition - 1, mMyChannelItems.remove(fromPosition - 1));
        notifyItemMoved(fromPosition, toPosition);
    }
}
