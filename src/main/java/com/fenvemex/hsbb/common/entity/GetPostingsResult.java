/*
 * Holds a topic's text and link fields, the isZan flag and zanCount, an enclosureType with its URL
 * list, a total and a list of PostingsResult, all behind plain accessors. No value is derived from
 * another, so total and the list size can differ unless callers keep them in step.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A forum topic with its posts.
 */
public class GetPostingsResult implements Serializable {
    private String title;
    private String explain;
    private String img;
    private String linkUrl;
    /**
     * Unrestricted int with no meaning defined here; it is not checked against enclosureUrl, so a
     * type can be set alongside a null or empty list.
     */
    private int enclosureType;
    /**
     * Declared as ArrayList rather than List, so the setter does not take a List from
     * Arrays.asList or List.of without copying, e.g. new ArrayList<>(list).
     */
    private ArrayList<String> enclosureUrl;
    private int isZan;
    /**
     * Named zanCount here, while CommentResult and CommunityDetail use zanCnt, so the getter is
     * getZanCount.
     */
    private int zanCount;
    private int total;
    private List<PostingsResult> postingsResults;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getEnclosureType() {
        return enclosureType;
    }

    public void setEnclosureType(int enclosureType) {
        this.enclosureType = enclosureType;
    }

    public ArrayList<String> getEnclosureUrl() {
        return enclosureUrl;
    }

    public void setEnclosureUrl(ArrayList<String> enclosureUrl) {
        this.enclosureUrl = enclosureUrl;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<PostingsResult> getPostingsResults() {
        return postingsResults;
    }

    public void setPostingsResults(List<PostingsResult> postingsResults) {
        this.postingsResults = postingsResults;
    }
}
