/*
 * Holds typed references to the views of the movie order detail layout, using Android's data
 * binding library. The static inflate and bind factories pass the activity_movie_order_detail
 * layout id through ViewDataBinding, which returns an instance of this type. The constructor
 * stores each view and registers the included back-title binding as a child. Callers inflate or
 * bind first and then set the view model; getViewModel returns null until that happens.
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

import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.ui.order.MovieOrderDetailViewModel;

/**
 * Subclasses must implement setViewModel, which is the only abstract member here. The view fields
 * are final, so they keep the same views for the life of the binding.
 */
public abstract class ActivityMovieOrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnCancelOrder;

    @NonNull
    public final TextView btnPay;

    @NonNull
    public final TextView btnRefresh;

    @NonNull
    public final TextView btnSaveTicket;

    @NonNull
    public final TextView btnShareTicket;

    @NonNull
    public final TextView cinemaAddress;

    @NonNull
    public final TextView cinemaName;

    @NonNull
    public final ImageView cinemaPhone;

    @NonNull
    public final LinearLayout layoutOrderCancel;

    @NonNull
    public final RelativeLayout layoutOrderTicketCount;

    @NonNull
    public final LinearLayout layoutOrderWaitPay;

    @NonNull
    public final LinearLayout layoutShareTicket;

    @NonNull
    public final RelativeLayout layoutTicketInfo;

    @NonNull
    public final LinearLayout layoutWaitTicket;

    @NonNull
    public final TextView movieStartCountdown;

    @NonNull
    public final TextView orderCinemaName;

    @NonNull
    public final TextView orderMovieName;

    @NonNull
    public final TextView orderMovieSeat;

    @NonNull
    public final TextView orderMovieTime;

    @NonNull
    public final TextView orderTicketCode;

    @NonNull
    public final ImageView orderTicketImage;

    @NonNull
    public final NewCommonBackLayoutBinding titleBackLayout;

    @NonNull
    public final View viewGap;

    @Bindable
    protected MovieOrderDetailViewModel mViewModel;

    /**
     * Each view argument is stored unchanged in the field of the same name. The component, root
     * view and local field count go straight to the ViewDataBinding constructor.
     */
    protected ActivityMovieOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnCancelOrder, TextView btnPay, TextView btnRefresh, TextView btnSaveTicket,
            TextView btnShareTicket, TextView cinemaAddress, TextView cinemaName, ImageView cinemaPhone,
            LinearLayout layoutOrderCancel, RelativeLayout layoutOrderTicketCount, LinearLayout layoutOrderWaitPay,
            LinearLayout layoutShareTicket, RelativeLayout layoutTicketInfo, LinearLayout layoutWaitTicket,
            TextView movieStartCountdown, TextView orderCinemaName, TextView orderMovieName, TextView orderMovieSeat,
            TextView orderMovieTime, TextView orderTicketCode, ImageView orderTicketImage,
            NewCommonBackLayoutBinding titleBackLayout, View viewGap) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancelOrder = btnCancelOrder;
        this.btnPay = btnPay;
        this.btnRefresh = btnRefresh;
        this.btnSaveTicket = btnSaveTicket;
        this.btnShareTicket = btnShareTicket;
        this.cinemaAddress = cinemaAddress;
        this.cinemaName = cinemaName;
        this.cinemaPhone = cinemaPhone;
        this.layoutOrderCancel = layoutOrderCancel;
        this.layoutOrderTicketCount = layoutOrderTicketCount;
        this.layoutOrderWaitPay = layoutOrderWaitPay;
        this.layoutShareTicket = layoutShareTicket;
        this.layoutTicketInfo = layoutTicketInfo;
        this.layoutWaitTicket = layoutWaitTicket;
        this.movieStartCountdown = movieStartCountdown;
        this.orderCinemaName = orderCinemaName;
        this.orderMovieName = orderMovieName;
        this.orderMovieSeat = orderMovieSeat;
        this.orderMovieTime = orderMovieTime;
        this.orderTicketCode = orderTicketCode;
        this.orderTicketImage = orderTicketImage;
        this.titleBackLayout = titleBackLayout;
        // Must run after titleBackLayout is assigned, because it reads that field. It registers
        // the included layout's binding as a child, so running this binding's pending bindings
        // also updates the back-title views.
        setContainedBinding(this.titleBackLayout);
        this.viewGap = viewGap;
    }

    /**
     * Implementations are expected to store the value in mViewModel. A null argument is allowed by
     * the annotation.
     */
    public abstract void setViewModel(@Nullable MovieOrderDetailViewModel viewModel);

    @Nullable
    public MovieOrderDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMovieOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component. As with LayoutInflater, root supplies
        // the layout params, and attachToRoot set to true adds the new view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMovieOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_movie_order_detail with the given component and returns the binding
        // that inflateInternal creates for it.
        return ViewDataBinding.<ActivityMovieOrderDetailBinding>inflateInternal(inflater, R.layout.activity_movie_order_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMovieOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload for when there is no parent: it forwards with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMovieOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attachToRoot. The root view is therefore left
        // unattached and gets no layout params from a parent.
        return ViewDataBinding.<ActivityMovieOrderDetailBinding>inflateInternal(inflater, R.layout.activity_movie_order_detail, null, false, component);
    }

    public static ActivityMovieOrderDetailBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMovieOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_movie_order_detail. The base bind
        // returns a general binding, so it is cast to this type here.
        return (ActivityMovieOrderDetailBinding)bind(component, view, R.layout.activity_movie_order_detail);
    }
}
