/*
 * Backs the film detail screen. mapBindings collects 24 slots: the root, a status-bar view, the
 * included title bar and 21 views registered by id. The constructor passes 22 of them to the base
 * class and keeps the root and status-bar view as private fields. With no view model,
 * executeBindings only clears the flags and rebinds the include. Bit 0x1 tracks whole-object
 * changes to that include, and 0x2 stands for a full refresh. setLifecycleOwner, invalidateAll and
 * hasPendingBindings each also reach the include.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.common.widget.StatusBarHeightView;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.videoplayer.player.VideoView;

public class ActivityFilmDetailBindingImpl extends ActivityFilmDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 is the root, 1 is the status-bar view and 3 to 23 are the id views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The include sits under the root, beside the status bar view (a plain view, which can
        // hold no include). Its binding lands in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"new_common_back_layout"},
            new int[] {2},
            new int[] {R.layout.new_common_back_layout});
        // Ids map to slots 3 to 23. Slots 0 and 1 are not listed here, and they are the only views
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.scroll_view, 3);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.frm_top_bg, 4);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.img_film_bg, 5);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.tv_film_name, 6);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.tv_film_type, 7);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.tv_grade, 8);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.tv_show_date, 9);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.tv_director, 10);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.tv_protagonist, 11);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.tv_plot, 12);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.lin_video, 13);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.tv_video, 14);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.image_video_view, 15);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.rl_stills, 16);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.tv_stills, 17);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.tv_all_stills, 18);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.rlview_stills, 19);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.tv_film_review, 20);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.rl_film_review, 21);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.img_film_poster, 22);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.btn_buy_ticket, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final StatusBarHeightView mboundView1;

    public ActivityFilmDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 24-slot array once, and the private constructor unpacks it by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityFilmDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer id 0 for the include. The casts follow the
        // slot numbers; for example, slot 23 is btn_buy_ticket, cast to Button.
        super(bindingComponent, root, 1
            , (Button) bindings[23]
            , (FrameLayout) bindings[4]
            , (VideoView) bindings[15]
            , (ImageView) bindings[5]
            , (ImageView) bindings[22]
            , (NewCommonBackLayoutBinding) bindings[2]
            , (LinearLayout) bindings[13]
            , (RecyclerView) bindings[21]
            , (RelativeLayout) bindings[16]
            , (RecyclerView) bindings[19]
            , (NestedScrollView) bindings[3]
            , (TextView) bindings[18]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[20]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[17]
            , (TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The status-bar view is kept only in this private field, since the base class has no
        // field for it.
        this.mboundView1 = (StatusBarHeightView) bindings[1];
        this.mboundView1.setTag(null);
        // Associates this binding with root so it can be looked up later from the view.
        setRootTag(root);
        // Swaps the all-ones start value for the full-refresh bit 0x2 and schedules the first
        // pass.
        invalidateAll();
    }

    /**
     * Here the full-refresh bit is 0x2, because bit 0x1 belongs to the include and no variable
     * needs a bit. The include is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        includeTitleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if the include has pending work
     * of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Forwards the owner to the include so both bindings observe under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the include, is watched; any other id returns false and requests no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitleLayout((NewCommonBackLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change (BR._all) sets bit 0x1 and returns true to request a rebind; other
     * field ids return false.
     */
    private boolean onChangeIncludeTitleLayout(NewCommonBackLayoutBinding IncludeTitleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: after an include change the flags are 0x1, so they are cleared and the include
     * rebinds. A full refresh with 0x2 takes the same path, because no step here depends on which
     * bit was set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps changes that arrive during
        // binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
