package com.fenvemex.hsbb.views.activities;

import a.does.not.Exists2;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Finishes the given HelpCenterActivity when its view is tapped. Also the click handler for the
 * WeChat page back button, which holds the WeChatActivity it acts on.
 */
class BackClickListener implements View.OnClickListener {

    final HelpCenterActivity activity;

    WeChatActivity weChatActivity;

    static {
        // registers the native method bodies
        fixHelper.fixfunc(new int[]{1225, 1226});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    BackClickListener(final HelpCenterActivity activity) {
        this.activity = activity;
    }

    BackClickListener(WeChatActivity activity){
        this.activity = null;
        this.weChatActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Activity target = activity != null ? activity : weChatActivity;
        target.finish();
    }
}
