package com.syvovan.network;

import android.app.Activity;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives one answer of the metro server for a module; it can open the module's loading dialog,
 * which closes when the request ends.
 */
public abstract class BaseObserver<T extends BaseResponseInterface> extends DisposableObserver<T> {
    private BaseResponseInterface responseData;
    private boolean loading;

    protected abstract String getModuleName();

    protected OnNetworkNoticeListener getListener() {
        return Network.getInstance().getNetworkNoticeListener(getModuleName());
    }

    public void setData(BaseResponseInterface data) {
        this.responseData = data;
    }

    public void openLoading(Activity activity, String hint, boolean touchCancel) {
        OnNetworkNoticeListener listener = getListener();
        if (listener != null) {
            loading = true;
            listener.showLoading(activity, hint, touchCancel);
        }
    }

    protected void closeLoading() {
        OnNetworkNoticeListener listener = getListener();
        if (loading && listener != null) {
            loading = false;
            listener.dismissLoading();
        }
    }
}
