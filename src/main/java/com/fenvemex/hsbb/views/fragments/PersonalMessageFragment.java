/*
 * Lists stored personal messages and marks one as read when tapped. The BaseFragment initView
 * override inflates the layout, binds listAdapter through the private initView overload, then
 * loadData swaps in the stored messages. The adapter reads the messages field on each call rather
 * than holding a copy, so replacing the field and calling notifyDataSetChanged is enough to show
 * new rows. A tap flips the message's read flag, saves the whole list back through the manager and
 * redraws.
 */
package com.fenvemex.hsbb.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.services.dao.PersonalMessage;
import com.fenvemex.hsbb.views.activities.PersonalMessageDetailActivity;
import com.fenvemex.infoflow.views.fragment.BaseFragment;
import com.fenvemex.nfygframework.manager.PersonalMessageManager;

import java.util.ArrayList;
import java.util.List;

public class PersonalMessageFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView listView;

    /**
     * Starts as an empty list so the adapter reports 0 rows before loadData runs; loadData
     * replaces the reference rather than filling this instance.
     */
    private List<PersonalMessage> messages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View baseView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_personal_message, null);
        initView(baseView);
        // Loaded after the adapter is attached, so the notifyDataSetChanged in loadData reaches
        // the list view.
        loadData();
        return baseView;
    }

    @Override
    protected void initData() {

    }

    private void initView(View view) {
        listView = view.findViewById(R.id.list_view);

        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
    }

    private void loadData() {
        // The list returned by queryAll becomes the adapter's backing data; getCount calls size()
        // on it, so it must not be null.
        messages =  PersonalMessageManager.getInstant().queryAll();
        listAdapter.notifyDataSetChanged();
    }
    private BaseAdapter listAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, not message ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated once and its child views cached in a
            // ViewHolder tag, and later reuses read them back from the tag.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_layout_system_message, null);
                holder = new ViewHolder();
                holder.alreadyRead = (TextView) convertView.findViewById(R.id.already_read);
                holder.message = (TextView) convertView.findViewById(R.id.message);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
                holder.root = (RelativeLayout) convertView.findViewById(R.id.root_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PersonalMessage personalMessage = messages.get(position);
            // Both branches set both views explicitly, because a recycled row still carries the
            // visibility from the message it showed before.
            if (personalMessage.getIsRead()) {
                holder.alreadyRead.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
            } else {
                holder.alreadyRead.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
            }
            holder.message.setText(personalMessage.getContent());

            return convertView;
        }

    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PersonalMessage personalMessage = messages.get(position);
        // Already-read messages are ignored; otherwise the flag is set on the in-memory object and
        // the entire list, not just this item, is passed to update.
        if (!personalMessage.getIsRead()) {
            personalMessage.setIsRead(true);
            PersonalMessageManager.getInstant().update(messages);
            listAdapter.notifyDataSetChanged();//刷新界面
        }

    }

    /**
     * Per-row cache of child views so getView avoids repeated findViewById on recycled rows.
     */
    private class ViewHolder {
        public RelativeLayout root;
        public TextView alreadyRead;
        public TextView message;
        public ProgressBar progressBar;
    }

    private void gotoSystemMessageDetailActivity(String noticeType, String createTime) {
        Intent intent = new Intent(getContext(), PersonalMessageDetailActivity.class);
        intent.putExtra("title", noticeType);
        intent.putExtra("content", createTime);
        startActivity(intent);
    }
}
