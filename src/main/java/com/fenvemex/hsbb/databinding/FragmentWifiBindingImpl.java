/*
 * Binds the fragment_wifi tree, which has no expressions. It locates 14 views by id, keeps the
 * root RelativeLayout, and runs a binding pass that only clears the dirty mask. A WifiViewModel
 * passed to setVariable or setViewModel is stored for getViewModel. No observable fields are
 * registered, so nothing in the model ever schedules a rebind.
 */
package com.fenvemex.hsbb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

public class FragmentWifiBindingImpl extends FragmentWifiBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // All 14 named views are found by id and placed in slots 1–14; slot 0 is the root, which
        // gives the 15 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.coordinator, 2);
        sViewsWithIds.put(R.id.appbarlayout, 3);
        sViewsWithIds.put(R.id.toolbarLayout, 4);
        sViewsWithIds.put(R.id.layout_top_view, 5);
        sViewsWithIds.put(R.id.connect_view, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.stationInfoView, 8);
        sViewsWithIds.put(R.id.banner_view, 9);
        sViewsWithIds.put(R.id.layout_banner_icons, 10);
        sViewsWithIds.put(R.id.layoutTextAd, 11);
        sViewsWithIds.put(R.id.notice, 12);
        sViewsWithIds.put(R.id.community_View, 13);
        sViewsWithIds.put(R.id.float_menu, 14);
    }

    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;
    public FragmentWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange has nothing to route and updateRegistration is
        // never called.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.fenvemex.hsbb.views.wifi.WifiBannerView) bindings[9]
            , (com.fenvemex.hsbb.views.wifi.WifiCommunityView) bindings[13]
            , (com.fenvemex.hsbb.views.wifi.WifiConnectView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (com.fenvemex.hsbb.views.wifi.FloatMenu) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (com.fenvemex.hsbb.common.widget.MarqueeView) bindings[12]
            , (com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.fenvemex.hsbb.views.wifi.metro.CurrentMetroInfoLayout) bindings[8]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            );
        // Only the root's tag is cleared here; every other view is located by its id.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Apart from the initial -1, the mask only ever holds 0x2 or 0, so
                // hasPendingBindings stays true from here until the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 2, the same id the user binding uses for its viewModel; other ids return
        // false.
        if (2 == variableId) {
            setViewModel((com.fenvemex.hsbb.views.wifi.WifiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvemex.hsbb.views.wifi.WifiViewModel ViewModel) {
        // Stores the reference only: no dirty bit is set and no pass is requested, and
        // executeBindings reads nothing from the model.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock is the whole pass; afterwards hasPendingBindings
        // reports false until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
