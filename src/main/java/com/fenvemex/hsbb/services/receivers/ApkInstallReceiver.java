/*
 * Reports installs of apps that came from tracked downloads. On a package-added broadcast, the
 * package name is taken from the intent's data string. The code then queries the stored download
 * task records whose package name matches. For each match, it sends a MonitorReport to that
 * record's install report URL.
 */
package com.fenvemex.hsbb.services.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.TasksManagerModelDao;
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;
import com.fenvemex.hsbb.common.request.MonitorReport;
import com.fenvemex.hsbb.common.utils.ContextManager;

import java.util.List;

/**
 * @Package: com.fenvemex.hsbb.services.receivers
 * @ClassName: ApkInstallReceiver
 */
public class ApkInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            try {
                String packageNameWithPrefix = intent.getDataString();
                if (StringUtils.isEmpty(packageNameWithPrefix)) {
                    return;
                }
                // The data string has the form "package:<name>", so index 1 after splitting on ':'
                // is the bare package name. A string with no colon throws here and ends up in the
                // catch below.
                String packageName = packageNameWithPrefix.split(":")[1];
                TasksManagerModelDao tasksManagerModelDao = DbManager.getDaoSession(context).getTasksManagerModelDao();
                if (tasksManagerModelDao != null) {
                    // Several task records can share one package name, and each one gets its own
                    // report.
                    List<TasksManagerModel> list = tasksManagerModelDao.queryBuilder().where(TasksManagerModelDao.Properties.PackageName.eq(packageName)).list();
                    if (ObjectUtils.isNotEmpty(list)) {
                        for (TasksManagerModel tasksManagerModel : list) {
                            // The report is built with the application context from
                            // ContextManager, not the receiver's context.
                            MonitorReport monitorReport = new MonitorReport(ContextManager.getAppContext(), tasksManagerModel.getReportInstallUrl());
                            monitorReport.report();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure from parsing, the query or reporting is only printed, and the
                // broadcast is otherwise dropped.
                e.printStackTrace();
            }
        }
    }
}
