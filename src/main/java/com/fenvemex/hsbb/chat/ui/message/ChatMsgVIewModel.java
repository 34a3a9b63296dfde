/*
 * Holds the rows of the conversation list in observableList: a header row (item type itemHeader)
 * followed by ChatListItemViewModel rows, each bound to a layout chosen by item type. setToTop and
 * addAndSort insert or move rows as conversations change, while delConversation and itemClickDel
 * remove them. itemClickDisturb flips a conversation's no-disturb setting and refreshes its row
 * when the call reports success. Rows are matched to conversations by conversation id through
 * indexOf, and rows call back into this model for long presses and for starting the chat screen.
 */
package com.fenvemex.hsbb.chat.ui.message;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.fenvemex.hsbb.chat.BR;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.utils.SortConvList;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.MultiItemViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

/**
 * The conversation list: the assistant's row first, then the conversations, newest first.
 */
public class ChatMsgVIewModel extends BaseViewModel {
    /** Item type of the header row. */
    public final String itemHeader = "header";

    /**
     * Position 0 is expected to hold the header, with conversation rows after it.
     */
    public ObservableList<MultiItemViewModel> observableList = new ObservableArrayList<>();

    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(@NonNull ItemBinding itemBinding, int position, MultiItemViewModel item) {
            // Any item whose type is not the header string gets the conversation row layout.
            if (itemHeader.equals(item.getItemType())) {
                itemBinding.set(BR.viewModel, R.layout.list_item_chat_news_head);
            } else {
                itemBinding.set(BR.viewModel, R.layout.list_item_chat_news);
            }
        }
    });

    /**
     * Set by each row's long press; observers receive that row.
     */
    public SingleLiveEvent<MultiItemViewModel> itemLongClickEvent = new SingleLiveEvent<>();

    public ChatMsgVIewModel(@NonNull Application application) {
        super(application);
    }

    /** Chat rooms and the feedback conversation are not listed. */
    public boolean isValidConversation(Conversation conversation) {
        // Null conversations, chat rooms and the conversation whose target id is feedback_Android
        // are rejected, so both add paths skip them.
        return conversation != null && conversation.getType() != ConversationType.chatroom
                && !"feedback_Android".equals(conversation.getTargetId());
    }

    /** Moves the conversation's row (added when missing) right under the header. */
    public void setToTop(Conversation conversation) {
        if (!isValidConversation(conversation)) {
            return;
        }
        int index = indexOf(conversation);
        ChatListItemViewModel item;
        if (index >= 0) {
            // An existing row is taken out and refreshed rather than rebuilt, so it keeps the
            // avatar it already loaded.
            item = (ChatListItemViewModel) observableList.remove(index);
            item.refresh();
        } else {
            item = new ChatListItemViewModel(this, conversation);
        }
        // Index 1 places the row right after the header: on an empty list min(1, 0) = 0 makes it
        // the only row, and with just the header it goes to index 1.
        observableList.add(Math.min(1, observableList.size()), item);
    }

    /** Adds the conversation and orders the rows newest first. */
    public void addAndSort(Conversation conversation) {
        if (!isValidConversation(conversation)) {
            return;
        }
        // Collects every listed conversation, plus the new one when its id is not yet listed, and
        // sorts them newest first with SortConvList.
        List<Conversation> conversations = new ArrayList<>();
        for (MultiItemViewModel item : observableList) {
            if (item instanceof ChatListItemViewModel) {
                conversations.add(((ChatListItemViewModel) item).conversation);
            }
        }
        if (indexOf(conversation) < 0) {
            conversations.add(conversation);
        }
        Collections.sort(conversations, new SortConvList());
        // Non-conversation rows such as the header keep their relative order ahead of the sorted
        // conversations.
        List<MultiItemViewModel> rows = new ArrayList<>();
        for (MultiItemViewModel item : observableList) {
            if (!(item instanceof ChatListItemViewModel)) {
                rows.add(item);
            }
        }
        for (Conversation c : conversations) {
            rows.add(new ChatListItemViewModel(this, c));
        }
        // All rows are replaced at once, and each newly built row requests its avatar again.
        observableList.clear();
        observableList.addAll(rows);
    }

    public void delConversation(Conversation conversation) {
        // A conversation that has no row is ignored.
        int index = indexOf(conversation);
        if (index >= 0) {
            observableList.remove(index);
        }
    }

    /** Deletes the conversation of the row with its messages. */
    public void itemClickDel(MultiItemViewModel item) {
        Conversation conversation = ((ChatListItemViewModel) item).conversation;
        // Group conversations are deleted by group id and single ones by target id; the row is
        // removed locally without waiting for any result.
        if (conversation.getType() == ConversationType.group) {
            JMessageClient.deleteGroupConversation(((GroupInfo) conversation.getTargetInfo()).getGroupID());
        } else {
            JMessageClient.deleteSingleConversation(conversation.getTargetId());
        }
        observableList.remove(item);
    }

    /** Switches the conversation's reminders and shows the new state in row index. */
    public void itemClickDisturb(Conversation conversation, final int index) {
        BasicCallback callback = new BasicCallback() {
            @Override
            public void gotResult(int code, String desc) {
                // On failure the returned description is shown as a toast, and the row keeps its
                // old state.
                if (code != 0) {
                    showToast(desc);
                } else if (index >= 0 && index < observableList.size()
                        && observableList.get(index) instanceof ChatListItemViewModel) {
                    ((ChatListItemViewModel) observableList.get(index)).refresh();
                }
            }
        };
        Object target = conversation.getTargetInfo();
        if (target instanceof GroupInfo) {
            ((GroupInfo) target).setNoDisturb(((GroupInfo) target).getNoDisturb() == 1 ? 0 : 1, callback);
        } else if (target instanceof UserInfo) {
            ((UserInfo) target).setNoDisturb(((UserInfo) target).getNoDisturb() == 1 ? 0 : 1, callback);
        }
    }

    /**
     * Linear search by conversation id over conversation rows only; returns -1 when none matches.
     */
    private int indexOf(Conversation conversation) {
        for (int i = 0; i < observableList.size(); i++) {
            MultiItemViewModel item = observableList.get(i);
            if (item instanceof ChatListItemViewModel
                    && ((ChatListItemViewModel) item).conversation.getId().equals(conversation.getId())) {
                return i;
            }
        }
        return -1;
    }
}
