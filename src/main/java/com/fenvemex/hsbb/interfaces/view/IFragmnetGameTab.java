package com.fenvemex.hsbb.interfaces.view;

import com.fenvemex.hsbb.common.base.HSViewer;

/**
 * 游戏中心页面接口
 */
public interface IFragmnetGameTab extends HSViewer {
}
