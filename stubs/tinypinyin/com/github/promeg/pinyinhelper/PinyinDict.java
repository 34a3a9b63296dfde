/*
 * Stand-in for TinyPinyin's dictionary type (see Pinyin): words whose pinyin differs from the
 * pinyin of their characters one by one.
 */
package com.github.promeg.pinyinhelper;

import java.util.Set;

public interface PinyinDict {
    Set<String> words();

    String[] toPinyin(String word);
}
