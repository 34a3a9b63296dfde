/*
 * Sets up the movie module's networking by registering one OnNetworkNoticeListener with Network
 * under the module name "SmiMovie". The listener passes token expiry, network errors and intercept
 * errors on to the OnMovieNetWorkListener given to init. It shows business errors as toasts and
 * drives the shared loading dialog. Paging is delegated to MovieBaseListRequest. The listener also
 * supplies the base URL and OkHttp clients. Every client built here shares one lazily created 50
 * MB HTTP cache.
 */
package com.syvovan.commonmodel.network.movie;

import android.app.Activity;
import android.app.Application;

import com.syvovan.commonmodel.manager.dir.DirManager;
import com.syvovan.commonmodel.network.interceptor.interceptor.ApiRequestInterceptor;
import com.syvovan.commonmodel.network.interceptor.interceptor.ApiResponseInterceptor;
import com.syvovan.commonmodel.network.interceptor.interceptor.HeadInterceptor;
import com.syvovan.metro.app.MetroApplication;
import com.syvovan.network.BaseResponseInterface;
import com.syvovan.network.ListResponse;
import com.syvovan.network.Network;
import com.syvovan.network.OnNetworkNoticeListener;
import com.seldarel.commonlib.dialog.loading.LoadingDialogManager;
import com.seldarel.commonlib.utils.toast.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class MovieNetwork {
    public static OnMovieNetWorkListener mOnMovieNetWorkListener;
    public static String SESSION_ID = "";
    /**
     * Created on first client build and reused by every later one. It is guarded by the
     * MovieNetwork.class lock.
     */
    private static Cache sHttpCache;
    /**
     * Key under which init registers its listener with Network.
     */
    public static String getModuleName(){
        return "SmiMovie";
    }

    /**
     * Stores the listener in a static field as well. Only interceptError reads it from there; the
     * other callbacks use the captured parameter.
     */
    public static void init(final Application application, final OnMovieNetWorkListener onMovieNetWorkListener) {
        mOnMovieNetWorkListener = onMovieNetWorkListener;
        Network.getInstance().initNetworkNoticeListener(getModuleName() , new OnNetworkNoticeListener() {
                    @Override
                    public void onTokenOutTime() {
                        onMovieNetWorkListener.onTokenOutTime();
                    }

                    @Override
                    public void onBusinessError(String error) {
                        // Business errors only show a toast and are not passed on to the listener.
                        ToastUtil.showMessage(error);
                    }


                    @Override
                    public void onNetworkError(Throwable throwable) {
                        onMovieNetWorkListener.onNetworkError(throwable);
                    }

                    @Override
                    public void dismissLoading() {
                        LoadingDialogManager.getInstance().dismiss();
                    }

                    @Override
                    public void showLoading(Activity context, String hint, boolean touchCancel) {
                        // A null Activity means no dialog is shown. dismissLoading still calls
                        // dismiss on the manager.
                        if (context != null) {
                        LoadingDialogManager.getInstance().createAndShow(context, touchCancel, hint);
                        }
                    }
                    @Override
                    public void generateNextPage(ListResponse listResponse, Object lastItem) {
                        MovieBaseListRequest.generateNextPage( listResponse,  lastItem);
                    }
                    @Override
                    public boolean isNeedGZip() {
                        return true;
                    }
                    @Override
                    public Map<String, String> getHttpHeader() {
                        // Adds no extra headers; a fresh empty map is returned on each call.
                        return new HashMap<>();
                    }

                    // Left empty, so responses need no extra handling here.
                    @Override
                    public void dealDataAllBack(BaseResponseInterface responseInterface) {

                    }

                    // Every call builds a new client, and all of them share one Cache.
                    @Override
                    public OkHttpClient getOkHttpClient() {
                        //缓存
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        // This is a subdirectory of the directory that the DiskLruUtils cache in
                        // MovieDealTransformer writes to.
                        Cache cache;
                        // The lock makes sure that clients built at the same time on different
                        // threads get one Cache object, not two for the same directory.
                        synchronized (MovieNetwork.class) {
                            if (sHttpCache == null) {
                                File cacheFile = new File(DirManager.getNetWorkCacheDir(MetroApplication.getApplication()), "okhttp");
                                // 1024 * 1024 * 50 = 52,428,800 bytes as the upper size of the
                                // cache directory.
                                sHttpCache = new Cache(cacheFile, 1024 * 1024 * 50); //50Mb 缓存的大小
                            }
                            cache = sHttpCache;
                        }
                        // The interceptors act on each request in the order they are added:
                        // HeadInterceptor, then ApiRequestInterceptor, then
                        // ApiResponseInterceptor. Connecting may take up to 10 seconds, and each
                        // read or write up to 20.
                        builder
                                .addInterceptor(new HeadInterceptor())
                                .addInterceptor(new ApiRequestInterceptor(application))
                                .addInterceptor(new ApiResponseInterceptor())
                                .cache(cache)
                                .connectTimeout(10, TimeUnit.SECONDS)
                                .readTimeout(20,TimeUnit.SECONDS)
                                .writeTimeout(20,TimeUnit.SECONDS)
                                .retryOnConnectionFailure(true);
                        return builder.build();
                    }

                    @Override
                    public void interceptError() {
                        // Uses the static field rather than the captured parameter. Both refer to
                        // the listener given to the most recent init call.
                        mOnMovieNetWorkListener.onInterceptError();
                    }

                    @Override
                    public String getBaseURL() {
                        return "http://api.example/";
                    }
                }
        );

    }

    /**
     * Callbacks the host app implements to react to token expiry, network failures and intercept
     * errors.
     */
    public interface OnMovieNetWorkListener {
        void onTokenOutTime();

        void onNetworkError(Throwable throwable);
        
        void onInterceptError();
    }
}
