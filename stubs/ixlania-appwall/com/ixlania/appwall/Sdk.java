// Stand-in for the app-wall ad SDK's entry class com.ixlania.appwall.Sdk (not served by any
// registry; an ad service, so it is not rebuilt). The wall has no offers here: entering the store
// tells the user so.
package com.ixlania.appwall;

import android.content.Context;
import android.widget.Toast;

public class Sdk {
    /** The application's start: a wall with no offers has nothing to set up. */
    public static void init(Context context) {
    }

    public static void enterAppStore(Context context) {
        Toast.makeText(context, "no apps", Toast.LENGTH_SHORT).show();
    }
}
