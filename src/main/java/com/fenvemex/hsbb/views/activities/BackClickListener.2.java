package com.fenvemex.hsbb.views.activities;

import a.does.not.Exists2;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler for the WeChat page back button. onClick is native and holds the activity it acts
 * on.
 */
class BackClickListener implements View.OnClickListener{

    WeChatActivity activity;

    static {
        // registers the native method bodies
        fixHelper.fixfunc(new int[]{1225, 1226});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    BackClickListener(WeChatActivity activity){
        this.activity=activity;
    }

    @Override
    public native void onClick(View v);
}
