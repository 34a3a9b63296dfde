/*
 * Confirm dialog whose text comes from a string array in the arguments. The number of strings
 * decides which of a top title, a main title, a confirm label and a cancel label get set. Confirm
 * and cancel each call the BtnClickListener, if there is one, and then dismiss. As a
 * BaseDialogFragment, it is shown through that class's show(), which uses reflection and
 * commitAllowingStateLoss.
 */
package com.fenvemex.hsbb.common.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.R;

public class SimpleConfirmDialog extends BaseDialogFragment implements View.OnClickListener {
    private BtnClickListener btnClickListener;

    /**
     * No cancelBtnVisible key is stored, so onCreateView's default of true keeps the cancel button
     * visible unless the array hides it.
     */
    public static SimpleConfirmDialog newInstance(String[] describeText) {
        SimpleConfirmDialog fragment = new SimpleConfirmDialog();
        //传递参数
        Bundle arg = new Bundle();
        arg.putStringArray("describeText", describeText);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * @param describeText 描述
     */
    public static SimpleConfirmDialog newInstance(String[] describeText, boolean cancelBtnVisible) {
        SimpleConfirmDialog fragment = new SimpleConfirmDialog();
        //传递参数
        Bundle arg = new Bundle();
        arg.putStringArray("describeText", describeText);
        // false hides cancel before the array is read; a 3- or 4-string array with a non-empty
        // last entry then only sets the label and does not make the button visible again.
        arg.putBoolean("cancelBtnVisible", cancelBtnVisible);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Wraps the single string in a one-element array so onCreateView handles all three factories
     * the same way.
     */
    public static SimpleConfirmDialog newInstance(String describeText) {
        SimpleConfirmDialog fragment = new SimpleConfirmDialog();
        //传递参数
        Bundle arg = new Bundle();
        arg.putStringArray("describeText", new String[]{describeText});
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        //设置窗口宽高
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置没有title: the dialog exists here and its content is not set yet, as a window
        // feature must be requested before the content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_simple_confirm, container, false);
        TextView title = view.findViewById(R.id.dialog_title);
        TextView title_top = view.findViewById(R.id.dialog_title_top);

        TextView txtConfirm = view.findViewById(R.id.txt_confirm);
        txtConfirm.setOnClickListener(this);
        TextView txtCancel = view.findViewById(R.id.txt_cancel);
        txtCancel.setOnClickListener(this);

        //获取传递过来的数据
        Bundle arguments = getArguments();

        if (arguments != null) {
            // Applied before the array is read, so an empty cancel label in the array can still
            // hide the button when the flag is true.
            txtCancel.setVisibility(arguments.getBoolean("cancelBtnVisible", true) ? View.VISIBLE : View.GONE);
            String[] describeText = arguments.getStringArray("describeText");
            if (ObjectUtils.isNotEmpty(describeText)) {

                // Lengths other than 1, 3 and 4, such as 2 or 5, set no text, so the layout's own
                // texts stay.
                if (describeText.length == 1) {
                    title.setText(describeText[0]);
                } else if (describeText.length == 3) {
                    title.setText(describeText[0]);
                    txtConfirm.setText(describeText[1]);
                    if (StringUtils.isEmpty(describeText[2])) {
                        txtCancel.setVisibility(View.GONE);
                    } else {
                        txtCancel.setText(describeText[2]);
                    }

                } else if (describeText.length == 4) {
                    title_top.setText(describeText[0]);
                    title.setText(describeText[1]);
                    txtConfirm.setText(describeText[2]);
                    if (StringUtils.isEmpty(describeText[3])) {
                        txtCancel.setVisibility(View.GONE);
                    } else {
                        txtCancel.setText(describeText[3]);
                    }
                }

            }

        }
        return view;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each button calls its callback first and then dismisses; with a null listener it only
        // dismisses.
        if (id == R.id.txt_confirm) {
            if (btnClickListener != null) {
                btnClickListener.onPositive();
            }
            dismiss();
        } else if (id == R.id.txt_cancel) {
            if (btnClickListener != null) {
                btnClickListener.onNegative();
            }
            dismiss();
        }
    }

    /**
     * The listener is held only in this field, not in the arguments, so an instance recreated by
     * the system has none.
     */
    public SimpleConfirmDialog setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
        return this;
    }

    public interface BtnClickListener {
        void onPositive();

        void onNegative();
    }
}
