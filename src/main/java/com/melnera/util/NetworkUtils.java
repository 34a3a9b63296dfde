package com.melnera.util;

import android.content.Context;
import android.widget.Toast;

import com.melnera.browser.R;

/** Tells the user that a page can't open without a network. */
public class NetworkUtils {
    public static void showNoNetworkTip(Context context) {
        Toast.makeText(context, R.string.no_network_tip, Toast.LENGTH_SHORT).show();
    }
}
