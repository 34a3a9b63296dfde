/*
 * Posted by a ToastHelperView's handler after its duration; running it removes that toast window.
 */
package com.fenvemex.nfygframework.views;

/**
 * 定时移除弹层
 * 
 */
class HideTimerRunnable implements Runnable {

	final ToastHelperView helper;

	HideTimerRunnable(ToastHelperView helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		helper.removeView();
	}
}
