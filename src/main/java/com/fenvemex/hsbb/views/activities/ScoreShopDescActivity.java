/*
 * Static description page for the score shop: it only inflates its layout, and every lifecycle
 * hook it must implement is left empty.
 */
package com.fenvemex.hsbb.views.activities;

import com.fenvemex.hsbb.BaseActivity;
import com.fenvemex.hsbb.R;

public class ScoreShopDescActivity extends BaseActivity {

    public ScoreShopDescActivity() {
        super(R.layout.activity_score_shop_descr);
    }

    @Override
    protected void installService() {

    }

    @Override
    protected void uninstallService() {

    }

    @Override
    protected void initialView() {

    }

    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void uninstallBroadcast() {

    }
}
