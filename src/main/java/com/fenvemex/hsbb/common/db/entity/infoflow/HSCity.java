/*
 * Serializable record for a city entry: the city name and code, the key and name of a channel
 * linked to it, and a list of navigation beans. Fields are filled by the five-argument constructor
 * or by setters and are read back unchanged.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

import com.fenvemex.hsbb.common.entity.ChannelNavBean;

import java.io.Serializable;
import java.util.List;

public class HSCity implements Serializable {

    /**
     * Changing this breaks deserialization of instances serialized with the current value.
     */
    private static final long serialVersionUID = -5599082361784775997L;

    private String cityName;
    private String channelKey;
    private String cityCode;
    private String channelName;
    private List<ChannelNavBean> navList;

    public List<ChannelNavBean> getNavList() {
        return navList;
    }

    public void setNavList(List<ChannelNavBean> navList) {
        this.navList = navList;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Stores navList by reference, so later edits to the caller's list show through getNavList;
     * the four String arguments are assigned by position, and swapping two of them compiles
     * without error.
     */
    public HSCity(String cityName, String channelKey, String cityCode,
            String channelName, List<ChannelNavBean> navList) {
        this.cityName = cityName;
        this.channelKey = channelKey;
        this.cityCode = cityCode;
        this.channelName = channelName;
        this.navList = navList;
    }

    public HSCity() {
    }
}
