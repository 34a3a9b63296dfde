/*
 * Adapts IndexUserInfo items for the indexable list. The library asks for title rows that show an
 * index letter and content rows that show a member's display name. Taps and long presses are not
 * handled here; they are posted to the two SingleLiveEvent fields for an observer to act on.
 */
package com.fenvemex.hsbb.chat.ui.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.databinding.ListItemMemberBinding;
import com.fenvemex.hsbb.chat.entity.IndexUserInfo;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;

import cn.jpush.im.android.api.model.UserInfo;
import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 群成员列表适配器: members under their index letters; a tap posts clickEvent with the member, a
 * long press posts longClickEvent.
 */
public class GroupMemberListAdapter extends IndexableAdapter<IndexUserInfo> {

    /**
     * Carries only the UserInfo, while the long-press event carries the whole IndexUserInfo.
     */
    public SingleLiveEvent<UserInfo> clickEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<IndexUserInfo> longClickEvent = new SingleLiveEvent<>();
    private final LayoutInflater inflater;

    public GroupMemberListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_member_index, parent, false)) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        ListItemMemberBinding binding = DataBindingUtil.inflate(inflater, R.layout.list_item_member, parent, false);
        return new MemberHolder(binding);
    }

    /**
     * The title layout's root must be a TextView, since the cast below relies on it.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextView) holder.itemView).setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final IndexUserInfo info) {
        MemberHolder memberHolder = (MemberHolder) holder;
        memberHolder.binding.textName.setText(info.getUserInfo().getDisplayName());
        // Listeners are replaced on every bind, so a recycled row reports its current member; the
        // long press is always consumed.
        memberHolder.itemView.setOnClickListener(v -> clickEvent.setValue(info.getUserInfo()));
        memberHolder.itemView.setOnLongClickListener(v -> {
            longClickEvent.setValue(info);
            return true;
        });
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        final ListItemMemberBinding binding;

        MemberHolder(ListItemMemberBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
