/*
 * Concrete binding for fragment_infoflow. mapBindings fills a twelve-slot array from the id table,
 * and the private constructor casts each slot into the parent's typed fields and keeps the root
 * RelativeLayout. setViewModel sets bit 0, invalidateAll sets bit 1, and hasPendingBindings
 * reports whether either bit is set. All of these read and write the flags while synchronized on
 * the binding.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.BR;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.infoflow.InfoFlowFragmentViewModel;

/**
 * Holds the mapped views and the viewModel variable; the fragment fills the views itself, so
 * executeBindings only clears the flags.
 */
public class FragmentInfoflowBindingImpl extends FragmentInfoflowBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to slots 1 to 11. Slot 0 is the root, which has no id.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.btn_news_search2, 2);
    sViewsWithIds.put(R.id.choose_city, 3);
    sViewsWithIds.put(R.id.choose_city2, 4);
    sViewsWithIds.put(R.id.img_close_floating_ad, 5);
    sViewsWithIds.put(R.id.infoflow_channel_tab, 6);
    sViewsWithIds.put(R.id.infoflow_news_vp, 7);
    sViewsWithIds.put(R.id.layout_float_ad, 8);
    sViewsWithIds.put(R.id.layout_hot_news, 9);
    sViewsWithIds.put(R.id.layout_notice, 10);
    sViewsWithIds.put(R.id.rl_bottom_ad, 11);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentInfoflowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 12 is the root's slot 0 plus the eleven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentInfoflowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable field is registered, which matches
    // onFieldChange returning false for every input.
    super(bindingComponent, root, 0
      , (com.google.android.material.appbar.AppBarLayout) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.ImageView) bindings[5]
      , (com.fenvemex.hsbb.views.infoflow.view.PagerSlidingTabStrip) bindings[6]
      , (androidx.viewpager.widget.ViewPager) bindings[7]
      , (android.widget.RelativeLayout) bindings[8]
      , (android.widget.LinearLayout) bindings[9]
      , (com.fenvemex.hsbb.common.widget.MarqueeView) bindings[10]
      , (android.widget.RelativeLayout) bindings[11]
      );
    // The cast requires the layout's root to stay a RelativeLayout.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning the flags instead of OR-ing them drops a pending viewModel bit. executeBindings
      // clears every bit anyway, so no work is lost.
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
    // Only BR.viewModel is accepted. Any other id returns false, telling the caller the variable
    // was not taken.
    if (BR.viewModel == variableId) {
      setViewModel((InfoFlowFragmentViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable InfoFlowFragmentViewModel ViewModel) {
    this.mViewModel = ViewModel;
    // Sets bit 0 under the lock without scheduling a rebind. hasPendingBindings reports true until
    // the next executeBindings runs.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No case matches, so every field change falls through to false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Uses the same lock as setViewModel and invalidateAll, so a flag set during this step is
    // either captured and reset here or left for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
