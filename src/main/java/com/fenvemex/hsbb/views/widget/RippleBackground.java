/*
 * Builds three translucent white circles centred in the layout and plays one AnimatorSet that
 * grows each circle to four times its size while fading it out, with the circles starting half a
 * second apart. The set starts when the view is attached and is cancelled on detach. Callers hear
 * of its start, end or cancel through listeners added to the set.
 */
package com.fenvemex.hsbb.views.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * 封面的水波纹背景：显示后放出几圈扩散淡出的圆，播完一轮通知 AnimatorSet 的监听
 */
public class RippleBackground extends RelativeLayout {
    private static final int RIPPLE_COUNT = 3;
    private static final int DURATION = 3000;
    private final AnimatorSet animatorSet = new AnimatorSet();

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        ArrayList<Animator> animators = new ArrayList<Animator>();
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            View ripple = new View(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.argb(0x60, 0xff, 0xff, 0xff));
            ripple.setBackground(circle);
            LayoutParams params = new LayoutParams(200, 200);
            params.addRule(CENTER_IN_PARENT);
            // Index 0 places each circle beneath the views already in the layout, and children
            // inflated after the constructor are appended above them.
            addView(ripple, 0, params);
            // Integer arithmetic gives delays of 0, 500 and 1000 ms for i = 0, 1 and 2; with 1500
            // ms per animator, the whole set ends at 2500 ms.
            long delay = (long) i * DURATION / RIPPLE_COUNT / 2;
            animators.add(withDelay(ObjectAnimator.ofFloat(ripple, "scaleX", 1f, 4f), delay));
            animators.add(withDelay(ObjectAnimator.ofFloat(ripple, "scaleY", 1f, 4f), delay));
            animators.add(withDelay(ObjectAnimator.ofFloat(ripple, "alpha", 1f, 0f), delay));
        }
        animatorSet.playTogether(animators);
    }

    private static ValueAnimator withDelay(ValueAnimator animator, long delay) {
        animator.setStartDelay(delay);
        animator.setDuration(DURATION / 2);
        return animator;
    }

    public void setAnimatorSetListener(Animator.AnimatorListener listener) {
        // addListener adds rather than replaces, so each call stacks one more listener on the set.
        animatorSet.addListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the set; attaching again starts it over from the first
        // ripple.
        animatorSet.cancel();
        super.onDetachedFromWindow();
    }
}
