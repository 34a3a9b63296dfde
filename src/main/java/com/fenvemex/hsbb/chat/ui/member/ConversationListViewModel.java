/*
 * Holds the shared state of the contact picker: the bound row list with its item layout binding,
 * and two single-shot events through which the search box and the rows notify the activity.
 */
package com.fenvemex.hsbb.chat.ui.member;

import android.app.Application;

import androidx.databinding.ObservableArrayList;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvemex.hsbb.chat.BR;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.common.event.SkipEvent;
import com.fenvemex.hsbb.common.event.SkipEventParameter;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.greenrobot.eventbus.EventBus;

public class ConversationListViewModel extends BaseViewModel {

    public SingleLiveEvent<String> searchEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ConversationListItem> selectEvent = new SingleLiveEvent<>();
    public ObservableArrayList<ConversationListItem> userInfos = new ObservableArrayList<>();
    /**
     * Every row binds to the viewModel variable of the single-conversation item layout.
     */
    public ItemBinding<ConversationListItem> itemBinding = ItemBinding.of(BR.viewModel, R.layout.list_item_conversation_single);
    /**
     * Forwards each search text change to the activity, which does the filtering.
     */
    public BindingCommand<String> searchCommand = new BindingCommand<>(s -> {
        searchEvent.setValue(s);
    });
    /**
     * Navigates to the /app/HSMainActivity route, posts a SkipEvent named "Chat" with empty
     * parameters, then finishes this page through the UI finish event.
     */
    public BindingCommand searchUserCommand = new BindingCommand<>(() -> {
        ARouter.getInstance().build("/app/HSMainActivity").navigation();
        SkipEventParameter parameter = new SkipEventParameter();
        EventBus.getDefault().post(new SkipEvent("Chat", parameter));
        getUIChange().getFinishEvent().call();
    });

    public ConversationListViewModel(Application application) {
        super(application);
    }
}
