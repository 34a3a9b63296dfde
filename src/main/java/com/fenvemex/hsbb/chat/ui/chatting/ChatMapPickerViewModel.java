package com.fenvemex.hsbb.chat.ui.chatting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;

/**
 * The map picker's places near the picked point (or found by the search) and the position of
 * the one tapped.
 */
public class ChatMapPickerViewModel extends BaseViewModel {

    public final ObservableList<ChatMapItemViewModel> items = new ObservableArrayList<>();

    public final SingleLiveEvent<Integer> itemSelectEvent = new SingleLiveEvent<>();

    public ChatMapPickerViewModel(@NonNull Application application) {
        super(application);
    }
}
