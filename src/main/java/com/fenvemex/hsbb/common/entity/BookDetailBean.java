/*
 * Book detail record holding display text (title, cover, summary, category), counts and ranking
 * data, per-user like and serial flags, a pay marker and a list of recommended books. Every field
 * is a plain value with a getter and setter; nothing is derived or validated, so ranges such as
 * state 0/1 hold only if whoever fills the object keeps them.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.ArrayList;

/**
 * 书籍详情
 */
public class BookDetailBean
{

    /**
     * 标题
     */
    private String title;
    /**
     * 内容封面
     */
    private String img;
    /**
     * 摘要
     */
    private String summary;

    /*小说的作品数量*/
    private int number;
    /*小说总字数*/
    private String size;
    /*阅读人数*/
    private int totalNum;
    /*阅读时间*/
    private String readTime;
    /*小说的Id(书籍ID)*/
    private int tid;
    /*小说类型*/
    private String catName;
    /*小说是否已经完结（0-连载中，1-完结）*/
    private int state;

    /*热度值*/
    private int hotValue;
    /*榜单类型*/
    private int rankingType;
    /*连接类型*/
    private int linkType;
    /*排行值*/
    private String rankingValue;

    /**
     * 点赞标志（0-没赞，1-点过赞）
     */
    private int isZan;

    /**
     * 连载状态（0-加入，1-移除连载）
     */
    private int isJoin;

    /**
     * 该小说是否免费
     */
    private int pay;

    /**
     * 猜你喜欢
     */
    private ArrayList<BookHotRecommed> recList;



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    /**
     * The word count is held as a String, not a number, so it can carry preformatted text but
     * cannot be summed or compared numerically here.
     */
    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Also a raw string; no time parsing happens in this class.
     */
    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    /**
     * Book id as a primitive int, so an unset id reads as 0 rather than null.
     */
    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    /**
     * Returns the raw int; nothing maps it to a boolean or rejects values other than 0 and 1.
     */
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

    public int getRankingType() {
        return rankingType;
    }

    public void setRankingType(int rankingType) {
        this.rankingType = rankingType;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getRankingValue() {
        return rankingValue;
    }

    public void setRankingValue(String rankingValue) {
        this.rankingValue = rankingValue;
    }

    /**
     * The like flag stays an int that callers compare themselves, unlike ChapterContent, which
     * wraps its flags in boolean helpers.
     */
    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    /**
     * Declared as ArrayList rather than List, so callers of the setter must pass that concrete
     * type; the same instance is stored and returned.
     */
    public ArrayList<BookHotRecommed> getRecList() {
        return recList;
    }

    public void setRecList(ArrayList<BookHotRecommed> recList) {
        this.recList = recList;
    }

    /**
     * The pay marker is a raw int; no constant or helper here says which value means free.
     */
    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }
}
