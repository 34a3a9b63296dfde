package com.fenvemex.hsbb.common.widget.recycleview;

/**
 * Drags and swipes the rows of a picture list; the same class as the one kept under the image
 * picker's package (com.zhihu.matisse.internal.utils), under the name the forum uses.
 */
public class DefaultItemTouchHelper extends com.zhihu.matisse.internal.utils.DefaultItemTouchHelper {
    public DefaultItemTouchHelper(DefaultItemTouchHelpCallback callback) {
        super(callback);
    }
}
