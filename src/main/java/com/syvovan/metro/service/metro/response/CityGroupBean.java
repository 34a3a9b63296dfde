package com.syvovan.metro.service.metro.response;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of metro cities (api/metro/citymetrolist): "hot" for the hot cities, else a country or
 * the cities' first letter, with its cities.
 */
public class CityGroupBean {
    private String country;
    private List<CityBean> citylist;

    public CityGroupBean() {
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public List<CityBean> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<CityBean> citylist) {
        this.citylist = citylist;
    }

}
