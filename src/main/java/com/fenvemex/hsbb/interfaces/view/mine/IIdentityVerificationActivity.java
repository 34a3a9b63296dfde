/*
 * Contract extending HSViewer that reports and sets an authorization flag, shows a Weixin binding
 * state, and supplies the identity name and number to upload.
 */
package com.fenvemex.hsbb.interfaces.view.mine;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface IIdentityVerificationActivity extends HSViewer {

    boolean isAuthorization();

    void authorization(boolean isAuthorization);

    void isBindWeixin(boolean isBind);

    String getUploadIdentityName();

    String getUploadIdentityNum();
}
