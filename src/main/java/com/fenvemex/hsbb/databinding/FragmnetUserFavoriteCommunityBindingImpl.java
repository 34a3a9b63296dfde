/*
 * Concrete binding for the favorite-community layout. It collects the layout's views into an array
 * with mapBindings, hands them to the parent constructor, and tracks pending work in the
 * mDirtyFlags bit word. invalidateAll sets a bit and schedules a rebind, hasPendingBindings
 * reports any set bit, and executeBindings takes and clears the bits under the same lock.
 * setViewModel stores the model only.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.mine.UserFavoriteCommunityViewModel;

public class FragmnetUserFavoriteCommunityBindingImpl extends FragmnetUserFavoriteCommunityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
    static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is the root. For example,
    // R.id.recycle maps to slot 2, so the constructor casts bindings[2] to RecyclerView.
    sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.default_no_login, 1);
        sViewsWithIds.put(R.id.recycle, 2);
        sViewsWithIds.put(R.id.falg_no_more, 3);
    }

  public FragmnetUserFavoriteCommunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Four slots: the root at 0 and the three mapped views at 1 to 3.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmnetUserFavoriteCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Zero local fields are observed, so onFieldChange never receives a change to react to.
      super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout) bindings[0]
      );
    // Clears the tag mapBindings used to find the root. setRootTag then records this binding on
    // the root view so it can be looked up from that view later.
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with the full-rebind bit before the rebind is scheduled.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit, including the all-ones initial value, counts as pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only id 2 is handled. Any other id returns false, so the caller can tell that this layout
      // does not declare that variable.
      if (2 == variableId) {
          setViewModel((UserFavoriteCommunityViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable UserFavoriteCommunityViewModel ViewModel) {
    // Stores the model without setting a dirty bit or requesting a rebind.
    this.mViewModel = ViewModel;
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
      // Reading and clearing in one locked step means a bit set after this point stays pending for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
