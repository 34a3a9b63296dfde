/*
 * Lets a view holder react when its drag starts and when it ends.
 */
package com.fenvemex.infoflow.views.viewListener;

public interface OnDragVHListener {

    void onItemSelected();

    void onItemFinish();
}
