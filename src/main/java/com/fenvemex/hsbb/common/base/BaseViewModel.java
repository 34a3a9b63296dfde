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
        getUIChange().showDialogEvent.postValue(title);
    }

    public void dismissDialog() {
        getUIChange().dismissDialogEvent.call();
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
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
        getUIChange().startActivityEvent.postValue(params);
    }

    public void startActivity(Intent intent) {
        getUIChange().startIntentActivityEvent.postValue(intent);
    }

    public void finish() {
        getUIChange().finishEvent.call();
    }

    public void onBackPressed() {
        getUIChange().onBackPressedEvent.call();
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
        private final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> startActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Intent> startIntentActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> onBackPressedEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<String> getShowDialogEvent() {
            return showDialogEvent;
        }

        public SingleLiveEvent<Void> getDismissDialogEvent() {
            return dismissDialogEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            return startActivityEvent;
        }

        public SingleLiveEvent<Intent> getStartIntentActivityEvent() {
            return startIntentActivityEvent;
        }

        public SingleLiveEvent<Void> getFinishEvent() {
            return finishEvent;
        }

        public SingleLiveEvent<Void> getOnBackPressedEvent() {
            return onBackPressedEvent;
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
