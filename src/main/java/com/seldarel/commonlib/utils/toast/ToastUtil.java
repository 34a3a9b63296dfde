package com.seldarel.commonlib.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from anywhere, with the application context given at start.
 */
public class ToastUtil {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void showMessage(String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
