/*
 * Fills the multi-image news item from an HSNews value: the title text, a hot flag shown only when
 * isHot is 1, and an included bottom-bar binding that receives the same news object. setNewsData
 * stores the object, sets dirty bit 0x1 and schedules a rebind. executeBindings then takes the
 * bits under the lock and pushes the values to the views. Invalidation, pending checks, the
 * lifecycle owner and execution are all forwarded to the included binding. HSNews itself is not
 * observed, so edits to the object show only after setNewsData or invalidateAll is called again.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.R;

public class ListInfoflowItemMultiImageLyBindingImpl extends ListInfoflowItemMultiImageLyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are ten slots in total. The view in slot 2 (titleLayout) contains one include,
        // whose binding is placed in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, 
            new String[] {"include_infoflow_list_item_ll_bottom_ly"},
            new int[] {4},
            new int[] {com.fenvemex.hsbb.R.layout.include_infoflow_list_item_ll_bottom_ly});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions take slots 5 to 9 and are used only as references.
        // Slots 0 to 3 come from binding tags.
        sViewsWithIds.put(R.id.item_image_layout, 5);
        sViewsWithIds.put(R.id.item_image_0, 6);
        sViewsWithIds.put(R.id.item_image_1, 7);
        sViewsWithIds.put(R.id.item_image_2, 8);
        sViewsWithIds.put(R.id.mi_news_item_img_num_txt, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.fenvemex.hsbb.databinding.IncludeInfoflowListItemLlBottomLyBinding mboundView2;

    public ListInfoflowItemMultiImageLyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListInfoflowItemMultiImageLyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable field is watched, which is why onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.hotNewsFlag.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setContainedBinding links the child binding to this one, so the child's own rebind
        // requests go through this binding.
        this.mboundView2 = (com.fenvemex.hsbb.databinding.IncludeInfoflowListItemLlBottomLyBinding) bindings[4];
        setContainedBinding(this.mboundView2);
        this.newsItemTitleTxt.setTag(null);
        this.titleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and together with 0x1 it forms the 0x3 mask used in
                // executeBindings. The child is invalidated too, so a full refresh reaches the
                // bottom bar.
                mDirtyFlags = 0x2L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, because executeBindings
        // runs it.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 17, the newsData property, is accepted. A value of another type for that id
        // fails the cast with a ClassCastException, and any other id returns false.
        boolean variableSet = true;
        // variable id of newsData
        if (17 == variableId) {
            setNewsData((com.fenvemex.hsbb.common.db.entity.infoflow.HSNews) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewsData(@Nullable com.fenvemex.hsbb.common.db.entity.infoflow.HSNews NewsData) {
        // Null is accepted: the title is then set to null, the hot flag gets GONE, and null is
        // passed to the bottom bar.
        this.mNewsData = NewsData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false. No field is ever registered, so changes inside HSNews never trigger a
        // rebind by themselves.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits set after this point start a new pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsDataTitle = null;
        int newsDataIsHot = 0;
        boolean newsDataIsHotEquals1 = false;
        int newsDataIsHotEquals1ViewVISIBLEViewGONE = 0;
        // Read once, so the whole pass works on one object.
        com.fenvemex.hsbb.common.db.entity.infoflow.HSNews newsData = mNewsData;

        // Either 0x1 (new data) or 0x2 (full refresh) requires reading the title and isHot.
        if ((dirtyFlags & 0x3L) != 0) {
                // With null data, isHot stays 0 and the title stays null. For example, isHot 1
                // gives View.VISIBLE, while isHot 0 or 2 gives View.GONE, which also removes the
                // flag's space.
                if (newsData != null) {
                    // read newsData.title
                    newsDataTitle = newsData.getTitle();
                    // read newsData.isHot
                    newsDataIsHot = newsData.getIsHot();
                }


                // read newsData.isHot == 1
                newsDataIsHotEquals1 = (newsDataIsHot) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(newsDataIsHotEquals1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read newsData.isHot == 1 ? View.VISIBLE : View.GONE
                newsDataIsHotEquals1ViewVISIBLEViewGONE = ((newsDataIsHotEquals1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The child's newsData is set only on these bits, so the bottom bar's data changes only
        // with this item's data or on a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {

            this.hotNewsFlag.setVisibility(newsDataIsHotEquals1ViewVISIBLEViewGONE);
            this.mboundView2.setNewsData(newsData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsItemTitleTxt, newsDataTitle);
        }
        // Runs on every pass, even when this binding had no bits set. This gives the included
        // binding a chance to apply its pending updates after its newsData has been set above.
        executeBindingsOn(mboundView2);
    }
	// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newsData
        flag 1 (0x2L): null
        flag 2 (0x4L): newsData.isHot == 1 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): newsData.isHot == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
