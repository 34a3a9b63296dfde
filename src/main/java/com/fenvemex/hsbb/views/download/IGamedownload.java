package com.fenvemex.hsbb.views.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;

/**
 * 游戏的下载功能
 */

public interface IGamedownload extends HSViewer{

    //更新下载状态
    void updateStatus(BaseDownloadTask task, int speed,int status, String statusText, float var);

    //删除Item
    void deleteItem(TasksManagerModel model);
}
