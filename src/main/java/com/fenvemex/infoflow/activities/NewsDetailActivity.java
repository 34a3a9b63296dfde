/*
 * Shows the news detail screen and replaces the support action bar's title and home icon with a
 * custom bar, inflated from a layout and stretched across the whole toolbar.
 */
package com.fenvemex.infoflow.activities;

import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvemex.infoflow.R;

public class NewsDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        // The action bar is used without a null check, so the activity's theme must supply one.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        LayoutInflater inflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so layout attributes on the bar's root are not applied when it
        // is inflated; setCustomView then attaches it to the action bar.
        View tabActions = inflator.inflate(R.layout.custom_tab_detail_bar, null);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(tabActions);

        // remove the toolbar's content insets so the custom view spans its full width
        Toolbar parent = (Toolbar) tabActions.getParent();
        if (parent != null)
            parent.setContentInsetsAbsolute(0, 0);

    }
}
