/*
 * Tracks initialisation: isManagerOk is false after construction, true after init, and false again
 * after destory.
 */
package com.fenvemex.infoflow.biz.manager;

import com.fenvemex.infoflow.fwinterface.IManager;

import java.util.Map;

public abstract class BaseManager implements IManager {

	public     boolean isManagerOk     = false;

	public BaseManager(){ isManagerOk = false ;}

	@Override
	public void init(Map<String, Object> data) {isManagerOk = true;
	}

	@Override
	public void destory(Map<String, Object> data) {
		isManagerOk = false;
	}

}
