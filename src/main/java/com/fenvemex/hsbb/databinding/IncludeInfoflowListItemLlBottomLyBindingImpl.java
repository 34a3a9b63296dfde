/*
 * Concrete binding that copies one HSNews item into the row's views: the source name with its
 * color and visibility, a label text with its visibility, the delete icon's visibility, and a
 * formatted time. setNewsData stores the item, sets dirty bit 0x1 and schedules a rebind;
 * invalidateAll sets bit 0x2. executeBindings takes the bits and recomputes every value when
 * either is set, then writes all five views together. Extra bits from 0x4 upward record which
 * branch each condition took.
 */
package com.fenvemex.hsbb.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.utils.FormatCurrentData;

public class IncludeInfoflowListItemLlBottomLyBindingImpl extends IncludeInfoflowListItemLlBottomLyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
    static {
    sIncludes = null;
    // No id map is needed, because all five views are located by their binding tags.
    sViewsWithIds = null;
    }

  public IncludeInfoflowListItemLlBottomLyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Five slots: the root LinearLayout at 0 and the four child views at 1 to 4.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private IncludeInfoflowListItemLlBottomLyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[1]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.TextView) bindings[3]
      );
    // Clears every tag mapBindings relied on. setRootTag then ties this binding to the root view.
    this.llInfoLayout.setTag(null);
    this.llItemSource.setTag(null);
    this.llListItemLocal.setTag(null);
    this.newsItemDel.setTag(null);
    this.newsItemTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 means rebind everything; 0x1 means newsData changed. Both are covered by the 0x3
        // mask in executeBindings.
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
      // 17 is the variable id of newsData. Any other id is reported as not handled.
      if (17 == variableId) {
          setNewsData((HSNews) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setNewsData(@Nullable HSNews NewsData) {
    this.mNewsData = NewsData;
    synchronized(this) {
        // Sets the newsData bit under the lock used by executeBindings, so the change cannot be
        // lost between read and clear.
        mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that property 17 changed. requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(17);
    super.requestRebind();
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Works on a local copy, so a setNewsData during this pass affects only the next pass.
    HSNews newsData = mNewsData;
    String bMark = null;
    boolean bMarkEmpty = false;
    boolean alwaysTop = false;
    int sourceColor = 0;
    String srcName = null;
    int sourceVisibility = 0;
    String timeRange = null;
    int delVisibility = 0;
    int timeVisibility = 0;

    // Recomputes only if newsData changed or everything was invalidated.
    if ((dirtyFlags & 0x3L) != 0) {
        boolean isReaded = false;
        int isAlwaysTop = 0;
        String publishTime = null;

            // With a null item the defaults stay in place: no mark, not read, not pinned, no
            // source and no time. The row then hides the source, label and time and shows the
            // delete icon.
            if (newsData != null) {
                bMark = newsData.getBMark();
                isReaded = newsData.getIsReaded();
                srcName = newsData.getSrcName();
                isAlwaysTop = newsData.getIsAlwaysTop();
                publishTime = newsData.getPublishTime();
            }
        if((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= isReaded ? 0x20L : 0x10L;
        }

            bMarkEmpty = TextUtils.isEmpty(bMark);
            // Read items get the read color and all others the light gray, so toggling isReaded
            // recolors the source on the next rebind.
            sourceColor = getColorFromResource(llItemSource, isReaded ? R.color.news_title_read_color : R.color.text_color_light_gray);
            boolean srcNameEmpty = TextUtils.isEmpty(srcName);
            // Only an exact value of 1 counts as pinned. For example, 0 or 2 leaves the item
            // unpinned.
            alwaysTop = isAlwaysTop == 1;
            boolean publishTimeEmpty = TextUtils.isEmpty(publishTime);
            // Formatted even when publishTime is empty; the time view is then hidden by
            // timeVisibility.
            timeRange = FormatCurrentData.getTimeRange(publishTime);
        if((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= bMarkEmpty ? 0x80L : 0x40L;
        }
        if((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= srcNameEmpty ? 0x2000L : 0x1000L;
        }
        if((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= alwaysTop ? 0x800L : 0x400L;
        }
        if((dirtyFlags & 0x3L) != 0) {
            // 0x100 marks an unpinned item. It decides below whether a non-empty mark alone shows
            // the label.
            dirtyFlags |= alwaysTop ? 0x200L : 0x100L;
        }
        if((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= publishTimeEmpty ? 0x8000L : 0x4000L;
        }

            sourceVisibility = srcNameEmpty ? View.GONE : View.VISIBLE;
            // Pinned items hide the delete icon.
            delVisibility = alwaysTop ? View.GONE : View.VISIBLE;
            timeVisibility = publishTimeEmpty ? View.GONE : View.VISIBLE;
    }
    // pinned news always shows the label (its mark, or the top tag without one); other news only a set mark
    boolean showLocal = ((dirtyFlags & 0x100L) != 0) ? !bMarkEmpty : false;
    String localText = null;
    int localVisibility = 0;
    if ((dirtyFlags & 0x3L) != 0) {
        // Example: a pinned item with an empty mark shows the top_tag string. An unpinned item
        // with mark "A" shows "A", with showLocal set through the 0x100 branch.
        localText = bMarkEmpty ? llListItemLocal.getResources().getString(R.string.top_tag) : bMark;
        // Pinning forces the label visible, whatever the mark branch gave.
        if (alwaysTop) {
            showLocal = true;
        }
        dirtyFlags |= showLocal ? 0x8L : 0x4L;
        localVisibility = showLocal ? View.VISIBLE : View.GONE;
    }
    // Every view write sits under the same mask, so a pass with neither bit set leaves the views
    // untouched.
    if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one.
            TextViewBindingAdapter.setText(this.llItemSource, srcName);
            this.llItemSource.setTextColor(sourceColor);
            this.llItemSource.setVisibility(sourceVisibility);
            TextViewBindingAdapter.setText(this.llListItemLocal, localText);
            this.llListItemLocal.setVisibility(localVisibility);
            this.newsItemDel.setVisibility(delVisibility);
            TextViewBindingAdapter.setText(this.newsItemTime, timeRange);
            this.newsItemTime.setVisibility(timeVisibility);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
