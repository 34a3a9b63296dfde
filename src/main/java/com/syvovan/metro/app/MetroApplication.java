/*
 * Stores the Application in a static field, then starts LitePal, ToastUtil, MovieNetwork and the
 * RxJava global error handler. Other classes read the Application through getApplication, which
 * returns null until init runs.
 */
package com.syvovan.metro.app;

import android.app.Application;

import com.syvovan.commonmodel.network.movie.MovieNetwork;
import com.syvovan.metro.service.service.GetDataIntentService;
import com.seldarel.commonlib.utils.toast.ToastUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.litepal.LitePal;

public class MetroApplication {

    public static Application application;

    public static Application getApplication() {
        return application;
    }


    /**
     * Must run before any code that calls getApplication, such as the cache writes and HTTP client
     * setup.
     */
    public void init(final Application application ){
        MetroApplication.application = application;

        initThirdPart();
    }

    private void initThirdPart(){
        LitePal.initialize(application);
        // Opens the database right away, at init time rather than on first use.
        LitePal.getDatabase();
        ToastUtil.init(application);
        MovieNetwork.init(application, new MovieNetwork.OnMovieNetWorkListener() {
            @Override
            public void onTokenOutTime() {

            }

            @Override
            public void onNetworkError(Throwable throwable) {
                ToastUtil.showMessage("网络开小差了");
            }

            @Override
            public void onInterceptError() {
                // When a request is intercepted, the app asks GetDataIntentService to check the
                // metro info again.
                GetDataIntentService.Companion.checkMetroInfo(application);
            }
        });
        setRxJavaErrorHandler();
    }
    private void setRxJavaErrorHandler() {
        // Because the handler does nothing, errors RxJava cannot deliver are dropped instead of
        // reaching the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }


}
