/*
 * Binds an HSNews item to the large-image row and passes it on to an included bottom-bar binding.
 * mapBindings fills seven slots from view tags, the include table and the id table, and the
 * constructor keeps the include's binding as a contained child. setNewsData marks flag 0x1 and
 * requests a rebind. executeBindings then reads isHot and the title once, sets the hot flag's
 * visibility and the title text, gives the item to the child and runs the child's pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also reach the child.
 */
package com.fenvemex.hsbb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.videoplayer.player.VideoView;

public class ListItemInfoflowLargeIamgeLyBindingImpl extends ListItemInfoflowLargeIamgeLyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // Seven slots. The include is declared under the root at slot 0 and fills slot 3, where
    // mapBindings stores the child binding rather than its root view.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
    new String[] {"include_infoflow_list_item_ll_bottom_ly"},
    new int[] {3},
    new int[] {R.layout.include_infoflow_list_item_ll_bottom_ly});
  }

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 6 come from ids. Slots 1 and 2, the hot flag and the title, come from binding
    // tags, which is why the constructor clears their tags.
    sViewsWithIds.put(R.id.btn_go_detail, 4);
    sViewsWithIds.put(R.id.large_image, 5);
    sViewsWithIds.put(R.id.image_video_view, 6);
  }

  private final IncludeInfoflowListItemLlBottomLyBinding bottomBinding;

  public ListItemInfoflowLargeIamgeLyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ListItemInfoflowLargeIamgeLyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Fields get slots in parameter order: 4 the detail button, 1 the hot flag, 6 the video view,
    // 5 the large image, 2 the title, and 0 the root.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (ImageView) bindings[1]
        , (VideoView) bindings[6]
        , (ImageView) bindings[5]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[0]
        );
    this.hotNewsFlag.setTag(null);
    this.bottomBinding = (IncludeInfoflowListItemLlBottomLyBinding) bindings[3];
    // Registering the child routes its own rebind requests through this binding; its views are
    // then updated from executeBindingsOn below.
    setContainedBinding(this.bottomBinding);
    this.newsItemTitleTxt.setTag(null);
    this.titleLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is invalidate all, and it also satisfies the 0x3 mask in executeBindings, so every
      // view is rewritten.
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated as well, so the next pass rewrites its views too.
    bottomBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending in the included child also counts as pending for this row.
    if (bottomBinding.hasPendingBindings()) {
      return true;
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
    synchronized(this) {
      // 0x1 marks newsData as changed. The same lock guards the read-and-clear in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    // Listeners for property id 17 hear of the change, and then executeBindings is scheduled.
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included layout gets the same lifecycle owner as this row.
    bottomBinding.setLifecycleOwner(lifecycleOwner);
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
    // The item is read once; a setNewsData during this pass sets 0x1 again and leads to another
    // pass.
    HSNews newsData = mNewsData;
    boolean isHot = false;
    String newsDataTitle = null;
    int newsDataIsHot = 0;
    int hotNewsFlagVisibility = 0;

    // The mask 0x3 covers newsData (0x1) and invalidate all (0x2). With neither set, the view
    // writes are skipped, but the child still runs at the end.
    if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves newsDataIsHot at 0 and the title null, so the flag ends up
                // GONE and the title is set from null.
                if (newsData != null) {
                    // read newsData.isHot
                    newsDataIsHot = newsData.getIsHot();
                    // read newsData.title
                    newsDataTitle = newsData.getTitle();
                }

                // Only exactly 1 counts as hot: getIsHot() of 1 gives VISIBLE, while 0 or 2 give
                // GONE.
                if(newsDataIsHot == 1) {
                    isHot = true;
                } else {
                    isHot = false;
                }
        if((dirtyFlags & 0x3L) != 0) {
            if(isHot) {
                    // 0x8 and 0x4 only note in the local copy which isHot branch was taken, as in
                    // the flag mapping below.
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

            // read isHot ? View.VISIBLE : View.GONE
            hotNewsFlagVisibility = ((isHot)) ? (View.VISIBLE) : (View.GONE);
      }
    if ((dirtyFlags & 0x3L) != 0) {
      this.hotNewsFlag.setVisibility(hotNewsFlagVisibility);
      // The item goes to the included binding before its bindings run on the last line.
      this.bottomBinding.setNewsData(newsData);
      TextViewBindingAdapter.setText(this.newsItemTitleTxt, newsDataTitle);
    }
    // The child's pending bindings run in this same pass, even when this row had nothing dirty.
    executeBindingsOn(bottomBinding);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): newsData
      flag 1 (0x2L): invalidate all
      flag 2 (0x4L): isHot is false
      flag 3 (0x8L): isHot is true
  flag mapping end*/
}
