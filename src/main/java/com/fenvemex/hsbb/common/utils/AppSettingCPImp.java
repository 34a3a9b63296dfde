/*
 * Stores settings as strings in one of two places, chosen on every call: the APPSetting table when
 * the STORAGE permission is granted, and shared preferences otherwise. The typed readers and
 * writers go through readString and saveString, so an int, long or boolean is kept as its decimal
 * or true/false text. Which store is used depends on the permission at call time, so a value
 * written under one state is not found under the other.
 */
package com.fenvemex.hsbb.common.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.entity.APPSetting;
import com.fenvemex.hsbb.statistics.StatisticsManager;

public class AppSettingCPImp extends AppSettingUtil {

    @Override
    public String readString(String key) {
        return readString(key, "");
    }

    @Override
    public String readString(String key, String defaultVal) {
        // A null key is rejected. A lookup error or a missing or empty table value gives
        // defaultVal, and a preferences value of another type fails the String cast and falls back
        // the same way.
        if (key == null) {
            throw new IllegalArgumentException("key can not be null");
        }
        String value = "";
        try {
            if (PermissionUtils.isGranted("STORAGE")) {
                APPSetting appSetting = DbManager.getDaoSession(mContext).getAPPSettingDao().load(key);
                if (appSetting != null && !TextUtils.isEmpty(appSetting.getValue())) {
                    value = appSetting.getValue();
                } else {
                    //其他地方则返回默认默认值
                    value = defaultVal;
                }
            } else {
                value = (String) SharePreferenceManager.get(mContext, key, defaultVal);
            }
        } catch (Exception e) {
            e.printStackTrace();
            value = defaultVal;
        }
        return value;
    }

    @Override
    public void saveString(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("key can not be null");
        }
        try{
            // insertOrReplaceInTx keeps one row per key. Failures are printed and reported to
            // StatisticsManager, not thrown.
            if (PermissionUtils.isGranted("STORAGE")) {
                APPSetting appSetting = new APPSetting(key,value);
                DbManager
                        .getDaoSession(mContext)
                        .getAPPSettingDao()
                        .insertOrReplaceInTx(appSetting);
            }else{
                SharePreferenceManager.put(mContext,key,value);
            }
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public int readInt(String key) {
        return readInt(key, 0);
    }

    @Override
    public int readInt(String key, int defaltValue) {
        // readString(key) defaults to an empty string, which maps to defaltValue; a saved 42 comes
        // back from "42" as 42. A stored non-number such as abc makes parseInt throw to the
        // caller; readLong below works the same way.
        String value = readString(key);
        int result = defaltValue;
        if (StringUtils.isEmpty(value)) {
            result = defaltValue;
        } else {
            result = Integer.parseInt(value);
        }
        return result;
    }

    @Override
    public void saveInt(String key, int val) {
        saveString(key, String.valueOf(val));
    }

    @Override
    public long readLong(String key) {
        return readLong(key, 0);
    }

    @Override
    public long readLong(String key, long defaultValue) {
        String value = readString(key);
        long result = defaultValue;
        if (StringUtils.isEmpty(value)) {
            result = defaultValue;
        } else {
            result = Long.parseLong(value);
        }
        return result;
    }

    @Override
    public void saveLong(String key, long val) {
        saveString(key, String.valueOf(val));
    }

    @Override
    public boolean readBoolean(String key) {
        return readBoolean(key, false);
    }

    @Override
    public boolean readBoolean(String key, boolean defaultValue) {
        String value = readString(key);
        boolean result = defaultValue;
        if (StringUtils.isEmpty(value)) {
            result = defaultValue;
        } else {
            // Only the text true, in any case, reads as true, so a stored yes gives false rather
            // than the default.
            result = Boolean.parseBoolean(value);
        }
        return result;
    }

    @Override
    public void saveBoolean(String key, boolean val) {
        saveString(key, String.valueOf(val));
    }

}
