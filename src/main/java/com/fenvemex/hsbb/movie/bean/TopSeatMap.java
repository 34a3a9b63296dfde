/*
 * Holds the seat map for one screening: the purchase notice, sold and total counts, the row and
 * column range, and the pixel bounds of the outer rows and columns. It also carries a regularity
 * flag, a tip message, a purchase limit and the list of Seat objects. It is a plain mutable holder
 * with no Parcelable support. Nothing ties the counts or bounds to the seat list.
 */
package com.fenvemex.hsbb.movie.bean;

import java.util.ArrayList;

/**
 * 座位图数据
 */

public class TopSeatMap {
     private String notice;//选座购票须知
     /**
      * soldCount and seatCount are stored as given and are not computed from seats.
      */
     private int soldCount;//已售数量
     private int seatCount;//座位数量
     /**
      * All four row and column bounds start at 0, and nothing here keeps minRow ≤ maxRow or
      * minColumn ≤ maxColumn.
      */
     private int maxRow;//最大行
     private int minRow;//最小行
     private int maxColumn;//最大列
     private int minColumn;//最小列

     /**
      * These pixel bounds are set separately from the row and column range, and the class does no
      * conversion between the two.
      */
     private int maxTopPx;//最大行左前y坐标
     private int minTopPx;//最小行左前y坐标
     private int maxLeftPx;//最大列左前x坐标
     private int minLeftPx;//最小列左前x坐标

     private boolean regular;//不规则判断
     private String tipMessage;
     /**
      * Stays 0 until setMaxCanBuy is called, and nothing links it to Schedule's field of the same
      * name.
      */
     private int maxCanBuy;//最大可购买数
     /**
      * Starts null. getSeats returns this same list object, so changes made by a caller show up in
      * this map.
      */
     private ArrayList<Seat> seats;

     public ArrayList<Seat> getSeats() {
          return seats;
     }

     public void setSeats(ArrayList<Seat> seats) {
          this.seats = seats;
     }

     public String getNotice() {
          return notice;
     }

     public void setNotice(String notice) {
          this.notice = notice;
     }

     public int getSoldCount() {
          return soldCount;
     }

     public void setSoldCount(int soldCount) {
          this.soldCount = soldCount;
     }

     public int getSeatCount() {
          return seatCount;
     }

     public void setSeatCount(int seatCount) {
          this.seatCount = seatCount;
     }

     public int getMaxRow() {
          return maxRow;
     }

     public void setMaxRow(int maxRow) {
          this.maxRow = maxRow;
     }

     public int getMinRow() {
          return minRow;
     }

     public void setMinRow(int minRow) {
          this.minRow = minRow;
     }

     public int getMaxColumn() {
          return maxColumn;
     }

     public void setMaxColumn(int maxColumn) {
          this.maxColumn = maxColumn;
     }

     public int getMinColumn() {
          return minColumn;
     }

     public void setMinColumn(int minColumn) {
          this.minColumn = minColumn;
     }

     public int getMaxTopPx() {
          return maxTopPx;
     }

     public void setMaxTopPx(int maxTopPx) {
          this.maxTopPx = maxTopPx;
     }

     public int getMinTopPx() {
          return minTopPx;
     }

     public void setMinTopPx(int minTopPx) {
          this.minTopPx = minTopPx;
     }

     public int getMaxLeftPx() {
          return maxLeftPx;
     }

     public void setMaxLeftPx(int maxLeftPx) {
          this.maxLeftPx = maxLeftPx;
     }

     public int getMinLeftPx() {
          return minLeftPx;
     }

     public void setMinLeftPx(int minLeftPx) {
          this.minLeftPx = minLeftPx;
     }

     /**
      * Returns the stored flag unchanged, and the class never derives it from the seat data.
      */
     public boolean isRegular() {
          return regular;
     }

     public void setRegular(boolean regular) {
          this.regular = regular;
     }

     public String getTipMessage() {
          return tipMessage;
     }

     public void setTipMessage(String tipMessage) {
          this.tipMessage = tipMessage;
     }

     public int getMaxCanBuy() {
          return maxCanBuy;
     }

     public void setMaxCanBuy(int maxCanBuy) {
          this.maxCanBuy = maxCanBuy;
     }
}
