/*
 * Contract extending HSViewer whose single call refreshes the UI, with a flag for editable mode.
 */
package com.fenvemex.hsbb.interfaces.view.mine;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface IFavoriteActivity extends HSViewer {

    void updateUI(boolean showEditable);

}
