/*
 * Implements the podcast binding with no variables: the constructor has mapBindings collect 26
 * views into an array, hands them to the superclass constructor, records itself on the root view
 * and requests one binding pass. That pass only clears the dirty flags, so after construction the
 * class serves purely as a holder of view references; setVariable and onFieldChange never change
 * any state.
 */
package com.fenvemex.hsbb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.widget.ViewsGroup;

import in.nerd_is.dragtodismiss.DragToDismissLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityPodcastBindingImpl extends ActivityPodcastBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, slots 1 through 25; slot 0 is left
        // for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_root, 1);
        sViewsWithIds.put(R.id.ll_layout_top_view, 2);
        sViewsWithIds.put(R.id.layout_top_view, 3);
        sViewsWithIds.put(R.id.song_act_bg, 4);
        sViewsWithIds.put(R.id.iv_tart, 5);
        sViewsWithIds.put(R.id.tv_start, 6);
        sViewsWithIds.put(R.id.seek_bar, 7);
        sViewsWithIds.put(R.id.tv_end, 8);
        sViewsWithIds.put(R.id.ib_play, 9);
        sViewsWithIds.put(R.id.ib_fast_pre, 10);
        sViewsWithIds.put(R.id.ib_fast_seek, 11);
        sViewsWithIds.put(R.id.ib_pre, 12);
        sViewsWithIds.put(R.id.ib_next, 13);
        sViewsWithIds.put(R.id.back, 14);
        sViewsWithIds.put(R.id.magic_indicator, 15);
        sViewsWithIds.put(R.id.view_pager, 16);
        sViewsWithIds.put(R.id.iv_like, 17);
        sViewsWithIds.put(R.id.iv_comment, 18);
        sViewsWithIds.put(R.id.iv_share, 19);
        sViewsWithIds.put(R.id.tv_like_count, 20);
        sViewsWithIds.put(R.id.tv_comment_count, 21);
        sViewsWithIds.put(R.id.gp_tool, 22);
        sViewsWithIds.put(R.id.ll_fast, 23);
        sViewsWithIds.put(R.id.tv_fast_start, 24);
        sViewsWithIds.put(R.id.tv_fast_end, 25);
    }

    public ActivityPodcastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size: the root plus the 25 id entries above. Adding an id to the layout
        // needs a new entry there, a larger count here and a cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityPodcastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the superclass parameter order, not slot order: back comes first
        // from slot 14 and the root DragToDismissLayout third from slot 0, so each slot number
        // must match the view type cast on it.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (in.nerd_is.dragtodismiss.DragToDismissLayout) bindings[0]
            , (com.fenvemex.hsbb.views.widget.ViewsGroup) bindings[22]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[15]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            );
        // Only the root's tag is cleared; setRootTag then stores this binding on the root view.
        this.dragToDismissLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables a single bit is enough to mark the layout dirty.
                mDirtyFlags = 0x1L;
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
        // Neither argument is used, and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the dirty flags under the lock; nothing follows, since the class has no
        // variables to apply to views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
