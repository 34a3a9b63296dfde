package com.fenvemex.nfygframework.httpapi.legacy.base;

/**
 * Told when an old API answer says the session expired: onRedo after the session was renewed,
 * onErr when it could not be.
 */
public interface onSessionRefrush {
    void onRedo();

    void onErr();
}
