/*
 * Offers two pay rows and a cancel button. Tapping a row closes the dialog and reports that row's
 * pay type constant to the listener.
 */
package com.fenvemex.hsbb.movie.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.databinding.DialogMoviePayTypeBinding;
import com.fenvemex.hsbb.wxapi.PayUtil;

/**
 * Lets the user pick how to pay: PayUtil.PAY_TYPE_WX (WeChat) or PayUtil.PAY_TYPE_ALI (Alipay).
 */
public class SelectPayTypeDialog extends DialogFragment {

    public interface SelectListener {
        void onSelect(int payType);
    }

    private SelectListener selectListener;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogMoviePayTypeBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_movie_pay_type, container, false);
        // Each row passes its own PayUtil constant, so the listener tells the two rows apart by
        // the int it receives.
        binding.layoutPayWechat.setOnClickListener(v -> select(PayUtil.PAY_TYPE_WX));
        binding.layoutPayAlipay.setOnClickListener(v -> select(PayUtil.PAY_TYPE_ALI));
        // Cancel closes the dialog without calling the listener.
        binding.btnCancel.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    private void select(int payType) {
        // The dialog is dismissed before the listener runs. With no listener set, a tap only
        // closes it.
        dismiss();
        if (selectListener != null) {
            selectListener.onSelect(payType);
        }
    }
}
