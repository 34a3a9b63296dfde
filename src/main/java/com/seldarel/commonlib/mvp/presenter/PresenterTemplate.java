package com.seldarel.commonlib.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A screen's presenter as BaseActivityTemp and BaseFragmentTemp drive it: the screen's lifecycle
 * and the subscriptions it holds.
 */
public interface PresenterTemplate {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onWindowFocusChanged(boolean hasFocus);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void addDisposable(Disposable disposable);

    void unSubscribe();

    CompositeDisposable getCompositeSubscription();
}
