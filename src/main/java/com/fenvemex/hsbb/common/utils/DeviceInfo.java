/*
 * Builds device identifiers and caches hardware values for the app. getDeviceCode tries several
 * sources in turn: IMEI, the stored OAID, the signed-in user's last device code, and finally a
 * UUID kept in a file. It keeps the first value that passes isValidId. The static volatile fields
 * cache mac, deviceCode and imsi for the process, so later calls skip the lookups. OAID, VAID and
 * AAID are only read back from AppSettingUtil under fixed keys.
 */
package com.fenvemex.hsbb.common.utils;

import android.Manifest;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.ta.utdid2.device.UTDevice;

import java.io.File;
import java.util.UUID;

public class DeviceInfo {

    /**
     * Empty means not yet fetched, so a failed fetch is tried again on the next call.
     */
    private static volatile String mac;
    private static volatile String deviceCode;
    private static volatile String imsi;

    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String getMacAddress() {
        try {
            if (TextUtils.isEmpty(mac)) {
                mac = DeviceUtils.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null becomes "", so callers never get null, and the next call still asks DeviceUtils
        // again because the field stays empty.
        if (TextUtils.isEmpty(mac)){
            mac = "";
        }
        return mac;
    }

    /**
     * 依次尝试 IMEI、OAID、上次登录设备码、AndroidID，都无效时返回随机 UUID
     */
    public static String getDeviceCode() {
        try {
            // A cached valid code skips the whole chain, including a random UUID stored by an
            // earlier run that fell through to the end.
            if (isValidId(deviceCode)) return deviceCode;

            //首先尝试IMEI
            if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                deviceCode = PhoneUtils.getIMEI();
                if (isValidId(deviceCode)) return deviceCode;
            }

            //尝试Oaid
            deviceCode = getOAID();
            if (isValidId(deviceCode)) return deviceCode;

            //尝试上一次登陆设备码
            User user = AccountManager.getInstance().getUser();
            if (user != null && isValidId(user.getLastLoginDeviceCode())) {
                deviceCode = user.getLastLoginDeviceCode();
                return deviceCode;
            }

            //尝试使用AndroidID or 随机数
            deviceCode = getUuid();
            if (isValidId(deviceCode)) return deviceCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when getUuid gives an invalid value or any step throws. The random UUID is
        // cached, so it stays the same for the rest of the process but not across restarts.
        deviceCode = UUID.randomUUID().toString();
        return deviceCode;
    }

    public static String getImsi() {
        if (StringUtils.isEmpty(imsi)) {
            // 先通过 Android api 获取 没拿到 再通过 UTDevice 获取
            if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                imsi = PhoneUtils.getIMSI();
            }
            // ObjectUtils.isNotEmpty covers both null and empty. A missing permission or an empty
            // IMSI therefore falls through to UTDevice.getUtdid, and that value is cached in the
            // same field.
            if (ObjectUtils.isNotEmpty(imsi)) {
                return imsi;
            }
            imsi = UTDevice.getUtdid(ContextManager.getAppContext());
        }
        return imsi;
    }


    public static String getOAID() {
        return AppSettingUtil.getInstant().readString("miithelper_key_oaid");
    }

    public static String getVAID() {
        return AppSettingUtil.getInstant().readString("miithelper_key_vaid");
    }

    public static String getAAID() {
        return AppSettingUtil.getInstant().readString("miithelper_key_aaid");
    }

    /**
     * Rejects null or empty strings, the literal text "null" and one fixed all-zero id.
     */
    private static boolean isValidId(String id) {
        return !StringUtils.isEmpty(id) && !"null".equals(id) && !"00000000-0000-0000-0000-000000000000".equals(id);
    }

    private static String getUuid() {
        try {
            // The file keeps the id across process restarts. Once it holds a value, that value is
            // returned without reading the Android ID again.
            File f = new File(ContextManager.getAppContext().getExternalFilesDir(""), "hsuuid");
            String uuid = FileIOUtils.readFile2String(f);
            if (StringUtils.isEmpty(uuid)) {
                String androidId = getAndroidId();
                // A missing Android ID, or the one fixed value listed here, gets a random id
                // tagged "ept_" instead of a derived one.
                if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
                    try {
                        // nameUUIDFromBytes is deterministic, so the same Android ID always maps
                        // to the same id.
                        uuid = "aid_" + UUID.nameUUIDFromBytes(androidId.getBytes("UTF-8")).toString();
                    } catch (Exception e) {
                        StatisticsManager.errorLog(e);
                        uuid = "ept_e" + UUID.randomUUID().toString();
                    }
                } else {
                    uuid = "ept_" + UUID.randomUUID().toString();
                }
                // Example: "aid_" plus a 36-character UUID becomes "aid_" plus 32 hex digits. Only
                // dashes are removed, so the prefix underscore stays.
                uuid = uuid.replace("-", "");
                FileIOUtils.writeFileFromString(f, uuid);
            }
            return uuid;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private static String getAndroidId() {
        String ANDROID_ID = null;
        try {
            ANDROID_ID = Settings.System.getString(ContextManager.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        // Null becomes "" so the emptiness check in getUuid takes the random branch.
        if (ANDROID_ID == null) {
            ANDROID_ID = "";
        }

        return ANDROID_ID;
    }
}
