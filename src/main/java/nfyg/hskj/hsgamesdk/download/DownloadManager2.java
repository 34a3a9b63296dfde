package nfyg.hskj.hsgamesdk.download;

import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;
import com.fenvemex.hsbb.common.download.HSDownloadManager;

import nfyg.hskj.hsgamesdk.model.app.DownloadTaskState;

/** The game SDK's downloads, handed to the app's download manager (FileDownloader). */
public class DownloadManager2 {
    private int appPosType;

    /** The list position type that the next downloads and requests come from. */
    public void setAppPosType(int appPosType) {
        this.appPosType = appPosType;
    }

    public DownloadInfo getDownloadInfo(DownloadTaskState app) {
        return app.downloadUrl == null ? null : new DownloadInfo(app.downloadUrl);
    }

    public void start(DownloadTaskState app) {
        TasksManagerModel model = new TasksManagerModel();
        model.setUrl(app.downloadUrl);
        model.setAppid((long) app.appId);
        model.setName(app.name);
        model.setPackageName(app.packageName);
        model.setDownloadType(HSDownloadManager.DOWNLOAD_TYPE_GAME_NORMAL);
        HSDownloadManager.getInstance().addTask(app.downloadUrl, model);
    }

    public void pause(DownloadInfo info) {
        HSDownloadManager.getInstance().pause(info.getUrl());
    }
}
