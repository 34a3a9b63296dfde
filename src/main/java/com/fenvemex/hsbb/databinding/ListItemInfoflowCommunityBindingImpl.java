/*
 * Concrete binding for the community row. A static id table and mapBindings place six views in an
 * array, and the constructor passes them to the superclass in its parameter order. The item can be
 * set by variable id or through setItemData, but it is only stored: no flag is set, no rebind is
 * requested and executeBindings reads nothing, so no view is filled from it here.
 */
package com.fenvemex.hsbb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.widget.RoundImageView;

public class ListItemInfoflowCommunityBindingImpl extends ListItemInfoflowCommunityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id maps to a fixed slot of the bindings array; slot 0 is left for the root.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_large_image, 2);
    sViewsWithIds.put(R.id.iv_user_head, 3);
    // These two ids are read through other modules' R classes; whatever values they hold are what
    // mapBindings looks for in this layout.
    sViewsWithIds.put(com.fenvemex.hsbb.chat.R.id.tv_time, 4);
    sViewsWithIds.put(com.fenvemex.hsbb.common.R.id.tv_name, 5);
  }

  public ListItemInfoflowCommunityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots are needed: the root at 0 and the five ids above at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ListItemInfoflowCommunityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot goes to its field; for example, bindings[5], the view with tv_name, becomes
    // tvName, and bindings[0], the root, becomes titleLayout.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (RoundImageView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    // The root's tag from mapping is cleared before setRootTag stores this binding on it.
    this.titleLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all flag; any non-zero value keeps hasPendingBindings true.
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
    // 19 is the id of the itemData variable
    if (19 == variableId) {
      setItemData((HSNews) variable);
    }
    else {
      // Any id other than 19 reports false, so the caller knows this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemData(@Nullable HSNews itemData) {
    // Only the field is written; compare setNewsData in the large-image binding, which also marks
    // a flag and requests a rebind.
    this.mItemData = itemData;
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
