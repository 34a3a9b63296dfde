package com.fenvemex.infoflow.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrHandler2;

/**
 * The news lists' pull frame: pull down to refresh (Ultra-PTR), and, when the mode allows it, a
 * pull up at the end of the content loads more through the handler's onLoadMoreBegin while the
 * footer shows. The handler keeps its own flag against a second load while one runs.
 */
public class PtrHtFrameLayout extends PtrFrameLayout {
    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    private Mode mode = Mode.REFRESH;
    private View footer;
    private PtrHandler handler;
    private float downY;

    public PtrHtFrameLayout(Context context) {
        super(context);
    }

    public PtrHtFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrHtFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setFooterView(View footer) {
        if (this.footer != null) removeView(this.footer);
        this.footer = footer;
        addView(footer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setPtrHandler(PtrHandler ptrHandler) {
        super.setPtrHandler(ptrHandler);
        handler = ptrHandler;
    }

    /** Ends a load-more: the footer hides; hasMore says whether later pulls may load again. */
    public void loadMoreComplete(boolean hasMore, boolean hideFooter) {
        if (!hasMore) mode = Mode.REFRESH;
        if (footer != null && hideFooter) footer.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && downY - e.getY() > getHeight() / 10f) {
            tryLoadMore();
        }
        return super.dispatchTouchEvent(e);
    }

    private void tryLoadMore() {
        if ((mode != Mode.LOAD_MORE && mode != Mode.BOTH) || !(handler instanceof PtrHandler2)) return;
        PtrHandler2 more = (PtrHandler2) handler;
        if (more.checkCanDoLoadMore(this, getContentView(), footer)) {
            if (footer != null) footer.setVisibility(View.VISIBLE);
            more.onLoadMoreBegin(this);
        }
    }
}
