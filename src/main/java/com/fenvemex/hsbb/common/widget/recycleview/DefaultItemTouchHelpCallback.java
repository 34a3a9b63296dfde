package com.fenvemex.hsbb.common.widget.recycleview;

/**
 * The drag and swipe callback of the picture lists; the same class as the one kept under the
 * image picker's package (com.zhihu.matisse.internal.utils), under the name the forum uses.
 */
public class DefaultItemTouchHelpCallback extends com.zhihu.matisse.internal.utils.DefaultItemTouchHelpCallback {
    public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        super(onItemTouchCallbackListener);
    }
}
