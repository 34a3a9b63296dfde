/*
 * Loads the films showing at one cinema and each film's showtimes for the cinema detail screen,
 * and sets or clears the cinema as a favourite. requestNetWork decompresses and parses the film
 * list, moves the film whose show id equals currentMovieId to the front, and publishes it through
 * filmListEvent. When a gallery item is clicked, filmInfo is set and getMovieSchedule runs with
 * the saved city and mCinema's id; the schedules are grouped by show date into scheduleMapEvent.
 * currentMovieId should be set before the film response arrives, and mCinema before any gallery
 * click. The address and navigation commands only fire events for the view to handle.
 */
package com.fenvemex.hsbb.movie.ui.cinema;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SimpleBindingAdapter;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.binding.command.BindingAction;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.common.binding.command.BindingConsumer;
import com.fenvemex.hsbb.common.binding.viewadapter.recyclerview.GalleryItem;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Cinema;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.bean.Region;
import com.fenvemex.hsbb.movie.bean.Schedule;
import com.fenvemex.hsbb.movie.data.DataRepository;
import com.fenvemex.hsbb.movie.request.CollectRemoveCinemaRequest;
import com.fenvemex.hsbb.movie.ui.city.MovieChooseCityActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class CinemaMovieDetailVM extends BaseViewModel<DataRepository> {
    /**
     * Fired with no list when the response carries no data, so observers must handle a missing
     * value.
     */
    SingleLiveEvent<ArrayList<Film>> filmListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Film> filmInfo  = new SingleLiveEvent<>();
    SingleLiveEvent<HashMap<String, ArrayList<Schedule>>> scheduleMapEvent = new SingleLiveEvent<>();
    /**
     * Compared with each film's show id to choose which film is moved to the front of the list.
     */
    public String currentMovieId;
    SingleLiveEvent<Boolean> addressClickEvent =new SingleLiveEvent<>();
    SingleLiveEvent<Boolean> navigationClickEvent =new SingleLiveEvent<>();
    SingleLiveEvent<Boolean> collectStatusEvent =new SingleLiveEvent<>();//true收藏成功，false取消收藏
    /**
     * Read when a gallery item is clicked to supply the cinema id for the schedule request, so it
     * must be set first.
     */
    public Cinema mCinema;
    public CinemaMovieDetailVM(Application application) {
        super(application);
    }

    public CinemaMovieDetailVM(Application application, DataRepository model) {
        super(application, model);
    }

    /**
     * The film list arrives through the listener callbacks, not as a return value; success
     * publishes to filmListEvent and failure only shows a toast.
     */
    public void requestNetWork(int cityid, String cinemaId, String movieId) {
        model.getCinemaMovie(cityid, cinemaId, movieId, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString object) {
                String data = object.data;
                if (ObjectUtils.isEmpty(data)) {
                    filmListEvent.call();
                } else {
                    // The payload is compressed and has to be uncompressed before it can be parsed
                    // as a JSON array of Film.
                    data = HSCMSBase.uncompress(data);
                    ArrayList<Film> list =  (ArrayList<Film> )JsonBuilder.getObjectLstFromJsonString(data, Film.class);
                    // Example: films [A, B, C] with currentMovieId equal to B's show id give [B,
                    // A, C]; if nothing matches, temp receives every film in the original order.
                    if (!StringUtils.isEmpty(currentMovieId)){
                        ArrayList<Film> temp=new ArrayList<>();
                        for (Film film : list) {
                            if (film.getShowId().equals(currentMovieId)){
                                temp.add(film);
                                // Removing inside the for-each is followed at once by break, so
                                // the iterator is never advanced again and no
                                // ConcurrentModificationException is raised.
                                list.remove(film);
                                break;
                            }
                        }
                        temp.addAll(list);
                        filmListEvent.setValue(temp);
                        return;
                    }
                    filmListEvent.setValue(list);
                }
            }
            @Override
            public void onReponseFailure(HSCMSString object) {
                // Shows the server's message when there is one, otherwise a fixed fallback text.
                if (!StringUtils.isEmpty(object.getResultMsg())){
                    showToast(object.getResultMsg());
                } else {
                    showToast("获取数据失败");
                }
            }
        });
    }
    public BindingCommand<GalleryItem> movieGalleryItemClick = new BindingCommand<>(new BindingConsumer<GalleryItem>() {
        @Override
        public void call(GalleryItem galleryItem) {
            // The gallery's adapter is assumed to be a SimpleBindingAdapter of Film; the clicked
            // position selects the film.
            SimpleBindingAdapter<Film> itemAdapter = (SimpleBindingAdapter<Film>) galleryItem.getRecyclerView().getAdapter();
            Film item = itemAdapter.getItemData(galleryItem.getPosition());
            if (item != null) {
                filmInfo.setValue(item);
                // The chosen city is stored as JSON under the city activity's class name and
                // parsed into a Region to obtain its city id.
                String city = AppSettingUtil.getInstant().readString(MovieChooseCityActivity.class.getName());
                    Region region = (Region) JsonBuilder.getObjectFromJsonString(city, Region.class);
                    getMovieSchedule(region.getCityId(), String.valueOf(item.getShowId()),mCinema.getCinemaId());
            }

        }
    });

    public void getMovieSchedule(String cityId, String showId, String cinemaId) {
        model.getMovieSchedule(cityId, showId, cinemaId, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString object) {
                String data = object.data;
                if (StringUtils.isEmpty(data)) {
                    scheduleMapEvent.call();
                } else {
                    data = HSCMSBase.uncompress(data);
                    // Example: schedules dated d1, d1, d2 give {d1: [s1, s2], d2: [s3]}; because
                    // this is a HashMap, the order of the date keys is not kept.
                    HashMap<String, ArrayList<Schedule>> scheduleHashMap = new HashMap<>();
                    ArrayList<Schedule> schedules = (ArrayList<Schedule>) JsonBuilder.getObjectLstFromJsonString(data, Schedule.class);
                    for (Schedule schedule : schedules) {
                        if (scheduleHashMap.containsKey(schedule.getShowDate())) {
                            // A key that already maps to an empty list is replaced by a fresh list
                            // that holds this schedule.
                            if (!ObjectUtils.isEmpty(scheduleHashMap.get(schedule.getShowDate()))) {
                                scheduleHashMap.get(schedule.getShowDate()).add(schedule);
                            } else {
                                ArrayList<Schedule> data_ = new ArrayList<>();
                                data_.add(schedule);
                                scheduleHashMap.put(schedule.getShowDate(), data_);
                            }
                        } else {
                            ArrayList<Schedule> data_ = new ArrayList<>();
                            data_.add(schedule);
                            scheduleHashMap.put(schedule.getShowDate(), data_);
                        }

                    }
                    scheduleMapEvent.setValue(scheduleHashMap);
                }
            }
            @Override
            public void onReponseFailure(HSCMSString object) {
                if (!TextUtils.isEmpty(object.getResultMsg())){
                    showToast(object.getResultMsg());
                } else {
                    // With no server message, the generic network error string is shown.
                    showToast(ContextManager.getString(R.string.network_error));
                }
            }
        });
    }

    /**
     * Only signals the view; navigation to the address is left to whoever observes
     * addressClickEvent.
     */
    public BindingCommand addressClick=new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //地址的跳转
            addressClickEvent.call();
        }
    });
    public BindingCommand navigationClick=new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            navigationClickEvent.call();
        }
    });
    //CMS影院收藏
    public void getRemoveCinema(String cinemaid, final int collectionType) {
        // A collectionType of 1 marks the cinema as a favourite; any other value cancels it, and
        // collectStatusEvent reports which one succeeded.
        final CollectRemoveCinemaRequest request = new CollectRemoveCinemaRequest(ContextManager.getAppContext());
        request.addParams(cinemaid, collectionType);
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase object) {
                // Only a result code of 0 counts as success; any other code on this path changes
                // nothing and shows no message.
                if (object != null && object.getResultCode() == 0) {
                    //收藏成功
                    if (collectionType == 1) {
                        collectStatusEvent.setValue(true);
                        ToastUtils.showShort(ContextManager.getString(R.string.cinema_collection_success));
                    } else {
                        collectStatusEvent.setValue(false);
                        ToastUtils.showShort(ContextManager.getString(R.string.cinema_collection_cancel));
                    }
                }
            }
            @Override
            public void onReponseFailure(HSCMSBase object) {
                // A result code of -1 or an empty message falls back to the generic network error
                // toast.
                if (object != null && object.getResultCode() != -1 && !TextUtils.isEmpty(object.getResultMsg())) {
                    ToastUtils.showShort(object.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }
        });
    }

}
