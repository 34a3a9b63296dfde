package nfyg.hskj.hsgamesdk;

import android.content.Context;

/** The old game SDK's entry: the application hands it its context at start. */
public class GameSdk {
    private static final GameSdk INSTANCE = new GameSdk();
    private Context context;

    public static GameSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
