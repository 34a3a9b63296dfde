/*
 * Phone-number helpers. An instance holds the TelephonyManager and reports the API level. Static
 * methods check mobile-number shapes and normalise dialled numbers by removing IP-dial prefixes,
 * dashes, spaces and a country-code prefix. The substring helpers return "" instead of throwing
 * when a range falls outside the string, so trimTelNum's prefix comparisons on short input simply
 * fail to match.
 */
package com.fenvemex.hsbb.common.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class TelephoneUtils {
    private TelephonyManager telephonyManager;
    private Context context;
    public TelephoneUtils(Context context){
        this.context = context;
        // The TelephonyManager is fetched once here from the given context.
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
    //获取Android系统版本
    public int getOSVersion(){
        // Returns the platform API level and does not depend on the instance.
        return Build.VERSION.SDK_INT;
    }

    public static boolean isMobileNO(String mobiles){
        if(TextUtils.isEmpty(mobiles)){
            return false;
        }
        // 11 digits: a 1, then one of 3, 4, 5, 6, 7, 8, 9, then nine more digits.
        String phone = "[1][3456789]\\d{9}";
        // matches() needs the whole string to fit, so "+8613800138000" or a number with spaces
        // returns false.
        return mobiles.matches(phone);
    }

    public static boolean isValidPhoneNum(String phone) {
        if(TextUtils.isEmpty(phone)){
            return false;
        }
        // A looser check: any 11-character string starting with "1" passes, with no digit check,
        // e.g. "1abcdefghij".
        return phone.length() == 11 && phone.startsWith("1");
    }

    /**
     * Compared in trimTelNum against the first four, five and six characters of the number.
     */
    private static final String[] IPPFXS4 = {"1790", "1791", "1793", "1795", "1796", "1797", "1799"};
    private static final String[] IPPFXS5 = {"12583", "12593", "12589", "12520", "10193", "11808", "00852", "00853", "00886"};
    private static final String[] IPPFXS6 = {"118321"};

    public static String trimTelNum(String strTelNum) {
        String result01 = strTelNum;//保存最后的返回值
        try {
            // Null, empty or under 7 characters gives "" rather than the input.
            if(TextUtils.isEmpty(strTelNum) || strTelNum.length()<7){
                System.out.println("trimTelNum is null");
                return "";
            }

            // 去掉IP拨号前缀
            String subIppfx6 = substring(strTelNum, 0, 6);
            String subIppfx5 = substring(strTelNum, 0, 5);
            String subIppfx4 = substring(strTelNum, 0, 4);
            if (strTelNum.length() > 7 &&
                    (substring(strTelNum, 5, 1).equals("0") ||
                            substring(strTelNum, 5, 1).equals("1") ||
                            substring(strTelNum, 5, 3).equals("400") ||
                            substring(strTelNum, 5, 3).equals("+86")) &&
                    (inArray(subIppfx5, IPPFXS5) || inArray(subIppfx4, IPPFXS4))) {
                // Reached when the first five characters are in IPPFXS5, or the first four are in
                // IPPFXS4, and position 5 starts with "0", "1", "400" or "+86". Both cases drop
                // five characters, e.g. "12593013800138000" becomes "013800138000".
                result01 = substring(strTelNum, 5);
            } else if (strTelNum.length() > 8 &&
                    (substring(strTelNum, 6, 1).equals("0") ||
                            substring(strTelNum, 6, 1).equals("1") ||
                            substring(strTelNum, 6, 3).equals("400") ||
                            substring(strTelNum, 6, 3).equals("+86")) &&
                    inArray(subIppfx6, IPPFXS6)) {
                // With a six-character IPPFXS6 prefix and a qualifying character at position 6,
                // the first six characters are dropped.
                result01 = substring(strTelNum, 6);
            }

            // Separators are removed only after the prefix checks, so those checks see the raw
            // input.
            result01 = result01.replace("-", "");
            result01 = result01.replace(" ", "");

            // At most one country-code prefix is removed, checked in this order, e.g.
            // "+8613800138000" becomes "13800138000".
            if (substring(result01, 0, 4).equals("0086")) {
                result01 = substring(result01, 4);
            } else if (substring(result01, 0, 3).equals("+86")) {
                result01 = substring(result01, 3);
            } else if (substring(result01, 0, 5).equals("00186")) {
                result01 = substring(result01, 5);
            }

        }catch (Exception ex){
            // On an exception, whatever result01 held at that point is returned.
            ex.printStackTrace();
        }
        return result01;
    }
    protected static String substring(String str, int pos) {
        try {
            // A position past the end, or a null string, gives "" instead of an exception.
            return str.substring(pos);
        }catch (Exception ex){
            ex.printStackTrace();
            return "";
        }
    }

    protected static String substring(String str, int pos, int len) {
        int p2 = pos + len;
        try {
            // The range is pos to pos+len; out of range gives "", e.g. substring("123", 1, 5)
            // returns "".
            return str.substring(pos, p2);
        }catch (Exception ex){
            ex.printStackTrace();
            return "";
        }
    }

    protected static boolean inArray(String str, String[] array) {
        try {
            // A null or empty array, or a null string, gives false; otherwise the match is exact
            // with equals.
            if(array == null || array.length==0){
                return false;
            }
            if(str == null){
                return false;

            }
            for (String tmpStr : array) {
                if (str.equals(tmpStr))
                    return true;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    private static int [] phones = {134,135,136,137,138,139,147,148,150,151,152,157,158,
            159,172,178,182,183,184,187,188,198,130,131,132,145,146,155,156,166,
            171,175,176,185,186,133,149,153,173,174,177,180,181,189,199,170};

}
