/*
 * Empty view contract that WebActivity implements and that WebPresenter is typed on.
 */
package com.syvovan.web;

import com.seldarel.commonlib.mvp.ViewTemplate;

public interface WebView extends ViewTemplate {
}
