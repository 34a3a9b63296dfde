/*
 * Settings screen with three rows: feedback, help and about. Tapping a row records a tracking
 * event and opens the matching activity.
 */
package com.fenvemex.hsbb.views.activities;

import android.content.Intent;
import androidx.appcompat.app.ActionBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvemex.hsbb.BaseActivity;
import com.fenvemex.hsbb.R;
import com.melnera.util.EventTracker;

/**
 * 关于和帮助界面
 */
public class FeekbackAndHelpActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout container;

    private RelativeLayout feedbackLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout aboutLayout;

    public FeekbackAndHelpActivity() {
        super(R.layout.activity_help_feekback);
    }

    @Override
    protected void initViews() {
        feedbackLayout = findViewById(R.id.feelback_layout);
        helpLayout = findViewById(R.id.help_layout);
        aboutLayout = findViewById(R.id.about_layout);

        // The activity itself is the listener, and onClick tells the rows apart by view id.
        feedbackLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.back);
    }

    /**
     * No lifecycle work is needed on this screen.
     */
    @Override
    protected void onActivityStart() {

    }

    @Override
    protected void onActivityResume() {

    }

    @Override
    protected void onActivityPause() {

    }

    @Override
    protected void onActivityStop() {

    }

    @Override
    public void onClick(View v) {
        // Ids other than the three rows are ignored.
        switch (v.getId()) {
            case R.id.feelback_layout:
                EventTracker.onEvent(this, R.string.td_event_we_click_setting_feedback);
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.help_layout:
                EventTracker.onEvent(this, R.string.td_event_we_click_setting_help);
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.about_layout:
                EventTracker.onEvent(this, R.string.td_event_we_click_setting_about);
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }
}
