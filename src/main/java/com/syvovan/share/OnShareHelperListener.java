/*
 * Exposes the implementer's RxJava CompositeDisposable to share code that needs it.
 */
package com.syvovan.share;

import io.reactivex.disposables.CompositeDisposable;

public interface OnShareHelperListener {

    CompositeDisposable getCompositeDisposable();

}
