/*
 * Session hooks for the getapp request; both methods are empty, so a session refresh or error
 * causes no retry and no notice.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.request;

import com.fenvemex.nfygframework.httpapi.legacy.base.onSessionRefrush;

class GetAppSessionCallback implements onSessionRefrush {
    final GetAppRequest request;

    GetAppSessionCallback(GetAppRequest request) {
        this.request = request;
    }

    @Override
    public void onRedo() {
    }

    @Override
    public void onErr() {
    }
}
