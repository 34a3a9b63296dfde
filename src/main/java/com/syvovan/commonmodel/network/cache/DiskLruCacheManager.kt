/*
 * Returns a cached network response from disk for requests that implement OnRequestCache, wrapped
 * in an Observable that converts the stored string with a caller-supplied function. The key joins
 * the app version code, the request's requestCacheKey and the request serialized to JSON, then
 * hashes the result with MD5. A new app version or any changed serialized field therefore misses
 * older entries.
 */
package com.syvovan.commonmodel.network.cache

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvovan.commonmodel.manager.dir.DirManager
import com.syvovan.map.network.OnRequestCache
import com.syvovan.metro.app.MetroApplication
import com.syvovan.network.BaseRequest
import com.seldarel.commonlib.utils.AppInfoUtils
import com.seldarel.commonlib.utils.disklrucache.DiskLruUtils
import com.seldarel.commonlib.utils.secure.SecureUtils
import io.reactivex.Observable

class DiskLruCacheManager {


    companion object {
        fun <T> getCache(requestData: BaseRequest, deal: (s: String) -> T): Observable<T>? {
            if (requestData is OnRequestCache) {
                val diskLruUtils = DiskLruUtils.newInstance(
                    DirManager.getNetWorkCacheDir(MetroApplication.getApplication()),
                    MetroApplication.getApplication()
                )
                val cache = diskLruUtils.getCache(getCacheKey(requestData))
                // A missing or empty entry returns null, as does a request without OnRequestCache,
                // so null means there is no usable cache.
                if (TextUtils.isEmpty(cache)) {
                    return null
                }
                return Observable
                    .just(cache)
                    .map { s: String -> deal(s) }
            }
            return null
        }

        fun getCacheKey(onRequestCache: OnRequestCache): String {
            //加版本号和MD5加密
            val versionCode: Int = AppInfoUtils.getVersionCode(MetroApplication.getApplication())
            return SecureUtils.MD5(
                "${versionCode}_${onRequestCache.requestCacheKey}_${JSON.toJSONString(
                    onRequestCache
                )}"
            )
        }
    }

}
