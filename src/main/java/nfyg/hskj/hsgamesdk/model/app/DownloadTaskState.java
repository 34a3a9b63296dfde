package nfyg.hskj.hsgamesdk.model.app;

/** An app as the detail screen and its download button know it: what it is and where it comes from. */
public class DownloadTaskState {
    public int appId;
    public String name;
    public String packageName;
    public int versionCode;
    public String keyword;
    public String downloadUrl;
    public int flags;
    public AppPermission[] permissions = new AppPermission[0];
}
