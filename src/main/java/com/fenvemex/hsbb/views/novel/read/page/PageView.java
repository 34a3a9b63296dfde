/*
 * A custom View that hands size changes and drawing to its PageLoader and turns touches into page
 * turns. getPageLoader builds the loader once, from the first book passed, and gives it the
 * current size if layout has already happened; later sizes arrive through onSizeChanged. A touch
 * is judged on ACTION_UP from where it went down. A horizontal move beyond the touch slop counts
 * as a swipe, and anything shorter as a tap placed by thirds of the width. The listener's nextPage
 * or prePage runs only when the loader actually turned.
 */
package com.fenvemex.hsbb.views.novel.read.page;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fenvemex.hsbb.common.entity.Book;

/**
 * The reader's page. A tap in the middle third calls the listener's center (the menu), a tap
 * left of it or a swipe to the right goes back a page, a tap right of it or a swipe to the left
 * goes on. When the listener's onTouch returns false, the touch only closes what was open.
 */
public class PageView extends View {

    public interface TouchListener {
        boolean onTouch();

        void center();

        void prePage();

        void nextPage();

        void cancel();
    }

    private PageLoader mPageLoader;
    private TouchListener mTouchListener;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mIgnoreTouch;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PageLoader getPageLoader(Book collBook) {
        if (mPageLoader == null) {
            mPageLoader = new PageLoader(this, collBook);
            if (getWidth() > 0) {
                mPageLoader.prepareDisplay(getWidth(), getHeight());
            }
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageLoader != null) {
            mPageLoader.drawPage(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before a loader exists means this view receives none of the rest of that
        // gesture.
        if (mPageLoader == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // Decided once at ACTION_DOWN. When set, the release neither turns pages nor calls
                // center.
                mIgnoreTouch = mTouchListener != null && !mTouchListener.onTouch();
                return true;
            case MotionEvent.ACTION_UP:
                if (mIgnoreTouch) {
                    return true;
                }
                float dx = event.getX() - mDownX;
                // Only horizontal distance counts. A left swipe (negative dx) goes to the next
                // page.
                if (Math.abs(dx) > mTouchSlop) {
                    turn(dx < 0);
                } else if (mDownX > getWidth() / 3f && mDownX < getWidth() * 2 / 3f) {
                    if (mTouchListener != null) {
                        mTouchListener.center();
                    }
                } else {
                    // A tap at or beyond two thirds of the width goes forward; a tap in the left
                    // third goes back.
                    turn(mDownX >= getWidth() * 2 / 3f);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mTouchListener != null) {
                    mTouchListener.cancel();
                }
                return true;
            default:
                return true;
        }
    }

    private void turn(boolean next) {
        if (next) {
            if (mPageLoader.skipToNextPage() && mTouchListener != null) {
                mTouchListener.nextPage();
            }
        } else if (mPageLoader.skipToPrePage() && mTouchListener != null) {
            mTouchListener.prePage();
        }
    }
}
