/*
 * Loading overlay built from dialog_simple. It shows an animated image with optional text, and can
 * switch to a done image that dismisses the dialog on its own after a delay. The auto-dismiss
 * runnable is posted on a Handler created with the dialog, and onStop removes it, so a stopped
 * dialog is not dismissed again later.
 */
package com.fenvemex.hsbb.common.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.statistics.StatisticsManager;

/**
 * @Description 加载遮罩层
 */
public class LoadingDialog extends Dialog {

    /**
     * Delay in milliseconds for the no-argument startAutoFinishMode.
     */
    private static final int AUTO_FINISH_INTERVAL = 1000;

    private AnimationDrawable animationDrawable;

    private ImageView statusImg;

    private TextView statusText;

    /**
     * Created in the field initializer, so it is bound to the Looper of the thread that builds the
     * dialog.
     */
    private Handler autoFinishHandler = new Handler();

    private Runnable autoFinishRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // Failures are printed and reported through StatisticsManager.errorLog, and are
                // not thrown.
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }
        }
    };

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        initialView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the pending dismiss when the dialog stops.
        autoFinishHandler.removeCallbacks(autoFinishRunnable);
    }

    private void initialView() {
        // The image and text views must be found after setContentView and before any creat or done
        // method uses them.
        setContentView(R.layout.dialog_simple);
        statusImg = findViewById(R.id.simple_dialog_status_img);
        statusText = findViewById(R.id.simple_dialog_status_txt);
    }

    /**
     * 一秒后自动关闭
     */
    public void startAutoFinishMode() {
        // Each call posts one more delayed dismiss; a removeCallbacks on the runnable clears all
        // of them.
        autoFinishHandler.postDelayed(autoFinishRunnable, AUTO_FINISH_INTERVAL);
    }

    /**
     * @param delayms 结束时间
     * @description 根据输入时间延时关闭
     */
    public void startAutoFinishMode(int delayms) {
        autoFinishHandler.postDelayed(autoFinishRunnable, delayms);
    }

    /**
     * 创建加载动画
     */
    public void creatSimpleDialog(String msg) {
        statusImg.setImageResource(R.drawable.app_simple_loading);
        // A null or empty msg leaves the text view as the layout defines it, or with any text from
        // an earlier call.
        if (!StringUtils.isEmpty(msg)) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(msg);
        }
        // Assumes app_simple_loading is an AnimationDrawable; the cast fails for any other
        // drawable.
        animationDrawable = (AnimationDrawable) statusImg.getDrawable();
        animationDrawable.start();
        // The dialog starts out not cancelable; callers such as HSBaseFragment.showLoading can
        // change this after it is shown.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        show();
    }

    /**
     * 创建加载动画
     */
    public void creatGoldBuyVipDialog(String msg) {
        statusImg.setImageResource(R.drawable.app_simple_loading);
        if (!StringUtils.isEmpty(msg)) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(msg);
        }
        animationDrawable = (AnimationDrawable) statusImg.getDrawable();
        animationDrawable.start();
        // The only difference from creatSimpleDialog is that the back key can cancel this dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        show();
    }

    /**
     * 仅结束加载
     */
    public void simpleDone(String msg) {
        animationDrawable = (AnimationDrawable) statusImg.getDrawable();
        // Stops the animation only if the image still holds a drawable.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        statusImg.setImageResource(R.drawable.app_done);
        if (!StringUtils.isEmpty(msg)) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(msg);
        }
        // Does not call show, so it only has a visible effect on a dialog that is already showing.
        startAutoFinishMode();
    }

    /**
     * 在动画完毕后打上成功的标志并自动消失
     */
    public void handlerDone(String msg) {
        statusImg.setImageResource(R.drawable.app_done);
        if (!StringUtils.isEmpty(msg)) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(msg);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        show();

        // Unlike simpleDone, this method shows the dialog itself before scheduling the dismiss one
        // second later.
        startAutoFinishMode();
    }
}
