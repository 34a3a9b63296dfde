/*
 * Connects the cinema detail screen's views to a CinemaMovieDetailVM. The constructor collects
 * seventeen view and include slots through mapBindings, passes them to the base class, and marks
 * everything dirty. Setting the view model, or a whole-object change in the included title layout,
 * ORs a bit into mDirtyFlags and asks for a rebind; executeBindings later takes and clears those
 * bits under the object lock. When the view-model bit or the full-refresh bit is set, it reads
 * three click commands from the view model and attaches them to the cinema name, address, arrow,
 * location and gallery views. It always ends by rebinding the included title layout.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.common.binding.viewadapter.recyclerview.GalleryItem;
import com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter;
import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.ui.cinema.CinemaMovieDetailVM;

public class ActivityCinemaDetailsBindingImpl extends ActivityCinemaDetailsBinding  {

    /**
     * Slot table for the one include: the title bar layout sits directly under slot 0 (the root)
     * and its binding object is stored in slot 6. The table is sized for all 17 slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"new_common_back_layout"},
            new int[] {6},
            new int[] {R.layout.new_common_back_layout});
        // Maps view ids to the fixed slots 7 to 16. Slots 1 to 5 hold views that are not listed
        // here, and those are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.layout_movie_schedule, 7);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.movie_gallery_bg, 8);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.movie_name, 9);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.movie_score, 10);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.movie_other_info, 11);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.layout_movie_schedule_data, 12);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.movie_date_tab, 13);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.movie_schedule_pager, 14);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.text_movie_show_date, 15);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.text_no_schedule, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * mapBindings walks root once and returns the 17-slot array that the private constructor
     * unpacks by index.
     */
    public ActivityCinemaDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityCinemaDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, id 0, used for the included title
        // layout in onFieldChange. Each cast must match its slot number; for example, slot 13 is
        // the view registered for movie_date_tab, cast to TabLayout.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (NewCommonBackLayoutBinding) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[12]
            , (TabLayout) bindings[13]
            , (RecyclerView) bindings[5]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (ViewPager) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            );
        // Clears the tags on the expression-bound views in slots 1 to 5, which mapBindings used to
        // place them in the array.
        this.cinemaAddress.setTag(null);
        this.cinemaArrowRight.setTag(null);
        this.cinemaLocation.setTag(null);
        this.cinemaName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.movieGallery.setTag(null);
        // Associates this binding with root so it can be looked up later from the view.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the full-refresh bit 0x4 and
        // schedules the first bind.
        invalidateAll();
    }

    /**
     * Assigns the flags rather than ORing them: 0x4 alone means a full refresh, and
     * executeBindings tests 0x6, so both a new view model and a full refresh rebind the click
     * targets. The include is invalidated too so that it rebinds in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeTitleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding still has any dirty bit, or if the included title
     * layout has pending work of its own. The lock guards only the flag read.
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

    /**
     * Generic setter for callers that know only the BR id. It returns false for any id other than
     * BR.viewModel, so the caller can tell the value was not taken. A value of the wrong type
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CinemaMovieDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x2, tells observers of this binding that viewModel changed, and
     * then schedules executeBindings. A null model is accepted; the click targets are then handed
     * null commands.
     */
    @Override
    public void setViewModel(@Nullable CinemaMovieDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included layout so it observes under the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the included title layout, is watched. Any other id returns false, which
     * requests no rebind.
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
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true to request a rebind; any
     * other field id is ignored here.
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
     * Example: after setViewModel the flags are 0x2, and 0x2 & 0x6 is nonzero, so the commands are
     * read and attached. After only an include change the flags are 0x1, and 0x1 & 0x6 is 0, so
     * only the include is rebound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CinemaMovieDetailVM viewModel = this.mViewModel;
        BindingCommand viewModelAddressClickAndroidXDatabindingViewAdapterViewOnClickCommand = null;
        BindingCommand viewModelNavigationClickAndroidXDatabindingViewAdapterViewOnClickCommand = null;
        BindingCommand<GalleryItem> viewModelMovieGalleryItemClickAndroidXDatabindingViewAdapterRecyclerviewGalleryItemClick = null;

        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.addressClick
                viewModelAddressClickAndroidXDatabindingViewAdapterViewOnClickCommand = viewModel.addressClick;
                // read viewModel.navigationClick
                viewModelNavigationClickAndroidXDatabindingViewAdapterViewOnClickCommand = viewModel.navigationClick;
                // read viewModel.movieGalleryItemClick
                viewModelMovieGalleryItemClickAndroidXDatabindingViewAdapterRecyclerviewGalleryItemClick = viewModel.movieGalleryItemClick;
            }
        }
        // The name, address and arrow views all share addressClick; only the location view gets
        // navigationClick. The gallery RecyclerView receives the item command through the
        // recyclerview ViewAdapter.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewAdapter.onClickCommand(this.cinemaAddress, viewModelAddressClickAndroidXDatabindingViewAdapterViewOnClickCommand, false);
            ViewAdapter.onClickCommand(this.cinemaArrowRight, viewModelAddressClickAndroidXDatabindingViewAdapterViewOnClickCommand, false);
            ViewAdapter.onClickCommand(this.cinemaLocation, viewModelNavigationClickAndroidXDatabindingViewAdapterViewOnClickCommand, false);
            ViewAdapter.onClickCommand(this.cinemaName, viewModelAddressClickAndroidXDatabindingViewAdapterViewOnClickCommand, false);
            com.fenvemex.hsbb.common.binding.viewadapter.recyclerview.ViewAdapter.GalleryItemClick(this.movieGallery, viewModelMovieGalleryItemClickAndroidXDatabindingViewAdapterRecyclerviewGalleryItemClick);
        }
        // Runs last, so the title layout is brought up to date in every pass, even when no
        // view-model bit was set.
        executeBindingsOn(includeTitleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitleLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
