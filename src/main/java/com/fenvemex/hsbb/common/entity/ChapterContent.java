/*
 * Chapter payload with titles, text, a word count, a like flag, end and serial flags, and chapter
 * and book pay markers. The int flags are stored as received and read back through boolean helpers
 * that each compare against a single value, while the constants name the pay codes.
 */
package com.fenvemex.hsbb.common.entity;

/**
 * 功   能：章节内容模型
 */

public class ChapterContent {


    private String title;

    private String title2;
    /**
     * 章节内容
     */
    private String content;

    /**
     * 章节篇幅
     */
    private int number;

    /**
     * 章节的点赞标记：0-没赞，1-点过赞
     */
    private int isZan;

    /*章节是否完结（0-没有完结 1-完结）*/
    private int state;

    /**
     * 是否是连载 0-非连载，1-连载
     */
    private int isJoin;

    /*章节是否免费（0-免费，1-收费）*/
    private int pay;

    /**
     * 章节所在书籍类型0：免费 1：收费 2：时长限免
     */
    public static final int CHAPTER_TYPE_FREE = 0;
    /**
     * Chapter codes are 0 for free and 1 for charged; the book codes add 2 for limited-time free.
     */
    public static final int CHAPTER_TYPE_CHARGE = 1;
    public static final int BOOK_TYPE_FREE = 0;
    public static final int BOOK_TYPE_CHARGE = 1;
    public static final int BOOK_TYPE_FREE_FOR_LIMITED_TIME_ = 2;
    private int bookPay;

    public ChapterContent() {
    }

    /**
     * Arguments follow the field order; pay and bookPay are adjacent ints, so swapping them
     * compiles unnoticed.
     */
    public ChapterContent(String title, String title2, String content, int number, int isZan, int state, int isJoin,
                          int pay, int bookPay) {
        this.title = title;
        this.title2 = title2;
        this.content = content;
        this.number = number;
        this.isZan = isZan;
        this.state = state;
        this.isJoin = isJoin;
        this.pay = pay;
        this.bookPay = bookPay;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    /**
     * 1表示章节已经是完结
     */
    public boolean isStatusEnd() {
        // Only state 1 counts as ended, so 0 or any other value gives false; there is no getState,
        // which makes this the only read of state.
        return state == 1;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The method and the int field share the name isJoin, which Java allows; the method returns
     * true only when the field is exactly 1.
     */
    public boolean isJoin() {
        return isJoin == 1;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public int getBookPay() {
        return bookPay;
    }

    public void setBookPay(int bookPay) {
        this.bookPay = bookPay;
    }

    /**
     * 判断章节是否免费
     */
    public boolean chapterIsFree() {
        // Tests pay against 0, the value that CHAPTER_TYPE_FREE names.
        return pay == 0;
    }

    /**
     * True only when bookPay is 0, so a charged book (1) and a limited-time book (2) both give
     * false, and callers must test BOOK_TYPE_FREE_FOR_LIMITED_TIME_ separately.
     */
    public boolean bookIsFree() {
        return bookPay==0;
    }

}
