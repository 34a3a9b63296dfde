package com.fenvemex.hsbb.services;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the SMS store for the login code of the old SMS-code screen (VerifyCodeActivity, which
 * only unregisters it: nothing in this tree registers it, so it is never told of a change).
 */
public class SmsObserver extends ContentObserver {
    public SmsObserver(Context context, Handler handler) {
        super(handler);
    }
}
