/*
 * Implements IStatistics with two empty methods, so both send calls do nothing.
 */
package com.fenvemex.infoflow.biz;

import com.fenvemex.infoflow.fwinterface.IStatistics;

public class BaseStatistics implements IStatistics {
	@Override
	public void sendStatisticsByData() {

	}

	@Override
	public void sendStatisticsByFlag(String flag) {

	}
}
