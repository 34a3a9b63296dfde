package com.syvovan.metro.service.metro.request

/**
 * This is not a data class, so equality is by reference. Only bpoi and epoi may be null.
 */
class GetRoutePlanningRequest(/*-cityid:城市id
-mapid:城市codemap接口返回的id
-bstatid:0 <= 起点站id < 总站点数（bpoi和estatid最多传一个）
-estatid:0 <= 终点站id < 总站点数（bpoi和estatid最多传一个）
-datatime:出行时间
-bpoi:Json_POI（bpoi和estatid最多传一个）
-epoi:目的地POI_T JSON{pname,longitude,latitude}（bpoi和estatid最多传一个）*/
    /**城市id*/
    val cityid:Int,
    /**城市codemap接口返回的id*/
    val mapid:Int,
    /**起点站id*/
    val bstatid:Int,
    /**终点站id*/
    val estatid:Int,
    /**出行时间*/
    val datatime:Int,
    /**起点站POI，格式{pname,longitude,latitude}*/
    val bpoi:RoutePlanningPoi?,
    /**终点站POI   同上bpoi格式一致*/
    val epoi:RoutePlanningPoi?
)
