/*
 * Lets a response stream cache good responses on disk and hands results to the main thread. The
 * transformer first passes each response to the given observer. It then, if caching applies,
 * writes the response as Gson JSON to a DiskLruUtils cache in the network cache directory. The
 * response itself goes on unchanged.
 */
package com.syvovan.commonmodel.network.movie;

import android.app.Application;

import com.google.gson.Gson;
import com.syvovan.commonmodel.manager.dir.DirManager;
import com.syvovan.commonmodel.network.cache.DiskLruCacheManager;
import com.syvovan.map.network.OnRequestCache;
import com.syvovan.metro.app.MetroApplication;
import com.syvovan.network.BaseObserver;
import com.syvovan.network.BaseRequest;
import com.syvovan.network.BaseResponseInterface;
import com.seldarel.commonlib.utils.disklrucache.DiskLruUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class MovieDealTransformer implements ObservableTransformer<BaseResponseInterface, BaseResponseInterface> {
    private BaseObserver mBaseObserver;
    private BaseRequest requestData;
    /**
     * Defaults to true. Only the three-argument constructor can turn caching off for one stream,
     * whatever the request says.
     */
    private boolean isNeedCache = true;

    public MovieDealTransformer(BaseObserver mBaseObserver, BaseRequest requestData) {
        this.mBaseObserver = mBaseObserver;
        this.requestData = requestData;
    }

    public MovieDealTransformer(BaseObserver mBaseObserver, BaseRequest requestData, boolean isNeedCache) {
        this(mBaseObserver, requestData);
        this.isNeedCache = isNeedCache;
    }

    @Override
    public ObservableSource<BaseResponseInterface> apply(Observable<BaseResponseInterface> upstream) {
        // The subscription runs on the io scheduler, so the disk write happens there as long as
        // the upstream emits on that thread. Results are then delivered on the Android main
        // thread.
        return upstream
                .map(new Function<BaseResponseInterface, BaseResponseInterface>() {
                    @Override
                    public BaseResponseInterface apply(BaseResponseInterface responseInterface) throws Exception {
                        // Runs for every response, before any cache check, so the observer
                        // receives the data even when nothing is cached.
                        mBaseObserver.setData(responseInterface);
                        if (requestData instanceof OnRequestCache) {
                            // Caching needs all four checks to pass: the request implements
                            // OnRequestCache, this transformer's flag is set, isRightCodeResponse
                            // is true, and the request's own isNeedCache is true. Failing any one
                            // of them skips the write.
                            if (isNeedCache && responseInterface.isRightCodeResponse()) {
                                if (((OnRequestCache)requestData).isNeedCache()) {
                                    // Reads the static application that MetroApplication.init
                                    // stores. It is null until init has run.
                                    Application application = MetroApplication.getApplication();
                                    DiskLruUtils lruUtils = DiskLruUtils.
                                            newInstance(DirManager.getNetWorkCacheDir(application), application);
                                    // The key comes from the request through DiskLruCacheManager.
                                    // Two requests that map to the same key overwrite each other's
                                    // entry.
                                    lruUtils.saveCache(DiskLruCacheManager.Companion.getCacheKey((OnRequestCache) requestData),
                                            new Gson().toJson(responseInterface));
                                }
                            }
                        }
                        // Returns the same object it received, so the map only adds side effects.
                        return responseInterface;
                    }
                }).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        unsubscribeOn(Schedulers.io());
    }
}
