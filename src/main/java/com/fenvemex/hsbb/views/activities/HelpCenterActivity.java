/*
 * The help center screen. Its lifecycle hooks, click handling, onStart and makePhoneCall all run
 * as native methods, so none of them has a Java body. It owns makePhoneDialog, which
 * CallPhoneListener and DismissDialogListener each dismiss and reset to null, and
 * BackClickListener can finish the activity.
 */
package com.fenvemex.hsbb.views.activities;

import a.does.not.Exists2;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.dao.UserDao;
import com.fenvemex.hsbb.views.controls.WiFiConnectDialog;

public class HelpCenterActivity extends BaseSlideActivity implements View.OnClickListener {
    private RelativeLayout customeLayout;
    private RelativeLayout weixinLayout;
    private RelativeLayout queLayout;
    private RelativeLayout feekbackLayout;
    private UserDao userDao;

    /**
     * Package-private so the listener classes in this package can dismiss it; it is null again
     * once either of them has handled a tap.
     */
    WiFiConnectDialog makePhoneDialog;

    public HelpCenterActivity() {
        super(R.layout.activity_help_center);
    }

    // Binds the native implementations of the methods below
    static {
        fixHelper.fixfunc(new int[]{413, 414, 415, 416, 417, 418, 419, 420, 421});
        // Never true; only references the class
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

	@Override
    protected native void initialView();

	@Override
    protected native void installService();

	@Override
    protected native void uninstallService();

	@Override
    protected native void installBroadcast();

	@Override
    protected native void uninstallBroadcast();

	@Override
    public native void onClick(View v);

	@Override
    public native void onStart();

    private native void makePhoneCall();

}
