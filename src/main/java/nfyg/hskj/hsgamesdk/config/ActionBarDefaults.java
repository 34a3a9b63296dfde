package nfyg.hskj.hsgamesdk.config;

/** What the game SDK's action bars show when their layout does not say. */
public class ActionBarDefaults {
    public static final boolean showLogo = false;
    public static final boolean showLogoTitle = false;
}
