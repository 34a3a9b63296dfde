/*
 * Ties the fragment_infoflow_news layout to a binding object: a FrameLayout root with a refresh
 * layout, a RecyclerView and a NewsWeb view, plus the viewModel variable. The constructor maps the
 * views into a four-slot array, hands slots 1 to 3 to the superclass and marks the binding dirty.
 * setVariable and setViewModel add dirty bits, and executeBindings later takes and clears them
 * under the same lock.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.BR;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.infoflow.NewsFragmentViewModel;

/**
 * Holds the mapped views and the viewModel variable; the fragment fills the views itself, so
 * executeBindings only clears the flags.
 */
public class FragmentInfoflowNewsBindingImpl extends FragmentInfoflowNewsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to slots 1 to 3. Slot 0 is the root, which has no id.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layout_refresh, 1);
    sViewsWithIds.put(R.id.news_list, 2);
    sViewsWithIds.put(R.id.web, 3);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentInfoflowNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 plus the three ids registered in sViewsWithIds, filled in by
    // mapBindings.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentInfoflowNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of zero means no observable field is watched, so onFieldChange has no
    // case to handle. Slots are cast in the superclass's parameter order: 1 is the refresh layout,
    // 2 the list and 3 the web view.
    super(bindingComponent, root, 0
      , (com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (com.fenvemex.hsbb.common.web.NewsWeb) bindings[3]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so a later bind call on that view can return it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing replaces the all-ones start value and any older bits with the
      // single 0x2 bit. requestRebind then schedules executeBindings.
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
    // Only BR.viewModel is accepted; any other id returns false and changes nothing.
    if (BR.viewModel == variableId) {
      setViewModel((NewsFragmentViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable NewsFragmentViewModel ViewModel) {
    // Records the model and bit 0x1 only; no rebind is requested here, so the bit stays set until
    // an executeBindings triggered elsewhere clears it.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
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
    // The flags are copied and reset atomically with respect to invalidateAll and setViewModel;
    // the copy is not used.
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
