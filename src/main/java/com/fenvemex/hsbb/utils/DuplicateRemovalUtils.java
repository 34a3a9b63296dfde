package com.fenvemex.hsbb.utils;

import android.text.TextUtils;

import com.fenvemex.hsbb.common.entity.Hot;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.DeviceInfo;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Merges the book shelf with the recommended books without showing a book twice, and drops a
 * book from the cached recommendations once it is on the shelf.
 */
public class DuplicateRemovalUtils {
    /**
     * The key (before the device code) that the shelf caches its recommendations under, as
     * BookRackFragmentPresenter.TMP_SHELF_LIST.
     */
    private static final String TMP_SHELF_LIST = "tmp_shelf_list";

    /**
     * The shelf's books first, then each recommended book whose id is not on the shelf.
     */
    public static List<Hot> removeDuplicate(List<Hot> rackList, List<Hot> recList) {
        List<Hot> result = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        if (rackList != null) {
            for (Hot hot : rackList) {
                result.add(hot);
                ids.add(hot.getBid());
            }
        }
        if (recList != null) {
            for (Hot hot : recList) {
                if (ids.add(hot.getBid())) {
                    result.add(hot);
                }
            }
        }
        return result;
    }

    /**
     * Removes the book with this id from the recommendations cached for the shelf.
     */
    public static void removeDuplicate(String bookId) {
        String key = TMP_SHELF_LIST + DeviceInfo.getDeviceCode();
        String cached = AppSettingUtil.getInstant().readString(key);
        if (TextUtils.isEmpty(cached) || bookId == null) {
            return;
        }
        List<Hot> list = JsonBuilder.getObjectLstFromJsonString(cached, Hot.class);
        if (list == null) {
            return;
        }
        List<Hot> kept = new ArrayList<>();
        for (Hot hot : list) {
            if (!bookId.equals(hot.getBid())) {
                kept.add(hot);
            }
        }
        AppSettingUtil.getInstant().saveString(key, JsonBuilder.getStringFromModel(kept));
    }
}
