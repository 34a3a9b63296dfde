/*
 * Builds a general-purpose dialog from the dialog_common layout with a bold title, a content area
 * that stacks added TextViews, and up to two buttons. It can also dismiss itself after a delay: a
 * runnable is posted on a Handler and removed in onStop, so a dialog closed early gets no stray
 * dismiss. Two static helpers assemble common forms. One is a button-less note that closes itself
 * after three seconds. The other is a two-button prompt whose second button dismisses unless the
 * caller supplies a listener. ContentTextBuilder makes the centered TextViews placed in the
 * content area.
 */
package com.fenvemex.hsbb.views.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

public class CommonDialog extends Dialog {

    private TextView textTitle;
    private TextView button1;
    private TextView button2;
    private View viewLine;
    private LinearLayout layoutButton;
    private LinearLayout layoutContent;
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that
     * constructs the dialog, and the delayed dismiss runs on that thread.
     */
    private Handler autoFinishHandler = new Handler();
    /**
     * Both startAutoFinishMode overloads post this same instance, so the single removeCallbacks in
     * onStop cancels every pending post, whichever delay was used.
     */
    private Runnable autoFinishRunnable = new CommonDialogAutoFinishRunnable(this);

    /**
     * Default auto-dismiss delay, in milliseconds.
     */
    private static final int AUTO_FINISH_INTERVAL = 3000;
    
    public CommonDialog(Context context, int theme) {
        super(context, theme);
        initialView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Prevents a dismiss posted by startAutoFinishMode from firing after the dialog has
        // already stopped.
        autoFinishHandler.removeCallbacks(autoFinishRunnable);
    }

    private void initialView() {
        this.setContentView(R.layout.dialog_common);
        textTitle = findViewById(R.id.text_title);
        textTitle.getPaint().setFakeBoldText(true);
        button1 = findViewById(R.id.button_1);
        button2 = findViewById(R.id.button_2);
        viewLine = findViewById(R.id.view_line);
        layoutButton = findViewById(R.id.layout_button);
        layoutContent = findViewById(R.id.layout_content);
    }

    public void startAutoFinishMode() {
        // Calling this more than once queues more than one dismiss; onStop removes them all
        // together.
        autoFinishHandler.postDelayed(autoFinishRunnable, AUTO_FINISH_INTERVAL);

    }

    public void startAutoFinishMode(int delay) {
        // The delay is in milliseconds: 1500 closes the dialog after one and a half seconds.
        autoFinishHandler.postDelayed(autoFinishRunnable, delay);

    }

    public void setTitleText(String text) {
        textTitle.setText(text);
    }

    public void setButton1Text(String text) {
        button1.setText(text);
    }

    public void setButton2Text(String text) {
        button2.setText(text);
    }

    public void setButton1Listener(View.OnClickListener listener) {
        button1.setOnClickListener(listener);
    }

    public void setButton2Listener(View.OnClickListener listener) {
        button2.setOnClickListener(listener);
    }

    /**
     * Used when the dialog has no buttons. It hides the divider and the button bar, then sets
     * equal top and bottom margins on the content area from dialog_content_margin_alt and 10 px on
     * each side. The cast requires the content area's parent to be a LinearLayout.
     */
    public void removeButtons() {
        viewLine.setVisibility(View.GONE);
        layoutButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)layoutContent.getLayoutParams();
        layoutParams.setMargins(10, getContext().getResources().getDimensionPixelSize(R.dimen.dialog_content_margin_alt), 10, getContext().getResources().getDimensionPixelSize(R.dimen.dialog_content_margin_alt));
        layoutContent.setLayoutParams(layoutParams);
    }
    /**
     * Leaves only button1 visible; button1's text and listener are unchanged.
     */
    public void setModeSingleButton() {
        button2.setVisibility(View.GONE);
    }

    public void addContentText(TextView contentText) {
        // Views are appended, so content appears in the order added.
        layoutContent.addView(contentText);
    }

    /**
     * Shows a text-only note with no buttons. Back press or an outside touch closes it, and it
     * also closes itself after AUTO_FINISH_INTERVAL (3000 ms).
     */
    public static void showNoteCommonDialog(Context mContext, String noteString){
        final CommonDialog commonDialog = new CommonDialog(mContext, R.style.dialog);
        commonDialog.addContentText(
                new CommonDialog.ContentTextBuilder(mContext)
                        .setContent(noteString)
                        .setColor(mContext.getResources().getColor(R.color.text_dialog_black))
                        .setSingleLine(true)
                        .build()
        );
        commonDialog.removeButtons();
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.startAutoFinishMode();
        commonDialog.show();

    }

    /**
     * Returns the shown dialog so the caller can dismiss it later. button1 does not dismiss on its
     * own, so the listener passed as addDeviceClick must do that if needed.
     */
    public static CommonDialog showCommonDialog(Context mContext, String dialogContent, String[] buttonsText, View.OnClickListener addDeviceClick, View.OnClickListener cancel){
        final CommonDialog commonDialog = new CommonDialog(mContext, R.style.dialog);
        commonDialog.addContentText(
                new CommonDialog.ContentTextBuilder(mContext)
                        .setContent(dialogContent)
                        .setColor(mContext.getResources().getColor(R.color.text_dialog_black))
                        .setSingleLine(true)
                        .build()
        );
        // With a null array the layout's own button labels stay. A short array falls back slot by
        // slot: {"Add"} labels button1 "Add" and button2 with the default "取消".
        if (buttonsText!= null) {
            commonDialog.setButton1Text(buttonsText.length<1?"确定":buttonsText[0]);
            commonDialog.setButton2Text(buttonsText.length<2?"取消":buttonsText[1]);
        }
        commonDialog.setButton1Listener(addDeviceClick);
        // A null cancel listener makes button2 simply dismiss the dialog.
        if (cancel == null){
            commonDialog.setButton2Listener(
                    new CommonDialogDismissClickListener(commonDialog)
            );
        }else {
            commonDialog.setButton2Listener(
                    cancel
            );
        }


        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.show();
        return commonDialog;
    }


    /**
     * Stores content, color and the single-line flag, and applies them only in build. The TextView
     * is created in the constructor, so calling build again returns the same instance.
     */
    public static class ContentTextBuilder {
        private Context context;
        private TextView textContent;
        private String content;
        /**
         * Stays 0, which Android treats as fully transparent, unless setColor is called.
         */
        private int color;
        private boolean singleLine;

        public ContentTextBuilder(Context context) {
            this.context = context;
            textContent = new TextView(context);
        }

        public ContentTextBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public ContentTextBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        public ContentTextBuilder setSingleLine(boolean singleLine) {
            this.singleLine = singleLine;
            return this;
        }

        public TextView build() {
            textContent.setText(content);
            textContent.setTextColor(color);
            // The dimension is already in pixels, so the size is set in px to avoid scaling it a
            // second time.
            textContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.normal_text));
            textContent.setSingleLine(singleLine);
            textContent.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Sets 8 px side margins, a top margin from dialog_content_text_margin and no bottom
            // margin, and centers the text horizontally within the LinearLayout content area.
            layoutParams.setMargins(8, context.getResources().getDimensionPixelSize(R.dimen.dialog_content_text_margin), 8, 0);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            textContent.setLayoutParams(layoutParams);
            return  textContent;
        }
    }
}
