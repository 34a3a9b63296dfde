/*
 * Shows and handles seat choice for one section of a schedule's hall. getInstance stores the
 * schedule and section id as arguments, and initData reads them back, sets the section label and
 * asks the view model for the seat map. The observer on seatMapDataEvent picks one of two seat
 * views from the map's regular flag and wires the shared listener into it. That listener reports
 * changed selections over EventBus, tagged with sectionId. removeSeat lets the host undo a seat in
 * the view that isRegular chose.
 */
package com.fenvemex.hsbb.movie.ui.seat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.base.HSFragment;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.app.AppViewModelFactory;
import com.fenvemex.hsbb.movie.bean.AreaPrice;
import com.fenvemex.hsbb.movie.bean.Schedule;
import com.fenvemex.hsbb.movie.bean.Seat;
import com.fenvemex.hsbb.movie.bean.TopSeatMap;
import com.fenvemex.hsbb.movie.databinding.PagerItemSeatViewBinding;
import com.fenvemex.hsbb.movie.event.SelectSeatEvent;
import com.fenvemex.hsbb.movie.ui.seat.seatview.OnChooseSeatListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 单个影厅区域选座
 */
public class SeatViewFragment extends HSFragment<PagerItemSeatViewBinding, SeatViewFragmentViewModel> {
    private Schedule schedule;
    private String sectionId;
    public boolean isFull;
    private boolean isRegular;
    private ArrayList<AreaPrice> areaPrices;

    /**
     * Only the arguments carry the schedule and section into the new fragment, because initData
     * reads them later from getArguments.
     */
    public static SeatViewFragment getInstance(String sectionId,Schedule schedule) {
        SeatViewFragment sf = new SeatViewFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", schedule);
        args.putString("sectionId", sectionId);
        sf.setArguments(args);
        return sf;
    }
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.pager_item_seat_view;
    }

    /**
     * 初始化ViewModel的id
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * 初始化根ViewModel
     */
    @Override
    public SeatViewFragmentViewModel initViewModel() {
        SeatViewFragmentViewModel viewModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(ContextManager.getAppContext())).get(SeatViewFragmentViewModel.class);
        return viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle args = getArguments();
        if(args != null){
            schedule = args.getParcelable("data");
            if(schedule!=null){
                areaPrices = schedule.getAreaPriceList();
                sectionId = args.getString("sectionId");
                // A section label is shown only for a non-empty id that differs from
                // SeatSelectionActivity.DEFAUULT_SECTIONID. The text after the first colon is the
                // name, so "12:East" shows "East", and an id with no colon leaves the label text
                // unchanged.
                if(!SeatSelectionActivity.DEFAUULT_SECTIONID.equals(sectionId) && !StringUtils.isEmpty(sectionId)){
                    binding.layoutSeatLine.setVisibility(View.VISIBLE);
                    String[] hallInfos = sectionId.split(":");
                    if(hallInfos.length>1){
                        binding.sectionName.setText(hallInfos[1]);
                    }
                }else{
                    binding.layoutSeatLine.setVisibility(View.GONE);
                }
                // The map is requested even for the default or an empty section id; only the label
                // depends on the check above.
                viewModel.getSeatMapData(schedule.getSchedulesId(),sectionId);
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.seatMapDataEvent.observe(this, new Observer<TopSeatMap>() {
            @Override
            public void onChanged(TopSeatMap topSeatMap) {
                // Any exception here, such as the NullPointerException from a null map, is
                // printed, and the views are left as they were.
                try {
                    // The hall counts as full when the sold count equals the total seat count, and
                    // the host activity is then told through seatFull.
                    if (topSeatMap.getSoldCount() == topSeatMap.getSeatCount()) {
                        isFull = true;
                        SeatSelectionActivity activity = (SeatSelectionActivity) getActivity();
                        if (activity != null) {
                            activity.seatFull();
                        }
                    }
                    /*判断是否是标准的影厅 */
                    isRegular = topSeatMap.isRegular();
                    // isRegular is kept in a field because removeSeat must later reach the same
                    // view chosen here. A regular map goes to seatView through setSeatData, any
                    // other map to seatViewXY through setSeatMap, and the unused view is hidden.
                    if (isRegular) {
                        binding.seatView.attachThumbnailView(binding.seatThumbnailView);
                        binding.seatView.setOnChooseSeatListener(onChooseSeatListener);
                        binding.seatView.setSeatData(topSeatMap, schedule.getHallName());
                        binding.seatViewXY.setVisibility(View.GONE);
                    }else{
                        binding.seatViewXY.attachThumbnailView(binding.seatThumbnailViewXY);
                        binding.seatViewXY.setOnChooseSeatListener(onChooseSeatListener);
                        binding.seatViewXY.setSeatMap(topSeatMap,schedule.getHallName());
                        binding.seatView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The same listener instance serves both seat views, so its callbacks act the same whichever
     * view is showing.
     */
    private OnChooseSeatListener onChooseSeatListener = new OnChooseSeatListener() {
        @Override
        public void onPickLoverSeatOverMaxCount(int maxSelectedSeatCount) {
            Toast.makeText(getActivity(), String.format("最多可选%1$d个座位", maxSelectedSeatCount), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSelectedSeatSold() {

        }

        @Override
        public void onSelectedSeatOverMaxCount(int maxSelectedSeatCount) {
            Toast.makeText(getActivity(), String.format("最多可选%1$d个座位", maxSelectedSeatCount), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSelectSeatNotMatchRegular() {
            showToast("中间不能留有空位哦");
        }

        @Override
        public void onSelectedSeatChanged(List<Seat> list) {
            // The section id goes with the list so that subscribers can tell which section's
            // selection changed.
            EventBus.getDefault().post(new SelectSeatEvent(sectionId,(ArrayList<Seat>)list));
        }

        @Override
        public int getAreaPriceColor(Seat seat) {
            // Returns 0 when there are no area prices, when the seat has no area, or when no area
            // matches. Otherwise the color text at the same index as the matching AreaPrice is
            // parsed. For example, a seat in the third listed area uses AREA_PRICE_COLOR_TEXT[2].
            if (ObjectUtils.isEmpty(areaPrices)) {
                return 0;
            }
            for (int i = 0; i < areaPrices.size(); i++) {
                AreaPrice areaPrice = areaPrices.get(i);
                if (seat.getArea() != null && seat.getArea().equals(areaPrice.getArea())) {
                    return Color.parseColor(SeatSelectionActivity.AREA_PRICE_COLOR_TEXT[i]);
                }
            }
            return 0;
        }
    };

    /**
     * 删除已选座位
     */
    public void removeSeat(String secId,Seat seat){
        // Requests for another section are ignored, and secId must not be null. Before any map has
        // arrived isRegular is false, so the call goes to seatViewXY.
        if(secId.equals(sectionId)){
            if(isRegular){
                binding.seatView.removeSelectedSeat(seat);
            }else{
                binding.seatViewXY.removeSelectedSeat(seat);
            }
        }
    }
}
