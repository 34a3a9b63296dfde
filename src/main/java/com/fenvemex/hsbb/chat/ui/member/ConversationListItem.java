/*
 * Row view model for one user: it holds the UserInfo, an avatar bitmap loaded asynchronously and
 * the checkbox state, and reports taps and checkbox changes to the shared
 * ConversationListViewModel through its selectEvent.
 */
package com.fenvemex.hsbb.chat.ui.member;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.databinding.ObservableField;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.common.base.ItemViewModel;
import com.fenvemex.hsbb.common.binding.command.BindingAction;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.common.utils.ContextManager;

/**
 * 聊天会话列表item
 */
public class ConversationListItem extends ItemViewModel<ConversationListViewModel> {

    /**
     * Decides whether a plain row click reports a selection.
     */
    public boolean isSingleCheck;//单选

    /**
     * Written only by checkCommand; the activity reads it when counting selected rows.
     */
    public boolean isChecked = false;

    public ObservableField<UserInfo> user = new ObservableField<>();

    public ObservableField<Bitmap> userHead = new ObservableField<>();

    /**
     * A row click reports only in single-select mode; in multi-select mode the checkbox drives
     * selection.
     */
    public BindingCommand clickComand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if(isSingleCheck)
                viewModel.selectEvent.setValue(ConversationListItem.this);
        }
    });

    /**
     * Every checkbox change stores the new state and then reports, whatever the mode.
     */
    public BindingCommand<Boolean> checkCommand = new BindingCommand<>(aBoolean -> {
        isChecked = aBoolean;
        viewModel.selectEvent.setValue(ConversationListItem.this);
    });

    public ConversationListItem(ConversationListViewModel viewModel, UserInfo user, boolean isSingleCheck) {
        super(viewModel);
        this.user.set(user);
        this.isSingleCheck = isSingleCheck;
        // The avatar loads asynchronously; a non-zero result code falls back to the bundled
        // default head image.
        user.getAvatarBitmap(new GetAvatarBitmapCallback() {
            @Override
            public void gotResult(int i, String s, Bitmap bitmap) {
                if(i == 0)
                    userHead.set(bitmap);
                else
                    userHead.set(BitmapFactory.decodeResource(ContextManager.getAppContext().getResources(), R.drawable.app_head_big_img));
            }
        });
    }
}
