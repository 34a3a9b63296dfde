package com.fenvemex.hsbb.views.infoflow.view;

/**
 * 接口，选中改变和释放
 */
public interface OnDragVHListener {
    /**
     * item被选中改变时
     */
    void onItemSelected();
    /**
     * item完成拖动
     */
    void onItemFinish();

}
