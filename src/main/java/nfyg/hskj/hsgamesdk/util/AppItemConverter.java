package nfyg.hskj.hsgamesdk.util;

import nfyg.hskj.hsgamesdk.model.app.DownloadAppItem;
import nfyg.hskj.hsgamesdk.model.app.DownloadTaskState;

/** A list's app item as the detail screen and the download buttons use it. */
public class AppItemConverter {
    public static DownloadTaskState convert(DownloadAppItem item) {
        DownloadTaskState state = new DownloadTaskState();
        state.appId = item.appId;
        state.name = item.name;
        state.packageName = item.packageName;
        state.versionCode = item.versionCode;
        state.keyword = item.keyword;
        state.downloadUrl = item.downloadUrl;
        return state;
    }
}
