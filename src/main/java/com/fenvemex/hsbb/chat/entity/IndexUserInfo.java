/*
 * Wraps a chat UserInfo so the indexablerv list can sort and group it. It starts with the display
 * name as the index text.
 */
package com.fenvemex.hsbb.chat.entity;

import cn.jpush.im.android.api.model.UserInfo;
import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A group member in the indexed member list, indexed by its display name.
 */
public class IndexUserInfo implements IndexableEntity {
    private final UserInfo userInfo;
    private String indexBy;
    private String pinyin;

    public IndexUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // The index text starts as the display name; setFieldIndexBy can later replace it.
        this.indexBy = userInfo.getDisplayName();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public String getFieldIndexBy() {
        return indexBy;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.indexBy = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // The pinyin is stored but never read back by this class.
        this.pinyin = pinyin;
    }
}
