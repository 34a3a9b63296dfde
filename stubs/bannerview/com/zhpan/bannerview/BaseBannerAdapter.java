/*
 * Stand-in for BannerViewPager's (com.zhpan.bannerview, 3.x) BaseBannerAdapter, which no registry
 * serves: the app's adapter names the page layout and binds each page.
 */
package com.zhpan.bannerview;

public abstract class BaseBannerAdapter<T> {

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);
}
