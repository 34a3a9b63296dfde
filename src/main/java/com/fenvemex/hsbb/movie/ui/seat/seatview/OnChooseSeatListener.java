/*
 * Callbacks from a seat view: limit and rule messages, a changed selection list, and the area
 * price color to draw for a seat.
 */
package com.fenvemex.hsbb.movie.ui.seat.seatview;

import com.fenvemex.hsbb.movie.bean.Seat;

import java.util.List;

public interface OnChooseSeatListener {
    void onPickLoverSeatOverMaxCount(int maxOverCount);

    void onSelectedSeatSold();

    void onSelectedSeatOverMaxCount(int maxSelectedSeatCount);

    void onSelectSeatNotMatchRegular();

    void onSelectedSeatChanged(List<Seat> list);

    int getAreaPriceColor(Seat seat);
}
