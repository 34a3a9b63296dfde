/*
 * Shows the user's 银豆 balance passed in by the caller and three tabbed fragment pages, and opens a
 * rules page from the question button. Unlike the other screens it extends FragmentActivity
 * directly, so onCreate does the layout, view binding and listener wiring itself. The order of the
 * fragment list fixes the tab order: integral, then obtaining, then consuming. A result code of 1
 * from the rules page closes this screen as well.
 */
package com.fenvemex.hsbb.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.fragments.ConsumeIntegralFragment;
import com.fenvemex.hsbb.views.fragments.IntegralFragment;
import com.fenvemex.hsbb.views.fragments.ObtaiinIntegralFragment;
import com.melnera.adapter.FragmentListAdapter;
import com.melnera.activity.IntegralContentActivity;
import com.melnera.views.MyPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银豆
 */
public class MyPonitActivity extends FragmentActivity {
    /**
     * Rules page loaded by the question button, titled "银豆说明".
     */
    private static final String URL = "http://service.portal.example/app/rules.html";
    private ImageButton mImgQueBtn;
    private ViewPager viewPager;
    private FragmentListAdapter pagerAdater;
    private IntegralFragment integralFragment;
    private ObtaiinIntegralFragment obtaiinIntegralFragment;
    private ConsumeIntegralFragment consumeIntegralFragment;
    private MyPagerSlidingTabStrip pagerSlidingTabStrip;
    private TextView galaxy_beans_count;//银豆

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_activities);
        pagerSlidingTabStrip = findViewById(R.id.my_pager_slide);
        // The tab text size comes from a dimension resource in pixels, so it matches the subtitle
        // size on each screen density.
        pagerSlidingTabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_subtitle_size));
        galaxy_beans_count = findViewById(R.id.galaxy_beans_count);
        // The balance arrives as a string extra; when it is null or empty, the layout's default
        // text stays.
        String mSumPoints = getIntent().getStringExtra("beans");
        if(!TextUtils.isEmpty(mSumPoints))
            galaxy_beans_count.setText(mSumPoints);
        viewPager = findViewById(R.id.view_pager);
        mImgQueBtn = findViewById(R.id.img_qus);
        obtaiinIntegralFragment = new ObtaiinIntegralFragment();
        consumeIntegralFragment = new ConsumeIntegralFragment();
        integralFragment = new IntegralFragment();
        pagerAdater = new FragmentListAdapter(getSupportFragmentManager());
        // The order of these adds is the order of the tabs the strip shows, so reordering them
        // reorders the tabs.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(integralFragment);
        fragmentList.add(obtaiinIntegralFragment);
        fragmentList.add(consumeIntegralFragment);
        pagerAdater.setFragments(fragmentList);
        viewPager.setAdapter(pagerAdater);
        pagerSlidingTabStrip.setViewPager(viewPager);
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImgQueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyPonitActivity.this, IntegralContentActivity.class);
                intent.putExtra("url", URL);
                intent.putExtra("titles", "银豆说明");
                // Started for a result with request code 0, so onActivityResult runs when the
                // rules page closes.
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 finishes this activity too, whatever the request code; the returned
        // data is not read.
        if (resultCode == 1) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the obtaining and consuming fragment references after the base class has destroyed
        // the activity.
        obtaiinIntegralFragment = null;
        consumeIntegralFragment = null;
    }
}
