package nfyg.hskj.hsgamesdk.model.app;

/** One permission that an app asks for. */
public class AppPermission {
    public CharSequence name;
}
