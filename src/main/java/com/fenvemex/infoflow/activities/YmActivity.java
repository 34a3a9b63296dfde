/*
 * Main activity that sets up the application-wide AppManager with an AppModule during data
 * initialisation. It then registers two shared managers in the AppManager registry and runs the
 * base-class data step. A back press becomes a pending-exit flag instead of closing the screen
 * whenever the view asks to intercept it.
 */
package com.fenvemex.infoflow.activities;

import com.fenvemex.infoflow.AppManager;
import com.fenvemex.infoflow.AppModule;
import com.fenvemex.infoflow.BaseActivity;
import com.fenvemex.infoflow.core.manager.ActivityMessageHandler;
import com.fenvemex.infoflow.core.manager.SettingsManager;
import com.fenvemex.infoflow.views.pager.adapter.FragmentPagerAdapter2;
import com.fenvemex.infoflow.views.page.YmView;

public class YmActivity extends BaseActivity<YmView> {

    @Override
    protected Class<YmView> getViewClass() {
        return YmView.class;
    }

    @Override
    protected boolean isReady() {
        return super.isReady();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
    }

    @Override
    protected void onInitData() {

        // AppManager is initialised with this activity before any manager is registered, and both
        // happen before the base class's own data step runs.
        AppManager.getInstance().init(this, new AppModule());

        registerManagers();

        AppManager.getInstance().setCallback(null);

        super.onInitData();

        new FragmentPagerAdapter2(getSupportFragmentManager(),
                ActivityMessageHandler.getInstance().fragments);
    }

    private void registerManagers() {
        // Each manager is stored under its class's simple name, so another instance of the same
        // class would be registered under the same key.
        AppManager.registry.register(ActivityMessageHandler.class.getSimpleName(), new ActivityMessageHandler());
        AppManager.registry.register(SettingsManager.class.getSimpleName(), new SettingsManager());
    }
    @Override
    protected void onPostInit() {
        super.onPostInit();
    }
    @Override
    public void onBackPressed() {
        // While the view's interceptBack flag is set, back only marks an exit as pending in
        // SettingsManager and the activity stays open.
        if (ymView.interceptBack)
            SettingsManager.getInstance().setExitPending(true);
        else
            super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeCallback(null);
        AppManager.getInstance().removeListener(null);
    }
}
