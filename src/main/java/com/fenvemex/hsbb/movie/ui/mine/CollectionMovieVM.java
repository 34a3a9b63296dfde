/*
 * Loads the user's saved cinemas from the server and deletes them, publishing the loaded list
 * through collectionList for CollectionMovieActivity. Each load decompresses the response, parses
 * Cinema objects and fills in each cinema's distance. It also stores a comma-separated id list
 * under the cinemaId setting when none is stored yet. A successful delete triggers a fresh load
 * and then strips the deleted id from that stored list, so both the stored ids and the on-screen
 * list drop the cinema.
 */
package com.fenvemex.hsbb.movie.ui.mine;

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
import com.fenvemex.hsbb.movie.data.DataRepository;
import com.fenvemex.hsbb.movie.request.CollectRemoveCinemaRequest;
import com.fenvemex.hsbb.movie.utils.LatLonToDistance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectionMovieVM extends BaseViewModel<DataRepository> {
    /**
     * Observed by CollectionMovieActivity, which treats a null value as an empty collection.
     */
    public SingleLiveEvent<ArrayList<Cinema>> collectionList = new SingleLiveEvent<>();
    private Cinema cinema = new Cinema();
    public CollectionMovieVM(Application application, DataRepository repository) {
        super(application, repository);
    }
    /*********************影院收藏列表********************************/
    public void getCinemaCollectionList(){
        // The repository performs the request and reports back through the listener below.
        model.getCinemaCollectionList(new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString result) {
                // Only a zero result code with non-empty data is parsed; any other success
                // response publishes null.
                if (result.getResultCode() == 0 && ObjectUtils.isNotEmpty(result.data)) {
                    if (StringUtils.isEmpty(result.data)) {
                        collectionList.call();
                        return;
                    }
                    //遍历初始化cinemaid
                    String read_cid = AppSettingUtil.getInstant().readString("cinemaId");
                    // Spaces are removed so the stored list can be tested for emptiness and split
                    // on commas alone.
                    read_cid = read_cid.replace(" ","");
                    StringBuilder s = new StringBuilder();
                    // Response data is compressed and must pass through HSCMSBase.uncompress
                    // before JSON parsing.
                    String data = HSCMSBase.uncompress(result.data);
                    ArrayList<Cinema> evbResponse = (ArrayList<Cinema>) JsonBuilder.getObjectLstFromJsonString(data, Cinema.class);
                    if (ObjectUtils.isNotEmpty(evbResponse)) {
                        for (Cinema cinema : evbResponse){
                            // Distance is computed locally for each cinema before the list is
                            // published, so rows can show it.
                            cinema.setFarAway(LatLonToDistance.getDistance(cinema));
                            // Ids are joined with a trailing comma, e.g. ids 11 and 22 give
                            // "11,22,".
                            s.append(cinema.getCinemaId()).append(",");
                        }

                        collectionList.setValue(evbResponse);
                        // The id list is written only when nothing is stored yet; an existing list
                        // is left for removeLocalCinema to maintain.
                        if (TextUtils.isEmpty(read_cid)){
                            AppSettingUtil.getInstant().saveString("cinemaId",s.toString());
                        }
                    }
                } else {
                    // 返回空值
                    collectionList.setValue(null);
                }
            }

            @Override
            public void onReponseFailure(HSCMSString result) {
                // The server message is shown only when a result exists, its code is not -1 and
                // its message is non-empty; otherwise the generic network error string is shown.
                if (result != null && result.getResultCode() != -1 &&
                        !TextUtils.isEmpty(result.getResultMsg())) {
                    ToastUtils.showShort(result.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }
        });
    }
    /*********************删除影院收藏********************************/
    public void getRemoveCinema(final String cinemaId, final int type){
        // Posts the delete directly with a CollectRemoveCinemaRequest rather than through the
        // repository; type is forwarded unchanged.
        CollectRemoveCinemaRequest request = new CollectRemoveCinemaRequest(ContextManager.getAppContext());
        request.addParams(cinemaId,type);
        request.post(HSCMSBase.class,new CMSRequestBase.CMSRequestListener<HSCMSBase>(){
            @Override
            public void onReponseSuccess(HSCMSBase result) {
                // A non-zero code in the success callback does nothing: no toast, no reload.
                if (result.getResultCode() == 0) {
                    // Reloads from the server so the activity's observer redraws without the
                    // removed cinema.
                    getCinemaCollectionList();
                    removeLocalCinema(cinemaId);
                }
            }
            @Override
            public void onReponseFailure(HSCMSBase result) {
                // Same toast rule as the list request.
                if (result != null && result.getResultCode() != -1 &&
                        !TextUtils.isEmpty(result.getResultMsg())) {
                    ToastUtils.showShort(result.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }
        });
    }

    /**********************删除本地保存cinemaId中的本影院*********************************/
    private void removeLocalCinema(String cid){
        // Clears the collection flag on the view model's own Cinema field, not on an item of the
        // loaded list.
        cinema.setIsCollection(0);
        StringBuilder s = new StringBuilder();
        String read_cid = AppSettingUtil.getInstant().readString("cinemaId");
        read_cid = read_cid.replace(" ","");
        // With nothing stored there is nothing to remove, and no write happens.
        if (ObjectUtils.isNotEmpty(read_cid)){
            // Example: stored "11,22,33," with cid "22" splits to 11, 22 and 33, because
            // String.split drops the trailing empty entry; removing 22 then saves "11,33,".
            String []res = read_cid.split(",");
            List<String> elements = Arrays.asList(res);
            // Copied into an ArrayList because the fixed-size Arrays.asList view does not support
            // remove.
            List<String> lists_data = new ArrayList<>(elements);
            for (int i=0 ;i<lists_data.size();i++){
                String cinemaid = lists_data.get(i);
                // Only the first matching id is removed; if the id is absent, the same ids are
                // saved again without spaces.
                if (cinemaid.equals(cid)){
                    lists_data.remove(i);
                    break;
                }
            }
            for (int i=0 ;i<lists_data.size();i++){
                s.append(lists_data.get(i)).append(",");
            }
            AppSettingUtil.getInstant().saveString("cinemaId",s.toString());
        }

    }
}
