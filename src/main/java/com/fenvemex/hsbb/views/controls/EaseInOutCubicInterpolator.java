/*
 * TimeInterpolator whose getInterpolation, mapping elapsed fraction to eased fraction, is a native
 * method registered in the static initializer when the class first loads.
 */
package com.fenvemex.hsbb.views.controls;

import a.does.not.Exists0;

import android.animation.TimeInterpolator;
import android.os.Build;

import com.ali.fixHelper;

public class EaseInOutCubicInterpolator implements TimeInterpolator {

    // 由 fixHelper 绑定本地方法的实现
    static {
        fixHelper.fixfunc(new int[]{4064, 4065});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public native float getInterpolation(float input);
}
