/*
 * Session hooks for the update check; onRedo and onErr are both empty, so a session refresh or
 * session error leads to no retry and no message for this request.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.request;

import com.fenvemex.nfygframework.httpapi.legacy.base.onSessionRefrush;

class CheckUpdateSessionCallback implements onSessionRefrush {
    final CheckUpdateRequest request;

    CheckUpdateSessionCallback(CheckUpdateRequest request) {
        this.request = request;
    }

    @Override
    public void onRedo() {
    }

    @Override
    public void onErr() {
    }
}
