/*
 * Pairs a rule text with a list of BookComboBean options; both are stored and returned as given.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.List;

public class BookComboConfig {
    private String rule;// 专属权益文案

    /**
     * Null until set; the getter hands back the same list object, so changes made to it show
     * through here.
     */
    private List<BookComboBean> bookConfigs;

    public List<BookComboBean> getBookConfigs() {
        return bookConfigs;
    }

    public void setBookConfigs(List<BookComboBean> bookConfigs) {
        this.bookConfigs = bookConfigs;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
