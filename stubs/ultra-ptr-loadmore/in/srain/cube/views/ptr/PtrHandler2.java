/*
 * Stand-in for the load-more fork of Ultra-PTR (not served; the served in.srain.cube:ultra-ptr
 * 1.0.11 pulls down only): the handler that also hears a pull up at the end of the content.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
