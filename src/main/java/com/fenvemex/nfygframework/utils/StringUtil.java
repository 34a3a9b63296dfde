/*
 * Static string helpers that keep no state: blank and empty checks, random UUID text, UTF-8
 * decoding, format shortcuts, joining the pieces left after splitting on a regex, and regex
 * validators for phone numbers, email, user names, passwords, login accounts and Chinese text.
 * Each method stands alone and calls no other class.
 */
package com.fenvemex.nfygframework.utils;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	/**
     * @param text
     *            需要被判定的文本对象
     * @return 判定结果
     */
    public static boolean isBlank(String text) {
        // Only null or zero length counts as blank; whitespace such as " " is not blank.
        return text == null || text.length() < 1;
    }

    /**
     * @param obj
     *            需要被判定的文本对象
     * @return 判定结果
     */
    public static boolean isBlank(Object obj) {
        // A null object is blank; any other is judged by its text.
        return obj == null || isBlank(String.valueOf(obj));
    }

    public static String getUUID() {
    	UUID uuid = UUID.randomUUID();
    	return uuid.toString();
    }
    
	public static String toString(byte[] arrays) {
		String result = "";
		try {
			// A decoding failure is printed and the empty string is returned.
			result = new String(arrays, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String getFormatedStr2(int s){
		// Pads to at least two digits: 5 becomes "05", while 123 stays "123".
		return getFormatedStr("%02d", s);
	}
	public static String getFormatedStr(String format, int s){
		return String.format(format, s);
	}
	public static String getFormatedStr(String format, float s){
		return String.format(format, s);
	}
	public static String getPercentileStrForInt(int numToInt){
		// Groups thousands with the default locale's separator, e.g. 1234567 becomes "1,234,567"
		// in an English locale.
		return getFormatedStr("%1$,d", numToInt);
	}
	 /**
     * 按照正则表达式分割字符串
     * 
     * @param srcStr
     *                String   源字符串
     * @param regEx
     *                String   正则表达式. 如:"[ \\t]+"
     * @return String   分割后的内容
     */

    public static String splitStr(String srcStr, String regEx) {

        StringBuffer sb = new StringBuffer();
        // Trims, then drops every match of regEx and joins what is left: "a  b\tc" with "[ \\t]+"
        // gives "abc".
        String[] strs = srcStr.trim().split(regEx);
        for (String str : strs) {

            sb.append(str);

        }
        return sb.toString();
    }
    
    /**
     * 检验固定电话
     */
    public static boolean checkTelPhone(String phone) {
	boolean flag = true;
	// Accepts a bare 7 or 8 digit number, or a 0 plus a 2 to 3 digit area code followed by 7 to 8
	// digits, with an optional hyphen; "010-12345678" passes and null fails.
	String regex = "\\d{7,8}";
	if (phone == null) {
	    flag = false;
	} else if (!phone.matches(regex)
		&& !(phone.matches("[0]{1}\\d{2,3}\\d{7,8}") || phone
			.matches("[0]{1}\\d{2,3}-\\d{7,8}"))) {
	    flag = false;
	}
	return flag;
    }

    /**
     * 检验移动电话
     */
    public static boolean checkMobilePhone(String phone) {
	if (phone == null) {
	    return false;
	}

	// Checks only that the text is exactly 11 digits, with no rule on the prefix.
	String regex = "^\\d{11}$";
	return phone.matches(regex);
    }

    /**
     * 检验邮箱
     */
    public static boolean checkEmail(String email) {
	String str = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
	// A null email throws NullPointerException, unlike the phone checks, which return false.
	return email.matches(str);
    }

    /**
     * 检验用户名 只能是汉字，字母，数字和下划线
     */
    public static boolean checkUserName(String userName) {
	String str = "^[\\u4E00-\\u9FA5A-Za-z0-9_]+$";
	return userName.matches(str);
    }

    /**
     * 检验密码
     */
    public static boolean checkPassword(String password) {
	String str = "^[A-Za-z0-9_]+$";
	return password.matches(str);
    }

    /**
     * 验证手机号码
     */
    public static boolean isMobileNO(String mobiles) {

        // Accepts prefixes such as 13x, 15x except 154, and 180 or 185 to 189, each followed by 8
        // more digits, for 11 in total.
        Pattern p = Pattern
                .compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        System.out.println(m.matches() + "---");
        return m.matches();
    }

    /**
     *  验证密码
     */
    public static boolean isPassword(String password) {

        // First character a letter or digit, then 5 to 15 letters, digits or underscores, so 6 to
        // 16 characters in total.
        Pattern p = Pattern.compile("^[a-zA-Z0-9]\\w{5,15}$");
        Matcher m = p.matcher(password);
        System.out.println(m.matches());
        return m.matches();
    }
    /**
     * 验证登录账号
     */
    public static boolean isLoginaccount(String loginaccount) {
    	
    	// Same rule as isPassword: 6 to 16 characters starting with a letter or digit.
    	Pattern p = Pattern.compile("^[a-zA-Z0-9]\\w{5,15}$");
        Matcher m = p.matcher(loginaccount);
        System.out.println(m.matches());
        return m.matches();
    }
    /**
     *验证是否是中文汉字
     */
    public static boolean IsChineseS(String name) {

        // {0,} allows zero characters, so the empty string passes as Chinese.
        Pattern p = Pattern.compile("^[\u4e00-\u9fa5]{0,}$");
        Matcher m = p.matcher(name);
        System.out.println(m.matches());
        return m.matches();
    }
    
    /**
     * 判空
     */
    public static boolean isEmpty(CharSequence cs) {
        // Unlike isBlank, takes any CharSequence, such as a StringBuilder.
        return cs == null || cs.length() == 0;
    }
}
