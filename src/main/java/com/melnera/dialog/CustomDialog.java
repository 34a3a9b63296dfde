/*
 * Builds the browser's simple dialogs by hand. The Builder gathers an image resource, a message
 * and a positive button's text and listener. create lays them out in a centred vertical column and
 * wires the button, while createWithLayout fills the dialog from a layout resource and ignores the
 * gathered values.
 */
package com.melnera.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The browser's one-button dialog: a picture, a message and a confirm button, or a given layout. */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Stays 0 unless set, and 0 means no image row.
         */
        private int imageId;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcon(int imageId) {
            // Another name for setImage; both set the same field.
            return setImage(imageId);
        }

        public Builder setImage(int imageId) {
            this.imageId = imageId;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            // 0 is never a valid resource id, so it is used as "no image".
            if (imageId != 0) {
                ImageView image = new ImageView(context);
                image.setImageResource(imageId);
                content.addView(image);
            }
            TextView text = new TextView(context);
            text.setText(message);
            content.addView(text);
            Button button = new Button(context);
            button.setText(positiveText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, the dialog is left open and the listener must dismiss
                    // it itself; DownloadCallbackClickListener does so before running its action.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            content.addView(button);
            dialog.setContentView(content);
            return dialog;
        }

        public CustomDialog createWithLayout(int layoutId) {
            CustomDialog dialog = new CustomDialog(context);
            // Inflated with no parent, so the layout root's own layout parameters are not applied.
            dialog.setContentView(LayoutInflater.from(context).inflate(layoutId, null));
            return dialog;
        }
    }
}
