/*
 * Shows a full-screen dialog with a transparent background, a close icon and buy and cancel
 * actions; touching outside does not dismiss it. The single View.OnClickListener from
 * setOnClickListener is attached to all three views, so the caller tells them apart by view id and
 * decides when to dismiss. The listener is read once in onCreateView, so it must be set before the
 * dialog is shown; a listener set later never reaches the views.
 */
package com.fenvemex.hsbb.views.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

/**
 * 阅读时长用完提示弹窗
 */
public class ReadTimeFineshedDialog extends DialogFragment {

    private ImageView imgClose;
    private TextView txtBuy;
    private TextView txtCancel;
    private View.OnClickListener onClickListener;

    /**
     * The arguments Bundle is empty and nothing reads from it.
     */
    public static ReadTimeFineshedDialog newInstance() {
        ReadTimeFineshedDialog dialogHistory = new ReadTimeFineshedDialog();
        Bundle args = new Bundle();
        dialogHistory.setArguments(args);
        return dialogHistory;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        //去掉默认的Title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The feature request above must come before this super call, which is where
        // DialogFragment adds the content view.
        super.onActivityCreated(savedInstanceState);
        //  去掉黑色背景与白色边角
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置窗口宽高
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_read_time_finished, container);
        imgClose = view.findViewById(R.id.img_close);
        txtBuy = view.findViewById(R.id.txt_buy_now);
        txtCancel = view.findViewById(R.id.txt_cancel);
        if (onClickListener != null) {
            imgClose.setOnClickListener(onClickListener);
            txtBuy.setOnClickListener(onClickListener);
            txtCancel.setOnClickListener(onClickListener);
        }
        return view;
    }
}
