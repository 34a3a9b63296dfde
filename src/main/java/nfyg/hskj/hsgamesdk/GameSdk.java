package nfyg.hskj.hsgamesdk;

import android.app.Application;
import android.content.Context;

import org.xutils.x;

/** The old game SDK's entry: the application hands it its context at start (xUtils3 starts on it). */
public class GameSdk {
    private static final GameSdk INSTANCE = new GameSdk();
    private Context context;

    public static GameSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        x.Ext.init((Application) this.context);
    }
}
