/*
 * Holds one film's details as plain fields with getters and setters, and flattens them into an
 * Android Parcel so a film can be passed between components. writeToParcel and the Parcel
 * constructor handle the same fields in the same order, and CREATOR connects that constructor to
 * the framework so it can rebuild a Film from a Parcel. The advance-sale and hope flags are stored
 * as ints but read back as booleans. The want-to-see flag is a boolean that travels through the
 * Parcel as an inverted int.
 */
package com.fenvemex.hsbb.movie.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电影实体类
 */

public class Film implements Parcelable {
     /**
      * Stays 0 unless the full constructor, the setter or the Parcel sets it.
      */
     private int     filmId;//电影Id
     /**
      * String fields with an empty-string default start non-null after the no-argument
      * constructor. Fields without one, such as type, country or openDay, start null.
      */
     private String showId = "";//演唱id
     private String backgroundPicture = "";//背景图
     private String showName = "";//演映中文
     private String showNameEn = "";//演映名称
     /**
      * Defaults to the text "0" rather than an empty string, so an unset score reads back as "0".
      */
     private String     remark = "0";//评分
     private String     director = "";//导演
     private String     leadingRole = "";//主演
     private String     type;//影片类型
     private String     country;//国家
     private String     language;//语言
     private String     openDay;//映出时间
     private String strOpenDay = "";//映出时间 中文版
     private String     dateToWeek;//周几
     private int        duration;//时长
     private String poster = "";//海报
     private String     description = "";//内容
     private String showVersion = "";//版本
     private String     highlight;//亮点
     private String trailerPicUrl = "";//预告片图片
     private String trailerUrl = "";//播放地址
     private float      price;//金额
     private int         hopeCnt;//期望数
     /**
      * getIsAdvanceSale treats only the exact value 1 as true, so 0, 2 and -1 all read as false.
      */
     private int         isAdvanceSale;//是否预售 0否 1是
     private int        isHope;//是否期望  0否 1是
     /**
      * Kept apart from the int isHope, and nothing in this class keeps the two flags in step.
      */
     private boolean isWantToSee;//是否期望

     /**
      * Leaves every field at its declared default.
      */
     public Film() {
     }

     /**
      * Sets 21 fields from positional arguments, and most of them are Strings, so swapping two
      * String arguments still compiles. isAdvanceSale, isHope and isWantToSee keep their defaults
      * of 0, 0 and false.
      */
     public Film(int filmId, String showId, String backgroundPicture, String showName, String showNameEn, String remark, String director, String leadingRole, String type, String country, String language, String openDay, int duration, String poster, String description, String showVersion, String highlight, String trailerPicUrl, String trailerUrl, float price, int hopeCnt) {
          this.filmId = filmId;
          this.showId = showId;
          this.backgroundPicture = backgroundPicture;
          this.showName = showName;
          this.showNameEn = showNameEn;
          this.remark = remark;
          this.director = director;
          this.leadingRole = leadingRole;
          this.type = type;
          this.country = country;
          this.language = language;
          this.openDay = openDay;
          this.duration = duration;
          this.poster = poster;
          this.description = description;
          this.showVersion = showVersion;
          this.highlight = highlight;
          this.trailerPicUrl = trailerPicUrl;
          this.trailerUrl = trailerUrl;
          this.price = price;
          this.hopeCnt = hopeCnt;
     }

     /**
      * Reads values in exactly the order writeToParcel wrote them. A Parcel carries no field
      * names, so adding, removing or reordering a field in only one of the two methods shifts
      * every later value. readString overwrites the empty-string defaults and returns null where
      * null was written.
      */
     protected Film(Parcel in) {
          filmId = in.readInt();
          showId = in.readString();
          backgroundPicture = in.readString();
          showName = in.readString();
          showNameEn = in.readString();
          remark = in.readString();
          director = in.readString();
          leadingRole = in.readString();
          type = in.readString();
          country = in.readString();
          language = in.readString();
          openDay = in.readString();
          duration = in.readInt();
          poster = in.readString();
          description = in.readString();
          showVersion = in.readString();
          highlight = in.readString();
          trailerPicUrl = in.readString();
          trailerUrl = in.readString();
          price = in.readFloat();
          hopeCnt = in.readInt();
          isAdvanceSale = in.readInt();
          isHope = in.readInt();
          // Decodes the inverted encoding from writeToParcel, where 0 means true. For example true
          // is written as 0 and read back as true, while false is written as 1 and read back as
          // false.
          isWantToSee = in.readInt() == 0;
     }

     public int getFilmId() {
          return filmId;
     }

     public void setFilmId(int filmId) {
          this.filmId = filmId;
     }

     public String getShowId() {
          return showId;
     }

     public void setShowId(String showId) {
          this.showId = showId;
     }

     public String getBackgroundPicture() {
          return backgroundPicture;
     }

     public void setBackgroundPicture(String backgroundPicture) {
          this.backgroundPicture = backgroundPicture;
     }

     public String getShowName() {
          return showName;
     }

     public void setShowName(String showName) {
          this.showName = showName;
     }

     public String getShowNameEn() {
          return showNameEn;
     }

     public void setShowNameEn(String showNameEn) {
          this.showNameEn = showNameEn;
     }

     public String getRemark() {
          return remark;
     }

     public void setRemark(String remark) {
          this.remark = remark;
     }

     public String getDirector() {
          return director;
     }

     public void setDirector(String director) {
          this.director = director;
     }

     public String getLeadingRole() {
          return leadingRole;
     }

     public void setLeadingRole(String leadingRole) {
          this.leadingRole = leadingRole;
     }

     public String getType() {
          return type;
     }

     public void setType(String type) {
          this.type = type;
     }

     public String getCountry() {
          return country;
     }

     public void setCountry(String country) {
          this.country = country;
     }

     public String getLanguage() {
          return language;
     }

     public void setLanguage(String language) {
          this.language = language;
     }

     public String getOpenDay() {
          return openDay;
     }

     public void setOpenDay(String openDay) {
          this.openDay = openDay;
     }

     public String getDateToWeek() {
          return dateToWeek;
     }

     public void setDateToWeek(String dateToWeek) {
          this.dateToWeek = dateToWeek;
     }

     public int getDuration() {
          return duration;
     }

     public void setDuration(int duration) {
          this.duration = duration;
     }

     public String getPoster() {
          return poster;
     }

     public void setPoster(String poster) {
          this.poster = poster;
     }

     public String getDescription() {
          return description;
     }

     public void setDescription(String description) {
          this.description = description;
     }

     public String getShowVersion() {
          return showVersion;
     }

     public void setShowVersion(String showVersion) {
          this.showVersion = showVersion;
     }

     public String getHighlight() {
          return highlight;
     }

     public void setHighlight(String highlight) {
          this.highlight = highlight;
     }

     public String getTrailerPicUrl() {
          return trailerPicUrl;
     }

     public void setTrailerPicUrl(String trailerPicUrl) {
          this.trailerPicUrl = trailerPicUrl;
     }

     public String getTrailerUrl() {
          return trailerUrl;
     }

     public void setTrailerUrl(String trailerUrl) {
          this.trailerUrl = trailerUrl;
     }

     public float getPrice() {
          return price;
     }

     public void setPrice(float price) {
          this.price = price;
     }

     public int getHopeCnt() {
          return hopeCnt;
     }

     public void setHopeCnt(int hopeCnt) {
          this.hopeCnt = hopeCnt;
     }

     /**
      * Exposes the stored int as a boolean by comparing it with 1.
      */
     public boolean getIsAdvanceSale() {
          return isAdvanceSale == 1;
     }

     public void setIsAdvanceSale(int isAdvanceSale) {
          this.isAdvanceSale = isAdvanceSale;
     }

     /**
      * Follows the same rule as getIsAdvanceSale. After setIsHope(1) it returns true, and after
      * setIsHope(2) it returns false.
      */
     public boolean getIsHope() {
          return isHope == 1;
     }

     public void setIsHope(int isHope) {
          this.isHope = isHope;
     }

     public boolean isWantToSee() {
          return isWantToSee;
     }

     public void setWantToSee(boolean wantToSee) {
          isWantToSee = wantToSee;
     }

     @Override
     public int describeContents() {
          // Returns 0 because no field holds a file descriptor.
          return 0;
     }

     @Override
     public void writeToParcel(Parcel dest, int flags) {
          dest.writeInt(filmId);
          dest.writeString(showId);
          dest.writeString(backgroundPicture);
          dest.writeString(showName);
          dest.writeString(showNameEn);
          dest.writeString(remark);
          dest.writeString(director);
          dest.writeString(leadingRole);
          dest.writeString(type);
          dest.writeString(country);
          dest.writeString(language);
          dest.writeString(openDay);
          dest.writeInt(duration);
          dest.writeString(poster);
          dest.writeString(description);
          dest.writeString(showVersion);
          dest.writeString(highlight);
          dest.writeString(trailerPicUrl);
          dest.writeString(trailerUrl);
          dest.writeFloat(price);
          dest.writeInt(hopeCnt);
          dest.writeInt(isAdvanceSale);
          dest.writeInt(isHope);
          // Writes 0 for true and 1 for false, mirroring the read in the Parcel constructor.
          dest.writeInt(isWantToSee ? 0 : 1);
     }

     /**
      * The framework looks up this public static field by name to rebuild Film objects.
      * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
      * array of nulls of the requested size.
      */
     public static final Creator<Film> CREATOR = new Creator<Film>() {
          @Override
          public Film createFromParcel(Parcel in) {
               return new Film(in);
          }

          @Override
          public Film[] newArray(int size) {
               return new Film[size];
          }
     };
}
