/*
 * Status dialog with an image and a message, used either as a loading animation or as a done
 * notice that closes itself. A Handler posts a dismiss Runnable after a delay, and onStop cancels
 * any pending one. simpleDone does not call show(), so it updates a dialog already on screen, such
 * as one opened by creatSimpleDialog. handlerDone and showNoteCommonDialog each show the dialog
 * and schedule its auto-close in one step.
 */
package com.fenvemex.hsbb.checkupdata.controls;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.hsbb.checkupdata.R;

/**
 * 带状态图片的等待弹窗
 * <ul>
 * <strong>Attentions:</strong>
 * <li>可以通过startAutoFinishMode()来启动自动结束模式，弹窗会在1秒内自动结束</li>
 * </ul>
 */
public class SimpleDialog extends Dialog {

    /** 自动关闭间隔 */
    private final static int AUTO_FINISH_INTERVAL = 1000;

    private TextView statusText;

    private ImageView statusImg;

    private AnimationDrawable animationDrawable;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the dialog, so the
     * delayed dismiss runs on that thread.
     */
    private Handler autoFinishHandler = new Handler();

    /** 自动关闭弹窗 */
    private Runnable autoFinishRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public SimpleDialog(Context context, int theme) {
        super(context, theme);
        initialView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops a pending auto-dismiss so it cannot fire after the dialog has stopped.
        autoFinishHandler.removeCallbacks(autoFinishRunnable);
    }

    private void initialView() {
        setContentView(R.layout.dialog_simple);
        statusImg = findViewById(R.id.simple_dialog_status_img);
        statusText = findViewById(R.id.simple_dialog_status_txt);
    }

    public void startAutoFinishMode(){
        autoFinishHandler.postDelayed(autoFinishRunnable, AUTO_FINISH_INTERVAL);
    }

    /**
     * Delay is in milliseconds; each call posts a further dismiss without removing earlier ones.
     */
    public void startAutoFinishMode(int delay){
        autoFinishHandler.postDelayed(autoFinishRunnable, delay);
    }

    /**
     * Static shortcut that builds a cancellable dialog and sets only its text, then shows it with
     * the one-second auto-close; the image stays whatever the layout defines.
     */
    public static void showNoteCommonDialog(Context mContext, String mMessage) {
        SimpleDialog simpleDialog = new SimpleDialog(mContext, R.style.browser_dialog);
        simpleDialog.setCancelable(true);
        simpleDialog.setCanceledOnTouchOutside(true);
        simpleDialog.statusText.setText(mMessage);
        simpleDialog.startAutoFinishMode();
        simpleDialog.show();
    }

    /**
     * 正在加载动画
     * @param Message 消息内容
     */
    public void creatSimpleDialog(String Message) {
        // The cast below requires this drawable resource to be an AnimationDrawable.
        statusImg.setImageResource(R.drawable.app_simple_loading);
        statusText.setText(Message);
        animationDrawable = (AnimationDrawable) statusImg.getDrawable();
        animationDrawable.start();
        setCancelable(true);
        // Back cancels the loading dialog but a touch outside it does not.
        setCanceledOnTouchOutside(false);
        show();
    }

    /**
     * 带自动完成的dialog
     * @param Message 消息内容
     */
    public void simpleDone(String Message){
        // Stops the loading animation if an image is set; the drawable is read before it is
        // replaced, so this must come before setImageResource.
        animationDrawable = (AnimationDrawable) statusImg.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        statusImg.setImageResource(R.drawable.app_done);
        statusText.setText(Message);
        startAutoFinishMode();
    }

    /**
     * 显示完成状态的dialog,并自动关闭
     * @param Message 消息内容
     */
    public void handlerDone(String Message){
        statusImg.setImageResource(R.drawable.app_done);
        statusText.setText(Message);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        show();
        startAutoFinishMode();
    }

}
