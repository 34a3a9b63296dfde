/*
 * Holds a public static map from Chinese city names to lowercase keys, filled once when the class
 * loads.
 */
package com.fenvemex.infoflow.model.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is for city manage.
 */
public class CityManage {
    public static CityManage cityManage;
    /**
     * A HashMap, so iterating it does not follow the order of the puts; it is public and mutable,
     * so any caller can add or change entries.
     */
    public static Map<String, String> defaultCity = new HashMap<String, String>();

    static {
        defaultCity.put("上海", "shanghai");
        defaultCity.put("广州", "guangzhou");
        defaultCity.put("武汉", "wuhan");
        defaultCity.put("青岛", "qingdao");
        defaultCity.put("昆明", "kunming");
        defaultCity.put("贵阳", "guiyang");
        defaultCity.put("深圳", "shenzhen");
        defaultCity.put("杭州", "hangzhou");
        defaultCity.put("成都", "chengdu");
        defaultCity.put("兰州", "lanzhou");
        defaultCity.put("西安", "xian");
        defaultCity.put("南京", "nanjing");
        defaultCity.put("北京", "beijing");
    }

}
