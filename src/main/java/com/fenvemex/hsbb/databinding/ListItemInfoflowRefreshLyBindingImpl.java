/*
 * Maps the refresh row's text view and root layout once and tracks the HSNews given to setNewsData
 * without writing it into either view. setNewsData and invalidateAll set bits in mDirtyFlags under
 * the lock and schedule a pass. executeBindings only takes and clears the bits.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.BR;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;

/**
 * Holds the mapped views and the newsData variable; the adapter fills the views itself.
 */
public class ListItemInfoflowRefreshLyBindingImpl extends ListItemInfoflowRefreshLyBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to slots 1 to 1. Slot 0 is the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.hs_refresh_item_txt, 1);
  }

  public ListItemInfoflowRefreshLyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root in slot 0 and the text view in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ListItemInfoflowRefreshLyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The text view from slot 1 comes first, then the root from slot 0, matching the base
    // constructor's order.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      , (android.widget.LinearLayout) bindings[0]
      );
    // The root is the base-class refreshLayout field, so its marker tag is cleared through it.
    // setRootTag then stores this binding on the root view.
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so 0x2 replaces whatever was pending, including the all-ones
      // start value.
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
    // Any other id returns false. A non-HSNews value for newsData throws ClassCastException.
    if (BR.newsData == variableId) {
      setNewsData((HSNews) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNewsData(@Nullable HSNews newsData) {
    this.mNewsData = newsData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.newsData);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are taken and cleared together, so hasPendingBindings is false after the pass. No
    // view is written.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): newsData
      flag 1 (0x2L): invalidate all
  flag mapping end*/
}
