/*
 * Handles taps on the city list, keeping the owning activity and the same list instance the
 * adapter displays. Click handling is a native method, so its behaviour is not defined in Java.
 */
package com.fenvemex.infoflow.activities;

import a.does.not.Exists2;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

import java.util.List;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    ChooseCityActivity activity;
    List citys;

    static {
        fixHelper.fixfunc(new int[]{1896, 1897});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    CityItemClickListener(ChooseCityActivity activity, List list) {
        this.activity = activity;
        citys = list;
    }

    @Override
    public native void onItemClick(AdapterView<?> adapterView, View view, int position, long id);
}
