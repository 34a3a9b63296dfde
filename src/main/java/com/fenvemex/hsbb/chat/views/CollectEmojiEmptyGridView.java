/*
 * Fills a grid slot with a blank placeholder: it inflates the shared view_apps layout into itself,
 * binds the root frame, grid and record layout, and makes the root transparent. It then gives the
 * grid an AppsAdapter holding a single AppBean with a transparent drawable and an empty label. The
 * grid therefore takes up layout space but shows nothing visible.
 */
package com.fenvemex.hsbb.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.adapter.AppsAdapter;
import com.fenvemex.hsbb.chat.entity.AppBean;

import java.util.ArrayList;

/**
 * 空白占位的网格，只含一个透明的图标
 */
public class CollectEmojiEmptyGridView extends RelativeLayout {

    protected View inflatedView;
    protected FrameLayout rootLayout;
    protected GridView appsGridView;
    protected LinearLayout recordLayout;

    public CollectEmojiEmptyGridView(Context context) {
        this(context, null);
    }

    public CollectEmojiEmptyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflatedView = inflater.inflate(R.layout.view_apps, this);
        // initView runs inside the constructor, so a subclass override executes before that
        // subclass's own field initializers.
        initView();
    }

    protected void initView() {
        rootLayout = inflatedView.findViewById(R.id.frm_root);
        appsGridView = inflatedView.findViewById(R.id.gv_apps);
        recordLayout = inflatedView.findViewById(R.id.lin_record);
        rootLayout.setBackgroundResource(R.drawable.transparent);
        ArrayList<AppBean> emptyApps = new ArrayList<>();
        // A single transparent entry with an empty label keeps the grid from being empty while it
        // shows nothing.
        emptyApps.add(new AppBean(R.drawable.transparent, ""));
        AppsAdapter appsAdapter = new AppsAdapter(getContext(), emptyApps);
        appsGridView.setAdapter(appsAdapter);
    }
}
