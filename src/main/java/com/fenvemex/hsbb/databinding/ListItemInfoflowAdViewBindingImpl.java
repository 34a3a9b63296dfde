/*
 * Concrete binding for the ad row. Only the root RelativeLayout is mapped, and the HSNews item can
 * be set either by variable id or through setNewsData. Setting the item only stores it: no dirty
 * flag is set, no rebind is requested and executeBindings reads nothing, so the item does not
 * change any view here.
 */
package com.fenvemex.hsbb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;

public class ListItemInfoflowAdViewBindingImpl extends ListItemInfoflowAdViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public ListItemInfoflowAdViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // With no includes and no id table, only slot 0, the root, is filled, so one slot is enough.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ListItemInfoflowAdViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        );
    this.adRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all flag here; any non-zero value makes hasPendingBindings return
      // true until executeBindings zeroes it.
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
    // 17 is the id of the newsData variable
    if (17 == variableId) {
      setNewsData((HSNews) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNewsData(@Nullable HSNews newsData) {
    this.mNewsData = newsData;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are only cleared; no view is written from newsData.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
