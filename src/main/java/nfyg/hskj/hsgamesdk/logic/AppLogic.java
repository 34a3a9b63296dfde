package nfyg.hskj.hsgamesdk.logic;

/** The game SDK's app logic, one per process. */
public class AppLogic {
    private static final AppLogic INSTANCE = new AppLogic();

    public static AppLogic getInstance() {
        return INSTANCE;
    }
}
