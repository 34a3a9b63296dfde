/*
 * Runs a movie search through the repository and hands the result to the screen as three
 * single-fire events: matched films, matched cinemas and saved search history. A successful
 * response is decompressed and parsed into a FilmSearchResult. Each cinema gets a distance, and
 * then both lists are published. After that the keyword may be saved, and onResume reloads the
 * history from app settings. History lives in historyDatas in memory and in settings as one
 * comma-joined string; saveHistory writes it and onResume reads it back into the same list.
 */
package com.fenvemex.hsbb.movie.ui.search;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Cinema;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.bean.FilmSearchResult;
import com.fenvemex.hsbb.movie.data.DataRepository;
import com.fenvemex.hsbb.movie.utils.LatLonToDistance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MovieSearchVM extends BaseViewModel<DataRepository> {
    /**
     * Because the field is static, every instance shares one value that outlives this view model;
     * only movieSearch sets it, to 1, after a response that carried data.
     */
    public static int status = 0;   //0:没有搜索 1:搜索完成
    /**
     * Settings key under which the comma-joined history string is stored and read back.
     */
    public final static String MOVIE_SEARCH_HISTORY = "MOVIE_SEARCH_HISTORY";

    SingleLiveEvent<ArrayList<Film>> filmsLiveData = new SingleLiveEvent<>();
    SingleLiveEvent<ArrayList<Cinema>> cinemasLiveData = new SingleLiveEvent<>();
    SingleLiveEvent<ArrayList<String>> historyLiveData = new SingleLiveEvent<>();

    /**
     * In-memory history, newest first; onResume replaces its contents from settings, and
     * historyLiveData is given this same list instance.
     */
    public ArrayList<String> historyDatas = new ArrayList<>();

    public MovieSearchVM(Application application, DataRepository model) {
        super(application, model);
    }

    /**
     * 电影查询接口
     *
     * @param keyword       搜索关键字
     * @param isSaveHistory 是否保存历史搜索记录
     */

    public void movieSearch(String keyword, String searchType, boolean isSaveHistory) {
        // Both callbacks run only when the repository request finishes, so nothing is published
        // before then.
        model.getMovieSearch(keyword, searchType, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString entity) {
                // Success needs result code 0 and a non-empty payload; anything else shows the
                // no-result toast and leaves status and history untouched.
                if (entity.getResultCode() == 0 && ObjectUtils.isNotEmpty(entity.data)) {
                    if (StringUtils.isEmpty(entity.data)) {
                        // Both events fire through call() and the method returns early, so status,
                        // history and onResume are skipped on this path.
                        filmsLiveData.call();
                        cinemasLiveData.call();
                        return;
                    }
                    // The payload is decompressed before it is parsed as JSON into the search
                    // result.
                    String ss = HSCMSBase.uncompress(entity.data);
                    FilmSearchResult filmSearchResult = (FilmSearchResult) JsonBuilder.getObjectFromJsonString(ss, FilmSearchResult.class);
                    ArrayList<Film> filmSearchList = (ArrayList<Film>) filmSearchResult.getFilmList();
                    ArrayList<Cinema> cinemaSearchList = (ArrayList<Cinema>) filmSearchResult.getCinemaList();
                    // With no films and no cinemas only a toast is shown and neither event fires,
                    // yet status, history and onResume below still run.
                    if (ObjectUtils.isEmpty(filmSearchList) && ObjectUtils.isEmpty(cinemaSearchList)) {
                        ToastUtils.showShort(ContextManager.getString(R.string.movie_search_no_result));
                    } else {
                        if (ObjectUtils.isNotEmpty(filmSearchList)) {
                            filmsLiveData.setValue(filmSearchList);
                        } else {
                            // When only cinemas matched, null is published so observers see the
                            // film part as empty.
                            filmsLiveData.setValue(null);
                        }
                        if (ObjectUtils.isNotEmpty(cinemaSearchList)) {
                            // Each cinema gets its distance text filled in before the list is
                            // published, so observers receive it ready to show.
                            for (Cinema cinema : cinemaSearchList) {
                                String distance = LatLonToDistance.getDistance(cinema);
                                cinema.setFarAway(distance);
                            }
                            cinemasLiveData.setValue(cinemaSearchList);
                        } else {
                            cinemasLiveData.setValue(null);
                        }
                    }
                    status = 1;
                    if (isSaveHistory)
                        saveHistory(keyword);
                    // Re-reads the just-saved history from settings so historyLiveData reflects
                    // the new order.
                    onResume();
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.movie_search_no_result));
                }
            }

            @Override
            public void onReponseFailure(HSCMSString entity) {
                // The server message is shown only when the entity exists, its code is not -1 and
                // its message is non-empty; otherwise a generic network error toast appears.
                if (entity != null && entity.getResultCode() != -1 && !TextUtils.isEmpty(entity.getResultMsg())) {
                    ToastUtils.showShort(entity.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }
        });
    }

    /**
     * 保存搜索记录，最多保留20条，最新的在最前面
     */

    public void saveHistory(String value) {
        try {
            // Empty keywords are ignored, and nothing is written to settings.
            if (TextUtils.isEmpty(value)) return;
            if (historyDatas != null) {
                // An earlier copy of the keyword is dropped first, so the keyword moves to the
                // front instead of appearing twice.
                for (int i = 0; i < historyDatas.size(); i++) {
                    if (value.equals(historyDatas.get(i))) {
                        historyDatas.remove(i);
                        break;
                    }
                }
                // For example, history [a, b, c] with keyword b becomes [a, c] after the loop;
                // size 2 is under 20, so b goes to the front, giving [b, a, c].
                if (historyDatas.size() < 20) {
                    if (historyDatas.size() > 0) {
                        historyDatas.remove(value);
                        historyDatas.add(0, value);
                    } else {
                        historyDatas.add(value);
                    }
                } else {
                    // At 20 entries the last, oldest one is removed before the new keyword is
                    // inserted, which keeps the list at no more than 20.
                    historyDatas.remove(historyDatas.size() - 1);
                    historyDatas.add(0, value);
                }
            }


            // Every entry is followed by a comma, so [b, a, c] is stored as "b,a,c,"; split in
            // onResume drops the trailing empty piece.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < historyDatas.size(); i++) {
                builder.append(historyDatas.get(i)).append(",");
            }
            AppSettingUtil.getInstant().saveString(MOVIE_SEARCH_HISTORY, builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String history;
        try {
            // An empty stored string leaves historyDatas and historyLiveData as they were.
            history = AppSettingUtil.getInstant().readString(MOVIE_SEARCH_HISTORY);
            if (!TextUtils.isEmpty(history)) {
                List<String> stringList = Arrays.asList(history.split(","));
                historyDatas.clear();
                historyDatas.addAll(stringList);
                // Publishes the same list object that saveHistory edits.
                historyLiveData.setValue(historyDatas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
