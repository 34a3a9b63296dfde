/*
 * Combines a ReadScheduleView progress ring, a task background and a gold icon, all inflated from
 * resco_views_layout. Clicks on the background go to a MoneyIconClickListener. Progress steps are
 * started and checked by handing the calls to the inner ReadScheduleView. This view registers
 * itself as that view's AnimationEndListener, but its callback does nothing.
 */
package com.fenvemex.hsbb.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvemex.hsbb.R;

public class RescoNewsView extends RelativeLayout implements ReadScheduleView.AnimationEndListener {

    ReadScheduleView scheduleView;
    RelativeLayout taskBgLayout;//任务背景框
    MoneyIconClickListener moneyIconClickListener;

    ImageView goldIconView;

    public RescoNewsView(Context context) {
        super(context);
        initView(context);
    }

    public RescoNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RescoNewsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The temporary RelativeLayout parent only supplies layout params for inflation. Because
        // attachToRoot is false, the inflated tree is added afterwards as this layout's only
        // child, once any existing children are removed.
        View currentView = LayoutInflater.from(context).inflate(R.layout.resco_views_layout, new RelativeLayout(getContext()), false);
        scheduleView = currentView.findViewById(R.id.shcedule_view);
        taskBgLayout = currentView.findViewById(R.id.rl_task_bg);
        goldIconView = currentView.findViewById(R.id.img_glod_icon);
        removeAllViews();
        addView(currentView);
        // The click is ignored when no MoneyIconClickListener has been set.
        taskBgLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moneyIconClickListener != null) {
                    moneyIconClickListener.clickMoney();
                }
            }
        });

        scheduleView.setAnimationEndListener(this);
    }

    public void setMoneyIconClickListener(MoneyIconClickListener moneyIconClickListener) {
        this.moneyIconClickListener = moneyIconClickListener;
    }


    @Override
    public void animationEnd() {

    }

    public interface MoneyIconClickListener {
        void clickMoney();
    }

    public ReadScheduleView getScheduleView() {
        return scheduleView;
    }

    public RelativeLayout getRlBg() {
        return taskBgLayout;
    }

    public void startSchedule(float singleAngle) {
        // singleAngle is the arc in degrees to add during one 5-second step; for example,
        // ReadScheduleView.SINGLE_ANGLE adds half a circle.
        scheduleView.setAnimator(singleAngle);
    }

    public boolean animIsRunning() {
        return scheduleView.isAnimRunning();
    }


    public void startAnim(String taskId) {


    }

}
