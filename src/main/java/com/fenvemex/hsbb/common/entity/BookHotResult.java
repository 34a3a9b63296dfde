/*
 * Page of hot-book data: a total page count, a list of Hot items and a column title, all passed
 * through accessors unchanged.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.List;

/**
 * 热文的模型数据
 */
public class BookHotResult {

	/*推荐总页数*/
	private int totalPage;

	/**
	 * Null until set; callers paging by totalPage get this list exactly as stored.
	 */
	private List<Hot> recList;

	/*标题名称*/
	private String columnName;

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public List<Hot> getRecList() {
		return recList;
	}

	public void setRecList(List<Hot> recList) {
		this.recList = recList;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

}
