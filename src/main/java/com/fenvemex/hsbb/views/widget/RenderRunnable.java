/*
 * Runnable bound at construction to one BlurDrawerListener, which it keeps in owner.
 */
package com.fenvemex.hsbb.views.widget;

/**
 * 
 * 渲染任务
 * 
 */
class RenderRunnable implements Runnable {

	BlurDrawerListener owner = null;
	
    RenderRunnable(BlurDrawerListener blurDrawerListener) {
		owner = blurDrawerListener;
	}
    
    @Override
    public void run() {
    }
    
}
