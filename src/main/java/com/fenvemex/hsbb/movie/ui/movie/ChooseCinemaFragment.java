/*
 * Shows the cinemas for one date of the picker. It reads its ChooseCinemaFilterBean from
 * arguments, requests cinemas for that city, show and date, and keeps the result in
 * cinemaListEvent. Each arrival is filtered by area, optionally sorted by distance, and wrapped in
 * CinemaItemViewModel objects that replace observableList. The parent activity calls filterData
 * when a label changes; that reuses the cached list or requests it again if none is held. Tapping
 * a cinema opens CinemaMovieDetailActivity with the show id and date.
 */
package com.fenvemex.hsbb.movie.ui.movie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.common.base.HSFragment;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.app.AppViewModelFactory;
import com.fenvemex.hsbb.movie.bean.ChooseCinemaFilterBean;
import com.fenvemex.hsbb.movie.bean.Cinema;
import com.fenvemex.hsbb.movie.databinding.FragmentChooseCinemaBinding;
import com.fenvemex.hsbb.movie.ui.cinema.CinemaMovieDetailActivity;
import com.fenvemex.hsbb.movie.ui.movie.adapter.ChooseCinemaAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseCinemaFragment extends HSFragment<FragmentChooseCinemaBinding, ChooseCinemaFragmentViewModel> {
    /**
     * Set from arguments in initData; filterData changes its area and other, so later list
     * arrivals use the newest labels.
     */
    ChooseCinemaFilterBean filterBean;
    /**
     * The bean is stored as a Serializable under "data", the key initData reads.
     */
    public static ChooseCinemaFragment getInstance(ChooseCinemaFilterBean bean){
        ChooseCinemaFragment chooseCinemaFragment=new ChooseCinemaFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",bean);
        chooseCinemaFragment.setArguments(bundle);
        return chooseCinemaFragment;
    }
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_choose_cinema;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ChooseCinemaFragmentViewModel initViewModel() {
        AppViewModelFactory factory=AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this,factory).get(ChooseCinemaFragmentViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        binding.cinemaList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.setAdapter(new ChooseCinemaAdapter());
        Bundle bundle=getArguments();
        if(bundle!=null){
            filterBean=(ChooseCinemaFilterBean)bundle.getSerializable("data");
        }
        // filterBean is used without a check, so the fragment must be created through getInstance.
        viewModel.requestCinemaList(filterBean.getCityId(),filterBean.getShowId(),filterBean.getOpenDay());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // This observer is tied to the fragment view's lifecycle.
        viewModel.observableClick.observe(getViewLifecycleOwner(), new Observer<Cinema>() {
            @Override
            public void onChanged(Cinema cinema) {
                // The show id is turned into a string by concatenating it with "".
                CinemaMovieDetailActivity.goThisActivity(getActivity(),cinema,filterBean.getShowId()+"",filterBean.getOpenDay());
            }
        });
        // A null or empty list is ignored, so items already on screen stay as they are.
        viewModel.cinemaListEvent.observe(this, new Observer<ArrayList<Cinema>>() {
            @Override
            public void onChanged(ArrayList<Cinema> list) {
                if (ObjectUtils.isNotEmpty(list)) {
                    fillData(list);
                }
            }
        });

    }

    public void filterData(String area,String other){
        if(filterBean==null){
            return;
        }
        filterBean.setArea(area);
        filterBean.setOther(other);
        // Refilters the cached list without a network call when one is already held.
        if(viewModel.cinemaListEvent.getValue()!=null){
            fillData(viewModel.cinemaListEvent.getValue());
        }else {
            viewModel.requestCinemaList(filterBean.getCityId(), filterBean.getShowId(), filterBean.getOpenDay());
        }
    }

    /**
     * "全城" keeps every cinema; any other area keeps only cinemas whose country name equals it
     * exactly. For example, area "南山区" over [南山区, 福田区, 南山区] keeps two.
     */
    private void fillData(ArrayList<Cinema> list){
        String area=filterBean.getArea();
        String other=filterBean.getOther();
        ArrayList<Cinema> filterList=new ArrayList<>();
        if(area.equals("全城")){
            filterList.addAll(list);
        }else {
            for(Cinema cinema:list){
                if(cinema.getCountryName().equals(area)){
                    filterList.add(cinema);
                }
            }
        }
        ArrayList<Cinema> sortList= sortData(other,filterList);
        notifyDatachange(sortList);
    }

    private ArrayList<Cinema> sortData(String sortStr,ArrayList<Cinema> filterList){
        int total=filterList.size();
        if(sortStr.equals("距离最近")){
            ArrayList<Cinema> tempList=new ArrayList<>();
            for(Cinema filter:filterList){
                // Copies are made so that the setDistance and setFarAway calls below do not change
                // the objects held in cinemaListEvent.
                Cinema temp=new Cinema(filter.getCinemaId(),filter.getCinemaName(),filter.getScheduleCloseTime(),filter.getLongitude(),
                        filter.getLatitude(),filter.getAddress(),filter.getPhone(),filter.getStandardId(),
                        filter.getLatelySchedule(),filter.getCountryName(),filter.getFloorSalePrice(),filter.getFarAway(),
                        filter.getDistance(),filter.getSchedule(),filter.getIsCollection(),filter.getType());
                tempList.add(temp);
            }
            for(Cinema temp:tempList){
                double distance=viewModel.getDistance(temp);
                temp.setDistance(distance);
                temp.setFarAway(distance+"km");
            }
            // Stable insertion sort by ascending distance. Distances [3.2, 1.5, 2.0] become [1.5,
            // 2.0, 3.2], and equal distances keep their order.
            for(int i=1;i<total;i++){
                for(int j=i;j>0&&tempList.get(j).getDistance()<tempList.get(j-1).getDistance();j--){
                    Collections.swap(tempList,j,j-1);
                }
            }
            return tempList;
        }else {
            // Any sort label other than "距离最近" returns the filtered list unchanged.
            return filterList;
        }
    }

    private void notifyDatachange(ArrayList<Cinema> list){
        ArrayList temlist=new ArrayList<>();
        for(Cinema cinema:list){
            // Every item view model holds the fragment's view model.
            CinemaItemViewModel itemViewModel=new CinemaItemViewModel(viewModel,cinema);
            temlist.add(itemViewModel);
        }
        // Clear then addAll replaces the shown items with the new list.
        viewModel.observableList.clear();
        viewModel.observableList.addAll(temlist);
    }

    /**
     * 插入排序,并打印耗时
     */
    public void sort6(List<Integer> arr) {
        // Sorts the list in place, ascending, by insertion sort, then prints the elapsed time in
        // seconds (nanoseconds divided by 1e9) and the list. For [3, 1, 2], i=1 gives [1, 3, 2]
        // and i=2 gives [1, 2, 3].
        long start = System.nanoTime();
        int total = arr.size();
        for (int i = 1; i < total; i++) {//每次外层循环
            //内层循环：代表交换逻辑
            //j > 0 : 数组没循环完
            //当前元素<前一个元素
            for (int j = i; j > 0 && (arr.get(j) < arr.get(j - 1)); j--) {
                Collections.swap(arr, j, j - 1);
            }
        }

        long end = System.nanoTime();
        System.out.println("total time:" + (end - start) / 1000000000.0 + "  ary = " + arr.toString());
    }
}
