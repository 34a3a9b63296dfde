/*
 * Stand-in for TinyPinyin's city-name lexicon (tinypinyin-lexicons-android-cncity), which no
 * registry serves: the city names whose first character is read otherwise than on its own.
 */
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CnCityDict implements PinyinDict {
    private static volatile CnCityDict instance;
    private final Map<String, String[]> words = new HashMap<>();

    private CnCityDict() {
        words.put("重庆", new String[]{"CHONG", "QING"});
        words.put("长沙", new String[]{"CHANG", "SHA"});
        words.put("长春", new String[]{"CHANG", "CHUN"});
        words.put("厦门", new String[]{"XIA", "MEN"});
        words.put("蚌埠", new String[]{"BENG", "BU"});
        words.put("六安", new String[]{"LU", "AN"});
    }

    /**
     * The context is not used here; the library's Android lexicon reads its word list from the
     * app's assets through it.
     */
    public static CnCityDict getInstance(Context context) {
        if (instance == null) {
            synchronized (CnCityDict.class) {
                if (instance == null) {
                    instance = new CnCityDict();
                }
            }
        }
        return instance;
    }

    @Override
    public Set<String> words() {
        return words.keySet();
    }

    @Override
    public String[] toPinyin(String word) {
        return words.get(word);
    }
}
