package com.fenvemex.hsbb.interfaces.view.wifi;

import com.fenvemex.hsbb.common.base.HSViewer;

/**
 * 测试网速页面接口
 */

public interface ITestSpeedActivity extends HSViewer {
}
