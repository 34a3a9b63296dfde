/*
 * Describes one feed channel: its key, names, display and type codes, several Integer flags, a
 * link and background picture, banner entries, and a list of child channels that turns channels
 * into a tree. It implements the IndexableEntity interface of the indexablerv library with
 * nickName as the index field, so indexing a list of channels reads nickName and may overwrite it.
 * Objects are filled through the large constructor, the city-only constructor or setters, and they
 * pass through Java serialization.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

import com.fenvemex.hsbb.common.entity.ChannelBannerBean;

import java.io.Serializable;
import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

public class HSChannel implements Serializable, IndexableEntity {
    /**
     * Changing this value makes previously serialized channels fail to deserialize.
     */
    private static final long serialVersionUID = 6311656083270689750L;

    /**
     * 栏目key值
     */
    private String channelKey;
    /**
     * 栏目描述
     */
    private String channelDescribe;
    /**
     * 栏目NickName
     */
    private String nickName;
    /**
     * 栏目cityName
     */
    private String cityName;
    /**
     * 栏目channelName
     */
    private String channelName;
    /**
     * 栏目展示类型
     */
    private Integer showType;
    /**
     * 栏目类型
     */
    private Integer type;
    /**
     * 栏目是否显示
     */
    private Integer isShow;
    /**
     * 默认背景图片
     */
    private String picUrl;
    /**
     * 子栏目
     */
    private List<HSChannel> childrenChannelList;
    /**
     * 栏目banner列表
     */
    private List<ChannelBannerBean> channelBannerList;
    /**
     * 服务端是否为本地栏目
     */
    private Integer isLocal;
    /**
     * 是否为编辑型栏目
     */
    private Integer isEdit;
    /**
     * 栏目是否为推荐
     */
    private Integer isRecommend;
    /**
     * 栏目是否为链接
     */
    private Integer isLink;
    /**
     * 栏目数据源类型
     */
    private Integer srcType;
    /**
     * 栏目链接URL
     */
    private String linkUrl;
    /**
     * Unlike the Integer flags above, this flag is a primitive int, so it defaults to 0 rather
     * than null and needs no null check.
     */
    private int isRedCorner;

    /**
     * Hands nickName to the indexablerv library as the field entries are indexed by; it is the
     * same value getNickName returns.
     */
    @Override
    public String getFieldIndexBy() {
        return nickName;
    }

    /**
     * Writes straight into nickName, so a value set here replaces whatever the constructor or
     * setNickName stored.
     */
    @Override
    public void setFieldIndexBy(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The pinyin form passed in is not kept, because the object has no field for it, and nickName
     * stays unchanged.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyinIndexBy) {
    }

    /**
     * Assigns all eighteen arguments by position, and the two lists are stored by reference rather
     * than copied, so later edits the caller makes to those lists show through this channel. Five
     * Integer parameters sit side by side (isLocal, isEdit, isRecommend, isLink, srcType), so a
     * misordered call compiles, and each of them may be null.
     */
    public HSChannel(String channelKey, String channelDescribe, String nickName,
            String cityName, String channelName, Integer showType, Integer type,
            Integer isShow, String picUrl, List<HSChannel> childrenChannelList,
            List<ChannelBannerBean> channelBannerList, Integer isLocal, Integer isEdit,
            Integer isRecommend, Integer isLink, Integer srcType, String linkUrl,
            int isRedCorner) {
        this.channelKey = channelKey;
        this.channelDescribe = channelDescribe;
        this.nickName = nickName;
        this.cityName = cityName;
        this.channelName = channelName;
        this.showType = showType;
        this.type = type;
        this.isShow = isShow;
        this.picUrl = picUrl;
        this.childrenChannelList = childrenChannelList;
        this.channelBannerList = channelBannerList;
        this.isLocal = isLocal;
        this.isEdit = isEdit;
        this.isRecommend = isRecommend;
        this.isLink = isLink;
        this.srcType = srcType;
        this.linkUrl = linkUrl;
        this.isRedCorner = isRedCorner;
    }

    /**
     * Sets only cityName; every other reference field stays null and isRedCorner stays 0, so
     * callers must not unbox the Integer flags without checking for null.
     */
    public HSChannel(String cityName) {
        this.cityName = cityName;
    }

    public HSChannel() {
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getChannelDescribe() {
        return channelDescribe;
    }

    public void setChannelDescribe(String channelDescribe) {
        this.channelDescribe = channelDescribe;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Integer getShowType() {
        return showType;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Returns the Integer as stored, which may be null; assigning it to an int throws
     * NullPointerException in that case.
     */
    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this channel's children;
     * it may also be null.
     */
    public List<HSChannel> getChildrenChannelList() {
        return childrenChannelList;
    }

    public void setChildrenChannelList(List<HSChannel> childrenChannelList) {
        this.childrenChannelList = childrenChannelList;
    }

    public List<ChannelBannerBean> getChannelBannerList() {
        return channelBannerList;
    }

    public void setChannelBannerList(List<ChannelBannerBean> channelBannerList) {
        this.channelBannerList = channelBannerList;
    }

    public Integer getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(Integer isLocal) {
        this.isLocal = isLocal;
    }

    public Integer getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(Integer isEdit) {
        this.isEdit = isEdit;
    }

    public Integer getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    public Integer getIsLink() {
        return isLink;
    }

    public void setIsLink(Integer isLink) {
        this.isLink = isLink;
    }

    public Integer getSrcType() {
        return srcType;
    }

    public void setSrcType(Integer srcType) {
        this.srcType = srcType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getIsRedCorner() {
        return isRedCorner;
    }

    public void setIsRedCorner(int isRedCorner) {
        this.isRedCorner = isRedCorner;
    }
}
