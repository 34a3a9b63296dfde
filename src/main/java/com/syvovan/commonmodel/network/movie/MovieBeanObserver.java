package com.syvovan.commonmodel.network.movie;

import com.syvovan.network.BaseObserver;
import com.syvovan.network.OnNetworkNoticeListener;

import java.util.Collection;

/**
 * Receives one answer of the metro server: onBusinessSuccess with its data, or
 * onBusinessSuccessEmptyResult when the data is missing or an empty list; onBizError (after
 * toastBizError shows its message) when the server refuses; onNetError when it can't be reached.
 * Every outcome but a success also reaches onAllNotBusinessCondition.
 */
public abstract class MovieBeanObserver<T> extends BaseObserver<MovieBaseResponse<T>> {
    @Override
    protected String getModuleName() {
        return MovieNetwork.getModuleName();
    }

    @Override
    public void onNext(MovieBaseResponse<T> response) {
        setData(response);
        if (response.isRightCodeResponse()) {
            T bean = response.getData();
            if (bean == null || (bean instanceof Collection && ((Collection<?>) bean).isEmpty())) {
                onBusinessSuccessEmptyResult(response);
            } else {
                onBusinessSuccess(response, bean);
            }
        } else {
            toastBizError(response);
            onBizError(response);
            onAllNotBusinessCondition();
        }
    }

    @Override
    public void onError(Throwable e) {
        closeLoading();
        onNetError(e);
        onAllNotBusinessCondition();
    }

    @Override
    public void onComplete() {
        closeLoading();
    }

    public void onBusinessSuccess(MovieBaseResponse<T> response, T bean) {
    }

    public void onBusinessSuccessEmptyResult(MovieBaseResponse<T> response) {
    }

    public void onBizError(MovieBaseResponse<T> response) {
    }

    public void toastBizError(MovieBaseResponse<T> response) {
        OnNetworkNoticeListener listener = getListener();
        if (listener != null && response != null && response.getMsg() != null && !response.getMsg().isEmpty()) {
            listener.onBusinessError(response.getMsg());
        }
    }

    public void onNetError(Throwable e) {
        OnNetworkNoticeListener listener = getListener();
        if (listener != null) {
            listener.onNetworkError(e);
        }
    }

    public void onAllNotBusinessCondition() {
    }

    /** Whether the server refused because it has no data for the request. */
    public boolean isBizEmptyError(MovieBaseResponse<T> response) {
        return response != null && response.get_ddata() != null && response.get_ddata().code == MovieBaseResponse.CODE_EMPTY;
    }
}
