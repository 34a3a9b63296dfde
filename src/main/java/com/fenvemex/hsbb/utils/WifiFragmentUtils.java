/*
 * Holds only constants: seven city-name strings, five time-slot keys, and integer MIN/MAX bound
 * pairs grouped by the prefixes NATIONWIDE, SH, GZ, OTHER and WH. Each MAX pairs with the MIN that
 * has the same suffix, and in every pair the MIN is the lower value.
 */
package com.fenvemex.hsbb.utils;

public class WifiFragmentUtils {

    /**
     * The values are Chinese place names; NATION_WIDE holds the word for nationwide rather than a
     * city.
     */
    public static final String WU_HAN = "武汉";
    public static final String GUANG_ZHOU = "广州";
    public static final String SHANG_HAI = "上海";
    public static final String QING_DAO = "青岛";
    public static final String KUN_MING = "昆明";
    public static final String NATION_WIDE = "全国";
    public static final String SHENG_ZHENG = "深圳";


    /**
     * Each key's value is its own constant name; only INER_OTHER_TIME is public, and the other
     * four are private.
     */
    public static final String INER_OTHER_TIME = "INER_OTHER_TIME";
    private static final String INER_SEVENTEEN_EIGHTTEEN = "INER_SEVENTEEN_EIGHTTEEN";
    private static final String INER_EIGHT_NINE = "INER_EIGHT_NINE";
    private static final String INER_EIGHTTEEN_NINETEEN = "INER_EIGHTTEEN_NINETEEN";
    private static final String INER_SEVEN_EIGHT = "INER_SEVEN_EIGHT";

    /**
     * The four nationwide MAX values rise in steps of 100000, from 5630000 to 5930000.
     */
    private static final int NATIONWIDE_NUM_MAX_ONE= 5630000;
    private static final int NATIONWIDE_NUM_MAX_TWO = 5730000;
    private static final int NATIONWIDE_NUM_MAX_THREE = 5830000;
    private static final int NATIONWIDE_NUM_MAX_FOUR = 5930000;

    /**
     * Each MIN sits 60000 below its MAX, e.g. ONE spans 5570000 to 5630000; the SH and GZ pairs
     * keep the same 60000 gap.
     */
    private static final int NATIONWIDE_NUM_MIN_ONE = 5570000;
    private static final int NATIONWIDE_NUM_MIN_TWO = 5670000;
    private static final int NATIONWIDE_NUM_MIN_THREE = 5770000;
    private static final int NATIONWIDE_NUM_MIN_FOUR = 5870000;


    private static final int SH_NUM_MAX_ONE = 2630000;
    private static final int SH_NUM_MAX_TWO = 2730000;
    private static final int SH_NUM_MAX_THREE = 2830000;
    private static final int SH_NUM_MAX_FOUR = 2930000;

    private static final int SH_NUM_MIN_ONE = 2570000;
    private static final int SH_NUM_MIN_TWO = 2670000;
    private static final int SH_NUM_MIN_THREE = 2770000;
    private static final int SH_NUM_MIN_FOUR = 2870000;


    private static final int GZ_NUM_MAX_ONE = 2130000;
    private static final int GZ_NUM_MAX_TWO = 2230000;
    private static final int GZ_NUM_MAX_THREE = 2330000;
    private static final int GZ_NUM_MAX_FOUR = 2430000;

    private static final int GZ_NUM_MIN_ONE = 2070000;
    private static final int GZ_NUM_MIN_TWO = 2170000;
    private static final int GZ_NUM_MIN_THREE = 2270000;
    private static final int GZ_NUM_MIN_FOUR = 2370000;

    /**
     * Only two pairs here, each 10000 wide: 45000 to 55000 and 75000 to 85000.
     */
    private static final int OTHER_NUM_MAX_ONE = 55000;
    private static final int OTHER_NUM_MAX_TWO = 85000;

    private static final int OTHER_NUM_MIN_ONE = 45000;
    private static final int OTHER_NUM_MIN_TWO = 75000;

    /**
     * Two pairs, each 20000 wide: 240000 to 260000 and 290000 to 310000.
     */
    private static final int WH_NUM_MAX_ONE = 260000;
    private static final int WH_NUM_MAX_TWO = 310000;

    private static final int WH_NUM_MIN_ONE = 240000;
    private static final int WH_NUM_MIN_TWO = 290000;
}
