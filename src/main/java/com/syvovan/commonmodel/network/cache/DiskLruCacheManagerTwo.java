/*
 * Reads a cached network response from disk for requests that implement OnRequestCache and returns
 * it as an Observable that parses the JSON with Gson into the type given by the TypeToken. It
 * returns null for any other request, for a missing or empty entry, or when any exception is
 * thrown while reading. The cache key is an MD5 of the app version code, the request's own cache
 * key and a fastjson serialization of the whole request, so a new app version or any change in a
 * serialized field misses the cache.
 */
package com.syvovan.commonmodel.network.cache;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvovan.commonmodel.manager.dir.DirManager;
import com.syvovan.map.network.OnRequestCache;
import com.syvovan.metro.app.MetroApplication;
import com.syvovan.network.BaseRequest;
import com.syvovan.network.BaseResponseInterface;
import com.seldarel.commonlib.utils.AppInfoUtils;
import com.seldarel.commonlib.utils.disklrucache.DiskLruUtils;
import com.seldarel.commonlib.utils.secure.SecureUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 磁盘缓存管理者
 */

public class DiskLruCacheManagerTwo {

    /**
     * 获取磁盘缓存数据的
     */
    public static <T extends BaseResponseInterface> Observable<BaseResponseInterface> getCache(final TypeToken<T> typeToken, BaseRequest request) {
        // Exceptions thrown while opening or reading the cache fall through to return null, so
        // callers must read null as no cache.
        try {
            if (request instanceof OnRequestCache) {
                Application application = MetroApplication.getApplication();
                // 磁盘缓存
                DiskLruUtils diskLruUtils = DiskLruUtils.newInstance(DirManager.getNetWorkCacheDir(application), application);
                String json = diskLruUtils.getCache(getCacheKey((OnRequestCache) request));
                if (TextUtils.isEmpty(json)) {
                    return null;
                }
                // Parsing is deferred into map, so malformed JSON shows up as onError when the
                // Observable is subscribed, not as an exception here.
                return Observable.just(json).map(new Function<String, BaseResponseInterface>() {
                    @Override
                    public BaseResponseInterface apply(String json) throws Exception {
                        return (BaseResponseInterface) new Gson().getAdapter(typeToken).fromJson(json);
                    }
                });
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static String getCacheKey(OnRequestCache request){
        // For example, version code 12 and cache key "lines" hash the string "12_lines_" followed
        // by the request's JSON.
        return SecureUtils.MD5(AppInfoUtils.getVersionCode(MetroApplication.getApplication())+"_"+ request.getRequestCacheKey()+"_"+JSON.toJSONString(request));
    }

}
