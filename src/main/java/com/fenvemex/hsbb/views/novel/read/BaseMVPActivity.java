/*
 * Adds a presenter to the reading base activity: the subclass supplies it in getPresenter, it is
 * attached to this activity during the base onCreate sequence, and it is detached in onDestroy.
 */
package com.fenvemex.hsbb.views.novel.read;

/**
 * description: 带mvp的基类Activity<p>
 */

public abstract class BaseMVPActivity<T extends BaseContract.BasePresenter> extends ReadBaseActivity {
    protected T presenter;

    @Override
    protected void initPresenter() {
        presenter = getPresenter();
        this.attachView(presenter);
    }

    private void attachView(T presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * 初始化presenter
     *
     * @return presenter
     */
    protected abstract T getPresenter();

}
