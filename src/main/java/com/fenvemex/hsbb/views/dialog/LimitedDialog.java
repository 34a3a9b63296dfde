/*
 * The title travels in the arguments Bundle under KEY_TITLE, so onCreateView reads it back, also
 * after the fragment is recreated. The window gets no title bar and a transparent background, so
 * only the dialog_limited layout shows.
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
import android.widget.TextView;

import com.fenvemex.hsbb.R;

/**
 * 限时免费结束提示弹窗: shows the title it was made with; its button closes it.
 */
public class LimitedDialog extends DialogFragment {

    private static final String KEY_TITLE = "title";

    public static LimitedDialog newInstance(String title) {
        LimitedDialog dialog = new LimitedDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, and super.onActivityCreated
        // sets this fragment's view as the dialog's content; after that the call would throw.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // Comes after super, once the window holds its content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_limited, container);
        TextView title = view.findViewById(R.id.txt_limited_title);
        title.setText(getArguments().getString(KEY_TITLE));
        view.findViewById(R.id.txt_limited_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
