/*
 * View model behind the want-to-see screen. getHopeList fetches the user's list, decompresses and
 * parses it, and publishes it on hopeMovies; it also records the count in wantMovieSize.
 * removeMovie sends a modify request for one show and, once the server accepts it, calls
 * getHopeList again so the activity's observer and the count update together. Failures from either
 * call only show a toast and publish nothing.
 */
package com.fenvemex.hsbb.movie.ui.mine;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.data.DataRepository;
import com.fenvemex.hsbb.movie.request.HopeModityRequest;

import java.util.ArrayList;

public class WantSeeMovieVM extends BaseViewModel<DataRepository> {

    /**
     * One-shot event observed by the activity; it receives the parsed films, or null when the
     * result code is non-zero or the data is empty.
     */
    SingleLiveEvent<ArrayList<Film>> hopeMovies = new SingleLiveEvent<>();

    /**
     * Film count as text; it is set only when a list parses, so it keeps its previous value after
     * a null result or a failure.
     */
    public ObservableField<String> wantMovieSize = new ObservableField<>();

    public WantSeeMovieVM(Application application, DataRepository model) {
        super(application, model);
    }

    public void getHopeList() {
        model.getHopeList(new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString response) {
                if (response.getResultCode() == 0 && ObjectUtils.isNotEmpty(response.data)) {
                    if (StringUtils.isEmpty(response.data)){
                        hopeMovies.call();
                        return;
                    }
                    // Unlike the message list, this data is passed through HSCMSBase.uncompress
                    // before it is parsed as a JSON array of Film.
                    ArrayList<Film> result = (ArrayList<Film>) JsonBuilder.getObjectLstFromJsonString(HSCMSBase.uncompress(response.data), Film.class);
                    // The count is stored as a string; for example, three parsed films set it to
                    // "3".
                    wantMovieSize.set(String.valueOf(result.size()));
                    hopeMovies.setValue(result);
                } else {
                    // Null makes the activity show its empty state.
                    hopeMovies.setValue(null);
                }
            }

            @Override
            public void onReponseFailure(HSCMSString response) {
                if (response != null && response.getResultCode() != -1 && !TextUtils.isEmpty(response.getResultMsg())) {
                    ToastUtils.showShort(response.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }

        });
    }

    /**
     * modifyType is sent as given; the activity passes 2 when removing. Only result code 0
     * triggers a refetch, and other codes are silent.
     */
    public void removeMovie(String showId, int modifyType) {
        HopeModityRequest request = new HopeModityRequest(ContextManager.getAppContext());
        request.addParams(showId, modifyType);
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase response) {
                if (response.getResultCode() == 0) {
                    getHopeList();
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase response) {
                // A server message is shown only when a response exists, its code is not -1 and
                // the message is non-empty; otherwise the generic network error appears.
                if (response != null && response.getResultCode() != -1 && !TextUtils.isEmpty(response.getResultMsg())) {
                    ToastUtils.showShort(response.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }

        });
    }
}
