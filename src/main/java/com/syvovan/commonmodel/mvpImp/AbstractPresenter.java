/*
 * Base presenter bound to one view. It caches the view's activity, keeps two CompositeDisposables
 * for Rx subscriptions, and offers empty lifecycle hooks that the hosting activity forwards to.
 * onCreate is final and only runs initDataBeforeView. onDestroy clears both disposable sets
 * through unSubscribe.
 */
package com.syvovan.commonmodel.mvpImp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvovan.commonmodel.network.bean.MovieBaseListPage;
import com.seldarel.commonlib.mvp.ViewTemplate;
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class AbstractPresenter<V extends ViewTemplate> implements PresenterTemplate {

    protected final V view;
    private AppCompatActivity activity;

    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * addDisposable never fills this second set; subclasses add to it directly, and unSubscribe
     * clears it together with the main one.
     */
    protected CompositeDisposable mCompositeDisposableCache = new CompositeDisposable();
    public StringBuilder mPage=new StringBuilder();
    public MovieBaseListPage page=new MovieBaseListPage();//影院分页
    public AbstractPresenter(V view) {
        this.view = view;
        // The activity may still be null here; getCurrentActivity asks the view again on each call
        // until it gets one.
        activity = view.getCurrentActivity();
    }

    /**
     * Final, so subclasses do their setup in initDataBeforeView instead of overriding onCreate.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        initDataBeforeView();
    }

    protected void initDataBeforeView(){};

    public AppCompatActivity getCurrentActivity() {
        if (activity == null) {
            activity = view.getCurrentActivity();
        }
        return activity;
    }

    public V getView() {
        return view;
    }

    /**
     * 在什么时机取消订阅呢，既然订阅了，肯定要取消订阅，
     * 取消订阅后将不再执行相关逻辑。
     */
    @Override
    public void onDestroy() {
        unSubscribe();
    }

    /**
     * 增加订阅
     */
    @Override
    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * 取消订阅
     */
    @Override
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear() disposes every held subscription but keeps the container usable, so
            // subscriptions added after unSubscribe still work, unlike dispose().
            mCompositeDisposable.clear();
        }
        if (mCompositeDisposableCache != null) {
            mCompositeDisposableCache.clear();
        }
    }

    @Override
    public CompositeDisposable getCompositeSubscription() {
        return mCompositeDisposable;
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    public void onStop(){

    }


}
