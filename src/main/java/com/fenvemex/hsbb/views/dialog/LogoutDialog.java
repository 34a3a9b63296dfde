/*
 * Wraps a simple text dialog with a title, content text and left and right buttons, using the
 * dialogTransparent style. The constructor calls initial, which sets the layout and looks up the
 * four views, so every setter relies on construction having finished. The buttons get no click
 * handling until setButtonLeftOnClickListener or setButtonRightOnClickListener is called. Passing
 * null to either installs a handler that only dismisses.
 */
package com.fenvemex.hsbb.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

/**
 * 简单文本对话框
 */
public class LogoutDialog extends Dialog {


    private TextView mTitle;
    private TextView mTxtContent;
    private TextView buttonLeft;
    private TextView buttonRight;

    public LogoutDialog(Context context) {
        super(context, R.style.dialogTransparent);
        initial();
    }

    private void initial(){
        setContentView(R.layout.dialog_simple_text);
        buttonLeft=findViewById(R.id.text_left);
        buttonRight=findViewById(R.id.text_right);
        mTxtContent=findViewById(R.id.text_content);
        mTitle=findViewById(R.id.text_title);
    }

    public void setButtonLeftOnClickListener(View.OnClickListener listener){
        if(listener==null){
            buttonLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogoutDialog.this.dismiss();
                }
            });
        }else
        buttonLeft.setOnClickListener(listener);
    }
    public void setButtonRightOnClickListener(View.OnClickListener listener){
        if(listener==null){
            buttonRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogoutDialog.this.dismiss();
                }
            });
        }else
        buttonRight.setOnClickListener(listener);
    }

    public void setTextLeftButton(String content){
        buttonLeft.setText(content);
    }

    public void setTextRightButton(String content){
        buttonRight.setText(content);
    }

    public void setTextContent(String content){
        mTxtContent.setText(content);
    }

    public void setmTitle(String  content){
        mTitle.setText(content);
    }

    public TextView getmTitle() {
        return mTitle;
    }

    /**
     * Swaps only the field and leaves the layout untouched. Any later setmTitle(String) call
     * writes to the view passed in here instead.
     */
    public void setmTitle(TextView mTitle) {
        this.mTitle = mTitle;
    }

    public void setNoButton(){
        // INVISIBLE keeps the buttons' space in the layout, unlike GONE.
        buttonLeft.setVisibility(View.INVISIBLE);
        buttonRight.setVisibility(View.INVISIBLE);
    }

}
