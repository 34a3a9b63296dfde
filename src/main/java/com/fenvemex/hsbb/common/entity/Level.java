/*
 * Describes one membership level: its number, title, icon, experience range, experience
 * multiplier, remark and list of rights. Instances come from the nested Builder, since the
 * constructor is private; callers set the values they want on a Builder and then call create,
 * which copies them into a new Level. The resulting fields are public, so they can still be
 * changed after creation.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.List;

/**
 * 会员等级数据
 */
public class Level {
    /**
 * 等级
 */
    public Integer level;

    /**
     * 称号
     */
    public String title;

    /**
     * 等级图标
     */
    public String picUrl;

    /**
     * 经验下限
     */
    public Integer minExp;

    /**
     * 经验上限
     */
    public Integer maxExp;

    /**
     * 经验倍率
     */
    public Float expRate;

    /**
     * 描述
     */
    public String remark;

    /**
     * 等级权益
     */
    public List<LevelRight> rList;


    /**
     * Private so that code outside this class can get an instance only through Builder.create.
     */
    private Level() {
    };

    public static class Builder {

        private Integer level;

        private String title;

        private String picUrl;

        private Integer minExp;

        private Integer maxExp;

        private Float expRate;

        private String remark;

        private List<LevelRight> rList;

        public Builder setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPicUrl(String picUrl) {
            this.picUrl = picUrl;
            return this;
        }

        public Builder setMinExp(Integer minExp) {
            this.minExp = minExp;
            return this;
        }

        public Builder setMaxExp(Integer maxExp) {
            this.maxExp = maxExp;
            return this;
        }

        public Builder setExpRate(Float expRate) {
            this.expRate = expRate;
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public List<LevelRight> getrList() {
            return rList;
        }

        /**
         * Unlike the other builder setters this returns void, so it cannot be chained and must be
         * called as a separate statement before create.
         */
        public void setrList(List<LevelRight> rList) {
            this.rList = rList;
        }

        /**
         * Each call makes a fresh Level from the builder's current values; values never set stay
         * null, and rList is assigned by reference, so the Level and the builder share the same
         * list.
         */
        public Level create() {

            Level object = new Level();
            object.level = level;
            object.title = title;
            object.picUrl = picUrl;
            object.minExp = minExp;
            object.maxExp = maxExp;
            object.expRate = expRate;
            object.remark = remark;
            object.rList = rList;
            return object;
        }
    }


}
