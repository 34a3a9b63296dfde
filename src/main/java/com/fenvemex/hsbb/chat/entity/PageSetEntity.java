/*
 * Groups the pages of one emoticon set with its tool-bar icon and an indicator flag. Each instance
 * also carries a random id of its own.
 */
package com.fenvemex.hsbb.chat.entity;

import java.util.ArrayList;
import java.util.UUID;

/**
 * A set of pages of the emoticon panel, shown by one button of the panel's tool bar.
 */
public class PageSetEntity<T extends PageEntity> {
    /**
     * A new random id is made for each instance, so two sets with the same pages and icon still
     * have different uuids.
     */
    private final String uuid = UUID.randomUUID().toString();
    private final ArrayList<T> pageEntityList;
    private final String iconUri;
    private final boolean showIndicator;

    public PageSetEntity(ArrayList<T> pageEntityList, String iconUri, boolean showIndicator) {
        this.pageEntityList = pageEntityList;
        this.iconUri = iconUri;
        this.showIndicator = showIndicator;
    }

    public String getUuid() {
        return uuid;
    }

    public ArrayList<T> getPageEntityList() {
        return pageEntityList;
    }

    /**
     * A null page list counts as zero pages instead of throwing.
     */
    public int getPageCount() {
        return pageEntityList == null ? 0 : pageEntityList.size();
    }

    public String getIconUri() {
        return iconUri;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }
}
