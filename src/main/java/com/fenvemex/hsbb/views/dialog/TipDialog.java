/*
 * Shows a short reward notice that dismisses itself two seconds after show. newInstance stores a
 * message and a type in the arguments. onCreateView uses the type to choose between the single and
 * the multi layout, sets a fixed title and puts the message into the points text. show queues a
 * delayed message on mHandler, and handling that message calls dismiss.
 */
package com.fenvemex.hsbb.views.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.statistics.StatisticsManager;

/**
 * 这个dialog的作用是，在各项奖励获得后，出现提示提示奖励的dialog
 *
 */
public class TipDialog extends DialogFragment {

    /**
     * Type codes compared in onCreateView; they are plain static fields rather than final, so
     * assigning one elsewhere changes the matching.
     */
    public static int type_news = 0;
    public static int type_sign = 1;
    public static int type_wifi = 2;
    /**
     * type_live and type_novel have no branch in onCreateView, so those dialogs keep both layouts
     * as inflated, with no text set.
     */
    public static int type_live = 3;
    public static int type_novel = 4;
    public static int type_video = 5;
    public static int type_share = 6;
    public static int type_ad = 7;


    TextView pointText, titleText, contextText,jfPointText;
    LinearLayout multiTypeLayout;
    RelativeLayout singleTypeLayout;


    public static TipDialog newInstance(String msg,int type) {
        TipDialog tipDialog = new TipDialog();
        Bundle args = new Bundle();
        args.putString("msg",msg);
        args.putInt("type",type);
        tipDialog.setArguments(args);
        return tipDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window animation is set after super.onActivityCreated, once the dialog window holds
        // its content.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested in onCreateDialog, before any content view is set, which requestFeature
        // requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tip_ly, container);
        pointText = (TextView) view.findViewById(R.id.tv_point);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        contextText = (TextView) view.findViewById(R.id.multi_tip_context_txt);
        jfPointText = (TextView) view.findViewById(R.id.multi_tip_jf_point_txt);
        singleTypeLayout = view.findViewById(R.id.single_type_ly);
        multiTypeLayout = view.findViewById(R.id.multi_type_ly);

        try {
            String msg = getArguments().getString("msg");
            // A missing type reads as 0, which is type_news. Missing arguments throw here and are
            // caught below, leaving the view unfilled.
            int type = getArguments().getInt("type");
            if (type == type_video) {
                multiTypeLayout.setVisibility(View.GONE);
                singleTypeLayout.setVisibility(View.VISIBLE);
                titleText.setText(getString(R.string.TD_add_gold_video));
                pointText.setText(msg);

            } else if (type == type_news) {
                multiTypeLayout.setVisibility(View.GONE);
                singleTypeLayout.setVisibility(View.VISIBLE);
                titleText.setText(getString(R.string.TD_add_gold_news));
                pointText.setText(msg);

            } else if (type == type_sign) {
                // Only the sign type uses the multi layout, with the message in the points text.
                multiTypeLayout.setVisibility(View.VISIBLE);
                singleTypeLayout.setVisibility(View.GONE);
                contextText.setText(getString(R.string.TD_sign_succ));
                jfPointText.setText(msg);

            } else if (type == type_wifi) {
                multiTypeLayout.setVisibility(View.GONE);
                singleTypeLayout.setVisibility(View.VISIBLE);
                titleText.setText(getString(R.string.TD_add_gold_connect_succ));
                pointText.setText(msg);

            } else if (type == type_share) {
                multiTypeLayout.setVisibility(View.GONE);
                singleTypeLayout.setVisibility(View.VISIBLE);
                titleText.setText(getString(R.string.TD_add_gold_share));
                pointText.setText(msg);

            } else if (type == type_ad) {
                multiTypeLayout.setVisibility(View.GONE);
                singleTypeLayout.setVisibility(View.VISIBLE);
                titleText.setText(getString(R.string.TD_add_gold_ad));
                pointText.setText(msg);
            }
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
         try{
            Window window = getDialog().getWindow();
             if(window!=null) {
                 WindowManager.LayoutParams params = window.getAttributes();
                 // Zero dim keeps the screen behind the notice at full brightness.
                 params.dimAmount = 0.0f;
                 window.setAttributes(params);
             }
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }


    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The dismiss timer is queued before showing; 2000 ms later the handler dismisses the
        // dialog.
        mHandler.sendEmptyMessageDelayed(0, 2000);
        super.show(manager, tag);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the fragment; the catch keeps a failing dismiss from crashing the app.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                dismiss();
            }catch (Exception e){
                e.printStackTrace();
                StatisticsManager.errorLog(e);            }
        }
    };

}
