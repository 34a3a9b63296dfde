/*
 * Wraps a small toast-style card layout as a Vu. init inflates the layout and looks up the card
 * background, text and close image. The setters then change the card's click handler, background
 * colour and message, so init must run first or they act on null fields.
 */
package com.fenvemex.infoflow.views.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.views.Vu;

public class HsToastCard implements Vu{

    private RelativeLayout card_ly;
    private TextView card_txt;
    private ImageView img_view;
    private View view;

    @Override
    public void init(LayoutInflater inflater, ViewGroup container) {
        // Inflates with the application context and no parent, ignoring the passed inflater and
        // container.
        this.view = LayoutInflater.from(Engine.application).inflate(R.layout.hs_toast_card, null);
        card_ly = view.findViewById(R.id.card_bg);
        card_txt = view.findViewById(R.id.card_txt);
        img_view=view.findViewById(R.id.img_close);
    }
    /**
     * The listener goes on the whole card background, not on the close image.
     */
    public void setOnclickListener(View.OnClickListener onclick){
        card_ly.setOnClickListener(onclick);
    }
    public void setCardBackgroud(int color){
        card_ly.setBackgroundColor(color);
    }
    public void setMsg(String msg){
        card_txt.setText(msg);
    }
    @Override
    public void initListener() {

    }

    @Override
    public void onStartView() {

    }

    @Override
    public void onResumeView() {

    }

    @Override
    public void onPauseView() {

    }

    @Override
    public void onStopView() {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public View getView() {
        return view;
    }
}
