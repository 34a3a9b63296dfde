/*
 * Holds two independent Notice lists, noticeList and noticeSystemList, each null until set; the
 * getters return the stored lists, so changes through them show here, and nothing merges or orders
 * them.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The notices of the Wi-Fi page: user notices and system notices.
 */
public class LinkNoticeResp implements Serializable {
    private List<Notice> noticeList;
    private List<Notice> noticeSystemList;

    public List<Notice> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<Notice> noticeList) {
        this.noticeList = noticeList;
    }

    public List<Notice> getNoticeSystemList() {
        return noticeSystemList;
    }

    public void setNoticeSystemList(List<Notice> noticeSystemList) {
        this.noticeSystemList = noticeSystemList;
    }
}
