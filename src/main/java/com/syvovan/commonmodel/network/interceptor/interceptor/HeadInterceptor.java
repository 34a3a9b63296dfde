/*
 * Adds fixed headers to each request: app version name, version code, a device code, ptype "1" and
 * a timestamp in seconds. The device code is Build.SERIAL unless that equals "UNKNOWN" in any
 * case, then Build.ID unless that is also "UNKNOWN", and otherwise a random 10-character string
 * generated afresh for each request.
 */
package com.syvovan.commonmodel.network.interceptor.interceptor;

import android.os.Build;

import com.syvovan.metro.app.MetroApplication;
import com.seldarel.commonlib.utils.AppInfoUtils;

import java.io.IOException;
import java.util.Random;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeadInterceptor implements Interceptor {

    public static final String UNKNOWN = "UNKNOWN";

    @Override
    public Response intercept(Chain chain) throws IOException {
        String androidId;
        if (Build.SERIAL.equalsIgnoreCase(UNKNOWN)) {
            androidId = Build.ID;
            if (androidId.equalsIgnoreCase(UNKNOWN)) {
                // A new random string is made on every call, so in this case the device code
                // differs from one request to the next.
                androidId = getRandomString();
            }
        } else {
            androidId = Build.SERIAL;
        }

        // addHeader appends, so a header of the same name already on the request is kept alongside
        // the new one; the timestamp is epoch seconds cast to int.
        Request request = chain.request()
                .newBuilder()
                .addHeader("vcode", AppInfoUtils.getVersionName(MetroApplication.getApplication()))
                .addHeader("bcode", AppInfoUtils.getVersionCode(MetroApplication.getApplication())+"")
                .addHeader("ucode", androidId)
                .addHeader("ptype", "1")
                .addHeader("timestamp", (int) (System.currentTimeMillis() / 1000) + "")
                .build();

        return chain.proceed(request);
    }

    private static String getRandomString() {
        // Each of the 10 characters is drawn uniformly from these 36 lowercase letters and digits.
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }
}
