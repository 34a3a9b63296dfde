/*
 * Fills the order-detail screen's views from a MovieOrderDetailViewModel and keeps them current as
 * its observable fields change. The constructor locates every view through mapBindings, then
 * invalidateAll schedules a first pass. setViewModel, the field-change callbacks and invalidateAll
 * only set bits in mDirtyFlags under the object lock and request a rebind. executeBindings later
 * reads and clears those bits and updates only the groups of views whose inputs changed. The low
 * bits are 0x1 show-time countdown, 0x2 included title layout, 0x4 order info, 0x8 close-order
 * countdown, 0x10 the view model itself and 0x20 full invalidation. The included title layout is
 * kept in step by forwarding invalidation, pending checks, lifecycle owner and execution to it.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;

/**
 * Fields such as btnCancelOrder, mViewModel and titleBackLayout come from the superclass, while
 * the mboundView fields below hold the bound views that have no id and are named after their slot
 * in the bindings array.
 */
public class ActivityMovieOrderDetailBindingImpl extends ActivityMovieOrderDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout maps 38 views; the root in slot 0 contains one include of
        // new_common_back_layout, whose binding lands in slot 29 and reaches the superclass as the
        // title back layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(0, 
            new String[] {"new_common_back_layout"},
            new int[] {29},
            new int[] {com.fenvemex.hsbb.common.R.layout.new_common_back_layout});
        // Views with an id but no expression are found by id and placed in slots 30 to 37; the
        // other slots are found by the tags the data binding layout puts on bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_pay, 30);
        sViewsWithIds.put(R.id.layout_order_cancel, 31);
        sViewsWithIds.put(R.id.layout_ticket_info, 32);
        sViewsWithIds.put(R.id.layout_order_ticket_count, 33);
        sViewsWithIds.put(R.id.layout_share_ticket, 34);
        sViewsWithIds.put(R.id.btn_save_ticket, 35);
        sViewsWithIds.put(R.id.btn_share_ticket, 36);
        sViewsWithIds.put(R.id.view_gap, 37);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.view.View mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    /**
     * mapBindings walks the view tree once and returns an array of 38 slots, which the private
     * constructor then reads by index.
     */
    public ActivityMovieOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityMovieOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, matching the ids 0 to 3 handled in
        // onFieldChange; each cast must match the view type in the layout or a ClassCastException
        // is thrown here.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) bindings[29]
            , (android.view.View) bindings[37]
            );
        // Once the views are mapped their binding tags are no longer needed, so each bound view's
        // tag is reset to null.
        this.btnCancelOrder.setTag(null);
        this.btnRefresh.setTag(null);
        this.cinemaAddress.setTag(null);
        this.cinemaName.setTag(null);
        this.cinemaPhone.setTag(null);
        this.layoutOrderWaitPay.setTag(null);
        this.layoutWaitTicket.setTag(null);
        // Views without an id are reachable only through their slot, so they are kept from the
        // same array.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.view.View) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.movieStartCountdown.setTag(null);
        this.orderCinemaName.setTag(null);
        this.orderMovieName.setTag(null);
        this.orderMovieSeat.setTag(null);
        this.orderMovieTime.setTag(null);
        this.orderTicketCode.setTag(null);
        this.orderTicketImage.setTag(null);
        // Records this binding on the root so DataBindingUtil can return it for that view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x20 and schedules the first executeBindings;
        // until that pass runs nothing from the view model is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x20 lies inside every mask tested in executeBindings (0x30, 0x31, 0x34, 0x38), so the
        // next pass rebuilds every group; assigning rather than OR-ing also drops any bits set
        // earlier.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The included title layout keeps its own flags, so it has to be invalidated separately.
        titleBackLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work in this binding or in the included title layout.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBackLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Lets generic code set a layout variable by id; only BR.viewModel is accepted and any other
     * id returns false with nothing changed, while a value of another type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.movie.ui.order.MovieOrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in all four masks, so every group that reads the view model reruns, which also
     * makes executeBindings register the new model's three observable fields in place of the old
     * one's.
     */
    @Override
    public void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.order.MovieOrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Listeners of this binding learn the viewModel property changed; requestRebind then
        // schedules executeBindings rather than running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included layout observes with the same lifecycle owner.
        titleBackLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called by the base class when a registered observable reports a change; localFieldId is the
     * slot given to updateRegistration (0, 2 and 3 here) or 1 for the included layout, and
     * returning true tells the base class a rebind is needed, while unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowTimeCountDown((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleBackLayout((com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModelOrderInfo((androidx.databinding.ObservableField<com.fenvemex.hsbb.movie.bean.FilmOrder>) object, fieldId);
            case 3 :
                return onChangeViewModelCloseOrderCountDown((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField reports set() with BR._all, so any change to the show-time countdown marks
     * bit 0x1; property-specific ids are ignored.
     */
    private boolean onChangeViewModelShowTimeCountDown(androidx.databinding.ObservableField<java.lang.String> ViewModelShowTimeCountDown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * No mask in executeBindings tests 0x2, so the effect is the rebind request, and
     * executeBindingsOn at the end of the pass runs the include's own work.
     */
    private boolean onChangeTitleBackLayout(com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding TitleBackLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns only the order-info group (mask 0x34), which recomputes every text,
     * visibility and image derived from the FilmOrder.
     */
    private boolean onChangeViewModelOrderInfo(androidx.databinding.ObservableField<com.fenvemex.hsbb.movie.bean.FilmOrder> ViewModelOrderInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns only the close-order countdown group (mask 0x38).
     */
    private boolean onChangeViewModelCloseOrderCountDown(androidx.databinding.ObservableField<java.lang.String> ViewModelCloseOrderCountDown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: first it computes values into locals group by group under each mask,
     * then it writes them to the views under the same masks, and finally it runs the included
     * layout.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being set raises fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so the whole pass works on one instance; a null model reads
        // as an order whose every field is null or 0.
        com.fenvemex.hsbb.movie.ui.order.MovieOrderDetailViewModel viewModel = this.mViewModel;
        java.lang.String viewModelShowTimeCountDownGet = null;
        java.lang.String viewModelCloseOrderCountDownGet = null;
        java.lang.String viewModelOrderInfoOrderNo = null;
        java.lang.String viewModelOrderInfoShowName = null;
        java.lang.String viewModelOrderInfoCinemaName = null;
        java.lang.String viewModelOrderInfoTicketContents = null;
        java.lang.String viewModelOrderInfoAddress = null;
        java.lang.String viewModelOrderInfoMobile = null;
        java.lang.String viewModelOrderInfoOrderTime = null;
        android.graphics.Bitmap viewModelOrderInfoTicketBp = null;
        java.lang.String ticketCountText = null;
        java.lang.String amountText = null;
        java.lang.String marketAmountText = null;
        java.lang.String discountText = null;
        android.graphics.drawable.Drawable statusIconDrawable = null;
        int discountAmount = 0;
        boolean hasDiscount = false;
        int waitPayVisibility = 0;
        int ticketCodeVisibility = 0;
        int waitTicketVisibility = 0;
        int overWithoutTicketVisibility = 0;
        int statusIconVisibility = 0;
        int waitTicketWithCodeVisibility = 0;
        com.fenvemex.hsbb.common.binding.command.BindingCommand viewModelClickRefresh = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand viewModelClickCancelOrder = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand viewModelCallClick = null;
        java.lang.String viewModelOrderTimeInfo = null;
        java.lang.String seatName = null;

        // Mask 0x31 runs when the show-time countdown changed, the model was replaced, or
        // everything was invalidated.
        if ((dirtyFlags & 0x31L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelShowTimeCountDown = null;

                if (viewModel != null) {
                    // read viewModel.showTimeCountDown
                    viewModelShowTimeCountDown = viewModel.showTimeCountDown;
                }
                // Registration happens even for a null field so that a previous model's field
                // stops being observed in slot 0.
                updateRegistration(0, viewModelShowTimeCountDown);

                if (viewModelShowTimeCountDown != null) {
                    // read viewModel.showTimeCountDown.get()
                    viewModelShowTimeCountDownGet = viewModelShowTimeCountDown.get();
                }
        }
        // Mask 0x34 derives every order-dependent value; with no order, numbers stay 0 and strings
        // null, so status 0 takes none of the status branches below.
        if ((dirtyFlags & 0x34L) != 0) {
                androidx.databinding.ObservableField<com.fenvemex.hsbb.movie.bean.FilmOrder> viewModelOrderInfo = null;
                com.fenvemex.hsbb.movie.bean.FilmOrder viewModelOrderInfoGet = null;
                int viewModelOrderInfoNum = 0;
                int viewModelOrderInfoStatus = 0;
                int viewModelOrderInfoMarketAmount = 0;
                int viewModelOrderInfoAmount = 0;

                if (viewModel != null) {
                    // read viewModel.orderInfo
                    viewModelOrderInfo = viewModel.orderInfo;
                }
                updateRegistration(2, viewModelOrderInfo);

                if (viewModelOrderInfo != null) {
                    // read viewModel.orderInfo.get()
                    viewModelOrderInfoGet = viewModelOrderInfo.get();
                }

                if (viewModelOrderInfoGet != null) {
                    // read viewModel.orderInfo.get().orderNo
                    viewModelOrderInfoOrderNo = viewModelOrderInfoGet.getOrderNo();
                    // read viewModel.orderInfo.get().num
                    viewModelOrderInfoNum = viewModelOrderInfoGet.getNum();
                    // read viewModel.orderInfo.get().showName
                    viewModelOrderInfoShowName = viewModelOrderInfoGet.getShowName();
                    // read viewModel.orderInfo.get().cinemaName
                    viewModelOrderInfoCinemaName = viewModelOrderInfoGet.getCinemaName();
                    // read viewModel.orderInfo.get().amount
                    viewModelOrderInfoAmount = viewModelOrderInfoGet.getAmount();
                    // read viewModel.orderInfo.get().ticketContents
                    viewModelOrderInfoTicketContents = viewModelOrderInfoGet.getTicketContents();
                    // read viewModel.orderInfo.get().address
                    viewModelOrderInfoAddress = viewModelOrderInfoGet.getAddress();
                    // read viewModel.orderInfo.get().mobile
                    viewModelOrderInfoMobile = viewModelOrderInfoGet.getMobile();
                    // read viewModel.orderInfo.get().orderTime
                    viewModelOrderInfoOrderTime = viewModelOrderInfoGet.getOrderTime();
                    // read viewModel.orderInfo.get().status
                    viewModelOrderInfoStatus = viewModelOrderInfoGet.getStatus();
                    // read viewModel.orderInfo.get().marketAmount
                    viewModelOrderInfoMarketAmount = viewModelOrderInfoGet.getMarketAmount();
                    // read viewModel.orderInfo.get().ticketBp
                    viewModelOrderInfoTicketBp = viewModelOrderInfoGet.getTicketBp();
                }

                // read String.format(mboundView15.getResources().getString(@string/movie_ticket_count), viewModel.orderInfo.get().num)
                ticketCountText = String.format(mboundView15.getResources().getString(R.string.movie_ticket_count), viewModelOrderInfoNum);
                // Whether the ticket code text is empty feeds four visibility choices below.
                boolean ticketContentsEmpty = com.blankj.utilcode.util.StringUtils.isEmpty(viewModelOrderInfoTicketContents);
                boolean statusWaitPay = viewModelOrderInfoStatus == 1;
                boolean statusOver = viewModelOrderInfoStatus == 4;
                // The remainder picks the icon for statuses of 3 or more: 3 and 6 give 0 and the
                // over icon, while 4 and 5 give 1 and 2 and the refund icon.
                int statusModulus3 = viewModelOrderInfoStatus % 3;
                boolean statusWaitTicket = viewModelOrderInfoStatus == 2;
                boolean statusFinished = viewModelOrderInfoStatus >= 3;
                // Amounts are integers in hundredths: marketAmount 4000 and amount 3550 give
                // discountAmount 450, shown later as -4.5. A zero or negative difference counts as
                // no discount.
                discountAmount = viewModelOrderInfoMarketAmount - viewModelOrderInfoAmount;

                // These branches record in high bits of the local dirtyFlags copy which side of
                // each condition was taken; of them, only 0x8000 is read again, for the discount
                // value.
                if((dirtyFlags & 0x34L) != 0) {
                    if(ticketContentsEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(statusWaitPay) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(statusFinished) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                // Starts GONE and becomes VISIBLE near the end of this group only when status is 2
                // and a ticket code exists.
                waitTicketWithCodeVisibility = View.GONE;
                ticketCodeVisibility = (ticketContentsEmpty) ? (View.GONE) : (View.VISIBLE);
                boolean ticketContentsPresent = !ticketContentsEmpty;
                waitPayVisibility = (statusWaitPay) ? (View.VISIBLE) : (View.GONE);
                // For example, status 4 with no code shows mboundView5, status 2 with no code
                // shows layoutWaitTicket, and status 2 with a code shows mboundView25 to 27 and
                // the start countdown instead.
                boolean overWithoutTicket = statusOver & ticketContentsEmpty;
                boolean refunded = statusModulus3 > 0;
                boolean waitTicketWithoutCode = statusWaitTicket & ticketContentsEmpty;
                // The icon is shown for every status of 3 or more, values above 6 included;
                // statuses 1 and 2 hide it.
                statusIconVisibility = (statusFinished) ? (View.VISIBLE) : (View.GONE);
                hasDiscount = discountAmount > 0;

                if((dirtyFlags & 0x34L) != 0) {
                    if(overWithoutTicket) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(refunded) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(waitTicketWithoutCode) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // the discount flag decides below whether the discount text is shown as a negative amount
                if((dirtyFlags & 0x34L) != 0) {
                    if(hasDiscount) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // read viewModel.orderInfo.get().amount / (100f)
                java.lang.String amountValue = String.valueOf(((float)viewModelOrderInfoAmount / (100f)));
                boolean waitTicketWithCode = statusWaitTicket & ticketContentsPresent;
                overWithoutTicketVisibility = (overWithoutTicket) ? (View.VISIBLE) : (View.GONE);
                // The drawable is resolved on each run of this group even when the icon is hidden;
                // status 1 gives 1 % 3 = 1 and loads the refund icon behind a GONE view.
                statusIconDrawable = getDrawableFromResource(mboundView17, (refunded) ? (R.drawable.icn_order_refund) : (R.drawable.icn_order_status_over));
                waitTicketVisibility = (waitTicketWithoutCode) ? (View.VISIBLE) : (View.GONE);
                // read viewModel.orderInfo.get().marketAmount / (100f)
                java.lang.String marketAmountValue = String.valueOf(((float)viewModelOrderInfoMarketAmount / (100f)));

                if((dirtyFlags & 0x34L) != 0) {
                    if(waitTicketWithCode) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // amountValue is the float in whole units, so 3550 becomes "35.5" and 3500 becomes
                // "35.0", and it goes into the movie_order_money format as a string.
                amountText = String.format(mboundView19.getResources().getString(R.string.movie_order_money), amountValue);
                if (waitTicketWithCode) {
                    waitTicketWithCodeVisibility = View.VISIBLE;
                }
                // The market price is converted the same way, into the
                // movie_order_detail_amount_value format.
                marketAmountText = String.format(mboundView23.getResources().getString(R.string.movie_order_detail_amount_value), marketAmountValue);
        }
        // Mask 0x30: the commands, seat name and time text are plain reads, not registered
        // observables, so they refresh only when the model is replaced or everything is
        // invalidated.
        if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickRefresh
                    viewModelClickRefresh = viewModel.clickRefresh;
                    // read viewModel.orderTimeInfo
                    viewModelOrderTimeInfo = viewModel.getOrderTimeInfo();
                    // read viewModel.clickCancelOrder
                    viewModelClickCancelOrder = viewModel.clickCancelOrder;
                    // read viewModel.callClick
                    viewModelCallClick = viewModel.callClick;
                    // read viewModel.getSeatName()
                    seatName = viewModel.getSeatName();
                }
        }
        // Mask 0x38 reads the close-order countdown, observed in slot 3.
        if ((dirtyFlags & 0x38L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelCloseOrderCountDown = null;

                if (viewModel != null) {
                    // read viewModel.closeOrderCountDown
                    viewModelCloseOrderCountDown = viewModel.closeOrderCountDown;
                }
                updateRegistration(3, viewModelCloseOrderCountDown);

                if (viewModelCloseOrderCountDown != null) {
                    // read viewModel.closeOrderCountDown.get()
                    viewModelCloseOrderCountDownGet = viewModelCloseOrderCountDown.get();
                }
        }

        // Bit 0x8000 is set only inside the order group, so elsewhere this is 0f, and the text is
        // built only under mask 0x34 anyway; discountAmount 450 gives -4.5f.
        float discountValue = ((dirtyFlags & 0x8000L) != 0) ? (-(float)discountAmount / 100f) : 0f;
        if ((dirtyFlags & 0x34L) != 0) {
                // With no discount the text is built from 0f and so reads "0.0" in the money
                // format.
                discountText = String.format(mboundView24.getResources().getString(R.string.movie_order_money), String.valueOf((hasDiscount) ? (discountValue) : (0f)));
        }

        // The second phase writes only the groups that ran, so views of unchanged groups keep
        // their current state.
        if ((dirtyFlags & 0x34L) != 0) {

            // The cancel button and the wait-pay layout share one visibility, so both appear only
            // for status 1.
            this.btnCancelOrder.setVisibility(waitPayVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cinemaAddress, viewModelOrderInfoAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cinemaName, viewModelOrderInfoCinemaName);
            this.layoutOrderWaitPay.setVisibility(waitPayVisibility);
            this.layoutWaitTicket.setVisibility(waitTicketVisibility);
            this.mboundView14.setVisibility(ticketCodeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, ticketCountText);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView17, statusIconDrawable);
            this.mboundView17.setVisibility(statusIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, amountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, viewModelOrderInfoOrderNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, viewModelOrderInfoOrderTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, viewModelOrderInfoMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, marketAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, discountText);
            // These three views and the start countdown appear together, only for status 2 with a
            // ticket code.
            this.mboundView25.setVisibility(waitTicketWithCodeVisibility);
            this.mboundView26.setVisibility(waitTicketWithCodeVisibility);
            this.mboundView27.setVisibility(waitTicketWithCodeVisibility);
            this.mboundView5.setVisibility(overWithoutTicketVisibility);
            this.movieStartCountdown.setVisibility(waitTicketWithCodeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderCinemaName, viewModelOrderInfoCinemaName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderMovieName, viewModelOrderInfoShowName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTicketCode, viewModelOrderInfoTicketContents);
            // The ticket bitmap goes through the shared image adapter, which receives null when
            // there is no order.
            com.fenvemex.hsbb.common.binding.viewadapter.image.ViewAdapter.setBitmap(this.orderTicketImage, viewModelOrderInfoTicketBp);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // Rebinding with a null model hands null commands to the click adapter.
                com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnCancelOrder, viewModelClickCancelOrder, false);
                com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnRefresh, viewModelClickRefresh, false);
                com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cinemaPhone, viewModelCallClick, false);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderMovieSeat, seatName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderMovieTime, viewModelOrderTimeInfo);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // mboundView4 shows the close-order countdown text, which is null when the model or
            // the field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCloseOrderCountDownGet);
        }
        // The start countdown takes its text from mask 0x31 and its visibility from mask 0x34, so
        // a countdown tick changes only the text.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieStartCountdown, viewModelShowTimeCountDownGet);
        }
        // The included title layout's pending bindings run last, after this layout's views are
        // set.
        executeBindingsOn(titleBackLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
