/*
 * Row model for one area price. Its colour and label come from arrays in SeatSelectionActivity,
 * picked by the row's position in the parent's observablePriceData list.
 */
package com.fenvemex.hsbb.movie.ui.seat;

import com.fenvemex.hsbb.common.base.ItemViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.movie.bean.AreaPrice;

/**
 * 选座位页面 区域价格条目
 */

public class AreaPriceItemViewModel extends ItemViewModel<SeatSelectionViewModel> {
    public SingleLiveEvent<AreaPrice> AreaPriceLiveData = new SingleLiveEvent<>();

    public AreaPriceItemViewModel(SeatSelectionViewModel viewModel, AreaPrice areaPrice) {
        super(viewModel);
        AreaPriceLiveData.setValue(areaPrice);
    }

    public int getPriceDrawable() {
        // This row must already be in the parent's list, and its index must fit within the array
        // being indexed.
        int position = viewModel.observablePriceData.indexOf(this);
        return SeatSelectionActivity.AREA_PRICE_COLOR[position];
    }

    public String getAreaName() {
        int position = viewModel.observablePriceData.indexOf(this);
        return SeatSelectionActivity.AREA_PRICE_TEXT[position];
    }

}
