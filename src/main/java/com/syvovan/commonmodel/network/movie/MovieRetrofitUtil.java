/*
 * Creates Retrofit service interfaces for the metro module. The base URL and OkHttp client come
 * from the notice listener that Network registered under MovieNetwork's module name. Gson parses
 * response bodies, and the RxJava2 adapter lets services return observables.
 */
package com.syvovan.commonmodel.network.movie;

import com.syvovan.network.Network;
import com.syvovan.network.OnNetworkNoticeListener;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the metro server's Retrofit interfaces on MovieNetwork's server and HTTP client.
 */
public class MovieRetrofitUtil {
    private static Retrofit retrofit;

    public static synchronized <T> T createApi(Class<T> api) {
        // The Retrofit instance is built once, on the first call, and reused afterwards. A base
        // URL or client that the listener changes later is never picked up. The method is
        // synchronized so that two first calls cannot build it twice.
        if (retrofit == null) {
            OnNetworkNoticeListener listener = Network.getInstance().getNetworkNoticeListener(MovieNetwork.getModuleName());
            retrofit = new Retrofit.Builder()
                    .baseUrl(listener.getBaseURL())
                    .client(listener.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // Each call creates a new service proxy, and all of them share one Retrofit instance and
        // one HTTP client.
        return retrofit.create(api);
    }
}
