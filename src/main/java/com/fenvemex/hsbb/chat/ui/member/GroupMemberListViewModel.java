/*
 * Carries the member search text as an event and defines the header adapter that puts one kind of
 * row above the index. The header adapter is an inner class, so it is created from a view model
 * instance. Its isAtAll flag, fixed at construction, chooses between an owner row and an @-all
 * row.
 */
package com.fenvemex.hsbb.chat.ui.member;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.databinding.HeaderListGroupMemberBinding;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;

import java.util.List;

import cn.jpush.im.android.api.model.UserInfo;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;

/**
 * View model of the group member list: the search box posts searchEvent; ChatGroupHeadAdapter
 * shows the group owner (or, when picking a member, the "everybody" row) above the list.
 */
public class GroupMemberListViewModel extends BaseViewModel {

    public SingleLiveEvent<String> searchEvent = new SingleLiveEvent<>();
    /**
     * Each value from the search command is forwarded unchanged to searchEvent.
     */
    public BindingCommand<String> searchCommand = new BindingCommand<>(s -> searchEvent.setValue(s));

    public GroupMemberListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Rows above the index: the owner, or one "@ everybody" row (its user is null) whose tap posts
     * atAllEvent.
     */
    public class ChatGroupHeadAdapter extends IndexableHeaderAdapter<UserInfo> {
        private static final int TYPE_HEAD = 1;
        /**
         * Posted with no value when the @-all row is tapped.
         */
        public SingleLiveEvent<Void> atAllEvent = new SingleLiveEvent<>();
        private final boolean isAtAll;

        public ChatGroupHeadAdapter(String index, String indexTitle, List<UserInfo> datas, boolean isAtAll) {
            super(index, indexTitle, datas);
            this.isAtAll = isAtAll;
        }

        @Override
        public int getItemViewType() {
            // One view type for every header row.
            return TYPE_HEAD;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            HeaderListGroupMemberBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.header_list_group_member, parent, false);
            // The binding is not kept in the holder; binding code fetches it back from the view.
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, UserInfo user) {
            // This works because the view was inflated through DataBindingUtil in
            // onCreateContentViewHolder.
            HeaderListGroupMemberBinding binding = DataBindingUtil.getBinding(holder.itemView);
            // In @-all mode the user is never read, so a null entry is fine. The owner mode sets
            // no click listener and fills in the role label.
            if (isAtAll) {
                binding.textName.setText(R.string.chat_member_at_all);
                holder.itemView.setOnClickListener(v -> atAllEvent.call());
            } else {
                binding.textName.setText(user.getDisplayName());
                binding.textRole.setText(R.string.chat_member_owner);
            }
        }
    }
}
