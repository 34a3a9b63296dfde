/*
 * Gives typed access to the views of R.layout.activity_cinema_details and holds a bindable
 * CinemaMovieDetailVM that a subclass sets. The constructor keeps fifteen views plus the nested
 * binding of the included title layout, which it registers as contained. The static inflate
 * overloads end in ViewDataBinding.inflateInternal, and the bind overloads in
 * ViewDataBinding.bind, all with that one layout id. Overloads that omit a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.ui.cinema.CinemaMovieDetailVM;

public abstract class ActivityCinemaDetailsBinding extends ViewDataBinding {

    /**
     * Set only through the subclass's setViewModel; getViewModel returns it unchanged, null until
     * assigned.
     */
    @Bindable
    protected CinemaMovieDetailVM mViewModel;
    @NonNull
    public final TextView cinemaAddress;
    @NonNull
    public final ImageView cinemaArrowRight;
    @NonNull
    public final ImageView cinemaLocation;
    @NonNull
    public final TextView cinemaName;
    /**
     * Nested binding of the included title layout, so its inner views are reached through its own
     * fields.
     */
    @NonNull
    public final NewCommonBackLayoutBinding includeTitleLayout;
    @NonNull
    public final LinearLayout layoutMovieSchedule;
    @NonNull
    public final LinearLayout layoutMovieScheduleData;
    @NonNull
    public final TabLayout movieDateTab;
    /**
     * A RecyclerView; no adapter or layout manager is set here, so the screen code must supply
     * them.
     */
    @NonNull
    public final RecyclerView movieGallery;
    @NonNull
    public final RelativeLayout movieGalleryBg;
    @NonNull
    public final TextView movieName;
    @NonNull
    public final TextView movieOtherInfo;
    /**
     * A ViewPager paired in the layout with movieDateTab; no adapter is attached here.
     */
    @NonNull
    public final ViewPager movieSchedulePager;
    @NonNull
    public final TextView movieScore;
    @NonNull
    public final TextView textMovieShowDate;
    @NonNull
    public final TextView textNoSchedule;

    /**
     * Parameters arrive in this fixed order and are stored one to one; the subclass decides the
     * local field count and which mapped slot feeds each parameter.
     */
    protected ActivityCinemaDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cinemaAddress, ImageView cinemaArrowRight, ImageView cinemaLocation,
        TextView cinemaName, NewCommonBackLayoutBinding includeTitleLayout,
        LinearLayout layoutMovieSchedule, LinearLayout layoutMovieScheduleData,
        TabLayout movieDateTab, RecyclerView movieGallery, RelativeLayout movieGalleryBg,
        TextView movieName, TextView movieOtherInfo, ViewPager movieSchedulePager,
        TextView movieScore, TextView textMovieShowDate, TextView textNoSchedule) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cinemaAddress = cinemaAddress;
        this.cinemaArrowRight = cinemaArrowRight;
        this.cinemaLocation = cinemaLocation;
        this.cinemaName = cinemaName;
        this.includeTitleLayout = includeTitleLayout;
        // Must follow the assignment, because the call receives the field and would get null
        // before it.
        setContainedBinding(this.includeTitleLayout);
        this.layoutMovieSchedule = layoutMovieSchedule;
        this.layoutMovieScheduleData = layoutMovieScheduleData;
        this.movieDateTab = movieDateTab;
        this.movieGallery = movieGallery;
        this.movieGalleryBg = movieGalleryBg;
        this.movieName = movieName;
        this.movieOtherInfo = movieOtherInfo;
        this.movieSchedulePager = movieSchedulePager;
        this.movieScore = movieScore;
        this.textMovieShowDate = textMovieShowDate;
        this.textNoSchedule = textNoSchedule;
    }

    /**
     * Subclasses implement this to store the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable CinemaMovieDetailVM viewModel);

    @Nullable
    public CinemaMovieDetailVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityCinemaDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; inflation happens in the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCinemaDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed details layout; it is attached to root only if attachToRoot is true.
        return ViewDataBinding.<ActivityCinemaDetailsBinding>inflateInternal(inflater, R.layout.activity_cinema_details, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCinemaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCinemaDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent and no attachment; the returned root must be placed by the caller.
        return ViewDataBinding.<ActivityCinemaDetailsBinding>inflateInternal(inflater, R.layout.activity_cinema_details, null, false, component);
    }
    public static ActivityCinemaDetailsBinding bind(@NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCinemaDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view was inflated from activity_cinema_details.
        return (ActivityCinemaDetailsBinding)bind(component, view, R.layout.activity_cinema_details);
    }
}
