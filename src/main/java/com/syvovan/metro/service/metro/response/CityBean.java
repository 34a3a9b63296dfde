/*
 * Holds one row of a city list: the city's id, name, code, logo picture and several int flags,
 * plus a row type that says whether the row is a city, a group or one of the other TYPE_ kinds. It
 * is not Parcelable, and its only constructor needs the row type.
 */
package com.syvovan.metro.service.metro.response;

/**
 * 城市列表
 */
public class CityBean {
    public  static int TYPE_CITY = 0;
    public static int TYPE_HOST=1;
    public static int TYPE_HOST_TIP=2;
    public static int TYPE_HOST_SPLIY=3;
    public static int TYPE_GROUP=4;
    private int cityid;
    private String cityname;
    private String citycode;
    private String logopic;
    //是否热门城市
    private int ishot;
    //国外1是
    private int ischina;
    /**
     * Any int is accepted here; the TYPE_ constants are the only values the class itself defines.
     */
    private int type;

    //是否显示国际字符
    private boolean showline = false;
    //是否支持扫码乘车
    private int ispeanut;
    private String citypname;


    public String getCitypname() {
        return citypname;
    }

    public void setCitypname(String citypname) {
        this.citypname = citypname;
    }

    /**
     * Returns the raw int with no conversion to boolean, unlike CityinfoBycodeBean, which offers
     * judgeIsPeanutCity for its own ispeanut.
     */
    public int getIspeanut() {
        return ispeanut;
    }

    public void setIspeanut(int ispeanut) {
        this.ispeanut = ispeanut;
    }



    public boolean isShowline() {
        return showline;
    }

    public void setShowline(boolean showline) {
        this.showline = showline;
    }

    /**
     * Sets only the row type, so the ids and flags start at 0, the strings start null and showline
     * starts false.
     */
    public CityBean(int type) {
        this.type = type;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getLogopic() {
        return logopic;
    }

    public void setLogopic(String logopic) {
        this.logopic = logopic;
    }

    public int getIshot() {
        return ishot;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    public int getIschina() {
        return ischina;
    }

    public void setIschina(int ischina) {
        this.ischina = ischina;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
