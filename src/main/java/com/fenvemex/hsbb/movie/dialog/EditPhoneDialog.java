/*
 * Shows a phone entry box with cancel and confirm buttons, and passes the trimmed number to the
 * listener set through setInputPhoneListener.
 */
package com.fenvemex.hsbb.movie.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.databinding.DialogMovieEditPhoneBinding;

/**
 * Asks for the phone number that receives the ticket code. An empty entry is not handed on.
 */
public class EditPhoneDialog extends DialogFragment {

    public interface InputPhoneListener {
        void onInputPhone(String phone);
    }

    private InputPhoneListener inputPhoneListener;

    public static EditPhoneDialog newInstance() {
        return new EditPhoneDialog();
    }

    /**
     * Set this before the user confirms; with no listener set, confirm just closes the dialog.
     */
    public void setInputPhoneListener(InputPhoneListener inputPhoneListener) {
        this.inputPhoneListener = inputPhoneListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogMovieEditPhoneBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_movie_edit_phone, container, false);
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnConfirm.setOnClickListener(v -> {
            // Trimming first means an entry of only spaces counts as empty.
            String phone = binding.etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                // Returns without dismissing, so the dialog stays open for another try.
                return;
            }
            if (inputPhoneListener != null) {
                inputPhoneListener.onInputPhone(phone);
            }
            // Dismisses only after the listener has run, and only for a non-empty entry.
            dismiss();
        });
        return binding.getRoot();
    }
}
