/*
 * Describes a novel with its bid, tid, category name, picture, summary, counters and flags, and
 * can also carry the book's chapter list and chapter contents. Callers build it either through the
 * five-argument constructor or through the setters, and any field not passed stays at its default.
 * No method computes a value.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A novel as the novel requests give it.
 */
public class Book implements Serializable {
    private String bid;
    private int tid;
    private String title;
    private String catName;
    private String img;
    private String summary;
    private int number;
    private int pay;
    /**
     * A boolean whose getter is named getIsUpdate rather than isUpdate, so tools that find
     * properties through getter names see a property called isUpdate.
     */
    private boolean isUpdate;
    private int state;
    private int hotValue;
    private int popValue;
    /**
     * Both lists are null until set. They are stored and returned as the same objects, so a caller
     * editing the returned list edits this book's list.
     */
    private List<Chapter> bookChapters;
    private List<ChapterContent> chapterContents;

    public Book() {
    }

    /**
     * Sets bid, title, img, summary and number only. tid, pay, state, hotValue and popValue stay
     * 0, isUpdate stays false, and catName and both lists stay null.
     */
    public Book(String bid, String title, String img, String summary, int number) {
        this.bid = bid;
        this.title = title;
        this.img = img;
        this.summary = summary;
        this.number = number;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getHotValue() {
        return hotValue;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    public int getPopValue() {
        return popValue;
    }

    public void setPopValue(int popValue) {
        this.popValue = popValue;
    }

    public List<Chapter> getBookChapters() {
        return bookChapters;
    }

    public void setBookChapters(List<Chapter> bookChapters) {
        this.bookChapters = bookChapters;
    }

    public List<ChapterContent> getChapterContents() {
        return chapterContents;
    }

    public void setChapterContents(List<ChapterContent> chapterContents) {
        this.chapterContents = chapterContents;
    }
}
