package com.syvovan.metro.util;

import android.content.Context;

import com.seldarel.commonlib.utils.secure.SecureUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import io.reactivex.Observable;

/**
 * Downloads a city's metro map picture into the app's files, once: a file already there with the
 * given MD5 is used as it is. Emits the local path; a picture whose MD5 does not match fails.
 */
public class MetroPicDownload {
    public static Observable<String> download(final Context context, final String url, final String md5) {
        return Observable.fromCallable(() -> {
            File dir = new File(context.getFilesDir(), "metro_pic");
            dir.mkdirs();
            File file = new File(dir, SecureUtils.MD5(url) + ".png");
            if (file.exists() && matches(file, md5)) {
                return file.getAbsolutePath();
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                conn.disconnect();
            }
            if (!matches(file, md5)) {
                file.delete();
                throw new IOException("metro picture does not match its MD5: " + url);
            }
            return file.getAbsolutePath();
        });
    }

    /** True when md5 is empty or is the file's MD5 (hex, any case). */
    static boolean matches(File file, String md5) throws Exception {
        if (md5 == null || md5.isEmpty()) {
            return true;
        }
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new java.io.FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
        }
        return String.format("%032x", new BigInteger(1, digest.digest())).equalsIgnoreCase(md5);
    }
}
