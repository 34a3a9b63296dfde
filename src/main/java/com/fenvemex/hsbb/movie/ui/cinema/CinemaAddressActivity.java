/*
 * Shows the name, address and phone of a Cinema passed in the start intent under
 * BaseViewModel.ParameterField.BUNDLE. It also hands that Cinema to the view model, so the view
 * model's dial command can use the phone number.
 */
package com.fenvemex.hsbb.movie.ui.cinema;

import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Cinema;
import com.fenvemex.hsbb.movie.databinding.ActivityCinemaAddressBinding;

/**
 * 电影院地址电话详情页
 */
public class CinemaAddressActivity  extends HSActivity<ActivityCinemaAddressBinding, CinemaAddressViewModel> {


    @Override
    public int initVariableId() {
        // Binds the view model to the layout variable named viewModel.
        return BR.viewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cinema_address;
    }

    @Override
    public void initData() {
        super.initData();
        // With no extras or no Cinema, the text fields keep their layout defaults and
        // viewModel.cinema stays null, so dialing does nothing.
        if(getIntent() != null && getIntent().getExtras()!=null){
            Cinema cinema = getIntent().getExtras().getParcelable(BaseViewModel.ParameterField.BUNDLE);
            if(cinema!=null){
                binding.cinemaName.setText(cinema.getCinemaName());
                binding.cinemaAddress.setText(cinema.getAddress());
                binding.cinemaPhone.setText(cinema.getPhone());
                viewModel.cinema = cinema;
            }
        }
        // The title bar is set even when no Cinema was passed.
        setCommonBackTitle(binding.backTitleLayout, 0, "影院详情");
    }
}
