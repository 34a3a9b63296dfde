/*
 * Shows a level-up dialog whose title is the congratulation_level_up string formatted with the
 * level passed to the constructor. The constructor stores the context and level before calling
 * initView, because initView reads both. Tapping the more-privilege text forwards to the Listener
 * given through setListener; the dialog does not close itself on that tap.
 */
package com.fenvemex.hsbb.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.ContextManager;

/**
 * 等级提升提示弹窗
 */
public class LevelUpWifiSpeedUpDialog extends Dialog implements View.OnClickListener {

    public final static String NORMAL_TO_VIP = "NORMAL_TO_VIP";
    public final static String VIP1_TO_VIP2 = "VIP1_TO_VIP2";
    public final static String BLACK_CARD_HAS_REMIND = "BLACK_CARD_HAS_REMIND";
    public final static String BLACK_CARD = "BLACK_CARD";

    private Context context;
    /**
     * The constructor overwrites this before initView reads it, so the title only shows "0" if
     * that is what was passed in.
     */
    private String level = "0";

    public LevelUpWifiSpeedUpDialog(Context context, int theme, String level) {
        super(context, theme);
        this.context = context;
        this.level = level;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_level_up_wifi_up, null);
        // Added with full width and wrap-content height inside the window set up by the theme
        // passed to the constructor.
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMore = view.findViewById(R.id.tv_more_privilege);

        tvTitle.setText(String.format(ContextManager.getAppContext().getString(R.string.congratulation_level_up),level));
        tvMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more_privilege:
                // With no listener set, the tap does nothing.
                if (listener != null) {
                    listener.morePrivilege();
                }
                break;
        }
    }

    public interface Listener {
        void morePrivilege();
    }

    Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
