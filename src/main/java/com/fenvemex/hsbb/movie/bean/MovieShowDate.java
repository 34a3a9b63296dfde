/*
 * Holds one show date as a string, with no parsing or conversion.
 */
package com.fenvemex.hsbb.movie.bean;

/**
 * 选购列表中获取的影片轮播的演映日期
 */

public class MovieShowDate {
     private String showDate;//演映日期

     public String getShowDate() {
          return showDate;
     }

     public void setShowDate(String showDate) {
          this.showDate = showDate;
     }
}
