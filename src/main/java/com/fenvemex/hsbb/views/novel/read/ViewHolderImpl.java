/*
 * Base for item holders. createItemView inflates the subclass's layout without attaching it to the
 * parent and keeps both the view and its context. findView, getContext and getView read those, so
 * they give null, or throw in findView's case, before createItemView runs.
 */
package com.fenvemex.hsbb.views.novel.read;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderImpl<T> implements IViewHolder<T> {

    private Context context;
    private View view;

    /**
     * 1.创建View
     */
    @Override
    public View createItemView(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(), viewGroup, false);
        this.view = inflate;
        this.context = viewGroup.getContext();
        return inflate;
    }


    protected abstract int getLayoutId();

    /**
     * 3.自定义View的监听事件
     */
    @Override
    public void onClick() {
    }

    /**
     * The cast is unchecked, so a wrong target type fails only where the result is used.
     */
    protected <V extends View> V findView(int viewId) {
        View view = this.view.findViewById(viewId);
        return (V) view;
    }

    protected Context getContext() {
        return context;
    }

    protected View getView() {
        return view;
    }
}
