/*
 * Describes one screening schedule used for seat selection: hall, date, times, two prices, a
 * purchase limit and per-area prices. It is Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor process all twelve fields in one fixed
 * order. The area price list is written as a typed list and rebuilt through AreaPrice.CREATOR.
 * CREATOR connects the Parcel constructor to the framework, and toString prints every field,
 * including the nested list.
 */
package com.fenvemex.hsbb.movie.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 电影选座数据bean
 */

public class Schedule implements Parcelable {

     private String       schedulesId;// 排期ID
     private int             hallId;// 放映厅ID
     private String     showDate;// 放映日期
     private String     sectionId;// 区域ID
     /**
      * Both prices are plain ints, stored and returned exactly as given. Nothing in this class
      * relates salePrice to marketPrice.
      */
     private int        salePrice;// 零售价格(在原来低价的基础上，计算了手续费)
     private int        marketPrice;// 低价
     private String     hallName;// 放映厅名称
     private String     showVersion;// 版本(3D、2D等,影片的类型)
     private String     showTime;// 放映时间
     private String     closeTime;// 影片停映时间
     /**
      * maxCanBuy is not a constructor parameter, so it stays 0 unless the setter or the Parcel
      * sets it.
      */
     private int     maxCanBuy;//最大可购买数
     /**
      * Starts null. The getter returns this same list object, so a caller that modifies it changes
      * this Schedule.
      */
     private ArrayList<AreaPrice> areaPriceList;//区域价格
     public Schedule() {
     }

     /**
      * Sets ten of the twelve fields. maxCanBuy stays 0 and areaPriceList stays null.
      */
     public Schedule(String schedulesId, int hallId, String showDate, String sectionId, int salePrice, int marketPrice, String hallName, String showVersion, String showTime, String closeTime) {
          this.schedulesId = schedulesId;
          this.hallId = hallId;
          this.showDate = showDate;
          this.sectionId = sectionId;
          this.salePrice = salePrice;
          this.marketPrice = marketPrice;
          this.hallName = hallName;
          this.showVersion = showVersion;
          this.showTime = showTime;
          this.closeTime = closeTime;
     }

     public String getSchedulesId() {
          return schedulesId;
     }

     public void setSchedulesId(String schedulesId) {
          this.schedulesId = schedulesId;
     }

     public int getHallId() {
          return hallId;
     }

     public void setHallId(int hallId) {
          this.hallId = hallId;
     }

     public String getShowDate() {
          return showDate;
     }

     public void setShowDate(String showDate) {
          this.showDate = showDate;
     }

     public String getSectionId() {
          return sectionId;
     }

     public void setSectionId(String sectionId) {
          this.sectionId = sectionId;
     }

     public int getSalePrice() {
          return salePrice;
     }

     public void setSalePrice(int salePrice) {
          this.salePrice = salePrice;
     }

     public int getMarketPrice() {
          return marketPrice;
     }

     public void setMarketPrice(int marketPrice) {
          this.marketPrice = marketPrice;
     }

     public String getHallName() {
          return hallName;
     }

     public void setHallName(String hallName) {
          this.hallName = hallName;
     }

     public String getShowVersion() {
          return showVersion;
     }

     public void setShowVersion(String showVersion) {
          this.showVersion = showVersion;
     }

     public String getShowTime() {
          return showTime;
     }

     public void setShowTime(String showTime) {
          this.showTime = showTime;
     }

     public String getCloseTime() {
          return closeTime;
     }

     public void setCloseTime(String closeTime) {
          this.closeTime = closeTime;
     }

     public int getMaxCanBuy() {
          return maxCanBuy;
     }

     public void setMaxCanBuy(int maxCanBuy) {
          this.maxCanBuy = maxCanBuy;
     }

     public ArrayList<AreaPrice> getAreaPriceList() {
          return areaPriceList;
     }

     public void setAreaPriceList(ArrayList<AreaPrice> areaPriceList) {
          this.areaPriceList = areaPriceList;
     }

     @Override
     public int describeContents() {
          return 0;
     }

     @Override
     public void writeToParcel(Parcel dest, int flags) {
          dest.writeString(this.schedulesId);
          dest.writeInt(this.hallId);
          dest.writeString(this.showDate);
          dest.writeString(this.sectionId);
          dest.writeInt(this.salePrice);
          dest.writeInt(this.marketPrice);
          dest.writeString(this.hallName);
          dest.writeString(this.showVersion);
          dest.writeString(this.showTime);
          dest.writeString(this.closeTime);
          dest.writeInt(this.maxCanBuy);
          // Writes each AreaPrice through its own writeToParcel. A null list is written as a count
          // of -1.
          dest.writeTypedList(this.areaPriceList);
     }

     protected Schedule(Parcel in) {
          this.schedulesId = in.readString();
          this.hallId = in.readInt();
          this.showDate = in.readString();
          this.sectionId = in.readString();
          this.salePrice = in.readInt();
          this.marketPrice = in.readInt();
          this.hallName = in.readString();
          this.showVersion = in.readString();
          this.showTime = in.readString();
          this.closeTime = in.readString();
          this.maxCanBuy = in.readInt();
          // Returns null when it reads a count of -1, so a null list stays null after the round
          // trip. A non-null list comes back as a new ArrayList whose items are built by
          // AreaPrice.CREATOR.
          this.areaPriceList = in.createTypedArrayList(AreaPrice.CREATOR);
     }

     public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
          @Override
          public Schedule createFromParcel(Parcel source) {
               return new Schedule(source);
          }

          @Override
          public Schedule[] newArray(int size) {
               return new Schedule[size];
          }
     };

     @Override
     public String toString() {
          return "Schedule{" +
                  "schedulesId='" + schedulesId + '\'' +
                  ", hallId=" + hallId +
                  ", showDate='" + showDate + '\'' +
                  ", sectionId='" + sectionId + '\'' +
                  ", salePrice=" + salePrice +
                  ", marketPrice=" + marketPrice +
                  ", hallName='" + hallName + '\'' +
                  ", showVersion='" + showVersion + '\'' +
                  ", showTime='" + showTime + '\'' +
                  ", closeTime='" + closeTime + '\'' +
                  ", maxCanBuy=" + maxCanBuy +
                  ", areaPriceList=" + areaPriceList +
                  '}';
     }
}
