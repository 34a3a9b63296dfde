/*
 * Collects the device's advertising identifiers through MdidSdkHelper and, when asked, stores them
 * in app settings. loadDeviceIds builds a fresh instance, sets isSave and calls gtDeviceIds, which
 * initialises the certificate, sets a timeout and starts the SDK with this instance as listener.
 * Identifiers reach onSupport either from the SDK or, on the failure codes, from a direct call
 * with a new IdSupplierImpl. onSupport then writes each non-empty identifier under its KEY_
 * constant. The certificate comes from the base64 value in settings first and from a package-named
 * asset second.
 */
package com.fenvemex.hsbb.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MiitHelper implements IIdentifierListener {
    public static final String TAG = "MiitHelper";
    /**
     * Compared with MdidSdkHelper.SDK_VERSION_CODE in the constructor; a mismatch only logs a
     * warning and setup goes on.
     */
    public static final int HELPER_VERSION_CODE = 20211018;
    public static final String KEY_OAID = "miithelper_key_oaid";
    public static final String KEY_VAID = "miithelper_key_vaid";
    public static final String KEY_AAID = "miithelper_key_aaid";
    /**
     * Suffix only: loadPemFromAssetFile puts the package name in front, so package "a.b" reads the
     * asset "a.b.cert.pem".
     */
    public static final String ASSET_FILE_NAME_CERT = ".cert.pem";
    /**
     * Stays false if InitCert fails, so a later gtDeviceIds on the same instance tries again;
     * loadDeviceIds makes a new instance each time, so it always starts false there.
     */
    private boolean isCertInit = false;
    public boolean isSDKLogOn = false;
    /**
     * When false, onSupport logs the OAID but saves nothing.
     */
    private boolean isSave;

    /**
     * 加载设备Id
     */
    public static void loadDeviceIds(Context context, boolean isSave) {
        MiitHelper miitHelper = new MiitHelper();
        // Must be set before gtDeviceIds, because the failure paths call onSupport from inside
        // that call and it reads isSave.
        miitHelper.isSave = isSave;
        miitHelper.gtDeviceIds(context);
    }

    private MiitHelper() {
        try {
            // The native library is loaded before any MdidSdkHelper call in this class.
            System.loadLibrary("msaoaidsec");
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        if (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
            Log.w(TAG, "SDK version not match.");
        }
    }

    public void gtDeviceIds(Context context) {
        try {
            if (!isCertInit) {
                String certPem = loadPemFromSP();
                // loadPemFromSP gives "" when nothing is stored or decoding fails, which makes the
                // asset file the fallback.
                if (TextUtils.isEmpty(certPem)) {
                    certPem = loadPemFromAssetFile(context, ASSET_FILE_NAME_CERT);
                }
                // A failed InitCert only logs; InitSdk still runs and, by the log text, reports
                // 1008616 in that case.
                isCertInit = MdidSdkHelper.InitCert(context, certPem);
                if (!isCertInit)
                    Log.w(TAG, "getDeviceIds: cert init failed");
            }

            MdidSdkHelper.setGlobalTimeout(5000L);

            // isSDKLogOn is public and defaults to false; loadDeviceIds never changes it.
            int errCode = MdidSdkHelper.InitSdk(context, isSDKLogOn, this);
            IdSupplierImpl mIdSupplier = new IdSupplierImpl();
            // 初始化失败时以空的IdSupplier回调
            if (errCode == 1008616) {
                Log.w(TAG, "cert not init or check not pass");
                onSupport(mIdSupplier);
            } else if (errCode == 1008612) {
                Log.w(TAG, "device not supported");
                onSupport(mIdSupplier);
            } else if (errCode == 1008613) {
                Log.w(TAG, "failed to load config file");
                onSupport(mIdSupplier);
            } else if (errCode == 1008611) {
                Log.w(TAG, "manufacturer not supported");
                onSupport(mIdSupplier);
            } else if (errCode == 1008614) {
                Log.i(TAG, "result delay (async)");
            } else if (errCode == 1008615) {
                Log.w(TAG, "sdk call error");
                onSupport(mIdSupplier);
            } else if (errCode == 1008610) {
                Log.i(TAG, "result ok (sync)");
            } else {
                Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSupport(IdSupplier mIdSupplier) {
        if (mIdSupplier == null) {
            return;
        }
        String oaid = mIdSupplier.getOAID();
        Log.i(TAG, "oaid:" + oaid + " isSave:" + isSave);
        // The OAID is logged before this check, so it appears in the log even when nothing is
        // saved.
        if (!isSave) {
            return;
        }
        // Empty values are skipped, so an identifier saved earlier is not overwritten with an
        // empty one.
        if (!StringUtils.isEmpty(oaid)) {
            AppSettingUtil.getInstant().saveString(KEY_OAID, oaid);
        }
        String vaid = mIdSupplier.getVAID();
        if (!StringUtils.isEmpty(vaid)) {
            AppSettingUtil.getInstant().saveString(KEY_VAID, vaid);
        }
        String aaid = mIdSupplier.getAAID();
        if (!StringUtils.isEmpty(aaid)) {
            AppSettingUtil.getInstant().saveString(KEY_AAID, aaid);
        }
    }

    public static String loadPemFromAssetFile(Context context, String name) {
        try {
            // Each line is appended with '\n', so non-empty output always ends in a newline; an
            // IOException gives "".
            InputStream is = context.getAssets().open(context.getPackageName() + name);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                    builder.append('\n');
                }
                return builder.toString();
            }
        } catch (IOException ignored) {
            Log.e(TAG, "loadPemFromAssetFile failed");
            return "";
        }
    }

    public static String loadPemFromSP() {
        try {
            // Reads "and_msa_key" and decodes it as NO_WRAP base64 into a String with the platform
            // default charset; an empty value or any exception gives "".
            String certRaw = AppSettingUtil.getInstant().readString("and_msa_key", "");
            if (!TextUtils.isEmpty(certRaw)) {
                return new String(Base64.decode(certRaw, Base64.NO_WRAP));
            }
        } catch (Exception e) {
            Log.e(TAG, "loadPemFromSP failed");
        }
        return "";
    }
}
