/*
 * Shows a full-screen dialog telling the user how much reading time is left, with an underlined
 * how-to-upgrade link and a buy button. newInstance packs the time and a fallback title into the
 * arguments. onCreateView formats the today_surplus_time string with the time and shows it with
 * the time highlighted in red at 1.2× size, or shows the fallback title when the time is "0".
 * Touching outside cancels the dialog. One click listener, set before the view is created, serves
 * both actions, so the caller tells them apart by view id.
 */
package com.fenvemex.hsbb.views.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvemex.hsbb.R;

/**
 * 剩余时间
 */
public class RemindSurplusTimeDialog extends DialogFragment {

    private TextView txtSurplusTime;
    private TextView howUpGrade;
    private TextView txtBuy;
    private View.OnClickListener onClickListener;

    public static RemindSurplusTimeDialog newInstance(String time,String titleContent) {
        RemindSurplusTimeDialog dialogHistory = new RemindSurplusTimeDialog();
        Bundle args = new Bundle();
        args.putString("time",time);
        args.putString("titleContent",titleContent);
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
        super.onActivityCreated(savedInstanceState);
        //  去掉黑色背景与白色边角
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置窗口宽高
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dialog_remind_buy_time, container,false);
        txtSurplusTime = view.findViewById(R.id.txt_surplus_time);
        howUpGrade = view.findViewById(R.id.txt_how_upgrade);
        txtBuy = view.findViewById(R.id.txt_buy_time);

        // A missing "time" argument comes back null, and the indexOf and length calls below would
        // then throw NullPointerException.
        String time = getArguments().getString("time");
        String titleContent = getArguments().getString("titleContent");
        String content = getString(R.string.today_surplus_time);
        content = String.format(content, time);
        // The span covers the first occurrence of the time string in the formatted text. For time
        // "15" it starts at the index of "15" and ends two characters later. If the template's
        // fixed text already contains those digits before the placeholder, the highlight lands
        // there instead.
        int blue = content.indexOf(time);
        int blueEnd = blue + time.length();
        SpannableString spannableStringBlue = new SpannableString(content);
        ForegroundColorSpan fcsBlue = new ForegroundColorSpan(ContextCompat.getColor(getActivity(),R.color.text_color_red));
        RelativeSizeSpan rss = new RelativeSizeSpan(1.2f);
        spannableStringBlue.setSpan(fcsBlue, blue, blueEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBlue.setSpan(rss, blue, blueEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // The spannable is built even for "0" but is then dropped in favour of titleContent.
        if(!time.equals("0")){
            txtSurplusTime.setText(spannableStringBlue);
        }else{
            txtSurplusTime.setText(titleContent);
        }
        SpannableString spannableString = new SpannableString(getString(R.string.how_upgrade));
        UnderlineSpan us = new UnderlineSpan();
        spannableString.setSpan(us, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        howUpGrade.setText(spannableString);
        if (onClickListener != null) {
            howUpGrade.setOnClickListener(onClickListener);
            txtBuy.setOnClickListener(onClickListener);
        }
        return view;
    }
}
