/*
 * Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), which no registry serves.
 * Only what the forum's post rows call: a TextView that shows the post's content. This stand-in
 * always shows the whole text, so the expand and collapse links (and their colours) are not drawn.
 */
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {
    private int expandTextColor;
    private int contractTextColor;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        setText(content);
    }

    public void setExpandTextColor(int color) {
        expandTextColor = color;
    }

    public void setContractTextColor(int color) {
        contractTextColor = color;
    }
}
