/*
 * Stand-in for the load-more fork of Ultra-PTR (not served; the served in.srain.cube:ultra-ptr
 * 1.0.11 pulls down only): the default check that the content is scrolled to its end.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler implements PtrHandler2 {

    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return !content.canScrollVertically(1);
    }
}
