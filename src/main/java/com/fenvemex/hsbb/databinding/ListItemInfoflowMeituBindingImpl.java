/*
 * Maps the photo-set row's views once and rewrites its title text from the HSNews given to
 * setNewsData. The setter and invalidateAll set bits in mDirtyFlags under the lock and schedule a
 * pass. executeBindings takes and clears the bits and writes the title only when one of the two
 * bits is set. The image view is mapped but never written here.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvemex.hsbb.BR;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;

/**
 * Holds the mapped views and the newsData variable; a pass writes the title of newsData into newsItemTitleTxt.
 */
public class ListItemInfoflowMeituBindingImpl extends ListItemInfoflowMeituBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to slots 1 to 2. Slot 0 is the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.news_item_title_txt, 1);
    sViewsWithIds.put(R.id.meitu_image, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ListItemInfoflowMeituBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root in slot 0, the title in slot 1 and the image in slot 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ListItemInfoflowMeituBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is passed first because the base constructor takes the image before the title;
    // swapping these would fail the casts.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's marker tag after mapping. setRootTag then records this binding on the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the invalidate-all bit 0x2. The constructor's call drops the all-ones start
      // value to this one bit.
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
    // Any id other than newsData returns false and stores nothing.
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
      // The OR keeps a pending invalidate-all bit; for example, 0x2 | 0x1 = 0x3, and one pass then
      // handles both.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HSNews newsData = mNewsData;
    String newsDataTitle = null;
    // A pass started by neither bit leaves the title alone. Flags of 0x1, 0x2 or 0x3 all give a
    // non-zero result here.
    if ((dirtyFlags & 0x3L) != 0) {
      if (newsData != null) {
        newsDataTitle = newsData.getTitle();
      }
      // A null news gives a null title, which clears the text rather than keeping the previous
      // value.
      TextViewBindingAdapter.setText(this.newsItemTitleTxt, newsDataTitle);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): newsData
      flag 1 (0x2L): invalidate all
  flag mapping end*/
}
