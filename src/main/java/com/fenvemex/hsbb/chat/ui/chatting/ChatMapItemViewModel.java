package com.fenvemex.hsbb.chat.ui.chatting;

import androidx.databinding.ObservableField;

import com.amap.api.services.core.PoiItem;
import com.fenvemex.hsbb.common.base.ItemViewModel;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;

/**
 * One place of the map picker's list: the place, whether it is the picked one, and the tap that
 * picks it (itemSelectEvent with its position).
 */
public class ChatMapItemViewModel extends ItemViewModel<ChatMapPickerViewModel> {

    public final ObservableField<PoiItem> itemData = new ObservableField<>();

    public final ObservableField<Boolean> isSelect = new ObservableField<>(false);

    public final BindingCommand itemClick = new BindingCommand(() -> viewModel.itemSelectEvent.setValue(viewModel.items.indexOf(this)));

    public ChatMapItemViewModel(ChatMapPickerViewModel viewModel, PoiItem poiItem, boolean select) {
        super(viewModel);
        itemData.set(poiItem);
        isSelect.set(select);
    }
}
