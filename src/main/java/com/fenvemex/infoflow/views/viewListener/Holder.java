/*
 * Contract for a view holder: createView builds the view, and UpdateUI binds data for a position.
 */
package com.fenvemex.infoflow.views.viewListener;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    // 创建View
    View createView(Context context);

    // 绑定数据
    void UpdateUI(Context context, int position, T data);
}
