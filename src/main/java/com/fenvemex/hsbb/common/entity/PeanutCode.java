/*
 * Holds one code record: its key, expiry time, status, picture URL, exchange deadline, remark,
 * exchange description and pcType, with identity resting on peanutKey alone. Status values are the
 * shared static ints STATUS_NORMAL, STATUS_USED and STATUS_OVER (1, 2, 3), matching the status
 * field's doc of unused, used and expired. Instances are filled either through the setters or
 * through the nested Builder, which collects values and copies them into a fresh object on create.
 */
package com.fenvemex.hsbb.common.entity;

public class PeanutCode {
    public static int STATUS_NORMAL = 1;
    public static int STATUS_USED = 2;
    public static int STATUS_OVER = 3;

    /**
     * 花生码
     */
    public String peanutKey;
    /**
     * 过期时间
     */
    public long expiredTime;
    /**
     * 类型 1:代表未使用，2：代表使用，3：代表过期
     */
    public int status;
    /**
     * 图片地址
     */
    public String picUrl;
    /**
     * 兑换过期时间
     */
    public long exchangeExpiredTime;

    /**
     * 备注
     */
    private String remark;

    private String exchangeExpiredDes;

    private int pcType;

    public String getPeanutKey() {
        return peanutKey;
    }

    public void setPeanutKey(String peanutKey) {
        this.peanutKey = peanutKey;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public long getExchangeExpiredTime() {
        return exchangeExpiredTime;
    }

    public void setExchangeExpiredTime(long exchangeExpiredTime) {
        this.exchangeExpiredTime = exchangeExpiredTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExchangeExpiredDes() {
        return exchangeExpiredDes;
    }

    public void setExchangeExpiredDes(String exchangeExpiredDes) {
        this.exchangeExpiredDes = exchangeExpiredDes;
    }

    public static int getStatusNormal() {
        return STATUS_NORMAL;
    }

    /**
     * Rewrites the class-wide STATUS_NORMAL, not a per-instance value, so every later comparison
     * against it anywhere in the process uses the new number.
     */
    public static void setStatusNormal(int statusNormal) {
        STATUS_NORMAL = statusNormal;
    }

    public int getPcType() {
        return pcType;
    }

    public void setPcType(int pcType) {
        this.pcType = pcType;
    }

    /**
     * Equality rests only on peanutKey: two codes with key "A" but status 1 and 2 are equal, and
     * two codes with null keys are equal too. A subclass instance passes the instanceof check and
     * can equal a PeanutCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PeanutCode)) return false;
        PeanutCode peanutCode = (PeanutCode) o;
        return this.peanutKey == null ? peanutCode.peanutKey == null : this.peanutKey.equals(peanutCode.peanutKey);
    }

    /**
     * Hashes only peanutKey, in step with equals, and a null key hashes to 0; changing peanutKey
     * after the object is put in a HashSet or used as a HashMap key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return peanutKey == null ? 0 : peanutKey.hashCode();
    }


    /**
     * Unset fields stay at 0 or null, so a built code has status 0, which matches none of the
     * STATUS constants unless setStatus is called. Each setter returns the builder so calls can be
     * chained.
     */
    public static class Builder {
        private String peanutKey;
        private long expiredTime;
        private int status;
        private String picUrl;
        private long exchangeExpiredTime;
        private String remark;
        private String exchangeExpiredDes;
        private int pcType;

        public Builder setPeanutKey(String peanutKey) {
            this.peanutKey = peanutKey;
            return this;
        }

        public Builder setExpiredTime(long expiredTime) {
            this.expiredTime = expiredTime;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setPicUrl(String picUrl) {
            this.picUrl = picUrl;
            return this;
        }

        public Builder setExchangeExpiredTime(long exchangeExpiredTime) {
            this.exchangeExpiredTime = exchangeExpiredTime;
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder setExchangeExpiredDes(String exchangeExpiredDes) {
            this.exchangeExpiredDes = exchangeExpiredDes;
            return this;
        }

        public Builder setPcType(int pcType) {
            this.pcType = pcType;
            return this;
        }

        /**
         * The builder keeps its values after create, so calling it twice gives two distinct
         * objects that are equal and share the same String references.
         */
        public PeanutCode create() {
            PeanutCode peanutCode = new PeanutCode();
            peanutCode.peanutKey = this.peanutKey;
            peanutCode.expiredTime = this.expiredTime;
            peanutCode.status = this.status;
            peanutCode.picUrl = this.picUrl;
            peanutCode.exchangeExpiredTime = this.exchangeExpiredTime;
            peanutCode.remark = this.remark;
            peanutCode.exchangeExpiredDes = this.exchangeExpiredDes;
            peanutCode.pcType = this.pcType;
            return peanutCode;
        }
    }
}
