/*
 * Concrete binding for the local-channel head layout. It gathers the root and ten id-mapped views
 * into an eleven-slot array, hands them to the parent, and keeps the root privately as
 * mboundView0. It has no variables and observes no fields, so invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear the dirty bits.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.R;

public class IncludeInfoflowLocalChannelHeadBindingImpl extends IncludeInfoflowLocalChannelHeadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
    static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to an array slot; slot 0 is reserved for the root. For example,
        // pager_banner maps to 2, so the constructor casts bindings[2] to BannerViewPager.
        sViewsWithIds.put(R.id.layout_banner, 1);
        sViewsWithIds.put(R.id.pager_banner, 2);
        sViewsWithIds.put(R.id.banner_item_info, 3);
        sViewsWithIds.put(R.id.banner_title, 4);
        sViewsWithIds.put(R.id.banner_sub_title, 5);
        sViewsWithIds.put(R.id.banner_flag_hot, 6);
        sViewsWithIds.put(R.id.banner_src, 7);
        sViewsWithIds.put(R.id.banner_time, 8);
        sViewsWithIds.put(R.id.flag_ad, 9);
        sViewsWithIds.put(R.id.layout_child_channel, 10);
    }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public IncludeInfoflowLocalChannelHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Eleven slots: the root plus the ten ids mapped above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private IncludeInfoflowLocalChannelHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Argument order follows the parent's parameter list, not slot order. For example,
      // bannerFlagHot comes first but sits in slot 6.
      super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[6]
      , (android.widget.RelativeLayout) bindings[3]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[9]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.LinearLayout) bindings[10]
      , (com.zhpan.bannerview.BannerViewPager) bindings[2]
      );
    // The root LinearLayout in slot 0 is kept here, because the parent has no field for it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag mapBindings used to find the root. setRootTag then ties this binding to the
    // root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 exists here, and it stands for a full rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the all-ones starting value, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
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
    synchronized(this) {
      // Reads and clears under the lock, so a bit set later stays pending for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
