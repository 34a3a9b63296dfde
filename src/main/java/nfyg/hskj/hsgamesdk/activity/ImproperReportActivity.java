package nfyg.hskj.hsgamesdk.activity;

import android.app.Activity;

/** Reports an improper app (menu of the detail screen; extra app_id). */
public class ImproperReportActivity extends Activity {
}
