/*
 * Gives typed access to the views of the R.layout.activity_choose_cinema layout, plus the nested
 * binding of its included title bar and a bindable ChooseCinemaVM slot whose setter a subclass
 * must supply. The static inflate overloads all end in ViewDataBinding.inflateInternal with that
 * one layout id. The bind overloads end in ViewDataBinding.bind, for wrapping a root that is
 * already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.ui.movie.ChooseCinemaVM;

public abstract class ActivityChooseCinemaBinding extends ViewDataBinding {

    /**
     * Model read during binding; it is written only by the subclass's setViewModel and stays null
     * until a model is set.
     */
    @Bindable
    protected ChooseCinemaVM mViewModel;
    @NonNull
    public final ViewPager cinemaDataPager;
    @NonNull
    public final TabLayout cinemaDateTab;
    /**
     * This is the binding of the included title layout, not a View, so its views are reached
     * through its own fields.
     */
    @NonNull
    public final NewCommonBackLayoutBinding includeTitleLayout;
    @NonNull
    public final LinearLayout linArea;
    @NonNull
    public final LinearLayout linContent;
    @NonNull
    public final LinearLayout linEmpty;
    @NonNull
    public final LinearLayout linOther;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvNoCinema;
    @NonNull
    public final TextView tvOther;

    /**
     * Stores views that the subclass has already located, in this parameter order.
     * _localFieldCount tells the superclass how many fields it observes; the Impl passes 1, for
     * the included title binding.
     */
    protected ActivityChooseCinemaBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewPager cinemaDataPager, TabLayout cinemaDateTab,
        NewCommonBackLayoutBinding includeTitleLayout, LinearLayout linArea,
        LinearLayout linContent, LinearLayout linEmpty, LinearLayout linOther, TextView tvArea,
        TextView tvNoCinema, TextView tvOther) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cinemaDataPager = cinemaDataPager;
        this.cinemaDateTab = cinemaDateTab;
        this.includeTitleLayout = includeTitleLayout;
        // Must run after the field is assigned, because the call is given the field and would
        // otherwise receive null.
        setContainedBinding(this.includeTitleLayout);
        this.linArea = linArea;
        this.linContent = linContent;
        this.linEmpty = linEmpty;
        this.linOther = linOther;
        this.tvArea = tvArea;
        this.tvNoCinema = tvNoCinema;
        this.tvOther = tvOther;
    }

    /**
     * The Impl stores the model, marks it dirty and requests a rebind, so views update on the next
     * binding pass rather than at once.
     */
    public abstract void setViewModel(@Nullable ChooseCinemaVM viewModel);

    @Nullable
    public ChooseCinemaVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityChooseCinemaBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; the four-argument form does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChooseCinemaBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed layout into root, attaching only when attachToRoot is true, and
        // returns the binding created for it.
        return ViewDataBinding.<ActivityChooseCinemaBinding>inflateInternal(inflater, R.layout.activity_choose_cinema, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityChooseCinemaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChooseCinemaBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false for attachment, so the returned root has no parent until
        // the caller adds it, for example through setContentView.
        return ViewDataBinding.<ActivityChooseCinemaBinding>inflateInternal(inflater, R.layout.activity_choose_cinema, null, false, component);
    }
    public static ActivityChooseCinemaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChooseCinemaBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view was inflated from activity_choose_cinema.
        return (ActivityChooseCinemaBinding)bind(component, view, R.layout.activity_choose_cinema);
    }
}
