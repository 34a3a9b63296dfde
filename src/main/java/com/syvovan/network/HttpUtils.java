package com.syvovan.network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a request off the main thread and hands its answer to the observer on it; the
 * subscription goes into the screen's disposable, so it ends with the screen.
 */
public class HttpUtils {
    public static <T> void request(Observable<T> request, CompositeDisposable disposable, DisposableObserver<? super T> observer) {
        disposable.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
