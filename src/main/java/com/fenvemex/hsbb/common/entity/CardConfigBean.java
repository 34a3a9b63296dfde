/*
 * Card or coupon entry that combines list display data (icon, title, description, remark),
 * identifiers (type, key, number, coupon id, commodity key), a status, an expiry value and an
 * optional PeanutCode. The class only stores values, and toString renders every field for logging.
 */
package com.fenvemex.hsbb.common.entity;

public class CardConfigBean {
    private int type; //卡券类型
    private String cKey;//券唯一key
    private String cNo;//券号
    private String iconUrl;//列表ICON
    private String detailUrl;//详情及领取地址
    private String title;//标题
    private String rebateDesc;//卡券描述
    private String remark;//备注
    private int status;//卡券状态
    private long eTime;//过期时间
    private String commodityKey;

    /**
     * peanutData, couponId and commodityKey are not covered by the ten-argument constructor, so
     * they stay null or 0 unless set afterwards.
     */
    private PeanutCode peanutData;
    private int couponId;

    public CardConfigBean() {
    }

    /**
     * Fills the ten listed fields in parameter order; type, status and eTime are primitives, so 0
     * rather than null marks them unset.
     */
    public CardConfigBean(int type, String cKey, String cNo, String iconUrl, String detailUrl, String title, String rebateDesc, String remark, int status, long eTime) {
        this.type = type;
        this.cKey = cKey;
        this.cNo = cNo;
        this.iconUrl = iconUrl;
        this.detailUrl = detailUrl;
        this.title = title;
        this.rebateDesc = rebateDesc;
        this.remark = remark;
        this.status = status;
        this.eTime = eTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The accessor names keep a lowercase letter after get or set (getcKey, seteTime) because the
     * fields start with a one-letter lowercase prefix; bean introspection derives property names
     * such as "cKey" from these methods, so renaming them changes the property.
     */
    public String getcKey() {
        return cKey;
    }

    public void setcKey(String cKey) {
        this.cKey = cKey;
    }

    public String getcNo() {
        return cNo;
    }

    public void setcNo(String cNo) {
        this.cNo = cNo;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRebateDesc() {
        return rebateDesc;
    }

    public void setRebateDesc(String rebateDesc) {
        this.rebateDesc = rebateDesc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long geteTime() {
        return eTime;
    }

    public void seteTime(long eTime) {
        this.eTime = eTime;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCommodityKey() {
        return commodityKey;
    }

    public void setCommodityKey(String commodityKey) {
        this.commodityKey = commodityKey;
    }

    public PeanutCode getPeanutData() {
        return peanutData;
    }

    public void setPeanutData(PeanutCode peanutData) {
        this.peanutData = peanutData;
    }

    /**
     * String concatenation turns a null field into the text null, so an unset quoted field prints
     * as 'null'; for example type 2 with no cKey starts "CardConfigBean{type=2, cKey='null'".
     * peanutData goes through its own toString, or prints null when unset.
     */
    @Override
    public String toString() {
        return "CardConfigBean{" +
                "type=" + type +
                ", cKey='" + cKey + '\'' +
                ", cNo='" + cNo + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", detailUrl='" + detailUrl + '\'' +
                ", title='" + title + '\'' +
                ", rebateDesc='" + rebateDesc + '\'' +
                ", remark='" + remark + '\'' +
                ", status=" + status +
                ", eTime=" + eTime +
                ", couponId=" + couponId +
                ", commodityKey='" + commodityKey + '\'' +
                ", peanutData=" + peanutData +
                '}';
    }
}
