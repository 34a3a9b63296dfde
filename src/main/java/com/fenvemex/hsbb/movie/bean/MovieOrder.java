/*
 * Holds the parameters of a WeChat Pay request as plain mutable Strings plus one long timestamp.
 * The fields cover in-app payment (app id, partner id, prepay id, nonce, package, signature,
 * timestamp), H5 payment (a redirect URL and an H5 prepay id) and the app's own order numbers.
 * Values are set through the constructor or setters and read back unchanged, with no checks.
 * toString is the only behaviour the class adds.
 */
package com.fenvemex.hsbb.movie.bean;

public class MovieOrder {
    private String appid;   //应用ID
    private String nonce_str;//随机字符串
    private String wxpackage; //统一下单后拿到的字符串
    private String sign;//前面参数的签名
    private String orderNum;//退票后自己的订单id
    private String partnerid;//微信支付分配的商户号
    private String prepayid;//微信订单号，微信生成的预支付会话标，用于后续接口调用中使用

    /**
     * Being a primitive long, the timestamp reads as 0 rather than null when it was never set.
     */
    private long   timestamp;//时间戳
    private String mwebUrl; //跳转到微信H5的提交订单的链接地址
    private String outtrdeNo; //订单号加时间戳去哪后十位生成的订单号
    private String h5Prepayid;//微信H5的订
    /**
     * Leaves every String field null and the timestamp at 0.
     */
    public MovieOrder() {
    }

    /**
     * The parameter order differs from the field declaration order, with nonce_str first and appid
     * third. Ten of the eleven parameters are Strings, so callers must match positions carefully,
     * because a swapped pair still compiles.
     */
    public MovieOrder(String nonce_str, String wxpackage, String appid, String sign,
                      String orderNum, String partnerid, String prepayid, long timestamp,
                      String mwebUrl, String outtrdeNo, String h5Prepayid) {
        this.nonce_str = nonce_str;
        this.wxpackage = wxpackage;
        this.appid = appid;
        this.sign = sign;
        this.orderNum = orderNum;
        this.partnerid = partnerid;
        this.prepayid = prepayid;
        this.timestamp = timestamp;
        this.mwebUrl = mwebUrl;
        this.outtrdeNo = outtrdeNo;
        this.h5Prepayid = h5Prepayid;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getWxpackage() {
        return wxpackage;
    }

    public void setWxpackage(String wxpackage) {
        this.wxpackage = wxpackage;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMwebUrl() {
        return mwebUrl;
    }

    public void setMwebUrl(String mwebUrl) {
        this.mwebUrl = mwebUrl;
    }

    public String getOuttrdeNo() {
        return outtrdeNo;
    }

    public void setOuttrdeNo(String outtrdeNo) {
        this.outtrdeNo = outtrdeNo;
    }

    public String getH5Prepayid() {
        return h5Prepayid;
    }

    public void setH5Prepayid(String h5Prepayid) {
        this.h5Prepayid = h5Prepayid;
    }

    @Override
    public String toString() {
        return "MovieOrder{" +
                "nonce_str='" + nonce_str + '\'' +
                ", wxpackage='" + wxpackage + '\'' +
                ", appid='" + appid + '\'' +
                ", sign='" + sign + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", timestamp=" + timestamp +
                ", mwebUrl='" + mwebUrl + '\'' +
                ", outtrdeNo='" + outtrdeNo + '\'' +
                ", h5Prepayid='" + h5Prepayid + '\'' +
                '}';
    }
}
