/*
 * Long-click handler for the code image on WeChatActivity: it holds the owning activity so the
 * handler can reach it, and its onLongClick is declared native.
 */
package com.fenvemex.hsbb.views.activities;

import a.does.not.Exists2;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class CodeLongClickListener implements View.OnLongClickListener{

    WeChatActivity activity;

    static {
        // registers the native method bodies
        fixHelper.fixfunc(new int[]{1295, 1296});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    CodeLongClickListener(WeChatActivity activity){
        this.activity=activity;
    }

    @Override
    public native boolean onLongClick(View v);
}
