/*
 * Draws a red progress ring that grows clockwise from the top in timed steps, and saves the
 * reached angle in app settings so progress carries over between instances. setAnimator starts a
 * 5-second linear step of the given angle, beginning at the stored angle. Each animation frame
 * redraws the ring and checks for a full 360-degree circle, which is reported to ScheduleListener.
 * When a step ends short of a circle, the angle is saved, and another 180-degree step follows if
 * the WEB_ACTION_MOVE setting is true.
 */
package com.fenvemex.hsbb.views.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.blankj.utilcode.util.LogUtils;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.web.WebActionListener;

/**
 * 阅读进度view
 */
public class ReadScheduleView extends View {
    Paint paint;
    /**
     * Stroke width in pixels. It is also the inset of the arc's bounds, so the stroke is not cut
     * off at the view edges.
     */
    int strokeWidth = 5;
    private static final float ONE_CIRCLE = 360;
    /**
     * 初始角度为-90(顶部)
     */
    private static final float START_ANGLE = -90;
    /**
     * With this step size, two steps fill one circle: 0 to 180, then 180 to 360.
     */
    public static final float SINGLE_ANGLE = 180;//直线阅读每次增加角度

    /**
     * sweepAngle is the angle drawn now, while oldAngle is where the running step began and
     * matches the stored "oldangle" value.
     */
    float sweepAngle = 0;//当前角度
    float oldAngle = 0;//上一次的角度

    /**
     * Every step lasts this long whatever its angle, so a 180-degree step moves at 36 degrees per
     * second.
     */
    private static final int MIN_DEF_TIME = 5000;//5s

    ValueAnimator animator;

    public final static int MAX_COUNT = 10;
    public final static String COMPLECTED_ONCE = "COMPLECTED_ONCE";
    ScheduleListener scheduleListener;

    AnimationEndListener animationEndListener;

    public interface ScheduleListener {
        void onceCompleted();

        void allCompleted();
    }

    public interface AnimationEndListener {
        void animationEnd();
    }


    public ReadScheduleView(Context context) {
        super(context);
        init();
    }

    public ReadScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReadScheduleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    //初始化Paint
    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.RED);
        paint.setDither(true);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        //画圆弧 ,顶部为开始地方
        RectF rectF = new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
        // The bounds are inset by strokeWidth on every side. useCenter is false, so only the
        // outline arc is drawn, clockwise from the top and sweepAngle degrees long.
        canvas.drawArc(rectF, START_ANGLE, sweepAngle, false, paint);

    }


    public void setScheduleListener(ScheduleListener listener) {
        scheduleListener = listener;
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        animationEndListener = listener;
    }

    /**
     * 直线进度，从上一次的角度开始增加
     *
     * @param singleAngle 每次增加的角度
     */
    private void drawNewAngle(float singleAngle) {
        // A running step is cancelled first, and its cancel handler saves the angle it reached so
        // the new step continues from there.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // The start angle is read from stored settings rather than the field, so progress carries
        // over from an earlier view. A stored 360 or more means the last circle finished, so
        // everything resets to 0.
        oldAngle = getOldAndle();
        if (oldAngle >= ONE_CIRCLE || sweepAngle >= ONE_CIRCLE) {
            resetData();
        }
        sweepAngle = oldAngle;
        animator = ValueAnimator.ofFloat(0, singleAngle).setDuration(MIN_DEF_TIME);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animator.setInterpolator(linearInterpolator);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // Example: with oldAngle 180 and an animated value of 90, the ring shows 270 degrees.
            sweepAngle = oldAngle + value;
            LogUtils.dTag(ReadScheduleView.class.getSimpleName(), "onAnimationUpdate  时间小于等于6s    sweedAngle >ONE_CIECLE = " + (sweepAngle >= ONE_CIRCLE) + "  animationTime = " + animation.getCurrentPlayTime());
            //一圈完成
            if (sweepAngle >= ONE_CIRCLE) {
                countNum(true);
            } else {
                invalidate();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //完成了一圈
                if (sweepAngle >= ONE_CIRCLE) {
                    countNum(false);
                } else {
                    if (animationEndListener != null) {
                        animationEndListener.animationEnd();
                    }
                    // Saving the end angle lets the next step begin where this one stopped,
                    // whether it is chained here or started later.
                    oldAngle = sweepAngle;
                    saveOldAngle(oldAngle);
                    // Steps keep chaining only while this setting reads true.
                    if (AppSettingUtil.getInstant().readBoolean(WebActionListener.WEB_ACTION_MOVE)) {
                        setAnimator(SINGLE_ANGLE);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Saving on cancel keeps partial progress, and removing the listeners means this
                // animator sends no further callbacks.
                oldAngle = sweepAngle;
                saveOldAngle(oldAngle);
                animator.removeAllListeners();
            }
        });
        animator.start();
    }

    public void setAnimator(float singleAngle) {
        drawNewAngle(singleAngle);
    }

    public boolean isAnimRunning() {
        if (animator != null) {
            return animator.isRunning();
        }
        return false;
    }

    //完成一圈的统计(参数true 表示终止动画)
    private void countNum(boolean worked) {
        // The flag is true when called from the update callback, which must stop the animator
        // itself; in onAnimationEnd it has already stopped.
        if (worked) {
            animator.cancel();
        }
        invalidate();
        // The completion flag is saved only when a ScheduleListener is set.
        if (scheduleListener != null) {
            scheduleListener.onceCompleted();
            AppSettingUtil.getInstant().saveBoolean(COMPLECTED_ONCE, true);
        }

    }

    //完成一圈后重置
    private void resetData() {
        // Clears both fields and the stored angle, so the next step starts from the top.
        sweepAngle = 0;
        oldAngle = 0;
        saveOldAngle(oldAngle);
    }

    public void saveOldAngle(float oldangle) {
        // The angle is stored as a string, so 180.0 becomes "180.0", and getOldAndle parses it
        // back with Float.valueOf.
        AppSettingUtil.getInstant().saveString("oldangle", "" + oldangle);
    }

    public float getOldAndle() {
        // Falls back to 0 when nothing is stored, and also overwrites the oldAngle field.
        oldAngle = Float.valueOf(AppSettingUtil.getInstant().readString("oldangle", "0"));
        return oldAngle;
    }


}
