package me.yokeyword.indexablerv;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/*
 * Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv, not served by any registry): a
 * list sorted and grouped by the pinyin of each entry's index field, with header adapters above it.
 * Pinyin comes from the served pinyin4j.
 */
public class PinyinUtil {

    /** The text with each Chinese character replaced by its pinyin (lower case, no tone). */
    public static String getPingYin(String text) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                pinyin = null;
            }
            if (pinyin != null && pinyin.length > 0) {
                out.append(pinyin[0]);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** The index letter of a pinyin text: A to Z, or # for anything else. */
    static String letterOf(String pinyin) {
        if (pinyin != null && !pinyin.isEmpty()) {
            char c = Character.toUpperCase(pinyin.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }
}
