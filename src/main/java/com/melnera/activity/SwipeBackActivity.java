/*
 * Lets a screen be closed by dragging its content rightward from the left edge. The layout is
 * built in onCreate and, in onPostCreate, takes the decor view's first child, which is the content
 * the subclass has set by then. A ViewDragHelper captures that content only on a left-edge touch
 * and keeps it between 0 and the layout's width. On release it settles fully out or back, and
 * reaching the full width finishes the activity with no transition.
 */
package com.melnera.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.customview.widget.ViewDragHelper;

/**
 * A screen that closes when its content is dragged away to the right from its left edge.
 */
public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate, so setContentView has already filled the decor view
        // that attachToActivity rewraps.
        swipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    public void scrollToFinishActivity() {
        swipeBackLayout.scrollToFinishActivity();
    }

    /** Holds the screen's content and slides it with the finger. */
    public static class SwipeBackLayout extends FrameLayout {
        public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
        /**
         * Share of the width past which a slow release closes the screen: on a 1080 px layout, a
         * release at left 400 (over 324) settles out, and one at 300 settles back.
         */
        private static final float FINISH_FRACTION = 0.3f;
        private final ViewDragHelper dragHelper;
        private Activity activity;
        private View content;
        /**
         * When false, both touch methods hand every event back, so dragging stops without touching
         * the edge flags.
         */
        private boolean enabled = true;

        public SwipeBackLayout(Context context) {
            super(context);
            dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    // Only the wrapped content, and only a pointer that went down on the left
                    // edge, starts a drag, so touches elsewhere reach the page.
                    return child == content && dragHelper.isEdgeTouched(EDGE_LEFT, pointerId);
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    // A nonzero range lets ViewDragHelper take a horizontal drag even over
                    // children that handle clicks themselves.
                    return getWidth();
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    // Keeps the content from going left of its rest place or past the right edge;
                    // e.g. left -20 becomes 0 and 1200 on a 1080 width becomes 1080.
                    return Math.max(0, Math.min(left, getWidth()));
                }

                @Override
                public void onViewReleased(View child, float xvel, float yvel) {
                    // Any rightward fling closes the screen however little it moved; otherwise the
                    // distance decides against FINISH_FRACTION.
                    boolean finish = xvel > 0 || child.getLeft() > getWidth() * FINISH_FRACTION;
                    dragHelper.settleCapturedViewAt(finish ? getWidth() : 0, 0);
                    // Starts the frames in which computeScroll moves the settle on.
                    invalidate();
                }

                @Override
                public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                    // Finishing only at the full width, and only once thanks to isFinishing, keeps
                    // the later position callbacks of the same settle from finishing again.
                    if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
            });
            dragHelper.setEdgeTrackingEnabled(EDGE_LEFT);
        }

        /** Which edges start a drag (EDGE_LEFT = 1); 0 turns the drag off. */
        public void setEdgeTrackingEnabled(int edgeFlags) {
            dragHelper.setEdgeTrackingEnabled(edgeFlags);
        }

        public void setEnableGesture(boolean enable) {
            enabled = enable;
        }

        /** Slides the content out and then closes the screen. */
        public void scrollToFinishActivity() {
            // smoothSlideViewTo returns true while movement remains, and computeScroll then
            // carries the content out to trigger the finish; with no content, or nothing left to
            // move, the activity is finished at once.
            if (content != null && dragHelper.smoothSlideViewTo(content, getWidth(), 0)) {
                invalidate();
            } else if (activity != null) {
                activity.finish();
            }
        }

        void attachToActivity(Activity activity) {
            this.activity = activity;
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            content = decor.getChildAt(0);
            // No child, or this layout already in place (a second call), leaves the view tree as
            // it is.
            if (content == null || content == this) {
                return;
            }
            decor.removeView(content);
            if (content.getBackground() == null) {
                // A content without a background gets an opaque white one, so the screen beneath
                // does not show through the content while it slides.
                content.setBackgroundColor(Color.WHITE);
            }
            addView(content);
            decor.addView(this);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return enabled && dragHelper.shouldInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!enabled) {
                return false;
            }
            dragHelper.processTouchEvent(event);
            // Returns true so the later events of the gesture keep coming here for
            // processTouchEvent.
            return true;
        }

        @Override
        public void computeScroll() {
            if (dragHelper.continueSettling(true)) {
                // Another frame is asked for until the settle reports it is done.
                postInvalidateOnAnimation();
            }
        }
    }
}
