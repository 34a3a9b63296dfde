/*
 * Row view for a system message list that shows a title, a date and a red-dot marker. Every
 * constructor inflates the same layout, so the row works from code and from XML.
 */
package com.fenvemex.hsbb.views.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

public class SystemMessageItem extends LinearLayout {

    private TextView  textTitle;
    private TextView  textDate;
    private ImageView mImgRedPoint;

    public SystemMessageItem(Context context) {
        super(context);
        initialView();
    }

    public SystemMessageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialView();
    }

    public SystemMessageItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialView();
    }

    private void initialView() {
        // attachToRoot true adds the inflated children directly under this LinearLayout, so the
        // lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.control_system_message_item, this, true);
        this.textTitle = this.findViewById(R.id.text_title);
        this.textDate = this.findViewById(R.id.text_date);
        this.mImgRedPoint = this.findViewById(R.id.img_red_point_item);
    }

    public void setTitle(String title) {
        this.textTitle.setText(title);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE for the red dot.
     */
    public void setVisibilityStatus(int status) {
        this.mImgRedPoint.setVisibility(status);
    }

    public void setDate(String date) {
        this.textDate.setText(date);
    }
}
