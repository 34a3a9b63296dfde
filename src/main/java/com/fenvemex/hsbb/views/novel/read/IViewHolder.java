package com.fenvemex.hsbb.views.novel.read;

import android.view.View;
import android.view.ViewGroup;

/**
 * bindView的实现接口
 */
public interface IViewHolder<T> {
    /**
     * @return 当前ViewHolder的视图
     */
    View createItemView(ViewGroup parent);

    /**
     * 初始化View
     */
    void initView();

    /**
     * 绑定数据
     *
     * @param model 实体对象
     * @param pos   位置
     */
    void onBind(T model, int pos);

    /**
     * 条目点击
     */
    void onClick();
}
