package nfyg.hskj.hsgamesdk.request.listener;

import nfyg.hskj.hsgamesdk.model.app.DownloadTaskState;

/** The answer of a AppListRequest: errorCode 0 with its result, else the error and null. */
public interface AppListListener {
    void onFinish(int errorCode, DownloadTaskState result);
}
