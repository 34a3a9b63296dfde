/*
 * Backs a list view with a list of greeting strings and redraws it after every change. The
 * constructor keeps the caller's list object itself, and getList returns that same object. remove,
 * insert and setDatas change it in place and then call notifyDataSetChanged. startEdit and endEdit
 * only flip the editing flag and redraw. Each row's click listener reads that flag at tap time, so
 * rows already on screen switch between edit and send once the flag changes.
 */
package com.fenvemex.hsbb.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.views.SayHIDragView;

import java.util.List;

/**
 * The greetings of the chat's greeting panel: a tap sends one into the input field; while
 * editing, a tap edits it instead.
 */
public class DragSortAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This is the caller's own list. Code that changes it from outside must call
     * notifyDataSetChanged before the view sees the change.
     */
    private final List<String> list;
    private boolean editing;
    private SayHIDragView.ClickHiTxtItemListener clickTxtItemListener;

    public DragSortAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }

    /**
     * Removes by index. An index outside 0..size-1 throws IndexOutOfBoundsException before any
     * redraw.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public void insert(String item, int position) {
        // The position may equal the size, which appends the item at the end.
        list.add(position, item);
        notifyDataSetChanged();
    }

    /** Replaces the greetings; isEdit tells an edited list from a newly loaded one. */
    public void setDatas(List<String> datas, boolean isEdit) {
        // If datas is the backing list itself, clear() would empty it and addAll would then add
        // nothing back, so the copy is skipped and only the redraw happens. datas must not be
        // null, because addAll runs after the list has already been cleared.
        if (datas != list) {
            list.clear();
            list.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void startEdit() {
        editing = true;
        notifyDataSetChanged();
    }

    public void endEdit() {
        editing = false;
        notifyDataSetChanged();
    }

    public void setClickTxtItemListener(SayHIDragView.ClickHiTxtItemListener listener) {
        this.clickTxtItemListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when insert or remove shifts it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, so the text and listener below must be set on
        // every bind.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_say_hi_str, parent, false);
        TextView text = view.findViewById(R.id.txt_say_hi);
        final String item = list.get(position);
        text.setText(item);
        // A fresh listener per bind captures this row's current item and position. A recycled row
        // never keeps the item it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a later setClickTxtItemListener
                // also applies to rows already shown.
                if (clickTxtItemListener == null) {
                    return;
                }
                if (editing) {
                    clickTxtItemListener.clickEdt(item, position);
                } else {
                    clickTxtItemListener.clickSend(item);
                }
            }
        });
        return view;
    }
}
