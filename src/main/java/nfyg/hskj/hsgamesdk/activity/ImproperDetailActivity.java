package nfyg.hskj.hsgamesdk.activity;

import android.app.Activity;

/** The permissions of an app (menu of the detail screen; extra app_permission). */
public class ImproperDetailActivity extends Activity {
}
