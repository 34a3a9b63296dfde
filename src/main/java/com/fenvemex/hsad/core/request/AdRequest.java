/*
 * Builds the JSON body of an ad request for one spot number. The body combines device info from
 * DeviceInfo2, channel and app identifiers, a per-spot resource-type filter, a signature and an
 * "ext" query string. Each toJson call runs buildExt, which rebuilds ext from several sources: a
 * lazily loaded static cache of per-spot entities, flag rows for the user's mobile number, a rate
 * flag, the request timestamp and two static marks on CoreManager. Setters must be called before
 * toJson for their values to appear.
 */
package com.fenvemex.hsad.core.request;

import android.text.TextUtils;

import com.fenvemex.hsad.core.databases.dao.AdFlagDao;
import com.fenvemex.hsad.core.databases.dao.EntityMapLoader;
import com.fenvemex.hsad.core.databases.dao.RateDao;
import com.fenvemex.hsad.core.databases.entity.CacheEntity;
import com.fenvemex.hsad.core.databases.entity.FlagEntity;
import com.fenvemex.hsad.core.manager.CoreManager;
import com.fenvemex.hsad.core.error.ErrorReporter;
import com.fenvemex.hsad.core.util.ByteHelper;
import com.fenvemex.hsad.core.util.CommonUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequest extends BaseModel2 {
    private DeviceInfo2 deviceInfo;
    private String channelCode;
    private String appNumber;
    private String spotNumber;
    /**
     * Sent as is; stays 0 unless setPageSize is called.
     */
    private int pageSize;

    private int chaMode; // CHA支持模式

    // 扩展信息，格式：xx=aa&yy=bb
    private String ext;

    /**
     * Optional; added to ext as "ts" only when non-empty.
     */
    private String timestamp;

    public AdRequest(String spotNumber) {
        this.spotNumber = spotNumber;
        deviceInfo = new DeviceInfo2();
    }

    public DeviceInfo2 getDeviceInfo() {
        return deviceInfo;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setAppNumber(String appNumber) {
        this.appNumber = appNumber;
    }

    public String getSpotNumber() {
        return spotNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setChaMode(int chaMode) {
        this.chaMode = chaMode;
    }

    public String getExt() {
        return ext;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public JSONObject toJson(JSONObject json) {
        if (json == null)
            json = new JSONObject();

        // Any failure, including one inside buildExt, is reported and the partly filled object is
        // still returned, so keys after the failing step are absent.
        try {
            json.put("baseInfo", deviceInfo.toJson(null));
            json.put("channelCode", channelCode);
            json.put("appNumber", appNumber);
            json.put("spotNumber", spotNumber);
            putFilterResType(spotNumber, json);
            json.put("filterActionType", "1,2,3,5,6,7"); // 限制操作类型

            json.put("pageSize", pageSize);

            // 生成签名
            String signStr = DeviceInfo2.getDeviceCode() + spotNumber
                    + com.fenvemex.hsad.core.device.DeviceInfo2.getInstance().packageName;
            String sign = ByteHelper.hash(signStr);
            json.put("sign", sign);

            // ext is rebuilt on every call, so a second toJson reflects the current cache, flag
            // and rate data rather than the first result.
            buildExt();
            json.put("ext", ext);
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(e);
        }

        return json;
    }

    private void buildExt() {
        // Reset first so nothing from a previous build carries over. If no part applies, ext stays
        // null and org.json leaves the "ext" key out, since it removes a key put with null.
        ext = null;
        // Double-checked locking on the volatile static map, so concurrent first calls do not each
        // load it.
        if (entityCache == null) {
            synchronized (AdRequest.class) {
                if (entityCache == null) {
                    EntityMapLoader loader = new EntityMapLoader();
                    entityCache = loader.load();
                }
            }
        }

        CacheEntity entity = (CacheEntity) entityCache.get(this.spotNumber);
        if (entity != null) {
            // Locks the shared entity because other requests for the same spot may read or clear
            // its cha code at the same time.
            synchronized (entity) {
                if (CommonUtils.isValid(entity.getTime(), System.currentTimeMillis())) {
                    // The cha code is sent only in mode 3, and only while CommonUtils.isValid
                    // accepts the entity's time.
                    if (chaMode == 3) {
                        String chaCode = entity.getChaCode();
                        if (!TextUtils.isEmpty(chaCode))
                            ext = "cha=" + chaCode;
                    }
                } else { // 已失效则清空
                    entity.setChaCode("");
                }
            }
        }

        String mobile = deviceInfo.getMobile();
        // Flags are looked up only when a mobile number is known. DeviceInfo2.setMobile turns ""
        // into null, so this test catches either form of a missing number.
        if (!TextUtils.isEmpty(mobile)) {
            StringBuilder showFlags = new StringBuilder();
            StringBuilder clickFlags = new StringBuilder();
            AdFlagDao flagDao = new AdFlagDao();
            List flags = flagDao.queryFlags(spotNumber, mobile);
            Iterator flagIter = flags.iterator();
            while (flagIter.hasNext()) {
                FlagEntity entity2 = (FlagEntity) flagIter.next();
                // Type 1 rows feed mobileAdFlag and type 2 rows feed mobileWinFlag; rows of other
                // types are skipped.
                int type = entity2.getType();
                if (type == 1) {
                    showFlags.append(entity2.getValue());
                    showFlags.append(",");
                } else if (type == 2) {
                    clickFlags.append(entity2.getValue());
                    clickFlags.append(",");
                }
            }

            if (showFlags.length() > 0) {
                // Drops the trailing comma: values "a" and "b" give "a,b".
                showFlags.deleteCharAt(showFlags.length() - 1);

                // Each part is joined with "&" unless ext is still empty. For example, cha "x"
                // plus show flags "a,b" gives "cha=x&mobileAdFlag=a,b".
                if (TextUtils.isEmpty(ext))
                    ext = "mobileAdFlag=" + showFlags.toString();
                else
                    ext += "&mobileAdFlag=" + showFlags.toString();
            }

            if (clickFlags.length() > 0) {
                clickFlags.deleteCharAt(clickFlags.length() - 1);

                if (TextUtils.isEmpty(ext))
                    ext = "mobileWinFlag=" + clickFlags.toString();
                else
                    ext += "&mobileWinFlag=" + clickFlags.toString();
            }
        }

        // The order of parts is fixed: cha, mobileAdFlag, mobileWinFlag, rateFlag, ts,
        // update_mark, boot_mark.
        String rateFlag = RateDao.getRateFlag(spotNumber);
        if (rateFlag != null) {
            if (TextUtils.isEmpty(ext))
                ext = "rateFlag=" + rateFlag;
            else
                ext += "&rateFlag=" + rateFlag;
        }

        if (!TextUtils.isEmpty(timestamp)) {
            if (TextUtils.isEmpty(ext))
                ext = "ts=" + timestamp;
            else
                ext += "&ts=" + timestamp;
        }

        if (!TextUtils.isEmpty(CoreManager.sDFUpdate)) {
            if (TextUtils.isEmpty(ext))
                ext = "update_mark=" + CoreManager.sDFUpdate;
            else
                ext += "&update_mark=" + CoreManager.sDFUpdate;
        }

        if (!TextUtils.isEmpty(CoreManager.sDFBoot)) {
            if (TextUtils.isEmpty(ext))
                ext = "boot_mark=" + CoreManager.sDFBoot;
            else
                ext += "&boot_mark=" + CoreManager.sDFBoot;
        }
    }

    /**
     * Maps spot numbers to CacheEntity and is shared by all requests. It is volatile so the
     * double-checked load publishes the loaded map to other threads.
     */
    public static volatile Map entityCache;

    private static void putFilterResType(String spotNumber, JSONObject json) throws JSONException {
        // Spot numbers not listed below get "1".
        String filterResType = "1";  // 默认

        if ("K8EAGE8G6GM0".equals(spotNumber)
                || "G9EOK49HRKD2".equals(spotNumber)
                || "QMKWOO9G0I8G".equals(spotNumber)) {
            filterResType = "1,2";
        } else if ("64L23GDHBD2Z".equals(spotNumber)) {
            filterResType = "1,2,4,5,8";
        } else if ("QG9UHPD0NM0I".equals(spotNumber)) {
            filterResType = "1,2,4,5";
        } else if ("56YIFRT2BGSL".equals(spotNumber)) {
            filterResType = "1,4";
        } else if ("AUK9NNFY0GW3".equals(spotNumber)) {
            filterResType = "1,2,6,9";
        } else if ("I36ZKT662I1T".equals(spotNumber))
        {
            filterResType = "7";
        }

        json.put("filterResType", filterResType);
    }

}
