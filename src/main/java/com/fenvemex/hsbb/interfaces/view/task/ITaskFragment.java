/*
 * View contract for the task tab: a presenter reports a load failure, or pushes new brief text,
 * banner items and entrance items, each through its own refresh call.
 */
package com.fenvemex.hsbb.interfaces.view.task;

import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.entity.TaskBanner;
import com.fenvemex.hsbb.common.entity.TaskOperation;

import java.util.List;

/**
 * 任务Fragment视图接口
 */

public interface ITaskFragment extends HSViewer {

    void loadDataFail();

    /**
     * 设置任务简报信息
     *
     * @param briefInfo 简报信息
     */
    void refreshTaskGeneral(String briefInfo);

    /**
     * banner数据刷新
     * @param data
     */
    void refreshBanner(List<TaskBanner> data);

    /**
     * 营业厅Item数据刷新
     * @param data
     */
    void refreshEntrance(List<TaskOperation> data);

}
