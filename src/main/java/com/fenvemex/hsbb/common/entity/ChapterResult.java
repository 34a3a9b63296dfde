/*
 * Chapter list result bundling the number of chapters already read, the category name, an end flag
 * and the list of Chapter entries.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.List;

/**
 * 函数: 章节列表
 */

public class ChapterResult {

  /*本书已读章节*/
  private int readNumber;

  /*分类名称*/
  public String catName;

  /*小说是否已经完结（0-连载中，1-完结）*/
  public int isEnd;

  private List<Chapter> chapterList;

  /**
   * Stores the passed list reference without copying it; the no-argument constructor leaves the
   * list null.
   */
  public ChapterResult(int readNumber, String catName, int isEnd, List<Chapter> chapterList) {
    this.readNumber = readNumber;
    this.catName = catName;
    this.isEnd = isEnd;
    this.chapterList = chapterList;
  }

  public ChapterResult() {
  }

  public int getReadNumber() {
    return readNumber;
  }

  public void setReadNumber(int readNumber) {
    this.readNumber = readNumber;
  }

  public List<Chapter> getChapterList() {
    return chapterList;
  }

  public void setChapterList(List<Chapter> chapterList) {
    this.chapterList = chapterList;
  }

  public String getCatName() {
    return catName;
  }

  public void setCatName(String catName) {
    this.catName = catName;
  }

  public int getIsEnd() {
    return isEnd;
  }

  public void setIsEnd(int isEnd) {
    this.isEnd = isEnd;
  }
}
