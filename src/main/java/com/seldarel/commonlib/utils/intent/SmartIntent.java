package com.seldarel.commonlib.utils.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

/**
 * Builds an Intent step by step and starts it: go() starts the activity, goResult() starts it
 * for a result, from the fragment when one is set, else from the activity. The values go into one
 * Bundle that the Intent always carries, so the screen's getExtras() is never null.
 */
public class SmartIntent {
    private final Context context;
    private final Intent intent = new Intent();
    private final Bundle bundle = new Bundle();
    private Fragment fragment;

    public SmartIntent(Context context) {
        this.context = context;
    }

    public SmartIntent setClass(Class<?> cls) {
        intent.setClass(context, cls);
        return this;
    }

    public SmartIntent setAction(String action) {
        intent.setAction(action);
        return this;
    }

    public SmartIntent setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public SmartIntent addFlags(int flags) {
        intent.addFlags(flags);
        return this;
    }

    public SmartIntent putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public SmartIntent putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public SmartIntent putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public SmartIntent putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public void go() {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent.putExtras(bundle));
    }

    public void goResult(int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent.putExtras(bundle), requestCode);
        } else {
            ((Activity) context).startActivityForResult(intent.putExtras(bundle), requestCode);
        }
    }
}
