/*
 * Subclasses BasePresentActivity and returns null from getVClass.
 */
package com.fenvemex.infoflow.views.adapter;

import com.fenvemex.infoflow.BasePresentActivity;

public class MainListAdapter extends BasePresentActivity {
    @Override
    protected Class getVClass() {
        return null;
    }
}
