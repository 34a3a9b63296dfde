package com.fenvemex.hsbb.views.infoflow.view;

/**
 * 接口，定义item的交换
 */
public interface OnItemMoveListener {
    /**
     * 用与交换位置
     *
     * @param fromPosition 开始的位置
     * @param toPosition   结束的位置
     */
    void onItemMove(int fromPosition, int toPosition);

}
