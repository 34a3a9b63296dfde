/*
 * Stand-in for the customer-service SDK's ListViewDialog (com.torvovio.fast.hollyucjar), not
 * served: a titled list of choices (the photo/video pickers of XMWebView). A tap on a row closes
 * it and tells the row; closing it without a choice tells the finish listener.
 */
package com.torvovio.fast.hollyucjar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

public class ListViewDialog extends AlertDialog {

    protected ListViewDialog(Context context) {
        super(context);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public static class Builder {
        private final Context context;
        private String title;
        private List<String> datas;
        private OnItemClickListener onItemClickListener;
        private OnFinishListener onFinishListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDatas(List<String> datas) {
            this.datas = datas;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
            return this;
        }

        public Builder setOnFinishListener(OnFinishListener listener) {
            this.onFinishListener = listener;
            return this;
        }

        public ListViewDialog onCreate() {
            final ListViewDialog dialog = new ListViewDialog(context);
            dialog.setTitle(title);
            ListView listView = new ListView(context);
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, datas));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            dialog.setView(listView);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if (onFinishListener != null) {
                        onFinishListener.onFinish();
                    }
                }
            });
            return dialog;
        }
    }
}
