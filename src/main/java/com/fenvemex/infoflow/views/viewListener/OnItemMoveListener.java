/*
 * Implemented by an adapter to move its data between two adapter positions during a drag.
 */
package com.fenvemex.infoflow.views.viewListener;

public interface OnItemMoveListener {
    //交换数据位置
    void onItemMove(int fromPosition, int toPosition);
}
