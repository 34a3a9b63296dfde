package nfyg.hskj.hsgamesdk.model.app;

/** The extra information of an app on the detail screen. */
public class AppExtraInfo {
}
