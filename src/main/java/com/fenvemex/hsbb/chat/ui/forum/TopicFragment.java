/*
 * Fetches the topic list when the view is created and on autoRefresh, replacing topics wholesale
 * with each successful response. The inner TopicAdapter binds each ChatNewsListResult to its row.
 * The fragment is subscribed to EventBus between onCreateView and onDestroyView, so a like change
 * made on a topic's page patches the matching row's count without a reload.
 */
package com.fenvemex.hsbb.chat.ui.forum;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.databinding.IncludeItemOfficialTopicBinding;
import com.fenvemex.hsbb.chat.request.TopicListRequest;
import com.fenvemex.hsbb.common.JsonParse.HSCMSChatNewsListResult;
import com.fenvemex.hsbb.common.base.HSBaseFragment;
import com.fenvemex.hsbb.common.entity.ChatNewsListResult;
import com.fenvemex.hsbb.common.event.TopicLikeChangeEvent;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Forum page of the video tab: lists the topics from the server; a topic opens
 * TopicDetailsActivity.
 */
public class TopicFragment extends HSBaseFragment implements ITopicFragment {

    /** Time the forum page was last selected (set by VideoFragment). */
    public static long stayTime;

    /**
     * Set in onAttach and returned by getMainActivity.
     */
    private Activity mActivity;
    /**
     * Rows in server order; replaced as a whole by each successful load.
     */
    private final List<ChatNewsListResult> topics = new ArrayList<>();
    private TopicAdapter adapter;

    /**
     * Like counts as the community screens show them: zero gives an empty label, 10000 and more
     * are shown in units of ten thousand (12345 gives "1.2w+").
     */
    public static String formatCounts(int count) {
        if (count == 0) {
            return "";
        }
        // Example: 9999 stays "9999" and 10000 gives "1.0w+". String.format uses the default
        // locale, so the decimal mark follows it; negative counts are shown as they are.
        return count > 9999 ? String.format("%.1fw+", count / 10000f) : String.valueOf(count);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws.
        mActivity = (Activity) context;
    }

    @Override
    public Activity getMainActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_topic, container, false);
        // The guard keeps a repeated onCreateView from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RecyclerView list = view.findViewById(R.id.topic_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TopicAdapter();
        list.setAdapter(adapter);
        // Loads right away; the list stays empty until the response arrives.
        loadTopics();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters together with the view, so events sent while the view is gone do not reach
        // the adapter.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A topic liked or unliked on its page: its row shows the new count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicLikeChangeEvent event) {
        for (int i = 0; i < topics.size(); i++) {
            // Every row with the matching nid is updated, not only the first.
            if (topics.get(i).getNid().equals(event.newsId)) {
                topics.get(i).setZanCount(event.zanCount);
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void autoRefresh() {
        loadTopics();
    }

    private void loadTopics() {
        TopicListRequest request = new TopicListRequest(getContext());
        request.post(HSCMSChatNewsListResult.class, new CMSRequestBase.CMSRequestListener<HSCMSChatNewsListResult>() {
            @Override
            public void onReponseSuccess(HSCMSChatNewsListResult result) {
                // Cleared before the null check, so a success without data empties the list.
                topics.clear();
                if (result != null && result.getData() != null) {
                    topics.addAll(result.getData());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onReponseFailure(HSCMSChatNewsListResult result) {
                // A failure keeps the current list and only shows the server message, if there is
                // one.
                if (result != null && result.getResultMsg() != null) {
                    showToast(result.getResultMsg());
                }
            }
        });
    }

    private class TopicAdapter extends RecyclerView.Adapter<TopicHolder> {

        @NonNull
        @Override
        public TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            IncludeItemOfficialTopicBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.include_item_official_topic, parent, false);
            return new TopicHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull TopicHolder holder, int position) {
            final ChatNewsListResult topic = topics.get(position);
            holder.binding.setChatNewsListResult(topic);
            // The like label is set through formatCounts, so a count of 0 shows nothing.
            holder.binding.txtTopicZan.setText(formatCounts(topic.getZanCount()));
            holder.binding.executePendingBindings();
            // The click listener is set on every bind so a recycled row opens its current topic.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicDetailsActivity.start(v.getContext(), topic.getNid(), topic.getTitle(), 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }
    }

    private static class TopicHolder extends RecyclerView.ViewHolder {
        /**
         * Binding kept so the row's data can be set without looking views up again.
         */
        final IncludeItemOfficialTopicBinding binding;

        TopicHolder(IncludeItemOfficialTopicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
