/*
 * Bookshelf response bundling three Hot lists (bottom history, shelf books, recommendations) and
 * one RecommendBookBean popup; each setter stores the reference it is given and each getter
 * returns it.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.List;

/**
 * 书架返回数据
 */
public class BookRackResult {

	/**
	 * 置底列表
	 */
	private List<Hot> historyList;

	/**
	 * 书架小说列表
	 */
	private List<Hot> rackList;

	/**
	 * 猜你喜欢推荐
	 */
	private List<Hot> recList;

	/**
	 * 推荐数据
	 */
	private RecommendBookBean homePopup;

	public List<Hot> getHistoryList() {
		return historyList;
	}

	/**
	 * The parameter names differ from the fields but are assigned straight to them, with no copy
	 * or null check.
	 */
	public void setHistoryList(List<Hot> mHostoryList) {
		this.historyList = mHostoryList;
	}

	public List<Hot> getRackList() {
		return rackList;
	}

	public void setRackList(List<Hot> rackList) {
		this.rackList = rackList;
	}

	public List<Hot> getRecList() {
		return recList;
	}

	public void setRecList(List<Hot> mRecList) {
		this.recList = mRecList;
	}

	/**
	 * Null until set, so callers must check it before use.
	 */
	public RecommendBookBean getHomePopup() {
		return homePopup;
	}

	public void setHomePopup(RecommendBookBean homePopup) {
		this.homePopup = homePopup;
	}
}
