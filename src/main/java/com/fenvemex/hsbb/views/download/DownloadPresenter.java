/*
 * Drives the game download list by routing taps on an item's status and delete buttons, and by
 * pushing progress from the shared download manager back to the view. Construction installs a
 * listener on the HSDownloadManager singleton, and its callbacks call the view's updateStatus with
 * a status code, a label and a progress figure. A status tap first tries to launch an already
 * installed app; otherwise it toggles the download, asking for confirmation first on network
 * states 1 and 3. A delete tap opens a confirmation dialog that pauses, unhooks and deletes the
 * task, removes the row, sends a statistics event and cancels the row's notification.
 */
package com.fenvemex.hsbb.views.download;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;
import com.fenvemex.hsbb.common.download.HSDownloadListener;
import com.fenvemex.hsbb.common.download.HSDownloadManager;
import com.fenvemex.hsbb.common.download.TasksManagerDBController;
import com.fenvemex.hsbb.common.utils.ApkUtils;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.dialog.WiFiConnectDialog;
import com.fenvemex.hsbb.web.request.game.GameDownloadRepReq;

/**
 * 下载功能，业务处理，presenter
 */

public class DownloadPresenter extends HSPresenter<IGamedownload> implements View.OnClickListener {

    /**
     * Holds the latest delete confirmation dialog so a new delete tap can dismiss it before
     * replacing it. It is null until the first delete tap.
     */
    WiFiConnectDialog dialog;

    /**
     * The listener is registered as the presenter is built, so download callbacks reach this
     * viewer from construction onward.
     */
    public DownloadPresenter(IGamedownload viewer) {
        super(viewer);
        registerDownloadListener();
    }

    /**
     * 列表暂停了
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    //处理按钮点击事件
    @Override
    public void onClick(View v) {
        // Each list button carries its row's TasksManagerModel as its view tag, and a view without
        // a tag is ignored.
        TasksManagerModel model = (TasksManagerModel) v.getTag();
        if (model == null) {
            return;
        }

        // Only the status and delete button ids trigger an action; any other id passes through the
        // switch without effect.
        switch (v.getId()) {
            case R.id.item_status: //开始、暂停
                handClickEvent(model);
                break;
            case R.id.item_clear: //删除
                showDeleteConfirm(model);
                break;
        }
    }

    //注册下载事件的监听器
    private void registerDownloadListener() {
        // Exceptions during setup are printed and sent to the statistics error log instead of
        // being rethrown, so construction itself does not fail.
        try {
            // The controller instance is created and not kept, so only what its constructor does
            // takes effect.
            new TasksManagerDBController();
            HSDownloadManager.getInstance().setHsDownloadListener(new HSDownloadListener() {
                // Pending only forwards to the base listener, so the row is first updated on a
                // progress callback.
                @Override
                public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.pending(task, soFarBytes, totalBytes);
                }

                @Override
                public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // Each progress tick sends the task's current speed, status code 103, the
                    // pause label and the manager's percentage for this task.
                    super.progress(task, soFarBytes, totalBytes);
                    ((IGamedownload) viewer).updateStatus(task, task.getSpeed(),
                            103,
                            ContextManager.getString(R.string.game_item_pause),
                            HSDownloadManager.getInstance().getProgress(task));
                }

                @Override
                public void completed(BaseDownloadTask task) {
                    super.completed(task);
                    // The task's tag is read back as the row's model. Completion reports status
                    // 104, the install label and a fixed 100 percent rather than the manager's
                    // progress figure.
                    TasksManagerModel model = (TasksManagerModel) task.getTag();
                    ((IGamedownload) viewer).updateStatus(task, 0,
                            104,
                            ContextManager.getString(R.string.game_item_install),
                            100f);

                    // After the view update, a GameDownloadRepReq reports the finished download,
                    // passing the model's app id as a string, its main pack id and a trailing 0.
                    new GameDownloadRepReq(ContextManager.getAppContext()).
                            request(String.valueOf(model.getAppid()), model.getMainpackid(), 0);
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // Paused and error share one update: speed 0, status 103, the continue label
                    // and the manager's current progress for the task.
                    super.paused(task, soFarBytes, totalBytes);
                    ((IGamedownload) viewer).updateStatus(task, 0,
                            103,
                            ContextManager.getString(R.string.game_item_continue),
                            HSDownloadManager.getInstance().getProgress(task));
                }

                @Override
                public void error(BaseDownloadTask task, Throwable e) {
                    // A failed download is shown the same way as a paused one, offering continue
                    // at the progress it had reached.
                    super.error(task, e);
                    ((IGamedownload) viewer).updateStatus(task, 0,
                            103,
                            ContextManager.getString(R.string.game_item_continue),
                            HSDownloadManager.getInstance().getProgress(task));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    //当点击开始、暂停时，分析实施逻辑
    private void handClickEvent(TasksManagerModel model) {
        try {
            PackageManager packageManager = ContextManager.getAppContext().getPackageManager();
            // The package info is read from the downloaded file at the model's path. A null result
            // skips straight to the check on the stored package name.
            ApplicationInfo applicationInfo = ApkUtils.getAPKInfo(ContextManager.getAppContext(), model.getPath());
            // If the file's package is installed, the tap launches the app and leaves the download
            // alone. When no launch intent exists it does nothing, but it still returns.
            if (applicationInfo != null && AppUtils.isAppInstalled(applicationInfo.packageName)) { //已安装则直接打开
                Intent intent = packageManager.getLaunchIntentForPackage(applicationInfo.packageName);
                if (intent != null) {
                    getActivity().startActivity(intent);
                }
                return;
            } else if (!TextUtils.isEmpty(model.getPackageName()) && AppUtils.isAppInstalled(model.getPackageName())) {
                // This is the fallback when the file yields no installed package: the model's own
                // package name, if non-empty, is checked and launched the same way.
                Intent intent = packageManager.getLaunchIntentForPackage(model.getPackageName());
                if (intent != null) {
                    getActivity().startActivity(intent);
                }
                return;
            }


            // The tap reaches the download only when no installed app was found. The manager's
            // byte status for this URL then decides whether a confirmation is needed.
            byte stats = HSDownloadManager.getInstance().getStatus(model.getUrl());
            //网络状态为1或3时，未开始(0)、已暂停(-2)、出错(-1)的任务先弹出流量确认框
            if (SDKTools.getInstance().getCurrNetworkState() == 1 ||
                    3 == SDKTools.getInstance().getCurrNetworkState()) {
                if (stats == 0 || -2 == stats
                        || -1 == stats) {
                    // Confirming calls changeDownStatus with the same arguments as the direct
                    // branches, so the dialog only delays the toggle, and cancelling leaves the
                    // task as it was.
                    final WiFiConnectDialog networkDialog = new WiFiConnectDialog(getActivity(), R.style.AppTheme_Dialog_Alert);
                    networkDialog.setTextConfirm(getActivity().getString(R.string.game_delete_dialog_confirm));
                    networkDialog.setTextContent(getActivity().getString(R.string.download_4G_confirm));
                    networkDialog.setTextCancel(getActivity().getString(R.string.button_cancel));
                    networkDialog.setButtonCancelOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            networkDialog.dismiss();
                        }
                    });
                    networkDialog.setButtonConfirmOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HSDownloadManager.getInstance().changeDownStatus(model.getUrl(), model, false);
                            networkDialog.dismiss();
                        }
                    });
                    networkDialog.show();
                } else {
                    // On those network states, any status other than 0, -2 and -1 is toggled at
                    // once without a dialog.
                    HSDownloadManager.getInstance().changeDownStatus(model.getUrl(), model, false);
                }
            } else {//其它网络状态下直接切换下载状态
                HSDownloadManager.getInstance().changeDownStatus(model.getUrl(), model, false);
            }
        } catch (Exception e) {
            // Exceptions are printed and not rethrown.
            e.printStackTrace();
        }
    }

    //展示删除确认对话框
    private void showDeleteConfirm(final TasksManagerModel model) {
        try {
            // Any dialog left from an earlier delete tap is dismissed before the field is
            // replaced, so this presenter shows at most one delete dialog.
            if(dialog != null){
                dialog.dismiss();
            }
            dialog = new WiFiConnectDialog(getActivity());
            dialog.setTextConfirm(getActivity().getString(R.string.game_delete_dialog_confirm));
            dialog.setTextContent(getActivity().getString(R.string.game_delete_dialog_content));
            dialog.setTextCancel(getActivity().getString(R.string.button_cancel));
            dialog.setButtonCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This dismisses whatever dialog the field holds at click time, which is the
                    // most recently created one.
                    dialog.dismiss();
                }
            });
            dialog.setButtonConfirmOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The order is pause, then replace the URL's listener with null, then
                        // delete the task and drop the row. The task is therefore stopped and
                        // unhooked before its data is removed.
                        HSDownloadManager.getInstance().pause(model.getUrl());
                        FileDownloader.getImpl().replaceListener(model.getUrl(), null);
                        HSDownloadManager.getInstance().delete(model.getUrl());
                        ((IGamedownload) viewer).deleteItem(model);
                        // The deletion is sent as statistics event appgame_02, carrying the app
                        // id, a state value of "0" and the app name.
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_02,
                                StatisticsManager.addExtParameter("G_appId_click", model.getAppid(),
                                        "G_appId_state", "0",
                                        "G_appId_name", model.getName()));
                        dialog.dismiss();

                        //删除通知栏的操作
                        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.cancel(model.getId().intValue());
                        }
                    } catch (Exception e) {
                        // Exceptions here are printed only, and any steps that ran before the
                        // failure stay done.
                        e.printStackTrace();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            // Setup failures are printed and sent to the statistics error log.
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

}
