/*
 * Fetches a page of cinemas for a city through the repository, stamps each cinema with its
 * straight-line distance from the location saved in app settings, and publishes the list through
 * cinemaListEvent for the view to observe. getDistance reads the stored location again for every
 * call. Taps on list rows arrive through observableClick, which CinemaItemViewModel sets from the
 * cinema it holds.
 */
package com.fenvemex.hsbb.movie.ui.movie;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.syvovan.metro.util.MapUtils;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Cinema;
import com.fenvemex.hsbb.movie.data.DataRepository;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSCinemaResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCinemaFragmentViewModel extends BaseViewModel<DataRepository> {
    /**
     * Carries the full parsed list, with distances filled in, once for each response whose
     * isSuccess is true.
     */
    SingleLiveEvent<ArrayList<Cinema>> cinemaListEvent = new SingleLiveEvent<>();
    //observableList是ViewModel和View之间的数据通道
    public ObservableList<CinemaItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<CinemaItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.item_choose_cinema);
    public SingleLiveEvent<Cinema> observableClick = new SingleLiveEvent<>();


    public ChooseCinemaFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public ChooseCinemaFragmentViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }



    /**
     * Results come back only through cinemaListEvent; a failed request, or a response whose
     * isSuccess is false, publishes nothing.
     */
    public void requestCinemaList(int page, int size, String city) {
        model.getCinemaList(page, size, city, new CMSRequestBase.CMSRequestListener<HSCMSCinemaResult>() {
            @Override
            public void onReponseSuccess(HSCMSCinemaResult cmsBase) {
                if (cmsBase.isSuccess()) {
                    paraseCinema(cmsBase);
                }
            }

            @Override
            public void onReponseFailure(HSCMSCinemaResult cmsBase) {

            }
        });
    }

    private void paraseCinema(HSCMSCinemaResult hsResult) {
        List<Cinema> list = hsResult.getCinemaList();
        ArrayList<Cinema> listArray = new ArrayList<>();
        // Copied into an ArrayList because cinemaListEvent is typed on ArrayList; the Cinema
        // objects themselves are shared and changed in place below.
        listArray.addAll(list);

        for (int i = 0; i < listArray.size(); i++) {
            Cinema cinema = listArray.get(i);
            // farAway gets the number with a km suffix for display and distance gets the raw
            // number, e.g. 1.5 and 1.5km.
            cinema.setFarAway(getDistance(cinema) + "km");
            cinema.setDistance(getDistance(cinema));
        }
        cinemaListEvent.setValue(listArray);
    }

    public double getDistance(Cinema cinema) {
        try {
            // The stored record is a JSON object with latitude and longitude keys; a missing or
            // empty record gives 0.
            String record = AppSettingUtil.getInstant().readString("CURRENT_LOCATION_LAT");
            if (StringUtils.isEmpty(record)) {
                return 0;
            }

            JSONObject jsonObject = new JSONObject(record);
            LatLng latLng = new LatLng(Double.valueOf(cinema.getLatitude()), Double.valueOf(cinema.getLongitude()));

            // Both points are passed longitude first, then latitude.
            double distance = MapUtils.Companion.calculateLineDistance(jsonObject.getDouble("longitude"), jsonObject.getDouble("latitude"),
                    latLng.longitude, latLng.latitude);
            // E.g. 1504 becomes 1.504, then is rounded half-up to two places as 1.5; a
            // JSONException from the stored record falls through to the final return of 0.
            distance = distance / 1000;
            BigDecimal bigDecimal = new BigDecimal(distance);
            double length = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return length;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
