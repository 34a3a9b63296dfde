/*
 * Shows one system message. It puts the "title" and "content" extras sent by SystemMessageActivity
 * into two text views. It also turns on left-edge swipe-back and closes when the back control is
 * clicked.
 */
package com.fenvemex.hsbb.views.activities;

import android.view.View;
import android.widget.TextView;

import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;

public class SystemMessageDetailActivity extends BaseSlideActivity {

    public SystemMessageDetailActivity() {
        super(R.layout.activity_system_message_defail);
    }

    @Override
    protected void initialView() {
        // 左边缘滑动返回
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        TextView textTitle = findViewById(R.id.text_title);
        TextView textContent = findViewById(R.id.text_content);

        // A missing extra yields null, and the text view then shows nothing.
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");

        textTitle.setText(title);
        textContent.setText(content);

        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void installService() {

    }

    @Override
    protected void uninstallService() {

    }

    @Override
    protected void uninstallBroadcast() {

    }
}
