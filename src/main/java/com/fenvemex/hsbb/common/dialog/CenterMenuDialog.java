/*
 * Shows a centred popup menu on a transparent background, built from a string array passed through
 * the arguments. newInstance stores the array. onCreateView adds one tappable row per string to
 * layout_root. A tap reports that row's text to the listener set with setOnMenuClickListener and
 * then dismisses. The listener is held only in a field, not in the arguments, so an instance
 * recreated by the system has none and taps just dismiss.
 */
package com.fenvemex.hsbb.common.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.utils.ContextManager;

public class CenterMenuDialog extends DialogFragment {


    /**
     * Null until setOnMenuClickListener is called; each row checks it at click time, so a listener
     * set after the view is built still receives clicks.
     */
    private onMenuClickListener onMenuClickListener;

    /**
     * The array is the only state kept in the arguments; its order gives the top-to-bottom order
     * of the rows.
     */
    public static CenterMenuDialog newInstance(String[] menuText) {
        CenterMenuDialog fragment = new CenterMenuDialog();
        //传递参数
        Bundle arg = new Bundle();
        arg.putStringArray("menuText", menuText);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Runs after onCreateView, so the transparent background and wrap-content size set here
     * override what the dialog theme gave the window.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        //设置窗口宽高
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置没有title: the dialog exists here and its content is not set yet, as a window
        // feature must be requested before the content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_center_menu, container, false);
        LinearLayout layoutRoot = view.findViewById(R.id.layout_root);
        //获取传递过来的数据
        Bundle arguments = getArguments();

        if (arguments != null) {
            String[] stringArray = arguments.getStringArray("menuText");
            // A null or zero-length array adds no rows, so the dialog shows only the inflated
            // layout.
            if (ObjectUtils.isNotEmpty(stringArray)) {
                // text is final so each click lambda captures its own row's string; with
                // {"Edit","Delete"} a tap on the second row passes "Delete".
                for (final String text : stringArray) {
                    TextView item = new TextView(getContext());
                    // Each row is 50 dp high and spans the container minus 70 dp margins on both
                    // sides, converted to pixels for the current density.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ConvertUtils.dp2px(50)
                    );
                    params.leftMargin = ConvertUtils.dp2px(70);
                    params.rightMargin = ConvertUtils.dp2px(70);
                    item.setText(text);
                    item.setGravity(Gravity.CENTER);
                    item.setBackgroundColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.white));
                    item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    item.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.text_color_light_black));
                    item.setOnClickListener(v -> {
                        if (onMenuClickListener != null) {
                            onMenuClickListener.onClick(text);
                        }
                        // Dismisses whether or not a listener is set.
                        dismiss();
                    });
                    layoutRoot.addView(item, params);
                }
            }
        }
        return view;
    }


    @Override
    public void dismiss() {
        // Only delegates to DialogFragment.dismiss, so it adds no behaviour of its own.
        super.dismiss();
    }


    public CenterMenuDialog setOnMenuClickListener(onMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
        return this;
    }

    public interface onMenuClickListener {
        void onClick(String text);
    }
}
