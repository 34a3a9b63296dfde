/*
 * Draws a hint overlay straight onto the activity's window: the builder fills one instance's
 * fields, show adds the hint view with a gravity chosen by direction and attaches the overlay to
 * the decor view, onDraw shades the overlay and wipes a hole over the target, and any tap reports
 * a click and then hides it. Dismissal is reported only when the overlay was attached.
 */
package com.melnera.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A one-time hint laid over the screen: a shaded background with a clear circle over the target
 * view and the hint's own view beside it; a tap closes it.
 */
public class GuideView extends FrameLayout {

    public enum Direction {LEFT, TOP, RIGHT, BOTTOM, CENTER}

    public enum Shape {CIRCULAR, RECTANGULAR}

    public interface OnGuideChangedListener {
        void onClick(View view);

        void onDismiss(View view);

        void onShow(View view);
    }

    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.CENTER;
    private Shape shape = Shape.CIRCULAR;
    private int radius;
    /**
     * Black at about 80% opacity (alpha 0xCC of 0xFF) unless the builder sets another colour.
     */
    private int bgColor = 0xCC000000;
    private OnGuideChangedListener listener;
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

    GuideView(Context context) {
        super(context);
        // A FrameLayout skips onDraw by default; without this the shade and the hole would never
        // be drawn.
        setWillNotDraw(false);
        // CLEAR only leaves a hole when drawing into a view's own offscreen layer; the software
        // layer gives the overlay one, so the hole shows the screen beneath instead of black.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clear.setColor(Color.TRANSPARENT);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                hide();
            }
        });
    }

    public void show() {
        // Showing twice or from a non-activity context does nothing, since the overlay needs an
        // activity's window to attach to.
        if (getParent() != null || !(getContext() instanceof Activity)) {
            return;
        }
        if (customGuideView != null) {
            // Direction places the hint inside the full-window overlay, not next to the target:
            // LEFT puts it on the left edge, centred vertically.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity());
            addView(customGuideView, lp);
        }
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShow(this);
        }
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            // Detaching the hint view lets a later show add it again; a view that still has a
            // parent can't be added to another.
            removeAllViews();
            if (listener != null) {
                listener.onDismiss(this);
            }
        }
    }

    private int gravity() {
        switch (direction) {
            case LEFT:
                return Gravity.LEFT | Gravity.CENTER_VERTICAL;
            case TOP:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case RIGHT:
                return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            case BOTTOM:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            default:
                return Gravity.CENTER;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        if (targetView != null && targetView.getWidth() > 0) {
            int[] target = new int[2];
            int[] self = new int[2];
            targetView.getLocationInWindow(target);
            getLocationInWindow(self);
            // Both positions are in window coordinates, so their difference is the target's offset
            // inside the overlay: a target at (100, 300) sized 80 by 40 under an overlay at (0, 0)
            // gives centre (140, 320) and, with no radius set, r = 40.
            float cx = target[0] - self[0] + targetView.getWidth() / 2f;
            float cy = target[1] - self[1] + targetView.getHeight() / 2f;
            float r = radius > 0 ? radius : Math.max(targetView.getWidth(), targetView.getHeight()) / 2f;
            if (shape == Shape.CIRCULAR) {
                canvas.drawCircle(cx, cy, r, clear);
            } else {
                // The rectangle always matches the target's size; radius only affects the circle.
                canvas.drawRect(cx - targetView.getWidth() / 2f, cy - targetView.getHeight() / 2f,
                        cx + targetView.getWidth() / 2f, cy + targetView.getHeight() / 2f, clear);
            }
        }
        // Children are drawn after onDraw, so the hint view lies over the shade.
        super.onDraw(canvas);
    }

    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirection(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(Shape shape) {
            guideView.shape = shape;
            return this;
        }

        /** The clear circle's radius in pixels; zero or less: half the target's size. */
        public Builder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgColor = color;
            return this;
        }

        public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
            guideView.listener = listener;
            return this;
        }

        /**
         * Returns the instance the setters have been writing to; setters called after build still
         * change that same view.
         */
        public GuideView build() {
            return guideView;
        }
    }
}
