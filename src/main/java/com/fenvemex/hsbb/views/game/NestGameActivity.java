/*
 * Game-center screen: after the base initData runs, it sets up the common back-button title bar
 * and inflates the embedded game view with this activity. It supplies its layout and a binding
 * variable id to the HSActivity base.
 */
package com.fenvemex.hsbb.views.game;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.databinding.ActivityNestGameBinding;

/**
 * 游戏中心
 */
public class NestGameActivity extends HSActivity<ActivityNestGameBinding, NestGameViewModel> {

    @Override
    public void initData() {
        super.initData();
        setCommonBackTitle(binding.layoutTitle, 0, "游戏中心");
        binding.gameView.inflate(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nest_game;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
