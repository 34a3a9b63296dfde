package nfyg.hskj.hsgamesdk.ui.controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fenvemex.hsbb.common.download.HSDownloadListener;
import com.fenvemex.hsbb.common.download.HSDownloadManager;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import nfyg.hskj.hsgamesdk.download.DownloadInfo;
import nfyg.hskj.hsgamesdk.download.DownloadManager2;
import nfyg.hskj.hsgamesdk.download.DownloadManagerProvider;
import nfyg.hskj.hsgamesdk.model.app.DownloadTaskState;
import nfyg.hskj.hsgamesdk.ui.widget.BtnDownloadUpdate;

/**
 * What a download button shows and does for its app: download it, update or open the installed
 * one, or follow its download (pause, resume, install).
 */
public class DownloadController {
    public enum ButtonType {DOWNLOAD, UPDATE, OPEN, TASK}

    public static class DownloadButtonState {
        public ButtonType type;
        public DownloadInfo.State taskState;
    }

    private final Context context;
    private final BtnDownloadUpdate button;
    private final DownloadManager2 manager = DownloadManagerProvider.get();
    private DownloadTaskState app;
    private DownloadInfo info;
    private final DownloadButtonState state = new DownloadButtonState();

    /** The controllers whose buttons follow downloads: the manager holds one listener for all of them. */
    private static final Set<DownloadController> controllers = new CopyOnWriteArraySet<>();

    private static final HSDownloadListener listener = new HSDownloadListener() {
        @Override
        public void completed(BaseDownloadTask task) {
            refresh(task);
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            refresh(task);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            refresh(task);
        }

        @Override
        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            refresh(task);
        }
    };

    public DownloadController(Context context, BtnDownloadUpdate button) {
        this.context = context;
        this.button = button;
    }

    public void setState(DownloadTaskState app, int progress, boolean progressEnabled) {
        this.app = app;
        info = manager.getDownloadInfo(app);
        controllers.add(this);
        HSDownloadManager.getInstance().setHsDownloadListener(listener);
        refresh();
    }

    public void setDownloadInfo(DownloadInfo info, int appPos) {
        this.info = info;
        refresh();
    }

    public DownloadInfo getDownloadInfo() {
        return info;
    }

    public void release() {
        controllers.remove(this);
        if (controllers.isEmpty() && HSDownloadManager.getInstance().getHsDownloadListener() == listener) {
            HSDownloadManager.getInstance().setHsDownloadListener(null);
        }
    }

    private static void refresh(BaseDownloadTask task) {
        for (DownloadController controller : controllers) {
            if (controller.info != null && controller.info.getUrl().equals(task.getUrl())) {
                controller.refresh();
            }
        }
    }

    private void refresh() {
        int installed = installedVersion();
        state.taskState = info == null ? null : info.getState();
        if (installed >= 0) {
            state.type = installed >= app.versionCode ? ButtonType.OPEN
                    : state.taskState == null ? ButtonType.UPDATE : ButtonType.TASK;
        } else {
            state.type = state.taskState == null ? ButtonType.DOWNLOAD : ButtonType.TASK;
        }
        button.updateDownloadButton(state, state.taskState == null ? null : info);
    }

    /** The installed version of the app's package, -1 when it is not installed. */
    private int installedVersion() {
        try {
            PackageInfo installed = context.getPackageManager().getPackageInfo(app.packageName, 0);
            return installed.versionCode;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return -1;
        }
    }

    /** A click on the button: what its state offers. */
    public void onClick() {
        if (app == null) {
            return;
        }
        if (state.type == ButtonType.OPEN) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(app.packageName);
            if (launch != null) {
                context.startActivity(launch);
            }
        } else if (state.type != ButtonType.TASK || state.taskState == DownloadInfo.State.STOPPED
                || state.taskState == DownloadInfo.State.FAILED_NETWORK) {
            manager.start(app);
        } else if (state.taskState == DownloadInfo.State.SUCCEEDED) {
            HSDownloadManager.getInstance().installApk(info.getPath());
        } else {
            manager.pause(info);
        }
        refresh();
    }
}
