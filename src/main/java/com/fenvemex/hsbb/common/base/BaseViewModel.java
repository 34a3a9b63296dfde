package com.fenvemex.hsbb.common.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the page view models. HSActivity and HSLazyFragment add it as a lifecycle observer of
 * their page, so the lifecycle methods below follow the page, and observe its UIChangeLiveData:
 * the events here open a loading dialog, start screens, finish or go back.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleObserver {
    protected M model;
    private UIChangeLiveData uc;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    public UIChangeLiveData getUIChange() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    public void showDialog() {
        showDialog("");
    }

    public void showDialog(String title) {
        getUIChange().mShowDialogEvent.postValue(title);
    }

    public void dismissDialog() {
        getUIChange().mDismissDialogEvent.call();
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showToast(int resId) {
        ToastUtils.showShort(resId);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CLASS, clz);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        getUIChange().mStartActivityEvent.postValue(params);
    }

    public void startActivity(Intent intent) {
        getUIChange().mStartIntentActivityEvent.postValue(intent);
    }

    public void finish() {
        getUIChange().mFinishEvent.call();
    }

    public void onBackPressed() {
        getUIChange().mOnBackPressedEvent.call();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onAny() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (model != null) {
            model.onCleared();
        }
    }

    public final class UIChangeLiveData {
        private final SingleLiveEvent<String> mShowDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> mDismissDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> mStartActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Intent> mStartIntentActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> mFinishEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> mOnBackPressedEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<String> getShowDialogEvent() {
            return mShowDialogEvent;
        }

        public SingleLiveEvent<Void> getDismissDialogEvent() {
            return mDismissDialogEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            return mStartActivityEvent;
        }

        public SingleLiveEvent<Intent> getStartIntentActivityEvent() {
            return mStartIntentActivityEvent;
        }

        public SingleLiveEvent<Void> getFinishEvent() {
            return mFinishEvent;
        }

        public SingleLiveEvent<Void> getOnBackPressedEvent() {
            return mOnBackPressedEvent;
        }
    }

    public static final class ParameterField {
        public static String CLASS = "CLASS";
        public static String BUNDLE = "BUNDLE";
        public static String CONTENT_KEY_CINEMA = "CONTENT_KEY_CINEMA";
        public static String CONTENT_KEY_FILM = "CONTENT_KEY_FILM";
        public static String CONTENT_KEY_SCHEDULE = "CONTENT_KEY_SCHEDULE";
    }
}
