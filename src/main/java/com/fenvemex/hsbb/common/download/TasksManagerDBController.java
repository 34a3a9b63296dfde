package com.fenvemex.hsbb.common.download;

import android.text.TextUtils;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.TasksManagerModelDao;
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;
import com.fenvemex.hsbb.common.utils.ContextManager;

import java.util.List;

public class TasksManagerDBController {

    private TasksManagerModelDao tasksManagerModelDao;

    public TasksManagerDBController() {
        tasksManagerModelDao = DbManager.getDaoSession(ContextManager.getAppContext()).getTasksManagerModelDao();
    }

    public List<TasksManagerModel> getAllTasks() {
        return tasksManagerModelDao
                .queryBuilder()
                .where(TasksManagerModelDao.Properties.DownloadType.notEq(HSDownloadManager.DOWNLOAD_TYPE_APP_OTHER))
                .orderAsc(TasksManagerModelDao.Properties.Time)
                .list();
    }

    public TasksManagerModel addTask(final String url, TasksManagerModel tasksManagerModel, String tasksManagerModelPath) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        tasksManagerModel.setId((long) (FileDownloadUtils.generateId(url, tasksManagerModelPath)));
        tasksManagerModel.setUrl(url);
        tasksManagerModel.setPath(tasksManagerModelPath);
        tasksManagerModel.setTime(System.currentTimeMillis());
        tasksManagerModelDao.insertOrReplaceInTx(tasksManagerModel);
        return tasksManagerModel;
    }

    public void delete(String url) {
        tasksManagerModelDao.deleteByKey((long) HSDownloadManager.getInstance().getId(url));
    }

    public TasksManagerModel getTasksManagerModel(int id) {
        return tasksManagerModelDao.load((long) id);
    }
}
