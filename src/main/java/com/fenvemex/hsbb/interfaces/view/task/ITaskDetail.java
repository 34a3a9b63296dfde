/*
 * View contract letting a presenter show the permission view or display a loaded task detail bean.
 */
package com.fenvemex.hsbb.interfaces.view.task;

import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.entity.TaskDetailBean;

/**
 * 任务详情视图接口
 */

public interface ITaskDetail extends HSViewer {

    void showPerMissionView();

    /**
     * 展示任务信息
     *
     * @param taskDetailBean 任务详细信息
     */
    void showTaskInfo(TaskDetailBean taskDetailBean);

}
