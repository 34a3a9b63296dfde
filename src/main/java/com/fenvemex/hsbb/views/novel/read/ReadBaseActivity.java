/*
 * Base for reading screens that runs a fixed setup sequence after the parent onCreate: window,
 * data with the saved state, toolbar, views, listeners and finally presenter. Each step except the
 * toolbar is an empty hook that subclasses override. The toolbar step looks up R.id.toolbar and,
 * only when the layout has one, makes it the support action bar with Up and the home icon enabled.
 * It then hands the toolbar to initToolbarExtras.
 */
package com.fenvemex.hsbb.views.novel.read;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;

/**
 * description: 封装了Toolbar 主要用于阅读界面的toolbar替换<p>
 */

public abstract class ReadBaseActivity extends HSBaseActivity {

    private static final int INVALID_VAL = -1;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        initData(savedInstanceState);
        initToolbar();
        initView();
        initListener();
        // The presenter comes last, so it attaches to an activity whose views and listeners
        // already exist.
        initPresenter();
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            // 初始化 Toolbar
            setupToolbar(mToolbar);
            initToolbarExtras(mToolbar);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void openActivity(Class<? extends AppCompatActivity> activity) {
        Intent mapView = new Intent(this, activity);
        startActivity(mapView);
    }

    protected ActionBar setupToolbar(Toolbar mToolbar) {

        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);// 默认允许Up
            ab.setDisplayShowHomeEnabled(true);// 默认显示icon
        }
        return ab;
    }

    protected void setStatusBarColor(@ColorRes int colorRes) {
        // Converts the colour resource to a colour value before StatusBarCompat applies it.
        StatusBarCompat.compat(this, ContextCompat.getColor(this, colorRes));
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initToolbarExtras(Toolbar toolbar) {
    }

    protected void initPresenter() {
    }

    protected void initWindow() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

}
