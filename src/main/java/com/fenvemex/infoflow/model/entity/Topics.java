/*
 * One topic entry with public fields and plain accessors: images, detail URL, source, title and
 * two time strings.
 */
package com.fenvemex.infoflow.model.entity;

import java.util.List;

/**
 * This class is for topic.
 */
public class Topics {
	/**
	 * The setter keeps the caller's list itself, so later edits to that list show up here.
	 */
	public List<CoverImg> imgList;
	public String detail_url;
	public String source;
	/**
	 * date and dateTime are two independent strings; neither is parsed or derived from the other
	 * here.
	 */
	public String date;
	public String title;
	public String dateTime;

	public List<CoverImg> getImgList() {
		return imgList;
	}

	public void setImgList(List<CoverImg> imgList) {
		this.imgList = imgList;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
}
