/*
 * Binds each BottomBean into one shared row layout, coloring the text by row type, showing a
 * divider only on the cancel row, and applying the bean's own color, left drawable and text when
 * present.
 */
package com.seldarel.commonlib.dialog.bottom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvovan.metro.R;
import com.seldarel.commonlib.base.adapter.SuperAdapter;

public class BottomDialogAdapter extends SuperAdapter<BottomBean> {

    private int mTitleColor = Color.parseColor("#999999");
    private int mContentColor = Color.parseColor("#666666");
    private int mCancelColor = Color.parseColor("#666666");

    public BottomDialogAdapter(Context context) {
        super(context);
        // Registered under type 0, the default view type, so title, content and cancel rows all
        // inflate this layout.
        putDefaultLayout(R.layout.metro_adapter_bottom);
    }

    @Override
    protected void convert(int position, BaseViewHolder holder, BottomBean item) {
        convertItem(position , holder , item);
    }

    protected void convertItem(int position, BaseViewHolder holder, BottomBean bean) {
        switch(bean.getType()) {
            // title
            case 0:
                holder.setTextColor(R.id.tv , mTitleColor);
                break;
            // content
            case 1:
                holder.setTextColor(R.id.tv , mContentColor);
                break;
            // cancel
            case 2:
                holder.setTextColor(R.id.tv , mCancelColor);
                break;
        }
        holder.getView(R.id.view_divide).setVisibility(bean.getType() == 2 ? View.VISIBLE: View.GONE);
        // A non-zero bean color replaces the type color set just above.
        if (bean.getTextColor() != 0) {
            holder.setTextColor(R.id.tv , bean.getTextColor());
        }
        // -1 marks no left drawable; the else branch clears any drawable left on a reused holder.
        if (bean.getDrawableResLeft() != -1) {
            ((TextView)holder.getView(R.id.tv))
                    .setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context , bean.getDrawableResLeft()) ,
                            null , null , null);
        }else {
            ((TextView)holder.getView(R.id.tv)).setCompoundDrawablesWithIntrinsicBounds(null , null , null , null);
        }
        // Empty or null text leaves the view's text unchanged.
        if (!TextUtils.isEmpty(bean.getText())) {
            holder.setText(R.id.tv , bean.getText());
        }
    }

}
