/*
 * Shows a two-button question built by Builder; create() builds and shows it at once, so Builder
 * calls after create don't change that dialog. show() replaces each button's own click listener,
 * so autoDismiss decides whether a click closes the dialog, not AlertDialog's built-in
 * close-on-click. The builder is kept because those click handlers read its listeners and
 * autoDismiss when a button is pressed.
 */
package com.seldarel.commonlib.dialog.choose;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A question with a title, a text and two buttons; each button's callback gets the dialog, which
 * it closes itself when it wants to.
 */
public class ChooseDialog {
    private final AlertDialog dialog;

    private ChooseDialog(Builder builder) {
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setMessage(builder.content);
        dialog = alert.create();
        // The empty listeners only register the buttons with their texts; bind attaches the real
        // click handling after show.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, builder.leftText, (d, w) -> { });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, builder.rightText, (d, w) -> { });
        this.builder = builder;
    }

    private final Builder builder;

    /** Shows the dialog; its buttons call their callbacks, then close it when autoDismiss is on. */
    private void show() {
        // Must come first: AlertDialog builds its button views only when shown, so getButton
        // before this gives null.
        dialog.show();
        bind(AlertDialog.BUTTON_NEGATIVE, builder.leftListener);
        bind(AlertDialog.BUTTON_POSITIVE, builder.rightListener);
    }

    private void bind(int which, OnChooseDialogInterface listener) {
        // Setting the Button's own listener bypasses AlertDialog's handler, which would always
        // dismiss after the callback.
        dialog.getButton(which).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            }
            // Checked after the callback, so the callback still sees an open dialog and, with
            // autoDismiss off, can call dismiss itself.
            if (builder.autoDismiss) {
                dialog.dismiss();
            }
        });
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnChooseDialogInterface {
        void onClick(ChooseDialog dialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String leftText;
        private String rightText;
        private OnChooseDialogInterface leftListener;
        private OnChooseDialogInterface rightListener;
        /**
         * True by default, so every button closes the dialog unless this is turned off.
         */
        private boolean autoDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setBtnLeftText(String text, OnChooseDialogInterface listener) {
            leftText = text;
            leftListener = listener;
            return this;
        }

        public Builder setBtnRightText(String text, OnChooseDialogInterface listener) {
            rightText = text;
            rightListener = listener;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        /** Builds the dialog and shows it. */
        public ChooseDialog create() {
            ChooseDialog choose = new ChooseDialog(this);
            choose.show();
            return choose;
        }
    }
}
