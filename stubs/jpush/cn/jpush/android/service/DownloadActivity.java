/* Stand-in for JPush's DownloadActivity (JPush is not served): the SDK's screen for a download notification; it just closes. */
package cn.jpush.android.service;

import android.app.Activity;
import android.os.Bundle;

public class DownloadActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
