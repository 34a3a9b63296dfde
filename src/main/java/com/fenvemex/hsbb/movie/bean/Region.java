/*
 * Represents an administrative region as an entry for the indexablerv list, whose index key is
 * sortName. It also keeps a comma-separated countrys string and a list derived from it by
 * initCountiList. The constructor, setCountrys and getCountiyList each rerun initCountiList, so
 * the list follows the string. setRegionName also copies the name into sortName.
 */
package com.fenvemex.hsbb.movie.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 行政区
 */

public class Region implements Serializable,IndexableEntity{
     /**
      * For non-blank input this is built with Arrays.asList, a fixed-size list whose add and
      * remove throw UnsupportedOperationException. Blank or null input gives an empty ArrayList
      * that can grow.
      */
     private List<String> countiyList;
     private String regionName;
     private String cityCode;
     private String cityId;
     private String picUrl;
     private String countrys;
     private String sortName;

     /**
      * initCountiList runs after countrys is assigned, so the list reflects the argument. Here
      * sortName comes from its own parameter, not from regionName.
      */
     public Region(String regionName, String cityCode, String cityId, String picUrl, String countrys, String sortName) {
          this.regionName = regionName;
          this.cityCode = cityCode;
          this.cityId = cityId;
          this.picUrl = picUrl;
          this.countrys = countrys;
          initCountiList();
          this.sortName = sortName;
     }

     public Region() {

     }


     public String getRegionName() {
          return regionName;
     }

     /**
      * Also overwrites sortName, so the index key follows the name unless setSortName is called
      * afterwards.
      */
     public void setRegionName(String regionName) {
          this.regionName = regionName;
          this.sortName=regionName;

     }

     public String getCityCode() {
          return cityCode;
     }

     public void setCityCode(String cityCode) {
          this.cityCode = cityCode;
     }

     public String getCityId() {
          return cityId;
     }

     public void setCityId(String cityId) {
          this.cityId = cityId;
     }

     public String getPicUrl() {
          return picUrl;
     }

     public void setPicUrl(String picUrl) {
          this.picUrl = picUrl;
     }

     /**
      * Rebuilds the list from countrys on every call, so any list passed to setCountiyList is
      * replaced on the next get.
      */
     public List<String> getCountiyList() {
          initCountiList();
          return countiyList;
     }

     public void setCountiyList(List<String> countiyList) {
          this.countiyList = countiyList;
     }

     public String getCountrys() {
          return countrys;
     }

     public void setCountrys(String countrys) {
          this.countrys = countrys;
          initCountiList();
     }

     public String getSortName() {
          return sortName;
     }

     public void setSortName(String sortName) {
          this.sortName = sortName;
     }

     @Override
     public String getFieldIndexBy() {
          return sortName;
     }

     @Override
     public void setFieldIndexBy(String indexByField) {
           sortName=indexByField;

     }

     @Override
     public void setFieldPinyinIndexBy(String pinyin) {

     }

     private void initCountiList(){
          // "a,b" gives ["a","b"]. "a, b" gives ["a"," b"] because the parts are not trimmed.
          // "a,b," gives ["a","b"] because split drops trailing empty strings. "  " or null gives
          // an empty list.
          if (countrys != null && countrys.trim().length()>0){
               countiyList = Arrays.asList(countrys.split(","));
          } else {
               countiyList = new ArrayList<>();
          }
     }
}
