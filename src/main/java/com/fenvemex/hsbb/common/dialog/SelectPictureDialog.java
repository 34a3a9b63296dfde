/*
 * Bottom-sheet dialog with two choice rows and a cancel button. It is built on the framework
 * android.app.DialogFragment, not the androidx one, so it is shown through a framework
 * FragmentManager and not through BaseDialogFragment.show. onCreateView makes this class the click
 * handler for all three views. onClick maps the chosen view to a code for the listener and then
 * dismisses. Window styling is split over onCreate, onActivityCreated and onStart, as in
 * NavigationDialog.
 */
package com.fenvemex.hsbb.common.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.common.R;

public class SelectPictureDialog extends DialogFragment implements View.OnClickListener {

    /**
     * man and woman are assigned in onCreateView; no other method here reads them.
     */
    private TextView man;
    private TextView woman;
    /**
     * Null until setOnSelectListener is called; it is checked on every click, so without a
     * listener a click only dismisses.
     */
    private SelectPictureDialog.onSelectListener mListener;

    public static SelectPictureDialog newInstance() {
        return new SelectPictureDialog();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        //设置窗口宽高
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    //设置底部样式
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, hence onCreate.
        this.setStyle(STYLE_NORMAL, R.style.BottomDialog);
    }


    @Override
    public void onStart() {
        super.onStart();
        //设置屏幕宽度
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.2f;
        windowParams.gravity = Gravity.BOTTOM;//显示在底部
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//屏幕宽
        window.setAttributes(windowParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置没有title: the dialog exists here and its content is not set yet, as a window
        // feature must be requested before the content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.activity_view_select_type, container, false);
        man = view.findViewById(R.id.tv_member_man);
        woman = view.findViewById(R.id.tv_member_woman);
        Button cancel = view.findViewById(R.id.btn_cancel);

        // One shared handler; onClick tells the three views apart by view id.
        man.setOnClickListener(this);
        woman.setOnClickListener(this);
        cancel.setOnClickListener(this);
        return view;
    }

    /**
     * Returns this so the call can be chained onto newInstance(). The listener lives only in this
     * field, so a recreated instance has none.
     */
    public SelectPictureDialog setOnSelectListener(SelectPictureDialog.onSelectListener mListener) {

        this.mListener = mListener;
        return this;
    }

    public interface onSelectListener {
        void clickOnImage(int isOrNot);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // tv_member_man reports 1 and tv_member_woman reports 2; cancel reports nothing, and any
        // other id falls through without dismissing.
        if (id == R.id.tv_member_man) {
            if (null != mListener) {
                mListener.clickOnImage(1);
            }
            dismiss();
        } else if (id == R.id.tv_member_woman) {
            if (null != mListener) {
                mListener.clickOnImage(2);
            }
            dismiss();
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }
}
