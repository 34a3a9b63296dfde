/*
 * Shows a coupon QR code image with its formatted code number and a close icon, built through the
 * static Builder. create() inflates the layout into a new dialog themed with R.style.Dialog and
 * binds the bitmap and code text. Builder is static and keeps no reference to the dialog, so its
 * close click reaches the caller through the static listeners field. setListener, onStart and
 * onStop keep that field pointed at the listener of the dialog currently showing. A close tap only
 * notifies the listener and leaves dismissing to it.
 */
package com.fenvemex.hsbb.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.QRCodeUtils;

/**
 * 券码二维码弹窗
 */
public class PeanutQrCodeDialog extends Dialog {

    public PeanutQrCodeDialog(Context context) {
        super(context);
    }

    public PeanutQrCodeDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements View.OnClickListener{
        private Context context;
        private Bitmap image;
        private String cNo;

        public Builder(Context context, Bitmap image,String cNo) {
            this.context = context;
            this.image = image;
            this.cNo = cNo;
        }

        public PeanutQrCodeDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final PeanutQrCodeDialog dialog = new PeanutQrCodeDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_peanut_qr_code, null);
            dialog.addContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);

            ImageView qiCodeImg = layout.findViewById(R.id.img_code_qr);
            qiCodeImg.setImageBitmap(image);

            TextView tvCode = layout.findViewById(R.id.card_cno);
            tvCode.setText("券码："+QRCodeUtils.couponFormat(cNo));
            ImageView close = layout.findViewById(R.id.img_close);
            close.setOnClickListener(this);

            return dialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.img_close:
                    // Reads the static field, so if nothing is registered, or the owning dialog
                    // has stopped, the tap does nothing.
                    if(listeners != null){
                        listeners.close();
                    }
                    break;
            }
        }
    }

    public interface PeanutQrCodeListener{
        void close();
    }

    /**
     * Static, so it is shared by all instances. setListener on any dialog replaces it for every
     * Builder. It is cleared when the dialog that set it stops, and set again when it restarts.
     */
    private static PeanutQrCodeListener listeners;

    /**
     * A per-instance copy, kept so that onStart can put it back in the static field and onStop can
     * tell whether the static field still holds it.
     */
    private PeanutQrCodeListener listener;

    public void setListener(PeanutQrCodeListener listener){
        this.listener = listener;
        PeanutQrCodeDialog.listeners = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (listener != null) {
            PeanutQrCodeDialog.listeners = listener;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears only its own listener. Example: if dialog A set LA and dialog B later set LB,
        // stopping A leaves LB in place.
        if (PeanutQrCodeDialog.listeners == listener) {
            PeanutQrCodeDialog.listeners = null;
        }
    }

}
