/*
 * Contract extending HSViewer that hides the keyboard, shows a selected picture path, and supplies
 * feedback and contact text.
 */
package com.fenvemex.hsbb.interfaces.view.mine;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface IOldFeedbackActivity extends HSViewer {
    void hideKeyBoard();

    void updateSelectedPiture(String picturePath);

    String getFeedBack();

    String getContact();
}
