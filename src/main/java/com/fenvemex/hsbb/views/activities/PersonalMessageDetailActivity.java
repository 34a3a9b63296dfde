/*
 * Shows one personal message in a swipe-back screen: the title and body come from the "title" and
 * "content" intent extras, and the back control closes the screen.
 */
package com.fenvemex.hsbb.views.activities;

import android.view.View;
import android.widget.TextView;

import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;

public class PersonalMessageDetailActivity extends BaseSlideActivity {

    public PersonalMessageDetailActivity() {
        super(R.layout.activity_personal_message_defail);
    }

    @Override
    protected void installService() {

    }

    @Override
    protected void uninstallService() {

    }

    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void uninstallBroadcast() {

    }

    @Override
    protected void initialView() {
        getSwipeBackLayout().setEdgeTrackingEnabled(1);

        TextView title = findViewById(R.id.text_title);
        TextView content = findViewById(R.id.text_content);
        // A missing extra gives null, which TextView.setText shows as empty text.
        String titleStr = getIntent().getStringExtra("title");
        String contentStr = getIntent().getStringExtra("content");
        title.setText(titleStr);
        content.setText(contentStr);

        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
