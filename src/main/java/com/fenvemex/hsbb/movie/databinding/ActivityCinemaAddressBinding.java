/*
 * Gives typed access to the views of R.layout.activity_cinema_address and to its included
 * back-title binding, and holds a bindable CinemaAddressViewModel that a subclass sets. The static
 * inflate overloads end in ViewDataBinding.inflateInternal, and the bind overloads in
 * ViewDataBinding.bind, all with that layout id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.ui.cinema.CinemaAddressViewModel;

public abstract class ActivityCinemaAddressBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setViewModel and returned by getViewModel; null until a model
     * is set.
     */
    @Bindable
    protected CinemaAddressViewModel mViewModel;
    /**
     * Nested binding of the included title layout rather than a View.
     */
    @NonNull
    public final NewCommonBackLayoutBinding backTitleLayout;
    @NonNull
    public final TextView cinemaAddress;
    @NonNull
    public final TextView cinemaName;
    @NonNull
    public final TextView cinemaPhone;

    /**
     * Stores the views the subclass mapped, in this parameter order. The Impl passes 1 as
     * _localFieldCount, for the nested title binding.
     */
    protected ActivityCinemaAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NewCommonBackLayoutBinding backTitleLayout, TextView cinemaAddress, TextView cinemaName,
        TextView cinemaPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backTitleLayout = backTitleLayout;
        // Placed after the assignment because it is passed the field, which is null before.
        setContainedBinding(this.backTitleLayout);
        this.cinemaAddress = cinemaAddress;
        this.cinemaName = cinemaName;
        this.cinemaPhone = cinemaPhone;
    }

    /**
     * The Impl flags the change and requests a rebind instead of touching views directly.
     */
    public abstract void setViewModel(@Nullable CinemaAddressViewModel viewModel);

    @Nullable
    public CinemaAddressViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityCinemaAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCinemaAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the inflated layout to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityCinemaAddressBinding>inflateInternal(inflater, R.layout.activity_cinema_address, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCinemaAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCinemaAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Uses a null parent and no attachment; the caller must place the returned root view.
        return ViewDataBinding.<ActivityCinemaAddressBinding>inflateInternal(inflater, R.layout.activity_cinema_address, null, false, component);
    }
    public static ActivityCinemaAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCinemaAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from activity_cinema_address.
        return (ActivityCinemaAddressBinding)bind(component, view, R.layout.activity_cinema_address);
    }
}
