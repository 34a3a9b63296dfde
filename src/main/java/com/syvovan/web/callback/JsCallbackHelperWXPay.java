/*
 * Offers a static pay entry taking an activity, an RxJava disposable container and a product id.
 */
package com.syvovan.web.callback;

import android.app.Activity;

import io.reactivex.disposables.CompositeDisposable;

public class JsCallbackHelperWXPay {

    public static void pay(Activity activity, CompositeDisposable disposable, String productId) {
    }
}
