/*
 * Plain holder for one station's name, numeric code and city, all set once by the constructor and
 * kept in public fields.
 */
package com.fenvemex.hsbb.common;

public class CurrentStationEven {
    public static int EMPTY_INFOCODE;

    public String stationName;
    public int stationCode;//无WiFi情况下,当前位置站点;有WiFi情况下,WiFi站点
    public String cityName;

    public CurrentStationEven(String stationName,int stationCode,String cityName){
        this.stationName = stationName;
        this.stationCode = stationCode;
        this.cityName = cityName;
    }

}
