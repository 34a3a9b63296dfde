package nfyg.hskj.hsgamesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvemex.hsbb.common.utils.ContextManager;

/** The context that the game SDK runs in (the app's) and the SDK's preferences. */
public class SdkContext {
    public static Context getContext() {
        return ContextManager.getAppContext();
    }

    public static SharedPreferences getPreferences() {
        return getContext().getSharedPreferences("hsgamesdk", Context.MODE_PRIVATE);
    }
}
