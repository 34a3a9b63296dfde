package com.syvovan.commonmodel.network.movie;

import com.syvovan.commonmodel.mvpImp.AbstractPresenter;
import com.seldarel.commonlib.mvp.loadingView.LoadingView;

/**
 * A MovieBeanObserver that shows the request's state in the presenter's screen (its LoadingView):
 * loading while it runs, the content on success, the empty view for an empty answer (and for a
 * refusal when isNeedShowEmptyWhenBizErrorEmpty), else the error view.
 */
public abstract class MovieSimpleBeanObserver<T> extends MovieBeanObserver<T> {
    private final AbstractPresenter<?> presenter;

    public MovieSimpleBeanObserver(AbstractPresenter<?> presenter) {
        this.presenter = presenter;
    }

    private LoadingView<?> loadingView() {
        return presenter.getView() == null ? null : presenter.getView().getLoadingView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LoadingView<?> view = loadingView();
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onBusinessSuccess(MovieBaseResponse<T> response, T bean) {
        LoadingView<?> view = loadingView();
        if (view != null) {
            view.showContent();
        }
    }

    @Override
    public void onBusinessSuccessEmptyResult(MovieBaseResponse<T> response) {
        showLoadingEmpty();
    }

    @Override
    public void onBizError(MovieBaseResponse<T> response) {
        if (isNeedShowEmptyWhenBizErrorEmpty()) {
            showLoadingEmpty();
        } else {
            showLoadingError();
        }
    }

    @Override
    public void onNetError(Throwable e) {
        super.onNetError(e);
        showLoadingError();
    }

    public boolean isNeedShowEmptyWhenBizErrorEmpty() {
        return false;
    }

    public void showLoadingEmpty() {
        LoadingView<?> view = loadingView();
        if (view != null) {
            view.showEmpty();
        }
    }

    public void showLoadingError() {
        LoadingView<?> view = loadingView();
        if (view != null) {
            view.showError();
        }
    }
}
